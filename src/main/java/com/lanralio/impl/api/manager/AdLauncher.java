package com.lanralio.impl.api.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.logger.Logger;
import com.lk.mkz.adgroups.impl.api.AdGroup;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.t.adgroups.ad.SdkViewListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLauncher {
    private final static String TAG = StringDecoder.decode("", "");

    public static boolean show(Context context, AdGroup.Beacon adData, AdCallback2 listener, int adType) {
        Logger.info(TAG, StringDecoder.decode("", ""), adType);
        if (adType == 1) {
            ViewListener viewListener = new ViewListener(context, adData, listener);
            return displayAd(context, adData, VastAdDispatcher.LARGE_BANNER_SIZE, listener, viewListener);
        } else if (adType == 2) {
            ViewListener viewListener = new ViewListener(context, adData, listener);
            return displayAd(context, adData, VastAdDispatcher.MEDIUM_RECTANGLE_SIZE, listener, viewListener);
        }
        return false;
    }


    private static boolean displayAd(Context context, final AdGroup.Beacon adData, Dimension adConfig, AdCallback2 listener, ViewListener viewListener) {
        final SdkView sdkView = new SdkView(context);
        final RewardVideoAd2 sdkView1 = new RewardVideoAd2(context, adData.url, new RewardVideoAd2.VideoAdListener() {
            @Override
            public void onError(int detail, String msg) {
                listener.onLoaded(null);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onReady() {
                listener.onClick(sdkView);
            }

            @Override
            public void onStart() {
                listener.onDrawn(sdkView);
            }

            @Override
            public void onLoaded(RewardVideoAd2 ad, AdBridge adBridge) {
                ad.attachTo(sdkView);
                listener.onLoaded(sdkView);
            }
        });
        sdkView1.setSize(adConfig.getWidth(), adConfig.getHeight());
        sdkView1.setVisible(false);
        sdkView1.initView();
        return true;
    }


    private static class ViewListener extends SdkViewListener implements View.OnClickListener {
        private final AtomicBoolean shown = new AtomicBoolean(false);
        private SdkView sdkView;
        private Context context;
        private AdGroup.Beacon adData;
        private AdCallback2 listener;

        public ViewListener(Context context, AdGroup.Beacon adData, AdCallback2 listener) {
            this.context = context;
            this.adData = adData;
            this.listener = listener;
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!shown.get()) {
                shown.set(true);
                if (listener != null) {
                    listener.onDrawn(sdkView);
                }
            }
        }

        public void setSdkView(SdkView sdkView) {
            this.sdkView = sdkView;
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                listener.onClick(v);
            }
        }
    }
}
