package com.lanralio.impl.api.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.AdBridge;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.adgroups.impl.api.AdGroup;
import com.lk.mkz.adgroups.impl.api.ApiRewardVideoActivity;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RewardVideoManager {

    private static ConcurrentHashMap<String, RewardVideoBridge> sessions = new ConcurrentHashMap<>();

    public static final String EXTRA_SESSION_ID = StringDecoder.decode("", "");

    public static void loadAd(Context context, AdGroup adGroup, RewardVideoAd2.VideoAdListener listener) {
        loadAdWithSize(context, adGroup, listener, -1, -1, true);
    }

    public static void loadAdWithSize(Context context, AdGroup adGroup, RewardVideoAd2.VideoAdListener listener, int width, int height, boolean isVisible) {
        RewardVideoBridge bridge = new RewardVideoBridge(context, adGroup, listener);
        sessions.put(bridge.sessionId, bridge);
        bridge.configure(width, height, isVisible);
    }

    public static RewardVideoBridge getSessionFromIntent(Intent intent) {
        return getSession(intent.getStringExtra(EXTRA_SESSION_ID));
    }

    public static void release(RewardVideoBridge bridge) {
        if (bridge != null) {
            sessions.remove(bridge.sessionId);
        }
    }

    public static RewardVideoBridge getSession(String sessionId) {
        return sessions.get(sessionId);
    }

    public static class RewardVideoBridge implements AdBridge {

        private RewardVideoAd2 adapter;
        private String sessionId;

        public RewardVideoBridge(Context context, AdGroup adGroup, RewardVideoAd2.VideoAdListener listener) {
            this.sessionId = UUID.randomUUID().toString();
            String codeId = adGroup.getPrimaryItem().payload;
            this.adapter = new RewardVideoAd2(context, codeId, listener);
            this.adapter.setAdBridge(this);
        }

        @Override
        public View getAdView() {
            return null;
        }

        @Override
        public boolean show(Activity activity) {
            Intent intent = new Intent(activity, ApiRewardVideoActivity.class);
            intent.putExtra(StringDecoder.decode("", ""), this.sessionId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        }

        @Override
        public boolean show(Activity activity, ViewGroup container) {
            return false;
        }

        @Override
        public boolean show(ViewGroup container) {
            return false;
        }

        public void dispose() {
            adapter.release();
        }

        public void configure(int width, int height, boolean visible) {
            adapter.setSize(width, height);
            adapter.setVisible(visible);
            AppExecutors.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    adapter.initView();
                }
            });
        }

        public RewardVideoAd2 getAdapter() {
            return adapter;
        }
    }
}
