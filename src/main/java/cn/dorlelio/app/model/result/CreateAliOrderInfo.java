package cn.dorlelio.app.model.result;

/**
 * Alipay order data from the server.
 */
public class CreateAliOrderInfo {
    public String notify_url;
    public String out_trade_no;
    public String subject;
    public String total_fee;
}
