// Stand-in for the Mintegral SDK (com.mbridge.msdk, an ad service that cannot be had here): the listener of
// an interstitial.
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface NewInterstitialListener {
    void onLoadCampaignSuccess(MBridgeIds ids);
    void onResourceLoadSuccess(MBridgeIds ids);
    void onResourceLoadFail(MBridgeIds ids, String message);
    void onAdShow(MBridgeIds ids);
    void onAdClose(MBridgeIds ids, RewardInfo info);
    void onShowFail(MBridgeIds ids, String message);
    void onAdClicked(MBridgeIds ids);
    void onVideoComplete(MBridgeIds ids);
    void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info);
    void onEndcardShow(MBridgeIds ids);
}
