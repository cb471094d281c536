package com.lk.mkz.adgroups.impl.api;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanralio.StringDecoder;
import com.lanralio.impl.api.manager.RewardVideoManager;
import com.lanralio.impl.api.manager.RewardVideoManager.RewardVideoBridge;

/**
 * 激励视频广告的Activity
 */
public class ApiRewardVideoActivity extends AppCompatActivity {

    private static final String logTag = StringDecoder.decode("", "");

    private RewardVideoBridge session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = RewardVideoManager.getSessionFromIntent(getIntent());
        Log.i(logTag, StringDecoder.decode("", "") + session);
        if (session == null) {
            finish();
            return;
        }

        setContentView(session.getAdapter().getRootView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        Log.i(logTag, StringDecoder.decode("", ""));
        session.getAdapter().start(this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(logTag, StringDecoder.decode("", ""));
        if (session != null) {
            session.getAdapter().getListener().onResume();
            session.dispose();
            RewardVideoManager.release(session);
        }
    }
}
