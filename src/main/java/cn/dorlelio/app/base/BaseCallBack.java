/*
 * Retrofit Callback base that turns each response into either an onSuccess call with a non-null
 * body or a user-facing toast. onResponse is final and routes every non-2xx or empty-body response
 * into onFailure. onFailure sends a CustomException to onCustomException and anything else to
 * onNetworkException. Subclasses implement onSuccess and may override onFailure, calling super to
 * keep the toasts.
 */
package cn.dorlelio.app.base;

import android.content.Context;
import android.text.TextUtils;

import cn.dorlelio.app.R;
import cn.dorlelio.app.http.CheckNetwork;
import cn.dorlelio.app.http.CustomException;
import cn.dorlelio.app.utils.ToastSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call Back
 * @param <T>
 */
public  abstract class BaseCallBack<T> implements Callback<T> {
    private String defaultErrorStr;
    /**
     * May be null; all toasts are skipped when it is.
     */
    private Context ctx;

    public abstract void onSuccess(Call<T> call, T data);

    public BaseCallBack(Context ctx) {
        this(ctx, null);
    }

    public BaseCallBack(Context ctx, String defaultErrorStr) {
        this.ctx = ctx;
        this.defaultErrorStr = defaultErrorStr;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof CustomException) {
            onCustomException((CustomException) t);
        } else {
            onNetworkException(t);
        }
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful holds only for HTTP codes 200–299; for example, a 200 with a null body
        // still counts as a failure.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response.body());
        } else {
            // A plain Exception is not a CustomException, so this always lands in
            // onNetworkException and its message text is never shown.
            onFailure(call, new Exception(ctx.getString(R.string.network_default_error)));
        }
    }

    public void onNetworkException(Throwable e) {

        if (ctx != null) {

            // When offline, the connectivity message wins over defaultErrorStr; when online,
            // defaultErrorStr is used if non-empty, else network_default_error. Example: online
            // with defaultErrorStr null shows network_default_error.
            if (CheckNetwork.isNetworkConnected(ctx)) {
                if (TextUtils.isEmpty(defaultErrorStr)) {
                    ToastSet.showText(ctx,R.string.network_default_error);
                } else {
                    ToastSet.showText(ctx,defaultErrorStr);
                }
            } else {
                ToastSet.showText(ctx,R.string.network_error);
            }
        }

    }

    public void onCustomException(CustomException e) {

        e.printStackTrace();

        if (ctx != null) {
            // The exception's own message takes priority; only an empty message falls back to
            // defaultErrorStr and then to network_default_error.
            if (TextUtils.isEmpty(e.getMessage())) {
                if (TextUtils.isEmpty(defaultErrorStr)) {
                    ToastSet.showText(ctx,R.string.network_default_error);
                } else {
                    ToastSet.showText(ctx,defaultErrorStr);
                }
            } else {
                ToastSet.showText(ctx,e.getMessage());
            }
        }

    }
}
