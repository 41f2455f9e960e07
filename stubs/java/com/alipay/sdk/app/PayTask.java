package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's SDK, which no registry serves: no payment is made, so pay answers unpaid
 * (6001, cancelled) in the SDK's result format.
 */
public class PayTask {
    private static boolean paid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return paid ? "resultStatus={9000};result={" + orderInfo + "};memo={}"
                : "resultStatus={6001};result={};memo={操作已经取消。}";
    }
}
