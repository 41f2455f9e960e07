/*
 * A dialog with a spinner and, only when msg is neither null nor empty, a text beside it, laid out
 * in a horizontal row centred vertically.
 */
package cn.dorlelio.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress dialog: a spinner and an optional message.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context, String msg) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The spinner is added first, so the message sits to its right.
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            layout.addView(text);
        }
        setContentView(layout);
    }
}
