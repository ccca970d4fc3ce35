/*
 * Shows a web page inside the app. onCreate binds the views and sets the toolbar as the action
 * bar. It then configures the WebView and loads the URL from the launch intent. Links open in the
 * same WebView, and the back key steps through its history before closing the screen. On
 * customer-service pages, injected script hides the page header once loading finishes.
 */
package com.bratenix.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.orhanobut.logger.Logger;

/**
 * Shows the page whose URL arrives in the intent extra "bratenix_url".
 */
public class BratenixWebpageActivity extends BaseAppCompatActivity {

    @BindView(R.id.wv_view_pager)
    WebView webView;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    private String url;

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("示例社区");
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        toolbarRightIcon.setVisibility(View.GONE);
    }

    private void initSupportActionBar() {
        setSupportActionBar(toolbarLayout);
        // Hiding the default title leaves only the layout's own title view showing.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode fits wide pages to the screen width. JavaScript is
        // needed for the script injected in onPageFinished.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        url = getIntent().getStringExtra("bratenix_url");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger.d("Loading");

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The test uses the launch URL kept in the field, not this page's url, so it still
                // matches after navigation. The first load defines hideOther, which hides
                // .pnl-head-sm and moves .pnl-body to the top. The second load calls it, and both
                // rely on a $ function on the page.
                if (BratenixWebpageActivity.this.url.contains("common/customerService")) {
                    view.loadUrl("javascript:function hideOther() {$(\".pnl-head-sm\").css(\"display\",\"none\");$(\".pnl-body\").css(\"cssText\",\"top:0em !important\")}");
                    view.loadUrl("javascript:hideOther();");
                }


            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The default handling cancels the load on certificate errors
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads into this same WebView and true is returned, so no outside
                // browser opens.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_title})
    public void onClick(View view) {
        // The title is bound to this handler too but matches no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        ButterKnife.bind(this);
        initToolbar();
        initSupportActionBar();
        initWebView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back and consumes the key, while back on the first page closes
        // the screen. Any other key returns false without reaching the superclass handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
