/*
 * Resolves layouts to binding objects for the data binding runtime: only
 * activity_register_or_modify is known, by its layout id or by its root view's tag, and is bound
 * through ActivityRegisterOrModifyBinding.bind; any other id or tag yields null or 0.
 */
package android.databinding;

import android.view.View;

import cn.dorlelio.app.R;
import cn.dorlelio.app.databinding.ActivityRegisterOrModifyBinding;

/**
 * What the data binding compiler would generate: maps the app's one binding layout to its class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_register_or_modify) {
            return ActivityRegisterOrModifyBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Every layout id gets null from the multi-root form.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return "layout/activity_register_or_modify_0".equals(tag) ? R.layout.activity_register_or_modify : 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
