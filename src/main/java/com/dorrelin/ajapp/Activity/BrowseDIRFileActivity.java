/*
 * Screen that shows a web page in the layout's WebView. open() puts the URL under the "dirUrl"
 * extra, and initView reads it back after the base class has set up the view.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.ActivityBrowseDirFileBinding;

/**
 * Shows a DIR file found by ScanDIRFileActivity.
 */
public class BrowseDIRFileActivity extends BaseAJActivity<ActivityBrowseDirFileBinding> {

    /**
     * Builds an explicit intent for this screen and starts it from the given context, with the URL
     * under the same key that initView reads.
     */
    public static void open(Context context, String url) {
        Intent starter = new Intent(context, BrowseDIRFileActivity.class);
        starter.putExtra("dirUrl", url);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_browse_dir_file;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_dir_query);
    }

    @Override
    public void initView() {
        super.initView();
        // Pages the file links to open here, not in a browser.
        mBinding.webView.setWebViewClient(new WebViewClient());
        // The key must match the one open() writes; a missing extra yields null here.
        mBinding.webView.loadUrl(getIntent().getStringExtra("dirUrl"));
    }
}
