package com.lk.mkz.t.adgroups.impl.api.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view that shows HTML ads. */
public class ApiWebView extends WebView {
    /**
     * Both constructors only pass through; the second is the one used when inflating from layout
     * XML.
     */
    public ApiWebView(Context context) {
        super(context);
    }

    public ApiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
