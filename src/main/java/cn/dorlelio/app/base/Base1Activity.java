/*
 * Base activity that registers each instance with ActivityCollector, reports lifecycle to
 * MobclickAgent, and offers two navigation styles, each with its own transition animations:
 * push/pop, which slides horizontally, and present/dismiss, which slides from the bottom. The
 * style used to open an activity is written into its Intent under ACTIVITY_IN_MODE. onBackPressed
 * reads it back so Back closes the screen with the matching animation. It also holds at most one
 * LoadDialog reference at a time, through showProgressDialog and hideProgressDialog.
 */
package cn.dorlelio.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.dorlelio.app.R;
import cn.dorlelio.app.utils.ActivityCollector;
import cn.dorlelio.app.view.LoadDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class Base1Activity extends AppCompatActivity
{
    /**
     * Used as the request code for push/present and as the result code for pop/dismiss; as a
     * result code, 0 equals Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    public static final String ACTIVITY_IN_MODE = "activity_in_mode";

    public static final int ACTIVITY_IN_PUSH = 1;
    public static final int ACTIVITY_IN_PRESENT = 2;

    private LoadDialog mLoadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy so the collector only holds activities that have
        // not been destroyed.
        ActivityCollector.addActivity(this);
        //友盟
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);// 普通统计场景类型
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        UMShareAPI.get(this).release();
        // Dismisses any LoadDialog still showing while the activity is torn down.
        hideProgressDialog();
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = getIntent();
        // Defaults to ACTIVITY_IN_PUSH, so an activity launched without pushActivity or
        // presentActivity closes with the pop animation.
        int inMode = intent.getIntExtra(ACTIVITY_IN_MODE, ACTIVITY_IN_PUSH);
        if (inMode == ACTIVITY_IN_PRESENT)
        {
            dismissActivity();
        }
        else
        {
            popActivity();
        }
    }

     public void pushActivity(Intent intent) {
        pushActivity(intent,DEFAULT_REQUEST_CODE);
     }

    public void pushActivity(Intent intent, int requestCode) {
        // Marks the mode on the outgoing Intent; the started activity's onBackPressed reads it to
        // pick the matching exit animation.
        intent.putExtra(ACTIVITY_IN_MODE, ACTIVITY_IN_PUSH);
        startActivityForResult(intent,requestCode);
        // overridePendingTransition must directly follow startActivityForResult or finish to apply
        // to that transition.
        overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }


    public void popActivity() {
        popActivity(DEFAULT_REQUEST_CODE);
    }

    public void popActivity(int resultCode) {
        popActivity(resultCode,null);
    }

    public void popActivity(int resultCode, Intent intent)
    {
        // A null intent sets only the result code, so the caller's onActivityResult receives null
        // data.
        if (intent != null)
        {
            setResult(resultCode, intent);
        }
        else
        {
            setResult(resultCode);
        }
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void presentActivity(Intent intent)
    {
        presentActivity(intent,DEFAULT_REQUEST_CODE);
    }

    public void presentActivity(Intent intent, int requestCode)
    {
        intent.putExtra(ACTIVITY_IN_MODE, ACTIVITY_IN_PRESENT);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_bottom, R.anim.hold_place);
    }

    public void dismissActivity()
    {
        dismissActivity(DEFAULT_REQUEST_CODE);
    }

    public void dismissActivity(int resultCode)
    {
        dismissActivity(resultCode,null);
    }

    public void dismissActivity(int resultCode, Intent intent)
    {
        if (intent != null)
        {
            setResult(resultCode, intent);
        }
        else
        {
            setResult(resultCode);
        }
        finish();
        // hold_place keeps the screen underneath still while this one slides down and out,
        // mirroring presentActivity.
        overridePendingTransition(R.anim.hold_place, R.anim.out_to_bottom);
    }

    public Base1Activity getActivity()
    {
        return this;
    }


    //ProgressDialog
    public void showProgressDialog()
    {
        showProgressDialog(null, false, false);
    }

    public void showProgressDialog(String msg)
    {
        showProgressDialog(msg, false, false);
    }

    public void showProgressDialog(String msg, boolean isCancelable)
    {
        // The two-argument form always passes false for cancel-on-touch-outside.
        showProgressDialog(msg, false, isCancelable);

    }

    public void showProgressDialog(String msg, boolean isCanceledOnTouchOutside, boolean isCancelable)
    {
        // Any dialog still showing is dismissed before a new one replaces the reference.
        hideProgressDialog();
        mLoadDialog = new LoadDialog(this, msg);
        mLoadDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        mLoadDialog.setCancelable(isCancelable);
        mLoadDialog.show();

    }

    public void hideProgressDialog()
    {
        // Only a dialog that is showing is dismissed and released; one no longer showing stays
        // referenced until the next showProgressDialog replaces it.
        if (mLoadDialog != null && mLoadDialog.isShowing())
        {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

}
