package ir.tapsell.session;

import static ir.tapsell.CoreWait.work;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import ir.tapsell.di.CoreComponent;
import ir.tapsell.internal.ExecutorsKt;
import ir.tapsell.internal.TapsellInternals;
import ir.tapsell.internal.init.TapsellInitProvider;
import ir.tapsell.session.di.SessionComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// A sandbox of its own (the instrumented package only sets it apart), so the library starts afresh.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ir.tapsell.session")
public class SessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences store = app.getSharedPreferences("tapsell_store", 0);

    /** Resume starts a session, pause schedules its end, the end task ends it, a resume starts the next. */
    @Test
    public void activitiesStartAndEndSessions() throws Exception {
        store.edit().putString("sdk-config", "{\"endSessionTriggerTime\":3000,\"sentryLoggingEnabled\":false,"
            + "\"apiBaseUrl\":\"http://127.0.0.1:9/\",\"ntpServer\":\"127.0.0.1\"}").apply();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        Robolectric.setupContentProvider(TapsellInitProvider.class);
        CoreComponent core = TapsellInternals.INSTANCE.getComponent(CoreComponent.class);
        for (int i = 0; i < 200 && !core.coreLifecycle().isPostInitComplete(); i++) Thread.sleep(25);
        SessionProvider session = TapsellInternals.INSTANCE.getComponent(SessionComponent.class).sessionProvider();

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        settle();
        assertEquals(0, store.getInt("user_session_number", -1));
        assertTrue(store.getString("user_session_flow", "").contains("\"name\":\"Activity\""));

        activity.pause();
        settle();
        WorkInfo end = work("tapsell_session_end_detector");
        assertEquals(WorkInfo.State.ENQUEUED, end.getState());
        assertEquals(3000, end.getInitialDelayMillis());
        List<SessionStop> stops = new ArrayList<>();
        session.getSessionStopRelay().subscribe(null, e -> Unit.INSTANCE, stop -> { stops.add(stop); return Unit.INSTANCE; });
        driver.setInitialDelayMet(end.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, work("tapsell_session_end_detector").getState());
        assertEquals(1, stops.size());
        assertEquals(0, stops.get(0).getSessionNum());
        assertEquals("[Activity]", stops.get(0).getActivityFlow().toString());
        assertEquals("[]", store.getString("user_session_flow", ""));

        activity.resume();
        settle();
        assertEquals(1, store.getInt("user_session_number", -1));
        assertEquals(1, session.getSessionFlow().size());

        // rule: a return before endSessionTriggerTime cancels the end and keeps the session
        activity.pause();
        settle();
        assertEquals(WorkInfo.State.ENQUEUED, work("tapsell_session_end_detector").getState());
        activity.resume();
        settle();
        assertEquals(WorkInfo.State.CANCELLED, work("tapsell_session_end_detector").getState());
        assertEquals(1, store.getInt("user_session_number", -1));
        assertEquals(1, stops.size());
    }

    /** Lets the lifecycle callbacks' work on the cpu executor finish. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ExecutorsKt.cpuExecutor().submit(() -> { }).get();
    }
}
