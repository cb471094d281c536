package ir.tapsell.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import ir.tapsell.internal.init.ComponentDescriptor;
import ir.tapsell.internal.init.TapsellComponentInitializer;
import ir.tapsell.internal.init.TapsellInitProvider;
import ir.tapsell.internal.task.TaskScheduler;
import ir.tapsell.moshi.TapsellMoshi;
import ir.tapsell.tasks.ConfigFetchTask;
import ir.tapsell.tasks.UserIdRequestTask;
import ir.tapsell.utils.common.TimeKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static because the provider creates the initializers by class name; concurrent because
     * post-initialize runs off the main thread.
     */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    public static class Recorder extends TapsellComponentInitializer {
        /**
         * Records the class name, not the descriptor name, so Y would log as B.
         */
        private final String name = getClass().getSimpleName();
        @Override public void preInitialize(Context context) {
            calls.add("pre " + name);
            // X fails here; Y, which depends on X, must then never start, so no second "pre B"
            // appears.
            if (name.equals("Failing")) throw new IllegalStateException("A is not available");
        }
        @Override public void postInitialize(Context context) {
            calls.add("post " + name + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
        }
    }
    public static class A extends Recorder {
        @Override public List<ComponentDescriptor> getSubComponents() {
            // A sub-component declared by A and depending on it; it starts after A's
            // pre-initialize.
            return List.of(new ComponentDescriptor("Sub", Sub.class.getName(), List.of("A"), null));
        }
    }
    public static class B extends Recorder {}
    public static class Sub extends Recorder {}
    public static class Failing extends Recorder {}

    @Test
    public void componentsStartAfterTheirDependenciesAndPostInitializeOffTheMainThread() throws Exception {
        // B is listed before A but depends on it, and Z names a class that does not exist, which
        // must be skipped without stopping the rest.
        TapsellInitProvider.Companion.start(app, List.of(
            new ComponentDescriptor("B", B.class.getName(), List.of("A"), null),
            new ComponentDescriptor("A", A.class.getName(), List.of(), null),
            new ComponentDescriptor("X", Failing.class.getName(), List.of(), null),
            new ComponentDescriptor("Y", B.class.getName(), List.of("X"), null),
            new ComponentDescriptor("Z", "ir.tapsell.Missing", List.of(), null)));
        // Waits up to 50 × 20 ms for the seven expected calls; none of the post calls may end in "
        // on main".
        for (int i = 0; i < 50 && calls.size() < 7; i++) Thread.sleep(20);
        assertEquals(List.of("pre A", "pre B", "pre Failing", "pre Sub", "post A", "post B", "post Sub"), calls);
    }

    @Test
    public void tasksWaitForWorkManagerAndAreUniqueByIdAndKey() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        CoreLifecycle lifecycle = new CoreLifecycle();
        TaskScheduler scheduler = new TaskScheduler(app, lifecycle, new TapsellStorage(new TapsellMoshi(), app));
        WorkManager workManager = WorkManager.getInstance(app);
        String oneTime = "tapsell_one_time_config_fetch_task";

        scheduler.scheduleTask(ConfigFetchTask.ConfigFetchOneTimeOptions.INSTANCE, null, null, null);
        // Nothing is enqueued until the lifecycle reports WorkManager initialized.
        assertTrue(workManager.getWorkInfosForUniqueWork(oneTime).get().isEmpty());
        lifecycle.workManagerInitialized$hokm();
        WorkInfo first = workManager.getWorkInfosForUniqueWork(oneTime).get().get(0);
        // Scheduling the same one-time task again replaces the first work, whose id differs at the
        // end.
        scheduler.scheduleTask(ConfigFetchTask.ConfigFetchOneTimeOptions.INSTANCE, null, null, null);
        // A key gives its own unique name, the task name with "_zone" appended.
        scheduler.scheduleTask(ConfigFetchTask.ConfigFetchOneTimeOptions.INSTANCE, "zone", null, TimeKt.minutes(1));
        assertEquals(1, workManager.getWorkInfosForUniqueWork(oneTime + "_zone").get().size());

        UserIdRequestTask.UserIdPeriodicOptions periodic = new UserIdRequestTask.UserIdPeriodicOptions(TimeKt.days(1));
        scheduler.schedulePeriodicTask(periodic);
        WorkInfo kept = workManager.getWorkInfosForUniqueWork("tapsell_user_id_fetch_task").get().get(0);
        scheduler.schedulePeriodicTask(periodic);
        List<WorkInfo> periodicInfos = workManager.getWorkInfosForUniqueWork("tapsell_user_id_fetch_task").get();
        // Scheduling the same periodic task twice keeps the first work.
        assertEquals(List.of(kept.getId()), periodicInfos.stream().map(WorkInfo::getId).toList());
        scheduler.cancelTask(periodic);
        assertTrue(workManager.getWorkInfosForUniqueWork("tapsell_user_id_fetch_task").get().stream()
            .allMatch(info -> info.getState() == WorkInfo.State.CANCELLED));
        assertNotEquals(first.getId(), workManager.getWorkInfosForUniqueWork(oneTime).get().get(0).getId());
    }
}
