package ir.tapsell.mediation;

import static ir.tapsell.CoreWait.work;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.unity3d.player.UnityPlayer;

import ir.tapsell.CoreWait;
import ir.tapsell.internal.init.TapsellInitProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the library for the mediation's tests, each in a sandbox of its own, and waits for its answers. */
abstract class MediationStart {
    static final String KEY = "a1b2c3d4e5f60718293a4b5c"; // the manifest's app key
    static final String ZONE = "0123456789abcdef01234567";
    /**
     * %s becomes "default" or "zone", so the stored waterfall shows which fetch wrote it.
     */
    static final String WATERFALL = "{\"adType\":\"REWARDED\",\"waterfallId\":\"w-%s\",\"waterfall\":"
        + "[{\"adNetwork\":\"Legacy\",\"zoneId\":\"legacy-zone\",\"gapTime\":5000,\"timeout\":5000}]}";

    final Application app = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();
    TestDriver driver;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Starts the library as the app's start does, its server calls answered by the dispatcher. */
    void start(String config) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Prefixes match regardless of the key or zone at the end. Any other call gets an
                // empty JSON object.
                if (path.startsWith("/api/v1/user/info")) return new MockResponse().setBody("{\"userId\":\"user-1\"}");
                if (path.startsWith("/api/v1/ad-network-app/enabled/")) {
                    return new MockResponse().setBody("{\"adNets\":[{\"name\":\"Legacy\",\"appKey\":\"k-1\"},{\"name\":\"Other\",\"appKey\":\"k-2\"}]}");
                }
                if (path.startsWith("/api/v1/waterfall/default/")) {
                    return new MockResponse().setBody("{\"" + ZONE + "\":" + String.format(WATERFALL, "default") + "}");
                }
                if (path.startsWith("/api/v1/waterfall/zone/")) return new MockResponse().setBody(String.format(WATERFALL, "zone"));
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2");
        // This must be written before the provider starts the library. It sends API and Sentry
        // calls to the mock server and keeps NTP local. The config argument is spliced inside the
        // object, so it must be empty or start with a comma.
        app.getSharedPreferences("tapsell_store", 0).edit().putString("sdk-config", "{\"apiBaseUrl\":\"" + server.url("/")
            + "\",\"sentryBaseUrl\":\"" + server.url("/") + "\",\"ntpServer\":\"127.0.0.1\",\"sentryLoggingEnabled\":false" + config + "}").apply();
        // This is set up before the provider runs, so the tasks scheduled at start land here and
        // wait until run() releases them.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        driver = WorkManagerTestInitHelper.getTestDriver(app);
        // Answers to the game go through UnityPlayer, which needs a current activity.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(TapsellInitProvider.class);
        CoreWait.started();
        run("tapsell_user_id_fetch_one_time_task");
        run("tapsell_one_time_config_fetch_task");
    }

    /** Runs a scheduled task (its network constraint met) and waits for it to finish. */
    WorkInfo run(String name) throws Exception {
        driver.setAllConstraintsMet(work(name).getId());
        // Polls up to 200 × 25 ms, about 5 s. The state is returned even if unfinished, and
        // callers assert on it.
        for (int i = 0; i < 200 && !work(name).getState().isFinished(); i++) Thread.sleep(25);
        return work(name);
    }

    RecordedRequest request(String path) throws Exception {
        // takeRequest returns null after 5 s with nothing new. Requests with other paths are
        // consumed here and can't be found by a later call.
        for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request " + path);
    }

    /** Lets the main looper run until the game object has got the message. */
    static String message(String method) throws Exception {
        // Up to 200 rounds of 25 ms, about 5 s. Each round idles the main looper, where answers
        // are posted.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Locked because the library may append from other threads.
            synchronized (UnityPlayer.messages) {
                for (String[] m : UnityPlayer.messages) {
                    // Each entry is object, method, argument, and the argument is returned.
                    if (m[0].equals("TapsellMediationGameObject") && m[1].equals(method)) return m[2];
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no message " + method);
    }
}
