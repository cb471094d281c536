package com.lk.mkz.t.adgroups.impl.vww;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/** The landing page's web view: shows the page title in the title view and tells when the page is loaded. */
public class ProgressWebView extends WebView {
    private LoadListener loadListener;
    private TextView titleView;

    public ProgressWebView(Context context) {
        super(context);
        // Both listeners are read only when a callback fires, so they may be set after
        // construction; unset ones are ignored.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    loadListener.onLoadDone();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Called on each onPageFinished, on the main thread, and possibly more than once for one page.
     */
    public interface LoadListener {
        void onLoadDone();
    }
}
