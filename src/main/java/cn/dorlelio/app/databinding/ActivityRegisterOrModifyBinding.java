/*
 * Binds the activity_register_or_modify layout's views to typed public fields. The static id table
 * assigns each view a slot, and the constructor casts the slots that mapBindings returns into the
 * fields. The layout declares no variables or expressions, so setVariable and onFieldChange reject
 * everything and executeBindings only clears the dirty flags. Every inflate overload ends in
 * DataBindingUtil.inflate or in bind, and bind checks the root view's layout tag before it builds
 * the binding.
 */
package cn.dorlelio.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorlelio.app.R;

public class ActivityRegisterOrModifyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 10; slot 0 is the root RelativeLayout, which is found
     * through its layout tag rather than an id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.edt_phone, 3);
        sViewsWithIds.put(R.id.bt_send_verification, 4);
        sViewsWithIds.put(R.id.edt_verification, 5);
        sViewsWithIds.put(R.id.tv_password, 6);
        sViewsWithIds.put(R.id.edt_password, 7);
        sViewsWithIds.put(R.id.bt_login, 8);
        sViewsWithIds.put(R.id.ll_agreement, 9);
        sViewsWithIds.put(R.id.tv_agreement, 10);
    }

    // views
    public final Button btLogin;
    public final Button btSendVerification;
    public final EditText edtPassword;
    public final EditText edtPhone;
    public final EditText edtVerification;
    public final ImageView ivBack;
    public final LinearLayout llAgreement;
    private final RelativeLayout mboundView0;
    public final TextView tvAgreement;
    public final TextView tvPassword;
    public final TextView tvTitle;

    /**
     * Starts as all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterOrModifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count, indices 0 to 10, and the casts below must use the same indices as
        // sViewsWithIds; a mismatch fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btLogin = (Button) bindings[8];
        this.btSendVerification = (Button) bindings[4];
        this.edtPassword = (EditText) bindings[7];
        this.edtPhone = (EditText) bindings[3];
        this.edtVerification = (EditText) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.llAgreement = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, then setRootTag associates
        // this binding with the root view.
        this.mboundView0.setTag(null);
        this.tvAgreement = (TextView) bindings[10];
        this.tvPassword = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are read and written only under this lock, so a concurrent invalidateAll
        // and executeBindings cannot interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variableId is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and resets the flags; with no binding expressions there is nothing
            // further to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterOrModifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterOrModifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRegisterOrModifyBinding>inflate(inflater, R.layout.activity_register_or_modify, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterOrModifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterOrModifyBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout tag check still
        // runs.
        return bind(inflater.inflate(R.layout.activity_register_or_modify, null, false), bindingComponent);
    }

    public static ActivityRegisterOrModifyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterOrModifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; passing a view inflated from a different layout
        // throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_register_or_modify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterOrModifyBinding(bindingComponent, view);
    }
}
