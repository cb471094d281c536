package com.lanralio.impl.api.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanralio.R;
import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.ad.SdkViewListener;
import com.lanralio.helper.DeviceUtils;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.adgroups.impl.api.AdGroup;
import com.lk.mkz.t.adgroups.impl.api.webview.ApiWebView;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebAdFactory {

    private static final String LOG_TAG = StringDecoder.decode("", "");

    public static boolean showWebAd(Context context, AdGroup.Tracker adInfo, AdCallback2 callback, int creativeType) {
        Logger.info(LOG_TAG, StringDecoder.decode("", ""), creativeType);
        switch (creativeType) {
            case 1:
                Dimension windowingConfig = adInfo.dimensions;
                if (windowingConfig == null) {
                    windowingConfig = VastAdDispatcher.SMALL_BANNER_SIZE;
                }
                return bindWebAd(context, adInfo, windowingConfig, callback, new WebAdListener(context, adInfo, callback));
            case 2:
                return bindWebAd(context, adInfo, VastAdDispatcher.MEDIUM_RECTANGLE_SIZE, callback, new WebAdListener(context, adInfo, callback));
            default:
                return false;
        }
    }

    private static boolean bindWebAd(Context context, AdGroup.Tracker adInfo, Dimension adSize, AdCallback2 callback, WebAdListener listener) {
        SdkView sdkView = (SdkView) LayoutInflater.from(context).inflate(
                R.layout.edge_activity_api_web, null, false);

        WebView adView = (ApiWebView) sdkView.findViewById(R.id.webview);
        /* bind events */
        adView.setOnClickListener(listener);
        adView.loadDataWithBaseURL("", adInfo.getUrl(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
        listener.setSdkView(sdkView);
        sdkView.setSdkViewListener(listener);
        /* set styles */
        ViewGroup.LayoutParams params = adView.getLayoutParams();
        params.width = DeviceUtils.dpToPx(adSize.getWidth(), context);
        params.height = DeviceUtils.dpToPx(adSize.getHeight(), context);
        adView.setLayoutParams(params);
        /* callback onLoaded */
        callback.onLoaded(sdkView);
        return true;
    }

    private static class WebAdListener extends SdkViewListener implements View.OnClickListener {

        private final AtomicBoolean drawn = new AtomicBoolean(false);
        private SdkView sdkView;

        private Context context;
        private AdGroup.Tracker adInfo;
        private AdCallback2 callback;

        public WebAdListener(Context context, AdGroup.Tracker adInfo, AdCallback2 callback) {
            this.context = context;
            this.adInfo = adInfo;
            this.callback = callback;
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!this.drawn.get()) {
                this.drawn.set(true);
                if (this.callback != null) {
                    this.callback.onDrawn(this.sdkView);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (this.callback != null) {
                this.callback.onClick(view);
            }
        }

        public void setSdkView(SdkView sdkView) {
            this.sdkView = sdkView;
        }
    }
}
