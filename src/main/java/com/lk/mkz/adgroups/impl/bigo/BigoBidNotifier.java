package com.lk.mkz.adgroups.impl.bigo;

import com.lk.mkz.adgroups.impl.AdLoadParams;
import com.lk.mkz.adgroups.impl.RequestListener;

import sg.bigo.ads.api.AdBid;

/**
 * 把竞价结果回调给Bigo Ads SDK
 */
public class BigoBidNotifier implements RequestListener {
    private AdBid adBid;
    public BigoBidNotifier(AdBid adBid) {
        this.adBid = adBid;
    }

    @Override
    public void notifyWin(AdLoadParams requestParams) {
        if (this.adBid != null) {
            // 向Bigo Ads SDK告诉竞胜通知
            this.adBid.notifyWin(requestParams.floorPrice, requestParams.appId);
        }
    }

    @Override
    public void notifyLoss(AdLoadParams requestParams) {
        if (this.adBid != null) {
            int level = requestParams.getLevel();

            double bidPrice = requestParams.bidPrice;
            // 向 Bigo Ads SDK 告诉结果通知
            if (level == LOSS_TIMEOUT) {
                this.adBid.notifyLoss(bidPrice, "", 2);
            } else if (level == LOSS_PRICE_NOT_HIGHEST) {
                this.adBid.notifyLoss(bidPrice, "", 101);
            } else if (level == LOSS_WIN_NOT_SHOWN) {
                this.adBid.notifyLoss(bidPrice, "", 101);
            }
        }
    }
}
