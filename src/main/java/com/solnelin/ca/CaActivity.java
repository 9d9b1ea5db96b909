/*
 * Hosts a CA web page in a WebView and turns a special callback URL into an activity result. start
 * launches it for a result with the page address in the "caUrl" extra, and onCreate builds the
 * WebView, loads that address and sets up the title bar. Every link the page follows goes through
 * handleUrl. A URL that begins with backUrl and carries params=yes or params=no finishes with
 * RESULT_OK and a boolean "result" extra. The back key or the title-bar button finishes with
 * RESULT_CANCELED instead.
 */
package com.solnelin.ca;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvatix.common.utils.display.NotchUtils;
import com.zalvatix.common.utils.display.StatusBarUtils;
import com.zalvatix.util.Logger;

public class CaActivity extends Activity implements View.OnClickListener{
    private WebView webView;
    /**
     * Prefix of the URL the page navigates to when the step ends; its "params" query parameter
     * carries the outcome.
     */
    private final String backUrl="xinpiao://back/ca";

    private ImageView backButton;
    private TextView titleView;

    private void initViews() {
        titleView =  findViewById(R.id.middle_text);
        backButton =  findViewById(R.id.left_image);
        applyStatusBar(1);
        backButton.setOnClickListener(this);
    }


    public static void start(Activity activity, String caUrl, int requestCode){
        Intent intent=new Intent(activity,CaActivity.class);
        intent.putExtra("caUrl",caUrl);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Acts only on URLs starting with backUrl: backUrl + "?params=yes" finishes with true,
     * "?params=no" with false, and any other value leaves the page open.
     */
    private void handleUrl(String url){
        Logger.info("httpwork","接受到的url"+url);
        if(url.startsWith(backUrl)) {
            Uri uri=Uri.parse(url);
            String params=uri.getQueryParameter("params");
            if(params.equals("yes")){
                finishWithResult(true);
            }else if(params.equals("no")){
                finishWithResult(false);
            }
        }
    }
    private void finishWithResult(boolean result){
        Intent intent=new Intent();
        intent.putExtra("result",result);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * With no or an empty "caUrl" extra nothing is loaded, so the page stays blank and only an
     * error is logged.
     */
    private void loadUrl(){
        String caUrl=getIntent().getStringExtra("caUrl");
        if(TextUtils.isEmpty(caUrl)){
            Logger.error("====","传入的url为null");
        }else{
            webView.loadUrl(caUrl);
        }
    }

    private void initWebView(){
        webView =findViewById(R.id.ca_webview);

    }

    private void configureWebView(){
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings. LOAD_DEFAULT) ;
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page title becomes the bar title, or an empty text when the page has none.
                titleView.setText(TextUtils.isEmpty(view.getTitle())?"":view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleUrl(url);
                // The default result is returned, so the WebView still handles the navigation
                // itself; handleUrl only reacts to it.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void applyStatusBar(int statusBarMode) {
        // Only mode 1 changes anything: a dark bar on screens without a notch, white on screens
        // with one.
        if (statusBarMode == 1) {
            if (NotchUtils.getNotchHeight(this)==0) {
                StatusBarUtils.setStatusBarColor(this, Color.parseColor("#222730"));
            } else {
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._ca_activity_ca);
        // initWebView must run first, because configureWebView and loadUrl both use the webView
        // field it sets.
        initWebView();
        configureWebView();
        loadUrl();
        initViews();
    }
}
