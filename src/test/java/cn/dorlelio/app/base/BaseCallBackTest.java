/*
 * Tests how BaseCallBack turns replies into calls or toasts: a successful response reaches
 * onSuccess, and each kind of failure gets its own toast text. The one-slot succeeded array lets
 * the anonymous callback hand its data back to the test.
 */
package cn.dorlelio.app.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.dorlelio.app.http.CustomException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BaseCallBackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String[] succeeded = new String[1];

    private BaseCallBack<String> callBack(String defaultError) {
        return new BaseCallBack<String>(context, defaultError) {
            @Override
            public void onSuccess(Call<String> call, String data) {
                succeeded[0] = data;
            }
        };
    }

    @Test
    public void errorsAreToldByKind() {
        callBack(null).onResponse(null, Response.success("ok"));
        assertEquals("ok", succeeded[0]);
        // An HTTP error status is toasted with a fixed network message, not the response body.
        callBack(null).onResponse(null, Response.<String>error(500, ResponseBody.create(MediaType.get("text/plain"), "")));
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A CustomException's own message is shown; when it is empty, the callback's default error
        // is shown instead.
        callBack(null).onFailure(null, new CustomException(1, "验证码错误", ""));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        callBack("没有该订单").onFailure(null, new CustomException(1, "", ""));
        assertEquals("没有该订单", ShadowToast.getTextOfLatestToast());
        // An IOException also gets the default error while a network is active; with no active
        // network, the not-connected message is shown.
        callBack("没有该订单").onFailure(null, new IOException());
        assertEquals("没有该订单", ShadowToast.getTextOfLatestToast());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        callBack(null).onFailure(null, new IOException());
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
