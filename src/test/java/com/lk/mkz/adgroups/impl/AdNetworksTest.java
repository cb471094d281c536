package com.lk.mkz.adgroups.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.lanralio.DelegatingAdCallback;
import com.lanralio.MainThreadAdCallback;
import com.lanralio.impl.data.AdGroupConfig2;
import com.lanralio.impl.data.AdItem;
import com.lanralio.impl.huawei.HuaweiInterstitialAd;
import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.AdRequest;
import com.lk.mkz.t.adgroups.ad.AdView;
import com.lk.mkz.t.adgroups.ad.BannerAd;
import com.lk.mkz.t.adgroups.ad.BaseAd;
import com.lk.mkz.t.adgroups.ad.CallbackResult;
import com.lk.mkz.t.adgroups.ad.ExpressViewAd;
import com.lk.mkz.t.adgroups.ad.InterstitialAd;
import com.lk.mkz.t.adgroups.ad.NativeAd;
import com.lk.mkz.t.adgroups.ad.NativeInfo;
import com.lk.mkz.t.adgroups.ad.RewardVideoAd;
import com.lk.mkz.t.adgroups.ad.SplashAd;

import ir.tapsell.CoreWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.AdServer;

/** The network adapters, from a config naming the network through RequestSplitter/RequestRouter to show. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    private static final int MINTEGRAL = 8, PANGLE = 9, HUAWEI = 17, BIGO = 19, TOPON = 61;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void bannerThroughEachNetwork() throws Exception {
        for (int network : new int[] {HUAWEI, MINTEGRAL, PANGLE, BIGO, TOPON}) {
            BannerAd ad = new BannerAd(activity, "banner");
            Events events = load(ad, item(network, 0, "banner-" + network));
            assertTrue(network + "", ad.show(container));
            assertEquals(network + " " + events.names, 1, container.getChildCount());
            if (network == HUAWEI) continue; // its adapter's listener takes no impression
            CoreWait.until(() -> events.names.contains("showed"));
            assertEquals(Arrays.asList("loaded", "showed"), events.names);
        }
    }

    @Test
    public void interstitialAndRewardVideoThroughEachNetwork() throws Exception {
        for (int network : new int[] {HUAWEI, MINTEGRAL, PANGLE, BIGO, TOPON}) {
            InterstitialAd interstitial = new InterstitialAd(activity, "interstitial");
            Events events = load(interstitial, item(network, 0, "interstitial-" + network));
            interstitial.show(activity);
            CoreWait.until(() -> events.names.contains("dismissed"));
            assertEquals(network + " " + events.names, Arrays.asList("loaded", "showed", "completed", "dismissed"),
                    events.names);

            RewardVideoAd reward = new RewardVideoAd(activity, "reward");
            Events rewarded = load(reward, item(network, 0, "reward-" + network));
            assertTrue(reward.show(activity));
            CoreWait.until(() -> rewarded.names.contains("dismissed"));
            assertTrue(network + " " + rewarded.names, rewarded.names.contains("reward"));
            assertEquals("dismissed", rewarded.names.get(rewarded.names.size() - 1));
        }
    }

    @Test
    public void expressAndNativeAdsRenderAndShow() throws Exception {
        for (int network : new int[] {HUAWEI, PANGLE, TOPON, BIGO}) {
            Events events = load(new ExpressViewAd(activity, "express"), item(network, 0, "express-" + network));
            AdView view = (AdView) events.loaded.response;
            if (network == BIGO) continue; // its view's inflater is a hidden system service name
            view.render(activity);
            container.addView(view.getView());
            CoreWait.until(() -> events.names.contains("showed"));
            assertEquals(network + " " + events.names, Arrays.asList("loaded", "rendered", "showed"), events.names);
        }
        Events events = load(new NativeAd(activity, "native"), item(MINTEGRAL, 0, "native-mintegral"));
        NativeInfo info = (NativeInfo) events.loaded.response;
        assertEquals("Ad native-mintegral", info.getTitle());
        info.render(container, new ArrayList<>());
        CoreWait.until(() -> events.names.contains("showed"));
        assertEquals(Arrays.asList("loaded", "showed"), events.names);
    }

    @Test
    public void splashThroughEachNetwork() throws Exception {
        for (int network : new int[] {PANGLE, BIGO, TOPON}) {
            SplashAd splash = new SplashAd(activity, "splash", container);
            Events events = load(splash, item(network, 0, "splash-" + network));
            assertTrue(splash.show(activity));
            CoreWait.until(() -> events.names.contains("dismissed"));
            assertTrue(network + " " + events.names, events.names.contains("showed"));
        }
    }

    @Test
    public void biddingLoadsTheHigherPriceSendsWinAndLossNoticesAndShowsTheWinner() throws Exception {
        AdServer.setPrice("bid-bigo", 2);
        AdServer.setPrice("bid-mintegral", 5);
        AdServer.setPrice("top-bigo", 7);
        AdServer.setPrice("top-topon", 3);
        BaseAd[] ads = {new InterstitialAd(activity, "bidding"), new InterstitialAd(activity, "bidding"),
                new RewardVideoAd(activity, "bidding"), new InterstitialAd(activity, "bidding")};
        AdItem[][] bids = {{item(BIGO, 1, "bid-bigo"), item(MINTEGRAL, 1, "bid-mintegral")},
                {item(MINTEGRAL, 1, "bid-mintegral"), item(BIGO, 1, "top-bigo")},
                {item(HUAWEI, 1, "low-huawei"), item(BIGO, 1, "top-bigo")},
                {item(PANGLE, 1, "low-pangle"), item(TOPON, 1, "top-topon")}};
        for (int i = 0; i < ads.length; i++) { // the second bids higher; Bigo and TopOn serve what askPrice loaded
            Events events = load(ads[i], bids[i]);
            int winner = bids[i][1].getPlatformType();
            assertEquals(AdapterFactory.createAdapter(winner, ads[i].getAdType()).getClass(),
                    events.loaded.adMessenger.getClass());
            ads[i].show(activity); // Mintegral's interstitial gives false as it plays
            CoreWait.until(() -> events.names.contains("dismissed"));
            List<String> shown = new ArrayList<>(Arrays.asList("loaded", "showed", "completed", "dismissed"));
            if (ads[i] instanceof RewardVideoAd) shown.add(2, "reward");
            assertEquals(winner + "", shown, events.names);
        }
        CoreWait.until(() -> AdServer.notices.size() >= 5);
        assertEquals(Arrays.asList("mintegral win bid-mintegral 5.0", "bigo loss bid-bigo reason 101",
                "bigo win top-bigo 7.0", "mintegral loss bid-mintegral price not highest",
                "bigo win top-bigo 7.0"), AdServer.notices);
    }

    @Test
    public void aNetworkWithoutAnAdFallsThroughToTheNext() throws Exception {
        AdServer.setNoFill("empty-pangle");
        Events events = load(new InterstitialAd(activity, "waterfall"), item(PANGLE, 0, "empty-pangle"),
                item(HUAWEI, 0, "fill-huawei"));
        assertEquals(Arrays.asList("loaded"), events.names);
        assertTrue(events.loaded.adMessenger instanceof HuaweiInterstitialAd);
        Events none = load(new InterstitialAd(activity, "none"), item(PANGLE, 0, "empty-pangle"));
        assertEquals(Arrays.asList("error"), none.names);
        assertEquals(Arrays.asList("error"), load(new InterstitialAd(activity, "none"), item(1, 0, "no-adapter")).names);
        AdServer.setNoFill("empty");
        BaseAd[] unfilled = {new SplashAd(activity, "none", container), new BannerAd(activity, "none"),
                new InterstitialAd(activity, "none"), new ExpressViewAd(activity, "none"), new ExpressViewAd(activity, "none")};
        int[] networks = {PANGLE, BIGO, BIGO, BIGO, MINTEGRAL};
        for (int i = 0; i < unfilled.length; i++) { // each network's own answer of no ad reaches the app
            assertEquals(networks[i] + " " + i, Arrays.asList("error"), load(unfilled[i], item(networks[i], 0, "empty")).names);
        }
    }

    @Test
    public void theAdaptersCallbackPassesOnSkipPriceAndOtherEvents() {
        Events events = new Events();
        AdCallback callback = new DelegatingAdCallback(new MainThreadAdCallback(events)); // as the handlers wrap the ad's
        callback.onAdSkip(CallbackResult.EMPTY);
        callback.onAskPriceSuccess(CallbackResult.EMPTY);
        callback.onAskPriceError(1, "none", CallbackResult.EMPTY);
        callback.onOtherEvent(CallbackResult.EMPTY);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("skip", "price", "price error", "other"), events.names);
        assertFalse(events.offMain);
    }

    /** A config item naming the network; the same slot stands in each of the network's ids. */
    static AdItem item(int network, int kind, String slot) {
        AdItem item = new AdItem();
        item.setPlatformType(network);
        item.setKind(kind);
        item.setPriority(1);
        item.setPackageName("app");
        item.setTitle(slot);
        item.setDescription(slot);
        item.setUrl(slot);
        return item;
    }

    /** Loads the ad from these items as DeviceInfo.requestAd does once it has the config; waits for the answer. */
    static Events load(BaseAd ad, AdItem... items) throws Exception {
        Events events = new Events();
        ad.setAdCallback(new MainThreadAdCallback(events, ad));
        AdRequest request = new AdRequest();
        request.setAd(ad);
        request.adSourceConfigList = new AdGroupConfig2();
        request.adSourceConfigList.setItems(Arrays.asList(items));
        new RequestSplitter().start(request);
        CoreWait.until(() -> !events.names.isEmpty());
        assertFalse(events.offMain);
        return events;
    }

    /** What the app's callback hears, in order, and whether any of it came off the main thread. */
    static class Events extends AdCallback {
        final List<String> names = new CopyOnWriteArrayList<>();
        volatile CallbackResult loaded;
        volatile boolean offMain;

        private void add(String name) {
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            names.add(name);
        }

        @Override public void onAdLoaded(CallbackResult result) { loaded = result; add("loaded"); }
        @Override public void onAdError(int code, String message, CallbackResult result) { add("error"); }
        @Override public void onAdShowed(CallbackResult result) { add("showed"); }
        @Override public void onAdClicked(CallbackResult result) { add("clicked"); }
        @Override public void onAdDismissed(CallbackResult result) { add("dismissed"); }
        @Override public void onAdCompleted(CallbackResult result) { add("completed"); }
        @Override public void onAdReward(CallbackResult result) { add("reward"); }
        @Override public void onAdRenderSuccess(CallbackResult result) { add("rendered"); }
        @Override public void onAdSkip(CallbackResult result) { add("skip"); }
        @Override public void onAskPriceSuccess(CallbackResult result) { add("price"); }
        @Override public void onAskPriceError(int code, String message, CallbackResult result) { add("price error"); }
        @Override public void onOtherEvent(CallbackResult result) { add("other"); }
    }
}
