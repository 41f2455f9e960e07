/*
 * Signs a user in with phone number and password and hands the outcome back to the calling screen.
 * The login button sends a LoginParam through the main service. On success the phone number and
 * the reply's data are saved in SystemParams under LoginUid and LoginToken, and put in the result
 * intent under the same keys. The other two buttons both open RegisterOrModifyActivity and differ
 * only in the IS_REGISTER flag.
 */
package cn.dorlelio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.dorlelio.app.R;
import cn.dorlelio.app.base.Base1Activity;
import cn.dorlelio.app.base.BaseCallBack;
import cn.dorlelio.app.base.BaseRes1;
import cn.dorlelio.app.config.SystemParams;
import cn.dorlelio.app.http.HttpClient;
import cn.dorlelio.app.model.params.LoginParam;
import cn.dorlelio.app.utils.ToastSet;

import retrofit2.Call;

/**
 * 登录: the uid is the phone number, the token the server's data.
 */
public class LoginActivity extends Base1Activity implements View.OnClickListener {
    private EditText mPhone;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPhone = findViewById(R.id.edt_phone);
        mPassword = findViewById(R.id.edt_password);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_register).setOnClickListener(this);
        findViewById(R.id.bt_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click other than login comes from one of the two navigation buttons; IS_REGISTER
        // is true only for bt_register, so bt_forget opens the same screen in password-reset mode.
        if (v.getId() == R.id.bt_login) {
            login();
        } else {
            Intent intent = new Intent(this, RegisterOrModifyActivity.class);
            intent.putExtra(RegisterOrModifyActivity.IS_REGISTER, v.getId() == R.id.bt_register);
            pushActivity(intent);
        }
    }

    private void login() {
        final LoginParam param = new LoginParam();
        // Only the phone number is trimmed; the password is sent exactly as typed, spaces
        // included.
        param.username = mPhone.getText().toString().trim();
        param.password = mPassword.getText().toString();
        // Both fields must be non-empty before any progress dialog or request starts.
        if (TextUtils.isEmpty(param.username) || TextUtils.isEmpty(param.password)) {
            ToastSet.showText(this, "请输入手机号和密码");
            return;
        }
        showProgressDialog();
        HttpClient.Builder.getMainService().postLogin(param).enqueue(new BaseCallBack<BaseRes1<String>>(this) {
            @Override
            public void onSuccess(Call<BaseRes1<String>> call, BaseRes1<String> data) {
                hideProgressDialog();
                SystemParams.getInstance().setString("LoginUid", param.username);
                SystemParams.getInstance().setString("LoginToken", data.getData());
                Intent intent = new Intent();
                intent.putExtra("LoginUid", param.username);
                intent.putExtra("LoginToken", data.getData());
                dismissActivity(RESULT_OK, intent);
            }

            @Override
            public void onFailure(Call<BaseRes1<String>> call, Throwable t) {
                // The base callback's failure handling runs first, then the dialog is hidden here
                // as in onSuccess, so it does not stay up after the request ends.
                super.onFailure(call, t);
                hideProgressDialog();
            }
        });
    }
}
