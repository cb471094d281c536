package com.lk.mkz.adgroups.impl.api;

import com.lk.mkz.adgroups.impl.AdLoadParams;
import com.lk.mkz.adgroups.impl.RequestListener;

public class EmptyAdListener implements RequestListener {
    @Override
    public void onRequestStart(AdLoadParams adLoadParams) {

    }

    @Override
    public void onRequestEnd(AdLoadParams adLoadParams) {

    }
}
