/*
 * Shows a web page whose address comes from the "intent_url" extra, with the toolbar title
 * following the page title. onCreate binds views and prepares the toolbar, then initWebView
 * configures settings, attaches the clients and loads the page. Link loads stay inside this
 * WebView, and the back key walks its history before closing the screen. For the customer-service
 * page, a script hides the page's own header once loading ends.
 */
package com.bratenix.activity;

import android.net.http.SslError;
import android.os.Build;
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
 * 通过webview加载html页面
 */
public class WebpageActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.wv_view_pager)
    WebView webView;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Starting address from the intent. The page-finished check reads this field, not the address
     * of the page that just finished, so once the starting address is the customer-service page
     * every later page also gets the script.
     */
    private String url;
    private void initToolbarViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("");
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        toolbarRightIcon.setVisibility(View.GONE);
    }
    private void setupToolbar() {
        // Installing the toolbar as action bar and turning off its title leaves toolbarTitle,
        // filled later from the page, as the only visible title.
        setSupportActionBar(toolbarLayout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        ButterKnife.bind(this);
        initToolbarViews();
        setupToolbar();
        initWebView();
    }

    public void initWebView(){
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content blocking is set only on API 21 and above, where the method exists.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptEnabled(true);//设置支持JS;
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//通过 JS 打开新窗口
        settings.setBuiltInZoomControls(true);// 显示放大缩小 controler
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setAppCacheEnabled(true);// 支持缓存
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, and
        // goes to the network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//支持缓存
        settings.setAppCachePath("");

        settings.setSupportZoom(true);  //支持缩放
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setDefaultFontSize(12);


        url = getIntent().getStringExtra("intent_url");

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger.d("Loading");
                // The title starts empty and is replaced each time the WebView reports a page
                // title.
                toolbarTitle.setText(title);
            }
        });

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 隐藏在线客服页面的头部
                if(WebpageActivity.this.url.contains("common/customerService")){
                    String hideHeadJavaScript = "javascript:function hideOther() {" +
                            "$(\".pnl-head-sm\").css(\"display\",\"none\");" +
                            "$(\".pnl-body\").css(\"cssText\",\"top:0em !important\")" +
                            "}";
                    // The first load defines hideOther and the second calls it, so the order
                    // matters. The script uses $, so it only acts on pages that define that
                    // function.
                    view.loadUrl(hideHeadJavaScript);
                    view.loadUrl("javascript:hideOther();");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // Returning true after loading the address here keeps each link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);
    }

    /**
     * The title is bound to this handler but falls to the default case, so tapping it does
     * nothing.
     */
    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                // 点击返回图标
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. With no history left, the screen closes. Other
        // keys keep their usual handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
