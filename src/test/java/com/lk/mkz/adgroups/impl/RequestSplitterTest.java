package com.lk.mkz.adgroups.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanralio.ErrorCode;
import com.lanralio.MainThreadAdCallback;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.AdItem;
import com.lk.mkz.t.adgroups.ad.AdCallbackAdapter;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.ad.BannerAd;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * E2-E5 past the config fetch: the orchestration of a config's API-network (99) items. The API
 * ad fetch cannot reach a server (hidden strings, README), so each item fails; the rules: the
 * waterfall tries each item, the bidding asks all, the group first in priority falls back to the
 * other, and the caller gets the last error once, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSplitterTest {
    private final List<String> events = new ArrayList<>();

    private static AdItem item(int kind, int priority) {
        AdItem item = new AdItem();
        item.setHeight(99);
        item.setKind(kind);
        item.setPriority(priority);
        return item;
    }

    private void run(AdItem... items) throws Exception {
        BannerAd ad = new BannerAd(RuntimeEnvironment.getApplication(), "code-1");
        ad.setAdCallback(new MainThreadAdCallback(new AdCallbackAdapter() {
            @Override public void onAdError(int code, String message, CallbackResult result) {
                events.add(code + (Looper.myLooper() == Looper.getMainLooper() ? " main" : " other"));
            }
            @Override public void onAdLoaded(CallbackResult result) { events.add("loaded"); }
        }, ad));
        AdRequest request = new AdRequest();
        request.setAd(ad);
        request.adSourceConfigList = new AdGroupConfig2();
        request.adSourceConfigList.setItems(Arrays.asList(items));
        new RequestSplitter().start(request);
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waterfallAndBiddingEndInOneErrorOnTheMainThread() throws Exception {
        run(item(0, 1), item(0, 1), item(1, 5));
        assertEquals(Arrays.asList(ErrorCode.ERROR_AD_PROCESS + " main"), events);
    }

    @Test
    public void aGroupAloneReportsItsError() throws Exception {
        run(item(1, 0), item(1, 0));
        assertEquals(Arrays.asList(ErrorCode.ERROR_AD_PROCESS + " main"), events);
        events.clear();
        run(item(0, 0));
        assertEquals(Arrays.asList(ErrorCode.ERROR_AD_PROCESS + " main"), events);
    }
}
