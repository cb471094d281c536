package ir.tapsell;

import static ir.tapsell.CoreWait.work;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import ir.tapsell.di.CoreComponent;
import ir.tapsell.internal.TapsellInternals;
import ir.tapsell.internal.log.Tlog;
import ir.tapsell.internal.init.TapsellInitProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        Tlog.INSTANCE.removeHandler(LogHandlerProvider.INSTANCE.getInstance());
    }

    @Test
    public void startRegistersCoreSchedulesTasksAndTheTasksFetchUserIdAndConfig() throws Exception {
        server.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2");
        app.getSharedPreferences("tapsell_store", 0).edit()
            .putString("sdk-config", "{\"apiBaseUrl\":\"" + server.url("/") + "\",\"ntpServer\":\"127.0.0.1\",\"sentryLoggingEnabled\":false}").apply();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

        // Android creates the manifest's provider, which starts the components.
        Robolectric.setupContentProvider(TapsellInitProvider.class);
        CoreComponent core = TapsellInternals.INSTANCE.getComponent(CoreComponent.class);
        assertNotNull(core);
        CoreWait.started();
        assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
        WorkInfo userIdTask = work("tapsell_user_id_fetch_one_time_task");
        assertEquals(WorkInfo.State.ENQUEUED, userIdTask.getState());
        assertEquals(WorkInfo.State.ENQUEUED, work("tapsell_user_id_fetch_task").getState());
        assertEquals(WorkInfo.State.ENQUEUED, work("tapsell_one_time_config_fetch_task").getState());

        // The user id task posts the device info and stores the returned id.
        server.enqueue(new MockResponse().setBody("{\"userId\":\"user-1\"}"));
        driver.setAllConstraintsMet(userIdTask.getId());
        RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v1/user/info", post.getPath());
        assertEquals("a1b2c3d4e5f60718293a4b5c", post.getHeader("app-id")); // the manifest's key, set by the mediator
        assertTrue(post.getBody().readUtf8().contains("\"deviceInfo\":{\"deviceOs\":\"android\""));
        assertEquals("user-1", core.userInfoHolder().getUserId());
        assertEquals(WorkInfo.State.SUCCEEDED, work("tapsell_user_id_fetch_one_time_task").getState());

        // The config task gets the config; its values are what TapsellConfig reads afterwards.
        server.enqueue(new MockResponse().setBody("{\"userIdUpdateEnabled\":false,\"adCount\":4}"));
        driver.setAllConstraintsMet(work("tapsell_one_time_config_fetch_task").getId());
        RecordedRequest get = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/v1/sdk-config/a1b2c3d4e5f60718293a4b5c", get.getPath());
        assertEquals("user-1", get.getHeader("user-id"));
        assertEquals(4, core.tapsellConfig().getInteger("adCount", 0));
        assertEquals("user-1", core.tapsellConfig().getString("userId", ""));
        assertEquals(WorkInfo.State.CANCELLED, work("tapsell_user_id_fetch_task").getState());

        // A failed call is retried until the options' two attempts are spent.
        core.taskScheduler().scheduleTask(ir.tapsell.tasks.ConfigFetchTask.ConfigFetchOneTimeOptions.INSTANCE, null, null, null);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));
        WorkInfo failing = work("tapsell_one_time_config_fetch_task");
        driver.setAllConstraintsMet(failing.getId());
        assertEquals(WorkInfo.State.ENQUEUED, work("tapsell_one_time_config_fetch_task").getState());
        assertEquals(1, work("tapsell_one_time_config_fetch_task").getRunAttemptCount());
        driver.setInitialDelayMet(failing.getId());
        driver.setAllConstraintsMet(failing.getId());
        assertEquals(WorkInfo.State.FAILED, work("tapsell_one_time_config_fetch_task").getState());
        assertEquals(4, server.getRequestCount());
    }
}
