package ir.tapsell.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.unity3d.player.UnityPlayer;

import ir.tapsell.gdpr.PrivacySettingsProvider;
import ir.tapsell.gdpr.UserConsentStatus;
import ir.tapsell.internal.TapsellInternals;
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.di.MediatorComponent;
import ir.tapsell.mediation.network.model.DeviceTimeInfo;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.report.Report;
import ir.tapsell.mediation.report.ReportRecorder;
import ir.tapsell.utils.common.TimeKt;

import java.util.ArrayList;
import java.util.Collections;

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

    /** The user's consent is stored and handed on; fill reports are posted in bulks. */
    @Test
    public void consentIsStoredAndHandedOnAndReportsArePostedInBulk() throws Exception {
        start(",\"mediationReportBulkCount\":2,\"maxStoredReportsCount\":2");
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

        // rules: a report already kept is not added again; at maxStoredReportsCount the kept ones are wiped
        ReportRecorder recorder = TapsellInternals.INSTANCE.getComponent(MediatorComponent.class).reportManager();
        Report[] fills = new Report[3];
        for (int i = 0; i < 3; i++) {
            fills[i] = new Report.Fill("r-" + i, ZONE, "c", NetworkType2.Wifi, AdNetwork.Name.Legacy, null, TimeKt.millis(1), "w",
                Collections.<AdNetworkFillResponse>emptyList(), AdFillStatus.FAILURE, new DeviceTimeInfo(null, "UTC", true, true),
                new PrivacySettings(UserConsentStatus.APPROVED, true, null));
        }
        recorder.addReport(fills[0]);
        recorder.addReport(fills[0]);
        recorder.addReport(fills[1]);
        assertEquals(2, recorder.getReports().size());
        recorder.addReport(fills[2]);
        assertEquals(Collections.singletonList(fills[2]), new ArrayList<>(recorder.getReports()));
    }
}
