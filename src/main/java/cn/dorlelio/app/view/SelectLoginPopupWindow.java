package cn.dorlelio.app.view;

import android.widget.PopupWindow;

/**
 * The third-party login choice; WebAppInterface keeps a field of this type and never shows one.
 */
public class SelectLoginPopupWindow extends PopupWindow {
}
