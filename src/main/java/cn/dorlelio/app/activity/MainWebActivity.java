/*
 * Home screen: loads ConfigurationConstants.FIRST_PAGE_URL into the inherited web view; HttpUtils
 * derives its request root from the same address.
 */
package cn.dorlelio.app.activity;

import android.os.Bundle;

import cn.dorlelio.app.base.BaseWebActivity;
import cn.dorlelio.app.config.ConfigurationConstants;

/**
 * 首页
 */
public class MainWebActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.loadUrl(ConfigurationConstants.FIRST_PAGE_URL);
    }
}
