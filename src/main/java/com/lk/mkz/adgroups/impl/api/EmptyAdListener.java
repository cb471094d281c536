package com.lk.mkz.adgroups.impl.api;

import com.lk.mkz.adgroups.impl.AdLoadParams;
import com.lk.mkz.adgroups.impl.RequestListener;

public class EmptyAdListener implements RequestListener {
    @Override
    public void notifyWin(AdLoadParams adLoadParams) {

    }

    @Override
    public void notifyLoss(AdLoadParams adLoadParams) {

    }
}
