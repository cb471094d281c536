package com.lanralio.impl.api.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.ad.SdkView;
import com.lk.mkz.adgroups.impl.api.AdGroup;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ViewAdManager {

    private static ConcurrentHashMap<String, ViewAdSession> sessions = new ConcurrentHashMap<>();

    public static final String EXTRA_VIEW_ID = StringDecoder.decode("", "");

    public static void loadView(Context context, AdGroup adGroup, AdCallback2 callback) {
        VastAdDispatcher.dispatchAd(context, adGroup.getPrimaryItem(), new AdCallback2() {
            @Override
            public void onLoaded(SdkView view) {
                if (view != null) {
                    ViewAdSession session = new ViewAdSession(context, adGroup, view);
                    sessions.put(session.sessionId, session);
                    view.setCustomTag(session);
                    if (callback != null) {
                        callback.onLoaded(view);
                    }
                } else if (callback != null) {
                    callback.onError(-1, StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onDrawn(View view) {
                if (callback != null) {
                    callback.onDrawn(view);
                }
            }

            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClick(view);
                }
            }
        }, 2);
    }

    public static ViewAdSession getSessionFromIntent(Intent intent) {
        return getSession(intent.getStringExtra(EXTRA_VIEW_ID));
    }

    public static void release(ViewAdSession session) {
        if (session != null) {
            sessions.remove(session.sessionId);
        }
    }

    public static ViewAdSession getSession(String sessionId) {
        return sessions.get(sessionId);
    }

    public static class ViewAdSession {

        private String sessionId;

        private View view;
        private AdGroup adInfo;

        public ViewAdSession(Context context, AdGroup adInfo, View view) {
            this.sessionId = UUID.randomUUID().toString();
            this.view = view;
            this.adInfo = adInfo;
        }

        public String getSessionId() {
            return sessionId;
        }

        public View getView() {
            return view;
        }

        public AdGroup getAdInfo() {
            return adInfo;
        }
    }
}
