/*
 * Bridges page scripts in a WebView to native Android features. Each @JavascriptInterface method
 * is called by WebView on a background thread, so it only posts a Runnable to mWebView; the real
 * work then runs on the UI thread. That work opens activities, popups, sharing, payment, location,
 * QR and map actions. Results go back to the page as loadUrl("javascript:QX...(...)") calls with
 * quoted string arguments. The activity, the WebView, the reused popup fields and the gallery
 * config are shared by every call. The location listener only receives fixes between
 * registerListener and unregisterListener, so the host activity must pair those two calls.
 */
package cn.dorlelio.app.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.dorlelio.app.MApplication;
import cn.dorlelio.app.R;
import cn.dorlelio.app.activity.LoginActivity;
import cn.dorlelio.app.activity.MainWebActivity;
import cn.dorlelio.app.activity.QrProduceActivity;
import cn.dorlelio.app.activity.ScanActivity;
import cn.dorlelio.app.activity.WebActivity;
import cn.dorlelio.app.base.BaseWebActivity;
import cn.dorlelio.app.config.ConfigurationConstants;
import cn.dorlelio.app.config.SystemParams;
import cn.dorlelio.app.model.PositionInfo;
import cn.dorlelio.app.utils.ActivityCollector;
import cn.dorlelio.app.utils.GlideImageLoader;
import cn.dorlelio.app.utils.ToastSet;
import cn.dorlelio.app.utils.Tools;
import cn.dorlelio.app.utils.WebFunction;
import cn.dorlelio.app.view.BottomPopupWindow;
import cn.dorlelio.app.view.ConfirmPopupWindow;
import cn.dorlelio.app.view.SelectLoginPopupWindow;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.utils.FileUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * The type Web app interface.
 *
 */
public class WebAppInterface {
    /**
     * The M activity.
     */
    private BaseWebActivity mActivity;
    /**
     * The M web view.
     */
    private WebView mWebView;
    /**
     * The M bd location listener.
     */
    private BDLocationListener mBdLocationListener;
    /**
     * The M confirm popup window.
     */
    private ConfirmPopupWindow mConfirmPopupWindow;
    /**
     * The M bottom popup window.
     */
    private BottomPopupWindow mBottomPopupWindow;
    /**
     * The M gallery config.
     */
    private GalleryConfig mGalleryConfig;
    /**
     * The m select login popup window.
     */
    private SelectLoginPopupWindow mSelectLoginPopupWindow;

    /**
     * Instantiates a new Web app interface.
     *
     * @param activity the activity
     * @param webView  the web view
     */
    public WebAppInterface(BaseWebActivity activity, WebView webView) {
        // Every posted Runnable and SDK callback below uses these two references, so they must
        // stay valid for the bridge's lifetime.
        mActivity = activity;
        mWebView = webView;
        // The gallery config is built once and reused by ShowCamera. It allows a single selection,
        // crops to a 1:1 ratio at 500x500, shows a camera button and stores files under
        // PHOTO_PATH.
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .provider(ConfigurationConstants.PROVIDER_STR)   // provider(必填)
                .multiSelect(false)                     // 是否多选
                .crop(true, 1, 1, 500, 500)    // 配置裁剪功能的参数
                .isShowCamera(true)                    // 是否显示相机按钮
                .filePath(ConfigurationConstants.PHOTO_PATH)          // 图片存放路径
                .build();
        // The listener is only created here. It gets no fixes until registerListener adds it to
        // the application's shared locationService.
        mBdLocationListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // A fix is dropped unless the activity is still alive and is the last entry in
                // ActivityCollector.activities. An empty or null collector also drops it.
                if (mActivity == null || mActivity.isFinishing() || ActivityCollector.activities == null || ActivityCollector.activities.size() <= 0 || ActivityCollector.activities.get(ActivityCollector.activities.size() - 1) != mActivity) {
                    return;
                }
                // The posted Runnable runs on the UI thread, where loadUrl must be called. The
                // service is stopped first, so each Location() call yields one delivered fix.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        ((MApplication) mActivity.getApplication()).locationService.stop();
                        // onLocation returns null for every error type, and in that case nothing
                        // is sent to the page.
                        PositionInfo result = onLocation(bdLocation);
                        if (result != null) {
                            try {
                                // Longitude comes first, then latitude, both as quoted strings.
                                // For example, QXLoction('116.404','39.915').
                                mWebView.loadUrl("javascript:QXLoction('" + BigDecimal.valueOf(result.getLongitude()) + "','" + BigDecimal.valueOf(result.getLatitude()) + "')");
                            } catch (Exception e) {
                                // Any failure here is only printed, and the page gets no callback.
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }

            // Hotspot messages are ignored.
            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        };
    }

