/*
 * Reply fields for starting a payment, filled by Gson by field name.
 */
package cn.dorlelio.app.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat order data from the server.
 */
public class CreateWXOrderInfo {
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the JSON key is mapped onto xpackage.
     */
    @SerializedName("package")
    public String xpackage;
    public String noncestr;
    public String timestamp;
    public String sign;
}
