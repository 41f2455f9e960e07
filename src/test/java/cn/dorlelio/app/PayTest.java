/*
 * Tests the qxa payment call for Alipay (type 1) and WeChat (type 2), and the parsing of Alipay's
 * result string. A pay shows a progress dialog and ends by loading QXEndPay with 1 for paid or 0
 * otherwise, hiding the dialog again. The WeChat answer travels through WXPayEntryActivity's
 * static handler into main.
 */
package cn.dorlelio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.dorlelio.app.activity.pay.PayResult;
import cn.dorlelio.app.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {

    private void payExpecting(String type, String orderNo, String result) throws InterruptedException {
        qxa(main).QuickpaymentWithTypeAndOrderno(type, orderNo, "9.90");
        // Runs one main-looper task, enough to show the dialog, so the dialog is checked while the
        // pay is still open.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> ("javascript:QXEndPay('" + result + "')").equals(page(main)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        payExpecting("1", "A100", "0");
    }

    @Test
    public void alipayPaid() throws Exception {
        // Sets PayTask's private static paid flag, which makes the pay end in 1; finally clears it
        // so later tests in the JVM get the unpaid result.
        Field paid = PayTask.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            payExpecting("1", "A101", "1");
        } finally {
            paid.set(null, false);
        }
    }

    @Test
    public void refusedOrderEndsUnpaid() throws Exception {
        // An empty order number must end unpaid, with the refusal shown as a toast.
        payExpecting("1", "", "0");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatNeedsItsApp() {
        qxa(main).QuickpaymentWithTypeAndOrderno("2", "W100", "9.90");
        // Without the WeChat app the pay stops with a toast, no dialog stays shown and no page is
        // loaded.
        idle();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("http://mall.example/mobile", page(main));
    }

    /** WeChat opens its entry activity with the pay response, as its SDK's message format asks. */
    private void wechatAnswers(int code, String result) throws Exception {
        // The entry activity reports through this static handler, so it is pointed at main's
        // private mHandler first.
        WXPayEntryActivity.handler = field(main, "mHandler");
        PayResp resp = new PayResp();
        resp.errCode = code;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras; the remaining extras form the
        // message wrapper that handleIntent reads.
        resp.toBundle(extras);
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://pay")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("weixin://pay", 1, "com.tencent.mm"));
        // The entry activity must finish during setup, and main must then load the result: code 0
        // gives 1, and -2 gives 0.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        assertEquals("javascript:QXEndPay('" + result + "')", page(main));
    }

    @Test
    public void wechatResultReachesThePage() throws Exception {
        wechatAnswers(0, "1");
        wechatAnswers(-2, "0");
    }

    @Test
    public void payResultParsing() {
        // Each value is the text inside its key's braces: resultStatus={9000} gives 9000, and
        // result keeps its inner quotes; without braces, or with null input, resultStatus is null.
        PayResult result = new PayResult("resultStatus={9000};result={partner=\"1\"&success=\"true\"};memo={}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("partner=\"1\"&success=\"true\"", result.getResult());
        assertNull(new PayResult("resultStatus=9000").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }
}
