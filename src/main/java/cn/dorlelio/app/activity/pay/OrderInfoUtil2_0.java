/*
 * Builds the payment order string that SignUtils signs: buildOrderParamMap fixes the keys and
 * their order, and buildOrderParam joins them into key=value pairs.
 */
package cn.dorlelio.app.activity.pay;

import cn.dorlelio.app.config.ConfigurationConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付宝订单参数
 */
public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String notifyUrl, String outTradeNo, String subject, String totalFee) {
        // A LinkedHashMap keeps insertion order, so a map from here is joined in the order the
        // pairs are put below.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("service", "mobile.securitypay.pay");
        map.put("partner", ConfigurationConstants.PARTNER_ID);
        map.put("seller_id", ConfigurationConstants.SELLER_ID);
        map.put("_input_charset", "utf-8");
        map.put("payment_type", "1");
        map.put("notify_url", notifyUrl);
        map.put("out_trade_no", outTradeNo);
        map.put("subject", subject);
        map.put("body", subject);
        map.put("total_fee", totalFee);
        return map;
    }

    /**
     * The order string: key=value pairs joined by '&', each value URL-encoded.
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A separator goes only before the second and later pairs, so an empty map gives an
            // empty string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    static String encode(String value) {
        try {
            // A null value becomes empty; form encoding turns "a b" into "a+b" and non-ASCII text
            // into %-escaped UTF-8 bytes.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
