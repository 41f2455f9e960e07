/*
 * A focusable popup inflated from popup_confirm, showing a title, a content text and two labelled
 * buttons. Each button forwards to the listener's left or right method with the window itself. The
 * buttons do not dismiss the popup, so the listener decides whether to close it; with no listener
 * a click does nothing.
 */
package cn.dorlelio.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.dorlelio.app.R;

/**
 * A title, a content and two buttons.
 */
public class ConfirmPopupWindow extends PopupWindow {

    public interface PopupWindowListener {
        void left(ConfirmPopupWindow window);

        void right(ConfirmPopupWindow window);
    }

    private PopupWindowListener mListener;

    public ConfirmPopupWindow(Activity activity, String title, String content, String left, String right) {
        // Inflated with a null parent, so the root's own layout parameters are not applied; the
        // window wraps the content in both directions.
        super(activity.getLayoutInflater().inflate(R.layout.popup_confirm, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // A fully transparent background lets the layout's own shape show around its edges.
        setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        Button leftButton = view.findViewById(R.id.bt_left);
        leftButton.setText(left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.left(ConfirmPopupWindow.this);
                }
            }
        });
        Button rightButton = view.findViewById(R.id.bt_right);
        rightButton.setText(right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.right(ConfirmPopupWindow.this);
                }
            }
        });
    }

    public void setPopupWindowListener(PopupWindowListener listener) {
        mListener = listener;
    }
}