    /**
     * On location position info.
     *
     * @param location the location
     * @return the position info
     */
    public static PositionInfo onLocation(BDLocation location) {
        // The result stays null for a null location, so callers must null-check it.
        PositionInfo result = null;
        if (null != location) {
            result = new PositionInfo();
            // Only GPS, network and offline fixes count as usable. For these, coordinates and the
            // province, city, district, street and address strings are copied.
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                result.setLongitude(location.getLongitude());
                result.setLatitude(location.getLatitude());
                result.setProvincesName(location.getProvince());
                result.setCityName(location.getCity());
                result.setDistrict(location.getDistrict());
                result.setStreet(location.getStreet());
                result.setAddr(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                result = null;
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                result = null;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                result = null;
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Unregister listener.
     */
    public void unregisterListener() {
        ((MApplication) mActivity.getApplication()).locationService.unregisterListener(mBdLocationListener);
    }

    /**
     * Register listener.
     */
    public void registerListener() {
        ((MApplication) mActivity.getApplication()).locationService.registerListener(mBdLocationListener);
    }

    /**
     * Is install error string.
     *
     * @param platformType the platform type
     * @return the string
     */
    public String isInstallError(SHARE_MEDIA platformType) {
        // An empty string means the client is installed, or the platform is null or not one that
        // is checked.
        String result = "";
        if (platformType != null) {
            UMShareAPI umShareAPI = UMShareAPI.get(mActivity);
            // Platforms are matched by ordinal. WEIXIN_CIRCLE is checked against the WEIXIN client
            // and QZONE against the QQ client, because they share an app.
            if (platformType.ordinal() == SHARE_MEDIA.WEIXIN.ordinal() || platformType.ordinal() == SHARE_MEDIA.WEIXIN_CIRCLE.ordinal()) {
                if (!umShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                    result = "没有安装微信";
                }
            } else if (platformType.ordinal() == SHARE_MEDIA.QQ.ordinal() || platformType.ordinal() == SHARE_MEDIA.QZONE.ordinal()) {
                if (!umShareAPI.isInstall(mActivity, SHARE_MEDIA.QQ)) {
                    result = "没有安装QQ";
                }
            } else if (platformType.ordinal() == SHARE_MEDIA.SINA.ordinal()) {
                if (!umShareAPI.isInstall(mActivity, SHARE_MEDIA.SINA)) {
                    result = "没有安装新浪微博";
                }
            }
        }

        return result;
    }

    /**
     * Third party login.
     *
     * @param loginType the login type
     */
    private void thirdPartyLogin(final SHARE_MEDIA loginType) {
        // Any stored authorization is deleted first. Every outcome of the delete (complete, error
        // or cancel) then goes on to fetch user info, unless the activity is finishing.
        UMShareAPI.get(mActivity).deleteOauth(mActivity, loginType, new UMAuthListener() {
            /**
             *开始授权回调
             * @param platform
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * 授权完成回调
             * @param action
             * @param data
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // SDK callbacks can arrive after the page is closed. Nothing is done once the
                // activity is null or finishing.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                getThirdPartyUserInfo(platform);
            }

            /**
             * 授权异常回调
             * @param t
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                getThirdPartyUserInfo(platform);
            }

            /**
             * 授权取消回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                getThirdPartyUserInfo(platform);
            }
        });
    }

    /**
     * Get third party user info.
     *
     * @param loginType the login type
     */
    private void getThirdPartyUserInfo(final SHARE_MEDIA loginType) {
        // The platform returns user data in a map. This code reads the "uid" and "accessToken"
        // keys from it.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, loginType, new UMAuthListener() {
            /**
             *开始授权回调
             * @param platform
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * 授权完成回调
             * @param action
             * @param data
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                String uid = data.get("uid");
                String accessToken = data.get("accessToken");
                // A missing or empty uid or token is treated like a cancel, so the page receives
                // QXLoginSuccess('0','','').
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(accessToken)) {
                    onCancel(platform, action);
                    return;
                }
                // Credentials are persisted under LoginUid and LoginToken before the page is told
                // of the success.
                SystemParams.getInstance().setString("LoginUid", uid);
                SystemParams.getInstance().setString("LoginToken", accessToken);
                // The page receives '1' with the uid and token as quoted strings.
                QXLoginSuccess(true, uid, accessToken);
            }

            /**
             * 授权异常回调
             * @param t
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                // An authorization error is reported to the page as a failed login with empty uid
                // and token.
                QXLoginSuccess(false, "", "");
            }

            /**
             * 授权取消回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                QXLoginSuccess(false, "", "");
            }
        });
    }

    /**
     * Need login.
     */
    @JavascriptInterface
    public void NeedLogin() {
        // The login screen is started for a result with LOGIN_REQUEST. Handling that result is
        // left to the activity.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                mActivity.presentActivity(intent, BaseWebActivity.LOGIN_REQUEST);
            }
        });
    }

    /**
     * Sns login.
     *
     * @param type the type
     */
    @JavascriptInterface
    public void SNSLogin(final String type) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The type string is parsed as an integer. A null or non-numeric value falls back
                // to -1, which matches no case, so nothing happens.
                int index;
                try {
                    index = Integer.valueOf(type);
                } catch (Exception e) {
                    index = -1;
                }
                switch (index) {
                    case ConfigurationConstants.WEI_XIN:
                        // Each platform is used only when its id or key in ConfigurationConstants
                        // is non-empty. Otherwise the request is ignored silently.
                        if (!TextUtils.isEmpty(ConfigurationConstants.WX_ID)) {
                            thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                        }
                        break;
                    case ConfigurationConstants.QQ:
                        if (!TextUtils.isEmpty(ConfigurationConstants.QQ_ID)) {
                            thirdPartyLogin(SHARE_MEDIA.QQ);
                        }
                        break;
                    case ConfigurationConstants.SINA:
                        if (!TextUtils.isEmpty(ConfigurationConstants.SINA_KEY)) {
                            thirdPartyLogin(SHARE_MEDIA.SINA);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Call phone.
     *
     * @param phoneNumber the phone number
     */
    @JavascriptInterface
    public void CallPhone(final String phoneNumber) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // A dialog that is still open is dismissed before the field is replaced, so at
                // most one call prompt is on screen.
                if (mConfirmPopupWindow != null && mConfirmPopupWindow.isShowing()) {
                    mConfirmPopupWindow.dismiss();
                }
                // A null or empty number shows "呼叫:" with nothing after it.
                mConfirmPopupWindow = new ConfirmPopupWindow(mActivity, "确认拨打电话?", "呼叫:" + (TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber), "呼叫", "取消");
                mConfirmPopupWindow.setPopupWindowListener(new ConfirmPopupWindow.PopupWindowListener() {
                    @Override
                    public void left(ConfirmPopupWindow window) {
                        // The left button ("呼叫") dials through WebFunction. The right button
                        // ("取消") only dismisses the window.
                        WebFunction.callPhone(mActivity, phoneNumber);
                    }

                    @Override
                    public void right(ConfirmPopupWindow window) {
                        window.dismiss();
                    }
                });
                // The popup is centred over the activity's root content view.
                mConfirmPopupWindow.showAtLocation(mActivity.<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Send message.
     *
     * @param phoneNumber the phone number
     */
    @JavascriptInterface
    public void SendMessage(final String phoneNumber) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The SMS is prepared with an empty body.
                WebFunction.doSendSMSTo(mActivity, phoneNumber, "");
            }
        });
    }

    /**
     * Send mail.
     *
     * @param mailbox the mailbox
     */
    @JavascriptInterface
    public void SendMail(final String mailbox) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                WebFunction.sendEmails(mActivity, mailbox);
            }
        });
    }

    /**
     * Close current page.
     */
    @JavascriptInterface
    public void Close_CurrentPage() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Scripts can never close the main web page. Any other BaseWebActivity is popped.
                if (!(mActivity instanceof MainWebActivity)) {
                    mActivity.popActivity();
                }
            }
        });
    }

    /**
     * New open page with Url.
     *
     * @param url the url
     */
    @JavascriptInterface
    public void New_OpenPageWithURL(final String url) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The URL goes to a new WebActivity in the SKIP_URL extra, and that activity is
                // pushed on top.
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra(BaseWebActivity.SKIP_URL, url);
                mActivity.pushActivity(intent);
            }
        });
    }

    /**
     * Share title content share url.
     *
     * @param title the title
     * @param shareContent the share content
     * @param shareUrl the share url
     */
    @JavascriptInterface
    public void ShareTitleContentShareUrl(final String title, final String shareContent, final String shareUrl) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The share targets come from the configured ids. For example, with only WX_ID and
                // QQ_ID set, the list is WEIXIN, WEIXIN_CIRCLE, QQ and QZONE in that order.
                ArrayList<SHARE_MEDIA> shareItem = new ArrayList<>();
                if (!TextUtils.isEmpty(ConfigurationConstants.WX_ID)) {
                    shareItem.add(SHARE_MEDIA.WEIXIN);
                    shareItem.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                if (!TextUtils.isEmpty(ConfigurationConstants.SINA_KEY)) {
                    shareItem.add(SHARE_MEDIA.SINA);
                }
                if (!TextUtils.isEmpty(ConfigurationConstants.QQ_ID)) {
                    shareItem.add(SHARE_MEDIA.QQ);
                    shareItem.add(SHARE_MEDIA.QZONE);
                }
                // With no platform configured, no share panel opens and the page gets no feedback.
                if (shareItem.size() > 0) {
                    UMWeb umWeb = new UMWeb(shareUrl);
                    umWeb.setTitle(title);//标题
                    umWeb.setDescription(shareContent);
                    // The thumbnail is always the app launcher icon, not anything from the page.
                    umWeb.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));
                    new ShareAction(mActivity)
                            .withMedia(umWeb)
                            .setDisplayList(shareItem.toArray(new SHARE_MEDIA[shareItem.size()]))
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    // The toasts prefix the SHARE_MEDIA enum name, for example
                                    // "WEIXIN分享成功".
                                    ToastSet.showText(mActivity, share_media + "分享成功");
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    // On error, a missing client app gives a specific message.
                                    // Otherwise a generic failure toast is shown.
                                    String errorString = isInstallError(share_media);
                                    if (TextUtils.isEmpty(errorString))
                                        ToastSet.showText(mActivity, share_media + "分享失败");
                                    else
                                        ToastSet.showText(mActivity, "分享失败," + errorString);
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastSet.showText(mActivity, share_media + "分享取消");
                                }
                            })
                            .open();
                }
            }
        });
    }

    /**
     * Quickpayment with type and orderno.
     *
     * @param type the type
     * @param orderNo the order no
     * @param money the money
     */
    @JavascriptInterface
    public void QuickpaymentWithTypeAndOrderno(final String type, final String orderNo, final String money) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Payment is delegated entirely to the activity's pay method, with the three raw
                // strings from the page.
                mActivity.pay(type, orderNo, money);
            }
        });
    }

    /**
     * Show camera.
     */
    @JavascriptInterface
    public void ShowCamera() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mBottomPopupWindow != null && mBottomPopupWindow.isShowing()) {
                    mBottomPopupWindow.dismiss();
                }
                // The item order fixes the indices used below: 0 is camera and 1 is album.
                mBottomPopupWindow = new BottomPopupWindow(mActivity, new ArrayList<String>() {
                    {
                        add("相机");
                        add("相册");
                    }
                });
                mBottomPopupWindow.setOnPopupWindowListener(new BottomPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onPopupWindowClickItem(int index) {
                        if (index == 0) {
                            // Both options use request code 1995, so picked or captured images
                            // come back to the activity under that code.
                            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).openCamera(mActivity, 1995);
                        } else if (index == 1) {
                            // For the album, isOpenCamera(false) is set on the shared config's
                            // builder before the picker opens.
                            mGalleryConfig.getBuilder().isOpenCamera(false).build();
                            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(mActivity, 1995);
                        }
                    }
                });
                mBottomPopupWindow.showAtLocation(mActivity.<View>findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Location.
     */
    @JavascriptInterface
    public void Location() {
        // Stopping and then restarting the service requests a fresh fix. The result arrives only
        // through the registered listener.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                ((MApplication) mActivity.getApplication()).locationService.stop();
                ((MApplication) mActivity.getApplication()).locationService.start();
            }
        });
    }

    /**
     * Creat qr code and icon url.
     *
     * @param content the qr code content
     * @param logoUrl the logo url
     */
    @JavascriptInterface
    public void CreatQRCodeAndIconUrl(final String content, final String logoUrl) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The QR content and logo URL travel as the QrCodeUrl and QrLogoUrl extras.
                Intent intent = new Intent(mActivity, QrProduceActivity.class);
                intent.putExtra("QrCodeUrl", content);
                intent.putExtra("QrLogoUrl", logoUrl);
                mActivity.presentActivity(intent);
            }
        });
    }

    /**
     * Scan qr code.
     */
    @JavascriptInterface
    public void ScanQRCode() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The scanner is started for a result with QR_REQUEST. QXScanEnd is the method
                // that reports a scan back to the page.
                Intent intent = new Intent(mActivity, ScanActivity.class);
                mActivity.presentActivity(intent, BaseWebActivity.QR_REQUEST);
            }
        });
    }

    /**
     * Open refresh.
     */
    @JavascriptInterface
    public void OpenRefresh() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Showing and hiding the pull-to-refresh is left to the activity.
                mActivity.openRefresh();
            }
        });
    }

    /**
     * Close refresh.
     */
    @JavascriptInterface
    public void CloseRefresh() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mActivity.closeRefresh();
            }
        });
    }

    /**
     * Get deviceinfo.
     */
    @JavascriptInterface
    public void GetDeviceinfo() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // QXDeviceinfo posts again, so the reply reaches the page one message-queue turn
                // later.
                QXDeviceinfo();
            }
        });
    }

    /**
     * Clear cache.
     */
    @JavascriptInterface
    public void ClearCache() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Only crop files under PHOTO_PATH are cleared, and the toast is shown whatever
                // was removed.
                FileUtils.clearCropFile(ConfigurationConstants.PHOTO_PATH);
                ToastSet.showText(mActivity, "清理完成");
            }
        });
    }

    /**
     * Open system browser.
     *
     * @param url the url
     */
    @JavascriptInterface
    public void OpenSystemBrowser(final String url) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The URL is handed to any app that can view it. When no activity can handle the
                // intent, a toast is shown instead of a crash.
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastSet.showText(mActivity, "无法打开链接");
                }
            }
        });
    }

    /**
     * Open bai du map.
     *
     * @param startTitle the start title
     * @param startlat   the startlat
     * @param startlng   the startlng
     * @param endTitle   the end title
     * @param endlat     the endlat
     * @param endlng     the endlng
     */
    @JavascriptInterface
    public void OpenBaiDuMap(final String startTitle, final String startlat, final String startlng, final String endTitle, final String endlat, final String endlng) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The map app is launched only if its package is installed. Otherwise the user is
                // told it is missing.
                if (Tools.isAvailable(mActivity, "com.baidu.BaiduMap")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/direction?origin=latlng:" + startlat + "," + startlng +
                            (TextUtils.isEmpty(startTitle) ? "" : "|name:" + Uri.encode(startTitle)) +
                            "&destination=latlng:" + endlat + "," + endlng +
                            (TextUtils.isEmpty(endTitle) ? "" : "|name:" + Uri.encode(endTitle))
                    ));
                    mActivity.startActivity(intent);  //启动调用
                } else {
                    ToastSet.showText(mActivity, "没有安装百度地图");
                }
            }
        });
    }

    /**
     * Qx login success.
     *
     * @param isSuccess the is success
     * @param uid      the uid
     * @param token    the token
     */
    public void QXLoginSuccess(final boolean isSuccess, final String uid, final String token) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The boolean is sent as '1' or '0' instead of true or false.
                int result = isSuccess ? 1 : 0;
                // The page receives three quoted strings, for example
                // QXLoginSuccess('1','u1','t1').
                mWebView.loadUrl("javascript:QXLoginSuccess('" + result + "','" + uid + "','" + token + "')");
            }
        });
    }

    /**
     * Qx end pay.
     *
     * @param isSuccess the is success
     */
    public void QXEndPay(final String isSuccess) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The payment result string is passed through exactly as the caller gives it.
                mWebView.loadUrl("javascript:QXEndPay('" + isSuccess + "')");
            }
        });
    }

    /**
     * Qx get image with path.
     *
     * @param path the path
     */
    public void QXGetImageWithPath(final String path) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The image path is inserted between single quotes as given.
                mWebView.loadUrl("javascript:QXGetImageWithPath('" + path + "')");
            }
        });
    }

    /**
     * Qx scan end.
     *
     * @param isOk       the is ok
     * @param scanResult the scan result
     */
    public void QXScanEnd(final boolean isOk, final String scanResult) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // isOk becomes 'true' or 'false'. The scan text goes through escapeJs, so quotes
                // and line breaks in a scanned code still form one string literal.
                mWebView.loadUrl("javascript:QXScanEnd('" + isOk + "','" + escapeJs(scanResult) + "')");
            }
        });
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJs(String value) {
        // Null becomes the text null, so inside the quotes the page sees the string 'null', not a
        // JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first, so the backslashes added for quotes are not doubled
        // again. For example, a'b\ becomes a\'b\\, which the page reads back as a'b\.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Qx deviceinfo.
     */
    public void QXDeviceinfo() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Model and OS release are joined with a hyphen. For example, model X1 on release
                // 10 gives QXDeviceinfo('X1-10').
                String deviceinfo = Build.MODEL;
                String version = Build.VERSION.RELEASE;
                mWebView.loadUrl("javascript:QXDeviceinfo('" + deviceinfo + "-" + version + "')");
            }
        });
    }
}
