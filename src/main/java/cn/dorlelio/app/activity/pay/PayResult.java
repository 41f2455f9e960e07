/*
 * Parses a raw payment result of semicolon-separated key={value} parts, keeping resultStatus and
 * result; other parts are ignored, and an empty input leaves both fields null.
 */
package cn.dorlelio.app.activity.pay;

import android.text.TextUtils;

/**
 * 支付宝的支付结果: resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested first because it also starts with "result" and would
            // otherwise reach the result branch.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // Example: "result={abc}" with key result gives "abc"; a part lacking the braces gives
        // null.
        return content.startsWith(prefix) && content.endsWith("}")
                ? content.substring(prefix.length(), content.length() - 1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
