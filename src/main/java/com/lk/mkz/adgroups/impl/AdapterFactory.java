package com.lk.mkz.adgroups.impl;

import com.lk.mkz.adgroups.impl.api.ApiInterstitialAd;
import com.lk.mkz.adgroups.impl.api.ApiNativeAd;
import com.lk.mkz.adgroups.impl.api.ContextAdLoader;
import com.lk.mkz.adgroups.impl.api.ViewAdLoader;
import com.lk.mkz.adgroups.impl.bigo.BigoBannerAd;
import com.lk.mkz.adgroups.impl.bigo.BigoInterstitialAd;
import com.lk.mkz.adgroups.impl.bigo.BigoNativeAd;
import com.lk.mkz.adgroups.impl.bigo.BigoRewardVideoAd;
import com.lk.mkz.adgroups.impl.bigo.BigoSplashAd;
import com.lanralio.impl.data.AdType2;
import com.lk.mkz.t.adgroups.ad.AdType;
import com.lanralio.impl.huawei.HuaweiBannerAd;
import com.lanralio.impl.huawei.HuaweiInterstitialAd;
import com.lanralio.impl.huawei.HuaweiNativeAd;
import com.lanralio.impl.huawei.HuaweiRewardAd;
import com.lanralio.impl.mintegral.MintegralBannerAdapter;
import com.lanralio.impl.mintegral.MintegralInterstitialAd;
import com.lanralio.impl.mintegral.MintegralNativeAd;
import com.lanralio.impl.mintegral.MintegralNativeAd2;
import com.lanralio.impl.mintegral.MintegralRewardAd;
import com.lanralio.impl.pangle.PangleAppOpenAdapter;
import com.lanralio.impl.pangle.PangleBannerAd;
import com.lanralio.impl.pangle.PangleBannerAdapter;
import com.lanralio.impl.pangle.PangleInterstitialAd;
import com.lanralio.impl.pangle.PangleRewardedAdapter;
import com.lk.mkz.adgroups.impl.topon.TopOnBannerAdapter;
import com.lk.mkz.adgroups.impl.topon.TopOnInterstitialAdapter;
import com.lk.mkz.adgroups.impl.topon.TopOnNativeAdapter;
import com.lk.mkz.adgroups.impl.topon.TopOnRewardVideoAd;
import com.lk.mkz.adgroups.impl.topon.TopOnSplashAd;

public class AdapterFactory {

    /**
     * Returns the adapter for the given ad network and ad slot type, or null if there is none.
     */
    public static AbstractBiddingAdapter createAdapter(int platformType, int adSlotType) {
        return selectAdapter(platformType, adSlotType);
    }

    public static AbstractBiddingAdapter selectAdapter(int platformType, int adSlotType) {
        AdType2 type = AdType2.fromCode(platformType);
        AbstractBiddingAdapter adapter;
        if (type == AdType2.PANGLE) { //Pangle
            adapter = createPangleAdapter(adSlotType);
            
        } else if (type == AdType2.MINTEGRAL) {//Mintegral
            adapter = createMintegralAdapter(adSlotType);
        } else if (type == AdType2.TYPE_15) {
            adapter = createNoAdapter2(adSlotType);
        } else if (type == AdType2.API) { //api
            adapter = createApiAdapter(adSlotType);
        } else if (type == AdType2.BIGO) { //Bigo
            adapter = createBigoAdapter(adSlotType);
        } else if (type == AdType2.TOPON) { //TopOn
            adapter = createTopOnAdapter(adSlotType);
        } else if (type == AdType2.HUAWEI) { //华为
            adapter = createHuaweiAdapter(adSlotType);
        } else {
            adapter = null;
        }
        return adapter;
    }

    private static AbstractBiddingAdapter createApiAdapter(int adSlotType) {
        AbstractBiddingAdapter adapter;
        if (adSlotType == AdType.REWARD_VIDEO) {
            adapter = new ApiInterstitialAd();
        } else if (adSlotType == AdType.INTERSTITIAL) {
            adapter = new ApiInterstitialAd();
        } else if (adSlotType == AdType.FULL_SCREEN_VIDEO) {
            adapter = null;
        } else if (adSlotType == AdType.BANNER) {
            adapter = new ViewAdLoader();
        } else if (adSlotType == AdType.INFORMATION_FLOW) {
            adapter = new ContextAdLoader();
        } else if (adSlotType == AdType.NATIVE) {
            adapter = new ApiNativeAd();
        } else {
            adapter = null;
        }
        return adapter;
    }

