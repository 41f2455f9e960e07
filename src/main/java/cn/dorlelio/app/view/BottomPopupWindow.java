/*
 * A full-width, content-height popup with one button per item, built in the constructor in list
 * order. Each click closes the popup and then reports the item's position to the listener, if one
 * is set; an empty list gives an empty popup.
 */
package cn.dorlelio.app.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A column of choices; a click hands its index to the listener and closes the popup.
 */
public class BottomPopupWindow extends PopupWindow {

    public interface OnPopupWindowListener {
        void onPopupWindowClickItem(int index);
    }

    private OnPopupWindowListener mListener;

    public BottomPopupWindow(Activity activity, List<String> items) {
        // The last argument makes the window focusable, so it takes touches and the back key.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        LinearLayout layout = (LinearLayout) getContentView();
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // Each button captures its own copy of the index, e.g. the third item reports 2.
            final int index = i;
            Button button = new Button(activity);
            button.setText(items.get(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onPopupWindowClickItem(index);
                    }
                }
            });
            layout.addView(button);
        }
    }

    public void setOnPopupWindowListener(OnPopupWindowListener listener) {
        mListener = listener;
    }
}
