/*
 * Loads into the inherited web view the address passed in the SKIP_URL extra.
 */
package cn.dorlelio.app.activity;

import android.os.Bundle;

import cn.dorlelio.app.base.BaseWebActivity;

/**
 * A page that the home page opens.
 */
public class WebActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.loadUrl(getIntent().getStringExtra(SKIP_URL));
    }
}
