/*
 * Opens the phone's dialer, SMS and mail apps through intents built from the given number or
 * address.
 */
package cn.dorlelio.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The phone's own apps for the page: dialer, SMS and mail.
 */
public class WebFunction {

    public static void callPhone(Activity activity, String phoneNumber) {
        // ACTION_DIAL only fills in the number; the user still places the call, so no call
        // permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void doSendSMSTo(Activity activity, String phoneNumber, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        // sms_body pre-fills the message text in the SMS app.
        intent.putExtra("sms_body", message);
        activity.startActivity(intent);
    }

    public static void sendEmails(Activity activity, String mailbox) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailbox)));
    }
}
