/*
 * Drives the login activity through register, forgotten-password and login flows against the mall
 * server, checking toasts, screen titles and what the web page is finally told. Each flow opens
 * login through the bridge's NeedLogin and reads verification codes from the server's per-phone
 * record.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.dorlelio.app.activity.LoginActivity;
import cn.dorlelio.app.activity.RegisterOrModifyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits up to ten seconds for the latest toast to show exactly this text, so a reply that
     * arrives late still passes.
     */
    private static void toast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private LoginActivity openLogin() {
        qxa(main).NeedLogin();
        return next(main, LoginActivity.class);
    }

    /** Sends a code to the phone, then sets the password with it, as the register or forget screen. */
    private void setPassword(LoginActivity login, int button, String phone, String password) throws InterruptedException {
        login.findViewById(button).performClick();
        RegisterOrModifyActivity screen = next(login, RegisterOrModifyActivity.class);
        // Both buttons open the same screen; only register shows the agreement row, and each
        // button has its own title, which the next two asserts check.
        boolean register = button == R.id.bt_register;
        assertEquals(register ? "注册" : "忘记密码", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(register ? View.VISIBLE : View.GONE, screen.findViewById(R.id.ll_agreement).getVisibility());
        type(screen, R.id.edt_phone, phone);
        screen.findViewById(R.id.bt_send_verification).performClick();
        toast("验证码已发送");
        // The code is read from the server's record for this phone, so this step has to follow the
        // send toast.
        type(screen, R.id.edt_verification, server.codes.get(phone));
        type(screen, R.id.edt_password, password);
        screen.findViewById(R.id.bt_login).performClick();
        await(screen::isFinishing);
    }

    private void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        login.findViewById(R.id.bt_login).performClick();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity login = openLogin();
        setPassword(login, R.id.bt_register, "13800000001", "secret1");
        logIn(login, "13800000001", "secret1");
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = shadowOf(login).getResultIntent().getStringExtra("LoginToken");
        // Main is handed the login result by hand, and must then load QXLoginSuccess with '1', the
        // phone and the returned token.
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertEquals("javascript:QXLoginSuccess('1','13800000001','" + token + "')", page(main));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        LoginActivity login = openLogin();
        setPassword(login, R.id.bt_register, "13800000002", "old");
        setPassword(login, R.id.bt_forget, "13800000002", "new");
        // After the reset, the old password must fail with a toast and leave login open.
        logIn(login, "13800000002", "old");
        toast("手机号或密码错误");
        assertFalse(login.isFinishing());
        logIn(login, "13800000002", "new");
        await(login::isFinishing);
    }

    @Test
    public void refusalsAreTold() throws Exception {
        LoginActivity login = openLogin();
        // An empty phone is refused before any request: a toast appears, and no dialog is shown.
        logIn(login, "", "secret");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        login.findViewById(R.id.bt_register).performClick();
        RegisterOrModifyActivity screen = next(login, RegisterOrModifyActivity.class);
        type(screen, R.id.edt_phone, "13800000003");
        // A code the server never sent is refused with a toast, and the screen stays open.
        type(screen, R.id.edt_verification, "0000x");
        type(screen, R.id.edt_password, "pw");
        screen.findViewById(R.id.bt_login).performClick();
        toast("验证码错误");
        assertFalse(screen.isFinishing());
        // With the server stopped the login request fails and the default network error is
        // toasted; finally restarts the server, because it is shared by the rest of the class.
        server.stop();
        try {
            logIn(login, "13800000003", "pw");
            toast(login.getString(R.string.network_default_error));
            assertFalse(login.isFinishing());
        } finally {
            startServer();
        }
    }
}
