/*
 * Defines a Thread subclass whose constructor creates an Alipay PayTask for the given activity.
 */
package cn.dorlelio.app.activity.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * 支付线程
 */
public class AliPayThread extends Thread {

    public AliPayThread(Activity activity, String orderInfo) {
        super();
        final PayTask alipay = new PayTask(activity);

    }

}
