/*
 * Keeps a map from names to handlers and exposes itself to scripts as HXNative. Each call is moved
 * to the main thread and dispatched, and its reply is turned into a script run in the page. The
 * web client also tells the hosting BrowserActivity to show or hide its retry view, so this view
 * works only inside that activity.
 */
package com.zalvatix.jsbridge.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvatix.jsbridge.BrowserActivity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that carries the page's calls by name to the registered BridgeHandler and hands each
 * reply to the page's callback. The page calls HXBridge.callHandler(name, data, function(reply){})
 * (the script is put into each page when it has loaded); that reaches callHandler below through
 * the "HXNative" interface with a callback id, and the reply goes back as
 * HXBridge.onCallback(id, json).
 */
public class BridgeWebView extends WebView {

    /**
     * The early return stops a repeat injection, as when a page finishes more than once, from
     * resetting the callback table. Ids run cb1, cb2 and so on, non-string data is stringified
     * with missing data as {}, and the reply is parsed back into an object before the callback
     * sees it.
     */
    private static final String BRIDGE_JS = "(function(){if(window.HXBridge)return;var n=0,cbs={};"
            + "window.HXBridge={callHandler:function(name,data,cb){var id='cb'+(++n);cbs[id]=cb;"
            + "HXNative.callHandler(name,typeof data==='string'?data:JSON.stringify(data||{}),id);},"
            + "onCallback:function(id,json){var cb=cbs[id];delete cbs[id];if(cb)cb(JSON.parse(json));}};"
            + "document.dispatchEvent(new Event('HXBridgeReady'));})()";

    /**
     * When set, back leaves the screen instead of going back in the page's history.
     */
    public boolean goBackDisabled;

    /**
     * Keyed by the name the page passes; registering a name again replaces its handler.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // Only methods marked @JavascriptInterface, here callHandler, are reachable under the name
        // the injected script calls.
        addJavascriptInterface(this, "HXNative");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((BrowserActivity) getContext()).hideRetry();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The page failed to load: the retry view covers it until a reload starts.
                ((BrowserActivity) getContext()).showRetry();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected after every load, so HXBridge exists only once the page
                // has finished; page code can wait for the HXBridgeReady event.
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * The page's call (on the WebView's script thread): the handler runs on the main thread.
     */
    @JavascriptInterface
    public void callHandler(final String name, final String data, final String callbackId) {
        // Script calls arrive on a WebView background thread while handlers touch views, so the
        // call is posted to the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(name);
                // An unknown name gets no reply, so the page's callback stays in its table and
                // never runs.
                if (handler != null) {
                    handler.handle(data, new BridgeCallback() {
                        @Override
                        public void onCallback(String json) {
                            reply(callbackId, json);
                        }
                    });
                }
            }
        });
    }

    private void reply(String callbackId, String json) {
        // JSONObject.quote turns each value into a quoted, escaped JavaScript string literal,
        // which onCallback then reads with JSON.parse.
        final String script = "HXBridge.onCallback(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(json) + ")";
        // Handlers may reply from any thread, but evaluateJavascript must run on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    public void release() {
        handlers.clear();
        // Cleared handlers ignore calls at once, but the WebView keeps the interface visible to
        // script until the next page load.
        removeJavascriptInterface("HXNative");
    }
}
