package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.unity3d.player.UnityPlayer;

import ir.tapsell.gdpr.PrivacySettingsProvider;
import ir.tapsell.gdpr.UserConsentStatus;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A sandbox of its own, as in MediationTest.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ir.tapsell.mediation.gdpr")
public class ConsentAndReportTest extends MediationStart {

    /** M7: the user's consent is stored and handed on; M8: fill reports are posted in bulks. */
    @Test
    public void consentIsStoredAndHandedOnAndReportsArePostedInBulk() throws Exception {
        start(",\"mediationReportBulkCount\":2");
        run("tapsell_ad_networks_config_request_task");
        run("tapsell_default_waterfall_request_task");

        Tapsell.setUserConsent(true);
        assertEquals(UserConsentStatus.APPROVED.ordinal(), app.getSharedPreferences("tapsell_store", 0).getInt("tapsell_user_consent_status", -1));
        assertEquals(UserConsentStatus.APPROVED, PrivacySettingsProvider.INSTANCE.getUserConsentStatus());

        Tapsell.requestRewardedAd("r-1", ZONE);
        message("OnFailedRequest");
        assertTrue(app.getSharedPreferences("tapsell_store", 0).getString("ad-reports", "").contains("\"requestId\""));
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("tapsell_report_poster_task").get().isEmpty());
        UnityPlayer.messages.clear();
        Tapsell.requestRewardedAd("r-2", ZONE);
        assertEquals("r-2", message("OnFailedRequest"));
        // the second report completes a bulk, which schedules the poster
        assertEquals(WorkInfo.State.SUCCEEDED, run("tapsell_report_poster_task").getState());
        RecordedRequest post = request("/api/v1/report/");
        assertEquals("/api/v1/report/" + KEY, post.getPath());
        JSONArray reports = new JSONArray(post.getBody().readUtf8());
        assertEquals(2, reports.length());
        JSONObject fill = reports.getJSONObject(0);
        assertEquals("FILL", fill.getString("type"));
        assertEquals("FAILURE", fill.getString("result"));
        assertEquals("APPROVED", fill.getJSONObject("privacySettings").getString("userConsentStatus"));
        assertEquals("[]", app.getSharedPreferences("tapsell_store", 0).getString("ad-reports", ""));
    }
}
