package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;

import com.unity3d.player.UnityPlayer;

import ir.tapsell.CoreWait;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A sandbox of its own (the instrumented package only sets it apart), so the library starts afresh.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ir.tapsell.mediation")
public class MediationTest extends MediationStart {
    /** Invalid calls, then the debounce of a zone's requests and the zone's waterfall refresh. */
    @Test
    public void networksAndWaterfallsAreFetchedAndAZonesRequestsAreDebouncedAndRefreshItsWaterfall() throws Exception {
        start("");
        assertEquals(WorkInfo.State.SUCCEEDED, run("tapsell_ad_networks_config_request_task").getState());
        assertEquals("/api/v1/ad-network-app/enabled/" + KEY, request("/api/v1/ad-network-app/").getPath());
        String stored = app.getSharedPreferences("tapsell_store", 0).getString("enabled_ad_networks", "");
        assertTrue(stored, stored.contains("\"name\":\"Legacy\"") && stored.contains("\"name\":\"Unknown\""));
        assertEquals(WorkInfo.State.SUCCEEDED, run("tapsell_default_waterfall_request_task").getState());
        assertEquals("/api/v1/waterfall/default/" + KEY, request("/api/v1/waterfall/default/").getPath());
        assertTrue(app.getSharedPreferences("tapsell_store", 0).getString("ad-waterfall", "").contains("w-default"));

        // invalid or null ids are logged and ignored
        Tapsell.requestRewardedAd("r-0", "not-a-zone");
        Tapsell.requestRewardedAd(null, ZONE);
        Tapsell.showRewardedAd(null);
        // rule: requests for a zone within the debounce time (300 ms) are one request, answered once
        Tapsell.requestRewardedAd("r-1", ZONE);
        Tapsell.requestRewardedAd("r-2", ZONE);
        CoreWait.until(() -> !UnityPlayer.messages.isEmpty());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, UnityPlayer.messages.size());
        assertEquals("r-1", UnityPlayer.messages.get(0)[2]);
        // the request also refreshes the zone's waterfall
        assertEquals(WorkInfo.State.SUCCEEDED, run("tapsell_waterfall_update_task_" + ZONE).getState());
        RecordedRequest zone = request("/api/v1/waterfall/zone/");
        assertEquals("/api/v1/waterfall/zone/" + ZONE, zone.getPath());
        assertEquals(KEY, zone.getHeader("app-id"));
        assertTrue(app.getSharedPreferences("tapsell_store", 0).getString("ad-waterfall", "").contains("w-zone"));
    }
}
