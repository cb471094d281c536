package ir.tapsell.mediation.adapter.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.unity3d.player.UnityPlayer;

import ir.tapsell.internal.init.TapsellInitProvider;
import ir.tapsell.mediation.Tapsell;
import ir.tapsell.mediation.ad.views.banner.BannerContainer;
import ir.tapsell.mediation.adapter.legacy.unity.Legacy;
import ir.tapsell.sdk.bannerads.TapsellBannerView;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.MediationServer;

// Each test has a sandbox of its own (the instrumented package only sets it apart), so the library
// starts afresh from the manifest's provider.
@RunWith(RobolectricTestRunner.class)
public class LegacyAdsTest {
    private static final String ZONE = "5f0a0b0c0d0e0f1011121314", OTHER_ZONE = "5f0a0b0c0d0e0f1011121315",
        NO_AD_ZONE = "5f0a0b0c0d0e0f1011121316";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /** The server's waterfall of each zone. */
    private final Map<String, String> waterfalls = new HashMap<>();
    private TestDriver driver;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A zone of the app on the server and, under the same id, on the legacy network. */
    private void zone(String zoneId, String adType, String... networks) {
        MediationServer.setZoneType(zoneId, adType);
        waterfall(zoneId, adType, networks);
    }

    private void waterfall(String zoneId, String adType, String... networks) {
        waterfalls.put(zoneId, "{\"waterfallId\":\"w-" + zoneId + "\",\"adType\":\"" + adType + "\",\"waterfall\":["
            + String.join(",", networks) + "]}");
    }

    private static String network(String name, String zoneId, long timeout) {
        return "{\"adNetwork\":\"" + name + "\",\"zoneId\":\"" + zoneId + "\",\"gapTime\":60000,\"timeout\":" + timeout + "}";
    }

