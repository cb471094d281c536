package ir.tapsell.sentry;

import static ir.tapsell.CoreWait.work;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import ir.tapsell.di.CoreComponent;
import ir.tapsell.internal.TapsellInternals;
import ir.tapsell.internal.init.TapsellInitProvider;
import ir.tapsell.internal.log.Tlog;
import ir.tapsell.sentry.di.SentryComponent;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLog;

// A sandbox of its own (the instrumented package only sets it apart), so the library starts afresh.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ir.tapsell.sentry")
public class SentryReportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** A crash, a reported error and the periodic report reach the store endpoint. */
    @Test
    public void crashErrorAndPeriodicReportArePostedToTheStore() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // the device: Play services' advertising id service
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            new ComponentName("com.google.android.gms", "AdIdService"), new Binder() {
                @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    reply.writeNoException();
                    if (code == 1) reply.writeString("ad-id-1"); else reply.writeInt(0);
                    return true;
                }
            });
        app.getSharedPreferences("tapsell_store", 0).edit().putString("sdk-config", "{\"apiBaseUrl\":\""
            + server.url("/") + "\",\"sentryBaseUrl\":\"" + server.url("/") + "\",\"sentryDSN\":\"key-1\","
            + "\"sentryProjectNumber\":7,\"sentryReportEnabled\":true,\"ntpServer\":\"127.0.0.1\"}").apply();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);

        Robolectric.setupContentProvider(TapsellInitProvider.class);
        CoreComponent core = TapsellInternals.INSTANCE.getComponent(CoreComponent.class);
        for (int i = 0; i < 200 && !core.coreLifecycle().isPostInitComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle(); // delivers the advertising id service's binding
            Thread.sleep(25);
        }

        Thread thread = new Thread(() -> { throw new IllegalStateException("crash-1"); }, "worker-1");
        thread.start();
        thread.join();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ASSERT && log.msg.contains("Unhandled exception")));
        RecordedRequest crash = store();
        assertTrue(crash.getHeader("X-Sentry-Auth").endsWith("sentry_key=key-1"));
        JSONObject event = new JSONObject(crash.getBody().readUtf8());
        assertEquals("fatal", event.getString("level"));
        assertEquals("worker-1", event.getJSONObject("extra").getString("Thread"));
        JSONObject cause = event.getJSONArray("sentry.interfaces.Exception").getJSONObject(1);
        assertEquals("java.lang.IllegalStateException", cause.getString("type"));
        assertTrue(cause.getJSONObject("stacktrace").getJSONArray("frames").length() > 0);
        JSONObject contexts = event.getJSONObject("contexts");
        assertEquals(Build.MODEL, contexts.getJSONObject("device").getString("model"));
        assertEquals(app.getPackageName(), contexts.getJSONObject("app").getString("packageName"));
        assertEquals(Build.VERSION.SDK_INT, contexts.getJSONObject("os").getInt("sdkVersion"));
        assertEquals("ad-id-1", contexts.getJSONObject("user").getString("AdvertisementId"));

        Tlog.INSTANCE.getError().message("error-1").withTag("Test").reportToSentry().log();
        JSONObject error = new JSONObject(store().getBody().readUtf8());
        assertEquals("error", error.getString("level"));
        assertEquals("error-1", error.getString("message"));

        // the periodic report merges the data providers' reports
        WorkInfo report = work("tapsell_sentry_report");
        driver.setPeriodDelayMet(report.getId());
        driver.setAllConstraintsMet(report.getId());
        JSONObject extra = new JSONObject(store().getBody().readUtf8()).getJSONObject("extra");
        assertEquals(0, extra.getInt("SentryReportCount"));
        assertEquals(0, extra.getInt("Session Count"));
        assertTrue(extra.getJSONObject("Config").getBoolean("sentryReportEnabled"));
        SentryComponent sentry = TapsellInternals.INSTANCE.getComponent(SentryComponent.class);
        assertEquals(1, (int) sentry.reportHandler().getReportCount());

        // rule: only a delivered report is counted; a failed one is retried
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        driver.setPeriodDelayMet(report.getId());
        driver.setAllConstraintsMet(report.getId());
        assertEquals(1, new JSONObject(store().getBody().readUtf8()).getJSONObject("extra").getInt("SentryReportCount"));
        assertEquals(1, work("tapsell_sentry_report").getRunAttemptCount());
        assertEquals(1, (int) sentry.reportHandler().getReportCount());
    }

    private RecordedRequest store() throws Exception {
        while (true) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            if (request.getPath().equals("/api/7/store/?stacktrace.app.packages=ir.tapsell")) return request;
        }
    }
}
