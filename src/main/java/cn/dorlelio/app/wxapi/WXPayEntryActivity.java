/*
 * Receives the intent WeChat sends with its pay result, hands it to the SDK's handleIntent and
 * finishes at once. A pay-type response becomes a WXPayEvent carrying the error code and string,
 * posted as a WX_PAY message to the shared static handler, which must be set beforehand.
 */
package cn.dorlelio.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import cn.dorlelio.app.base.BaseWebActivity;
import cn.dorlelio.app.config.ConfigurationConstants;
import cn.dorlelio.app.model.WXPayEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this with its pay response; the code goes on to the paying page as WX_PAY.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ConfigurationConstants.WX_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type, or any that arrive while handler is null, are dropped, so
        // nothing reaches the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && handler != null) {
            WXPayEvent event = new WXPayEvent();
            event.setCode(resp.errCode);
            event.setMessage(resp.errStr);
            handler.sendMessage(handler.obtainMessage(BaseWebActivity.WX_PAY, event));
        }
    }
}
