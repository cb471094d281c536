/*
 * Temporary stand-in for src/main/java/com/lk/mkz/adgroups/impl/AdapterFactory.java, which stays out
 * of the build until the network adapters it names come in (issue 10): the same selection with only
 * the API network (99). Delete this file when that AdapterFactory leaves the pom's excludes.
 */
package com.lk.mkz.adgroups.impl;

import com.lanralio.impl.data.AdType2;
import com.lk.mkz.adgroups.impl.api.ApiInterstitialAd;
import com.lk.mkz.adgroups.impl.api.ApiNativeAd;
import com.lk.mkz.adgroups.impl.api.ContextAdLoader;
import com.lk.mkz.adgroups.impl.api.ViewAdLoader;

public class AdapterFactory {

    public static AbstractBiddingAdapter createAdapter(int platformType, int adSlotType) {
        if (AdType2.fromCode(platformType) != AdType2.TYPE_99) {
            return null;
        }
        switch (adSlotType) {
            case 3: case 5: return new ApiInterstitialAd();
            case 1: return new ViewAdLoader();
            case 4: return new ContextAdLoader();
            case 8: return new ApiNativeAd();
            default: return null;
        }
    }
}
