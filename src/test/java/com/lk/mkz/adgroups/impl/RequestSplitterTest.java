package com.lk.mkz.adgroups.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.lanralio.impl.data.AdItem;
import com.lanralio.impl.huawei.HuaweiInterstitialAd;
import com.lanralio.impl.mintegral.MintegralInterstitialAd;
import com.lk.mkz.t.adgroups.ad.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertThrows(RequestProcessorException.class, () -> load(item(HUAWEI, 2, 1, "split-w"))); // DeviceInfo reports it
    }

    /** AdNetworksTest's config item with this priority. */
    private static AdItem item(int network, int kind, int priority, String slot) {
        AdItem item = AdNetworksTest.item(network, kind, slot);
        item.setPriority(priority);
        return item;
    }

    /** The class of the ad that an interstitial loads from these items, or null on an error. */
    private static Class<?> load(AdItem... items) throws Exception {
        AdNetworksTest.Events events = AdNetworksTest.load(new InterstitialAd(Robolectric.buildActivity(Activity.class).setup().get(), "split"), items);
        return events.loaded == null ? null : events.loaded.adMessenger.getClass();
    }
}
