package com.lk.mkz.t.adgroups.helper.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

public abstract class BasicAdActivity extends BasicActivity {
    private static final String logTag = StringDecoder.decode("", "");

    private String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.prefixedInfo(getSimpleClassName(), StringDecoder.decode("", ""));
    }

    @Override
    protected void onCreateHook(Bundle bundle) {
        Logger.prefixedInfo(getSimpleClassName(), StringDecoder.decode("", ""));
        super.onCreateHook(bundle);
        setupAds();
    }

    protected abstract void setupAds();

    @Override
    protected boolean shouldInitAds() {
        return true;
    }
}
