/*
 * Passes each scroll change of the web view on to at most one listener, giving it only the new
 * left and top offsets.
 */
package cn.dorlelio.app.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position.
 */
public class WebView4Scroll extends WebView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y);
    }

    private OnScrollChangedListener mListener;

    public WebView4Scroll(Context context) {
        super(context);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are simply not reported; setting a listener
        // replaces any earlier one.
        if (mListener != null) {
            mListener.onScrollChanged(l, t);
        }
    }
}
