/*
 * One screen for both creating an account and resetting a password, switched by the IS_REGISTER
 * extra. onCreate sets the title and labels for the mode and shows the agreement row only when
 * registering. onClick validates the form in a fixed order and picks the request; send posts it
 * behind a progress dialog and shows the server's message. Sending a verification code keeps the
 * screen open, while a successful register or reset closes it with RESULT_OK.
 */
package cn.dorlelio.app.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.dorlelio.app.R;
import cn.dorlelio.app.base.Base1Activity;
import cn.dorlelio.app.base.BaseCallBack;
import cn.dorlelio.app.base.BaseRes1;
import cn.dorlelio.app.databinding.ActivityRegisterOrModifyBinding;
import cn.dorlelio.app.http.HttpClient;
import cn.dorlelio.app.model.params.ForgetParam;
import cn.dorlelio.app.model.params.RegisterParam;
import cn.dorlelio.app.model.params.VerificationCodeParam;
import cn.dorlelio.app.utils.ToastSet;

import retrofit2.Call;

/**
 * 注册, or 忘记密码 when IS_REGISTER is false: a code sent to the phone, then the new password.
 */
public class RegisterOrModifyActivity extends Base1Activity implements View.OnClickListener {
    public static final String IS_REGISTER = "isRegister";

    private ActivityRegisterOrModifyBinding mBinding;
    private boolean isRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_or_modify);
        // An intent without the extra opens in register mode.
        isRegister = getIntent().getBooleanExtra(IS_REGISTER, true);
        mBinding.tvTitle.setText(isRegister ? "注册" : "忘记密码");
        mBinding.tvPassword.setText(isRegister ? "密码" : "新密码");
        mBinding.btLogin.setText(isRegister ? "注册" : "确定");
        mBinding.llAgreement.setVisibility(isRegister ? View.VISIBLE : View.GONE);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.btSendVerification.setOnClickListener(this);
        mBinding.btLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The form is read on every click, back included; phone and code are trimmed, the password
        // is not.
        String phone = mBinding.edtPhone.getText().toString().trim();
        String code = mBinding.edtVerification.getText().toString().trim();
        String password = mBinding.edtPassword.getText().toString();
        // The order of checks matters: back works on an empty form, a code request needs only the
        // phone, and a submit also needs the code and the password.
        if (v == mBinding.ivBack) {
            popActivity();
        } else if (TextUtils.isEmpty(phone)) {
            ToastSet.showText(this, "请输入手机号");
        } else if (v == mBinding.btSendVerification) {
            VerificationCodeParam param = new VerificationCodeParam();
            param.tel = phone;
            send(HttpClient.Builder.getMainService().postVerificationCode(param), false);
        } else if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastSet.showText(this, "请输入验证码和密码");
        } else if (isRegister) {
            RegisterParam param = new RegisterParam();
            param.username = phone;
            param.password = password;
            // The form has one password field, so the confirmation field of the request gets the
            // same value.
            param.password2 = password;
            param.yzm = code;
            send(HttpClient.Builder.getMainService().postRegister(param), true);
        } else {
            ForgetParam param = new ForgetParam();
            param.username = phone;
            param.password = password;
            param.password2 = password;
            param.yzm = code;
            send(HttpClient.Builder.getMainService().postForget(param), true);
        }
    }

    /**
     * finishOnSuccess is false for the code request, so the user stays to type the code that
     * arrives; the progress dialog is hidden on both outcomes.
     */
    private void send(Call<BaseRes1<String>> call, final boolean finishOnSuccess) {
        showProgressDialog();
        call.enqueue(new BaseCallBack<BaseRes1<String>>(this) {
            @Override
            public void onSuccess(Call<BaseRes1<String>> call, BaseRes1<String> data) {
                hideProgressDialog();
                ToastSet.showText(RegisterOrModifyActivity.this, data.getMsg());
                if (finishOnSuccess) {
                    popActivity(RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<BaseRes1<String>> call, Throwable t) {
                super.onFailure(call, t);
                hideProgressDialog();
            }
        });
    }
}
