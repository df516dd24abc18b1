package com.tl.uic.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tl.uic.TLFCache;
import com.tl.uic.Tealeaf;

/**
 * Bridge ("tlBridge") through which the recording script of a web page hands its messages to the
 * app's session.
 */
public class JavaScriptInterface {
    private final Context context;
    private final String webViewId;

    public JavaScriptInterface(Context context, String webViewId) {
        this.context = context;
        this.webViewId = webViewId;
    }

    /**
     * Records a message the page's script wrote, tagged with this web view.
     */
    @JavascriptInterface
    public boolean addMessage(String json) {
        return TLFCache.addMessageFromJSBridge(json, webViewId);
    }

    @JavascriptInterface
    public String getSessionId() {
        return Tealeaf.getCurrentSessionId();
    }
}
