package com.lk.mkz.adgroups.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.lanralio.MainThreadAdCallback;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.AdItem;
import com.lanralio.impl.huawei.HuaweiInterstitialAd;
import com.lanralio.impl.mintegral.MintegralInterstitialAd;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.ad.InterstitialAd;

import ir.tapsell.CoreWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.AdServer;

/**
 * The rule that joins a config's waterfall (kind 0) and bidding (kind 1) items: the group whose first
 * item has the higher priority loads first, and the other group is its fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSplitterTest {
    private static final int HUAWEI = 17, MINTEGRAL = 8, PANGLE = 9;

    @Test
    public void theGroupFirstInPriorityLoadsAndTheOtherIsItsFallback() throws Exception {
        AdServer.setNoFill("split-empty");
        assertEquals(MintegralInterstitialAd.class, load(item(HUAWEI, 0, 1, "split-w"), item(MINTEGRAL, 1, 5, "split-b")));
        assertEquals(HuaweiInterstitialAd.class, load(item(HUAWEI, 0, 5, "split-w"), item(MINTEGRAL, 1, 1, "split-b")));
        assertEquals(MintegralInterstitialAd.class, load(item(PANGLE, 0, 5, "split-empty"), item(MINTEGRAL, 1, 1, "split-b")));
    }

    /** A config item naming the network, its kind and priority; the same slot stands in each of the network's ids. */
    private static AdItem item(int network, int kind, int priority, String slot) {
        AdItem item = new AdItem();
        item.setHeight(network);
        item.setKind(kind);
        item.setPriority(priority);
        item.setPackageName("app");
        item.setTitle(slot);
        item.setDescription(slot);
        item.setUrl(slot);
        return item;
    }

    /** Loads an interstitial from these items as DeviceInfo.requestAd does; the loaded ad's class, or null on an error. */
    private static Class<?> load(AdItem... items) throws Exception {
        InterstitialAd ad = new InterstitialAd(Robolectric.buildActivity(Activity.class).setup().get(), "split");
        AdNetworksTest.Events events = new AdNetworksTest.Events();
        ad.setAdCallback(new MainThreadAdCallback(events, ad));
        AdRequest request = new AdRequest();
        request.setAd(ad);
        request.adSourceConfigList = new AdGroupConfig2();
        request.adSourceConfigList.setItems(Arrays.asList(items));
        new RequestSplitter().start(request);
        CoreWait.until(() -> !events.names.isEmpty());
        assertFalse(events.offMain);
        return events.loaded == null ? null : events.loaded.adMessenger.getClass();
    }
}
