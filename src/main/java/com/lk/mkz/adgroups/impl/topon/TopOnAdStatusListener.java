package com.lk.mkz.adgroups.impl.topon;

import com.anythink.core.api.ATAdStatusInfo;
import com.lk.mkz.adgroups.impl.RequestListener;
import com.lk.mkz.adgroups.impl.AdLoadParams;

public class TopOnAdStatusListener implements RequestListener {

    private ATAdStatusInfo statusInfo;

    public TopOnAdStatusListener(ATAdStatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }

    @Override
    public void notifyWin(AdLoadParams req) {

    }

    @Override
    public void notifyLoss(AdLoadParams req) {

    }
}