    private static AbstractBiddingAdapter createTopOnAdapter(int adSlotType) {
        AbstractBiddingAdapter adapter;
        if (adSlotType == AdType.BANNER) {
            adapter = new TopOnBannerAdapter();
        } else if (adSlotType == AdType.REWARD_VIDEO) {
            adapter = new TopOnRewardVideoAd();
        } else if (adSlotType == AdType.INTERSTITIAL) {
            adapter = new TopOnInterstitialAdapter();
        } else if (adSlotType == AdType.SPLASH) {
            adapter = new TopOnSplashAd();
        } else if (adSlotType == AdType.INFORMATION_FLOW) {
            adapter = new TopOnNativeAdapter();
        } else {
            adapter = null;
        }
        return adapter;
    }
    private static AbstractBiddingAdapter createHuaweiAdapter(int adSlotType) {
        AbstractBiddingAdapter adapter;
        if (adSlotType == AdType.BANNER) {
            adapter = new HuaweiBannerAd();
        } else if (adSlotType == AdType.REWARD_VIDEO) {
            adapter = new HuaweiRewardAd();
        } else if (adSlotType == AdType.INTERSTITIAL) {
            adapter = new HuaweiInterstitialAd();
        } else if (adSlotType == AdType.SPLASH) {
            adapter = null;
        } else if (adSlotType == AdType.INFORMATION_FLOW) {
            adapter = new HuaweiNativeAd();
        } else {
            adapter = null;
        }
        return adapter;
    }

    private static AbstractBiddingAdapter createNoAdapter(int adSlotType) {
        return null;
    }

    private static AbstractBiddingAdapter createNoAdapter2(int adSlotType) {
        return null;
    }

    private static AbstractBiddingAdapter createBigoAdapter(int adSlotType) {
        AbstractBiddingAdapter adapter;
        if (adSlotType == AdType.BANNER) {
            adapter = new BigoBannerAd();
        } else if (adSlotType == AdType.REWARD_VIDEO) {
            adapter = new BigoRewardVideoAd();
        } else if (adSlotType == AdType.INTERSTITIAL) {
            adapter =new BigoInterstitialAd();
        } else if (adSlotType == AdType.SPLASH) {
            adapter = new BigoSplashAd();
        } else if (adSlotType == AdType.INFORMATION_FLOW) {
            adapter = new BigoNativeAd();
        } else {
            adapter = null;
        }

        return adapter;
    }
    
    private static AbstractBiddingAdapter createPangleAdapter(int adSlotType) {
        AbstractBiddingAdapter adapter;
        if (adSlotType == AdType.REWARD_VIDEO) {
            adapter = new PangleRewardedAdapter();
        } else if (adSlotType == AdType.INTERSTITIAL) {
            adapter = new PangleInterstitialAd();
        } else if (adSlotType == AdType.BANNER) {
             adapter = new PangleBannerAd();
        } else if (adSlotType == AdType.INFORMATION_FLOW) {
            adapter = new PangleBannerAdapter();
        } else if (adSlotType == AdType.SPLASH) {
            adapter = new PangleAppOpenAdapter();
        } else {
            adapter = null;
        }
        return adapter;
    }

    private static AbstractBiddingAdapter createMintegralAdapter(int adSlotType) {
        AbstractBiddingAdapter adapter;
        if (adSlotType == AdType.REWARD_VIDEO) {
            adapter = new MintegralRewardAd();
        } else if (adSlotType == AdType.INTERSTITIAL) {
            adapter = new MintegralInterstitialAd();
        } else if (adSlotType == AdType.BANNER) {
            adapter = new MintegralBannerAdapter();
        } else if (adSlotType == AdType.INFORMATION_FLOW) {
            adapter = new MintegralNativeAd2();
        } else if (adSlotType == AdType.SPLASH) {
            adapter = null;
        } else if (adSlotType == AdType.NATIVE) {
            adapter = new MintegralNativeAd();
        } else {
            adapter = null;
        }
        return adapter;
    }
    
}