    /** The app starts; the library gets the enabled networks and starts the legacy one with the server's key. */
    private void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath(), last = path.substring(path.lastIndexOf('/') + 1);
                if (path.startsWith("/api/v1/ad-network-app/enabled/")) {
                    return json("{\"adNets\":[{\"name\":\"Legacy\",\"appKey\":\"legacy-key\"}]}");
                }
                if (path.startsWith("/api/v1/waterfall/zone/")) {
                    return waterfalls.containsKey(last) ? json(waterfalls.get(last)) : new MockResponse().setResponseCode(404);
                }
                return json(path.startsWith("/api/v1/user/info") ? "{\"userId\":\"user-1\"}" : "{}");
            }
        });
        server.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
        app.getSharedPreferences("tapsell_store", 0).edit()
            .putString("sdk-config", "{\"sentryLoggingEnabled\":false,\"apiBaseUrl\":\"" + server.url("/")
                + "\",\"sentryBaseUrl\":\"" + server.url("/") + "\",\"ntpServer\":\"127.0.0.1\"}").apply();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        driver = WorkManagerTestInitHelper.getTestDriver(app);
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(TapsellInitProvider.class);
        await(() -> "legacy-key".equals(ir.tapsell.sdk.Tapsell.appKey));
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /** Lets the main looper, the library's threads and its due one-time tasks run until done() holds. */
    private void await(BooleanSupplier done) throws Exception {
        for (int round = 0; round < 300 && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
                if (info.getPeriodicityInfo() != null) continue;
                try {
                    driver.setAllConstraintsMet(info.getId());
                    driver.setInitialDelayMet(info.getId());
                } catch (IllegalArgumentException ranOrReplaced) {
                    // running one task may have replaced or cancelled another
                }
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The messages sent to the game object by that method, oldest first. */
    private static List<String> sent(String method) {
        List<String> found = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) if (m[0].equals("TapsellMediationGameObject") && m[1].equals(method)) found.add(m[2]);
        }
        return found;
    }

    /** The ad id of the request's fill, once it comes. */
    private String filled(String requestId) throws Exception {
        await(() -> sent("OnSuccessfulRequest").stream().anyMatch(m -> m.contains("\"" + requestId + "\"")));
        for (String m : sent("OnSuccessfulRequest")) if (m.contains("\"" + requestId + "\"")) return new JSONObject(m).getString("adId");
        return null;
    }

    /** A rewarded ad is filled by the legacy network and shown: impression, closed completed, reward; once. */
    @Test
    @Config(instrumentedPackages = "rewarded")
    public void rewardedAd() throws Exception {
        zone(ZONE, "REWARDED", network("Legacy", ZONE, 5000));
        start();
        Tapsell.requestRewardedAd("r1", ZONE);
        String adId = filled("r1");
        Tapsell.showRewardedAd(adId);
        await(() -> sent("OnUserRewarded").size() == 1);
        assertEquals(List.of(adId), sent("OnAdImpression"));
        assertEquals(List.of("{\"adId\":\"" + adId + "\",\"completionState\":\"COMPLETED\"}"), sent("OnAdClosed"));
        Tapsell.showRewardedAd(adId);
        await(() -> sent("OnFailedShow").size() == 1);
        assertEquals("{\"adId\":\"" + adId + "\",\"message\":\"The ad has already been shown.\"}", sent("OnFailedShow").get(0));
        assertEquals(1, sent("OnAdImpression").size());
    }

    /** An interstitial ad shows without a reward and closes with an unknown completion. */
    @Test
    @Config(instrumentedPackages = "interstitial")
    public void interstitialAd() throws Exception {
        zone(ZONE, "INTERSTITIAL", network("Legacy", ZONE, 5000));
        start();
        Tapsell.requestInterstitialAd("i1", ZONE);
        String adId = filled("i1");
        Tapsell.showInterstitialAd(adId);
        await(() -> sent("OnAdClosed").size() == 1);
        assertEquals(List.of(adId), sent("OnAdImpression"));
        assertEquals("{\"adId\":\"" + adId + "\",\"completionState\":\"UNKNOWN\"}", sent("OnAdClosed").get(0));
        assertTrue(sent("OnUserRewarded").isEmpty());
    }

    /** A banner is added to the activity at the gravity asked for, and destroyed. */
    @Test
    @Config(instrumentedPackages = "banner")
    public void bannerAd() throws Exception {
        zone(ZONE, "BANNER", network("Legacy", ZONE, 5000));
        start();
        Tapsell.requestBannerAd("b1", ZONE, 1); // 320x50
        String adId = filled("b1");
        Tapsell.showBannerAd(adId, 1); // bottom
        await(() -> sent("OnAdImpression").size() == 1);
        BannerContainer container = find(UnityPlayer.currentActivity.getWindow().getDecorView(), BannerContainer.class);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        TapsellBannerView banner = (TapsellBannerView) container.getChildAt(0);
        assertEquals("Ad BANNER_320x50 of zone " + ZONE, banner.getText().toString());
        banner.performClick();
        await(() -> sent("OnAdClicked").size() == 1);
        Tapsell.destroyBannerAd(adId);
        await(() -> container.getChildCount() == 0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A native ad's content goes to the game, which reports its impression and click; destroy; several at once. */
    @Test
    @Config(instrumentedPackages = "native")
    public void nativeAds() throws Exception {
        zone(ZONE, "NATIVE", network("Legacy", ZONE, 5000));
        start();
        Tapsell.requestNativeAd("n1", ZONE);
        String adId = filled("n1");
        Tapsell.showNativeAd(adId);
        await(() -> sent("OnLegacyNativeAdShow").size() == 1);
        JSONObject shown = new JSONObject(sent("OnLegacyNativeAdShow").get(0));
        String requestId = shown.getString("requestId");
        assertEquals("Ad of zone " + ZONE, shown.getJSONObject("content").getString("title"));
        Legacy.onNativeAdImpression(requestId);
        Legacy.onNativeAdClick(requestId);
        await(() -> sent("OnAdClicked").size() == 1);
        assertEquals(List.of(adId), sent("OnAdImpression"));
        assertEquals(List.of(shown.getJSONObject("content").getString("adId")), TapsellNativeBannerManager.clicks);
        Tapsell.destroyNativeAd(adId);
        await(() -> sent("OnLegacyNativeAdDestroy").equals(List.of(requestId)));

        Tapsell.requestMultipleNativeAds("n2", ZONE, 3);
        await(() -> sent("OnSuccessfulRequest").stream().filter(m -> m.contains("\"n2\"")).count() == 3);
    }

    /** No network serves app-open ads, so an app-open request fails. */
    @Test
    @Config(instrumentedPackages = "appopen")
    public void appOpenAdFails() throws Exception {
        zone(ZONE, "INTERSTITIAL", network("Legacy", ZONE, 5000));
        start();
        Tapsell.requestAppOpenAd("a1", ZONE);
        await(() -> sent("OnFailedRequest").equals(List.of("a1")));
        assertTrue(sent("OnSuccessfulRequest").isEmpty());
    }

    /** The user's consent reaches the legacy network. */
    @Test
    @Config(instrumentedPackages = "consent")
    public void consentReachesTheLegacyNetwork() throws Exception {
        start();
        Tapsell.setUserConsent(false);
        await(() -> Boolean.FALSE.equals(ir.tapsell.sdk.Tapsell.gdprConsent));
        Tapsell.setUserConsent(true);
        await(() -> Boolean.TRUE.equals(ir.tapsell.sdk.Tapsell.gdprConsent));
    }

    /**
     * The waterfall: a network that can't serve is passed over for the next one; a network that
     * doesn't answer within its timeout, or one that has no ad, fails the request when none is left.
     */
    @Test
    @Config(instrumentedPackages = "rules")
    public void waterfallRules() throws Exception {
        zone(ZONE, "REWARDED", network("Other", ZONE, 5000), network("Legacy", ZONE, 5000));
        zone(OTHER_ZONE, "REWARDED", network("Legacy", OTHER_ZONE, 0));
        waterfall(NO_AD_ZONE, "REWARDED", network("Legacy", NO_AD_ZONE, 5000)); // a zone the legacy network doesn't have
        start();
        Tapsell.requestRewardedAd("fallsThrough", ZONE);
        filled("fallsThrough");
        Tapsell.requestRewardedAd("timedOut", OTHER_ZONE);
        Tapsell.requestRewardedAd("noAd", NO_AD_ZONE);
        await(() -> sent("OnFailedRequest").size() == 2);
        assertTrue(sent("OnFailedRequest").containsAll(List.of("timedOut", "noAd")));
        assertEquals(1, sent("OnSuccessfulRequest").size());
    }
}
