/*
 * Compile-time constants the app reads for its flags, file provider authority, start page URL,
 * payment result codes, gallery paths, third-party platform keys and API paths. Because each value
 * is a static final constant, it can be used inside annotations: HttpClient puts the API_* paths
 * in its @POST and @GET annotations. API_LOGIN, API_REGISTER, API_FORGET, API_UP_LOAD_PICTURE and
 * API_VERIFICATION_CODE are all assigned API_MAIN, so those requests share one path.
 * API_CREATE_ORDER is a relative path that already carries a query part, and Retrofit appends the
 * @Query parameters to it.
 */
package cn.dorlelio.app.config;

/**
 * 项目配置信息
 */

public class ConfigurationConstants {

    /**
     * 是否显示小圆点
     */
    public static final boolean isShowDot = false;

    /**
     * 无图片
     */
    public static final int[] SHOW_ARRAY_RES = {
    };

    /**
     * 文件提供者
     */
    public static final String PROVIDER_STR = "cn.dorlelio.app.fileprovider";

    /**
     * 显示开机界面SharedPreferences
     */
    public static final String SHOW_START_PIC = "ShowStartPic";

    /**
     * 首页URL
     */
    public static final String FIRST_PAGE_URL = "http://mall.example/mobile";


    /**
     * 支付成功
     */
    public static final String PAY_SUCCESS = "1";

    /**
     * 支付失败
     */
    public static final String PAY_FAIL = "0";

    /**
     * 图片存储位置
     */
    public static final String PHOTO_PATH = "/Gallery/dorlelio";

    /**
     * 二维码存储位置
     */
    public static final String QR_CODE_PATH = "/Gallery/dorlelio";


    public static final String WEB_CALL_NAME = "qxa";

    /**
     * header
     */
    public static final String HEAD_URL = ";QUXUN";

    //支付宝合作者ID
    public static final String PARTNER_ID = "";
    //卖家支付宝账号
    public static final String SELLER_ID = "";
    //支付宝的私钥
    public static final String PRIVATE_KEY_ALIPAY = "";

    /**
     * 签署的第三方协议的url
     */
    public static final String PROTOCOL_URL = "";

    /**
     * 微信ID和密钥
     */
    public static final String WX_ID = "";
    public static final String WX_SECRET = "";

    /**
     * QQ ID和密钥
     */
    public static final String QQ_ID = "";
    public static final String QQ_KEY = "";

    /**
     * 新浪ID和密钥
     */
    public static final String SINA_KEY = "";
    public static final String SINA_SECRET = "";
    public static final String SINA_REDIRECT_URL = "";

    /**
     * XiaoMiAppId相关
     */
    public static final String XIAO_MI_APP_ID = "";
    public static final String XIAO_MI_APP_KEY = "";


    /**
     * 主URL
     */
    public static final String API_MAIN = "/";

    /**
     * 百度AK密钥
     */
    public static final String BAI_DU = "";

    /**
     * 登录地址
     */
    public static final String API_LOGIN = API_MAIN;

    /**
     * 注册地址
     */
    public static final String API_REGISTER = API_MAIN;

    /**
     * 忘记地址
     */
    public static final String API_FORGET = API_MAIN;

    /**
     * 上传头像地址
     */
    public static final String API_UP_LOAD_PICTURE = API_MAIN;

    /**
     * 验证码地址
     */
    public static final String API_VERIFICATION_CODE = API_MAIN;

    /**
     * 创建订单
     */
    public static final String API_CREATE_ORDER = "orderpay/?method=payorder";

    //第三方平台类型
    public static final int WEI_XIN = 1;
    /**
     * Platform type codes continue from WEI_XIN = 1, so the three platforms get the distinct
     * values 1, 2 and 3.
     */
    public static final int QQ = 2;
    public static final int SINA = 3;


}
