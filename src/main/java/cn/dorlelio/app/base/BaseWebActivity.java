/*
 * Hosts a WebView4Scroll page inside activity_web, exposes a WebAppInterface to page JavaScript,
 * and reports native results back to the page through that interface's QX methods. Pull-to-refresh
 * is opt-in through openRefresh and is only active while the page is scrolled to the top. pay
 * requests an order from the server, then hands it to PayTask on a worker thread or to IWXAPI.
 * mHandler receives ALI_PAY messages from that thread and WX_PAY messages carrying a WXPayEvent;
 * each hides the progress dialog and tells the page whether payment succeeded. onActivityResult
 * forwards picture upload, QR scan and login results to the page the same way.
 */
package cn.dorlelio.app.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.dorlelio.app.R;
import cn.dorlelio.app.activity.pay.OrderInfoUtil2_0;
import cn.dorlelio.app.activity.pay.PayResult;
import cn.dorlelio.app.activity.pay.SignUtils;
import cn.dorlelio.app.activity.web.WebAppInterface;
import cn.dorlelio.app.config.ConfigurationConstants;
import cn.dorlelio.app.http.HttpClient;
import cn.dorlelio.app.model.AliPayEvent;
import cn.dorlelio.app.model.WXPayEvent;
import cn.dorlelio.app.model.params.CreateOrderParam;
import cn.dorlelio.app.model.result.CreateAliOrderInfo;
import cn.dorlelio.app.model.result.CreateWXOrderInfo;
import cn.dorlelio.app.utils.ToastSet;
import cn.dorlelio.app.view.WebView4Scroll;
import cn.dorlelio.app.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * WebView
 *
 *
 */

public class BaseWebActivity extends Base1Activity
{
    public static final String SKIP_URL = "Skip_Url";
    /**
     * LOGIN_REQUEST and QR_REQUEST are matched in onActivityResult, so activities started for
     * login or scanning must use these codes.
     */
    public static final int LOGIN_REQUEST = 223;
    public static final int QR_REQUEST = 222;
    /**
     * WX_PAY and ALI_PAY are Message.what values read by mHandler, not request codes.
     */
    public static final int WX_PAY = 232;
    public static final int ALI_PAY = 233;

    //IWXAPI
    private IWXAPI api;

    protected WebView4Scroll mWebView;
    protected View mProgressBarParent;
    protected WebAppInterface mWebInterface;

    //SwipeRefreshLayout
    protected SwipeRefreshLayout mSwipe;
    /**
     * Set by openRefresh and closeRefresh; the scroll listener reads it to decide whether the
     * swipe layout may be enabled.
     */
    protected boolean isRefresh;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mProgressBarParent = findViewById(R.id.progress_bar_parent);
        mWebView = new WebView4Scroll(this);
        mSwipe = findViewById(R.id.swipe_container);
        mSwipe.setColorSchemeResources(R.color.status_bar); // 设置颜色
        // Starts disabled; the scroll listener turns it on only at the top of the page.
        mSwipe.setEnabled(false);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refreshing indicator is cleared again in onPageFinished.
                mWebView.reload();
            }
        });

        ViewGroup view = findViewById(R.id.content_layout);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Index 0 places the WebView before the layout's other children, so they draw above it.
        view.addView(mWebView, 0);

        mWebView.setOnScrollChangedListener(new WebView4Scroll.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y) {
                // 刷新
                if (y <= 0 && isRefresh) {
                    // Enabled only when y is at or above the top and refresh is allowed; for
                    // example, y = 120 disables it so an upward drag inside the page is not taken
                    // as a pull.
                    if (!mSwipe.isEnabled()) {
                        mSwipe.setEnabled(true);
                    }
                } else {
                    if (mSwipe.isEnabled()) {
                        mSwipe.setEnabled(false);
                    }
                }
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // 站外链接交给系统浏览器，不在带 qxa 接口的 WebView 里打开
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ConfigurationConstants.FIRST_PAGE_URL).getHost())) {
                    mWebInterface.OpenSystemBrowser(url);
                    return true;
                }
                // Same host as FIRST_PAGE_URL: shows the progress bar and loads in place,
                // returning true because the load is handled here. TextUtils.equals treats two
                // null hosts as equal.
                mProgressBarParent.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                mProgressBarParent.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                mProgressBarParent.setVisibility(View.GONE);
                // Ends a pull-to-refresh started through onRefresh.
                if (mSwipe.isRefreshing())
                {
                    mSwipe.setRefreshing(false);
                }
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient()
        {

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
            }
        };

        mWebInterface = new WebAppInterface(this, mWebView);
        // Page script reaches mWebInterface under WEB_CALL_NAME, and the interface relies on
        // JavaScript being enabled just below.
        mWebView.addJavascriptInterface(mWebInterface, ConfigurationConstants.WEB_CALL_NAME);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        String ua = mWebView.getSettings().getUserAgentString();
        // Appends HEAD_URL to the default user agent, keeping the platform's string in front of
        // it.
        mWebView.getSettings().setUserAgentString(ua + ConfigurationConstants.HEAD_URL);

        // Balanced by unregisterListener in onDestroy.
        mWebInterface.registerListener();
        // Registered here so that pay can later call isWXAppInstalled and sendReq on it.
        api = WXAPIFactory.createWXAPI(this, ConfigurationConstants.WX_ID, true);
        api.registerApp(ConfigurationConstants.WX_ID);

    }

    public void openRefresh(){
        this.isRefresh=true;
    }

    public void closeRefresh(){
        this.isRefresh=false;
    }

    /**
     * 支付宝或微信支付
     *
     * @param paytype    1>支付宝 其他>微信
     * @param orderNumber
     * @param money
     */
    public void pay(String paytype, String orderNumber, String money) {
        // A non-null payCall means an order request is in flight, so repeat calls are ignored
        // until a callback clears it.
        if (payCall==null) {
            this.showProgressDialog();
            CreateOrderParam param = new CreateOrderParam();
            param.paytype=paytype;
            param.orderno=orderNumber;
            param.orderamount=money;

            // "1" selects the PayTask path; any other value, including null, goes to the IWXAPI
            // path.
            if (TextUtils.equals(paytype,"1")) {
                payCall= HttpClient.Builder.getMainService().getCreateAliOrder(param.orderno, param.orderamount, param.paytype);
                payCall.enqueue(new BaseCallBack<BaseRes1<CreateAliOrderInfo>>(this)
                {
                    @Override
                    public void onSuccess(Call<BaseRes1<CreateAliOrderInfo>> call, BaseRes1<CreateAliOrderInfo> data)
                    {
                        CreateAliOrderInfo info= data.getData();
                        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(info.notify_url, info.out_trade_no, info.subject,info.total_fee);
                        final   String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
                        final String sign = SignUtils.getSign(orderParam, ConfigurationConstants.PRIVATE_KEY_ALIPAY);
                        // payInfo is the order string, then "&", then the result of
                        // SignUtils.getSign.
                        final String payInfo = orderParam + "&" + sign;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run()
                            {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(getActivity());
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, false);
                                AliPayEvent msg =new AliPayEvent();
                                msg.setMessage(result);
                                // Posting to mHandler moves the result from the worker thread to
                                // the thread that created the handler.
                                mHandler.sendMessage(mHandler.obtainMessage(ALI_PAY, msg));
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        // The progress dialog stays up here; mHandler hides it when the ALI_PAY
                        // message arrives.
                        payThread.start();
                        // Clears payCall only if it still refers to this call, which releases the
                        // guard in pay.
                        if (payCall==call)
                        {
                            payCall=null;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRes1<CreateAliOrderInfo>> call, Throwable t)
                    {
                        super.onFailure(call, t);
                        // super.onFailure has already shown the error toast; this tells the page
                        // the payment failed.
                        mWebInterface.QXEndPay(ConfigurationConstants.PAY_FAIL);
                        hideProgressDialog();
                        if (payCall==call)
                        {
                            payCall=null;
                        }
                    }
                });
            } else {

                // Checked before any order request; returning here leaves payCall null, so pay can
                // be called again.
                if (!api.isWXAppInstalled()) {
                    hideProgressDialog();
                    ToastSet.showText(this, "请先安装微信客户端");
                    return;
                }

                payCall=   HttpClient.Builder.getMainService().getCreateWXOrder(param.orderno, param.orderamount, param.paytype);
                payCall.enqueue(new BaseCallBack<BaseRes1<CreateWXOrderInfo>>(this)
                {
                    @Override
                    public void onSuccess(Call<BaseRes1<CreateWXOrderInfo>> call, BaseRes1<CreateWXOrderInfo> data)
                    {
                        // Stores mHandler in WXPayEntryActivity's static field; the WX_PAY branch
                        // of mHandler expects msg.obj to be a WXPayEvent.
                        WXPayEntryActivity.handler=mHandler;
                        CreateWXOrderInfo info =data.getData();
                        PayReq req = new PayReq();
                        req.appId = ConfigurationConstants.WX_ID;
                        req.partnerId = info.partnerid;
                        req.prepayId = info.prepayid;
                        req.packageValue = info.xpackage;
                        req.nonceStr = info.noncestr;
                        req.timeStamp = info.timestamp;
                        req.sign = info.sign;
                        // The dialog stays up after sendReq until a WX_PAY message hides it.
                        api.sendReq(req);
                        if (payCall==call)
                        {
                            payCall=null;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRes1<CreateWXOrderInfo>> call, Throwable t)
                    {
                        super.onFailure(call, t);
                        mWebInterface.QXEndPay(ConfigurationConstants.PAY_FAIL);
                        hideProgressDialog();
                        if (payCall==call)
                        {
                            payCall=null;
                        }
                    }
                });

            }

        }

    }

    /**
     * Raw Call type so one field can hold either order request.
     */
    private Call payCall;

    // 接收微信/支付宝支付结果并回传给网页
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Results that arrive after the activity has begun finishing are dropped.
            if (!isFinishing()) {

                if (msg.what == WX_PAY) {
                    hideProgressDialog();
                    final WXPayEvent wxPayEvent =(WXPayEvent) msg.obj;
                    // Code 0 is reported as PAY_SUCCESS; any other code is reported as PAY_FAIL.
                    if (wxPayEvent.getCode()  == 0) {
                        mWebInterface.QXEndPay(ConfigurationConstants.PAY_SUCCESS);
                    } else {
                        mWebInterface.QXEndPay(ConfigurationConstants.PAY_FAIL);
                    }

                }else if (msg.what == ALI_PAY){
                    hideProgressDialog();
                    final AliPayEvent aliPayEvent =(AliPayEvent) msg.obj;
                    // Parses the raw string that PayTask.pay returned on the worker thread.
                    PayResult payResult = new PayResult(aliPayEvent.getMessage());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        mWebInterface.QXEndPay(ConfigurationConstants.PAY_SUCCESS);
                    }
                    else {
                        mWebInterface.QXEndPay(ConfigurationConstants.PAY_FAIL);
                    }
                }

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (1995 == requestCode)
        {
            switch (resultCode)
            {
                case 1001:
                {

                    this.showProgressDialog();
                    // Only the first path in SelectorImageList is uploaded.
                    ArrayList<String> photoList = data.getStringArrayListExtra("SelectorImageList");
                    File file = new File(photoList.get(0));
                    // Sent as the multipart form field "image", with the file's own name and media
                    // type image/jpg.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
                    HttpClient.Builder.getMainService().postUploadPicture(part).enqueue(new BaseCallBack<BaseRes1<String>>(this)
                    {
                        @Override
                        public void onSuccess(Call<BaseRes1<String>> call, BaseRes1<String> data)
                        {
                            hideProgressDialog();
                            // The upload response's getMsg value is what the page receives as the
                            // image path.
                            mWebInterface.QXGetImageWithPath(data.getMsg());
                        }

                        @Override
                        public void onFailure(Call<BaseRes1<String>> call, Throwable t)
                        {
                            super.onFailure(call, t);
                            // The error toast comes from super.onFailure; the page gets no
                            // callback on failure.
                            hideProgressDialog();

                        }
                    });
                }
                break;
                case 1003:
                    Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();

                    break;
                default:
                    break;
            }
        }
        else if (QR_REQUEST == requestCode)
        {
            // With a null data Intent, these defaults report a failed scan with empty content.
            boolean isOk = false;
            String content = "";
            if (data != null) {
                isOk = data.getBooleanExtra("QrScanResult",false);
                content =data.getStringExtra("QrScanContent");
            }
            mWebInterface.QXScanEnd(isOk,content);
        }
        else if (requestCode == LOGIN_REQUEST && resultCode == RESULT_OK)
        {
            // Only a RESULT_OK login is forwarded; any other result leaves the page without a
            // call.
            mWebInterface.QXLoginSuccess(true,data.getStringExtra("LoginUid"),data.getStringExtra("LoginToken"));
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistered before super.onDestroy, balancing registerListener in onCreate.
        mWebInterface.unregisterListener();
        super.onDestroy();
        if (mWebView != null)
        {
            // The WebView is detached from its parent before destroy, since WebView.destroy
            // expects the view to be out of the hierarchy.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

}
