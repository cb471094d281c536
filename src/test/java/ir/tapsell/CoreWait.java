package ir.tapsell;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import ir.tapsell.di.CoreComponent;
import ir.tapsell.internal.CoreLifecycle;
import ir.tapsell.internal.TapsellInternals;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waits, in the tests that start the library, for its start and for the work it enqueues; in any test, for a condition. */
public final class CoreWait {
    private CoreWait() {}

    /** Waits until the core has post-initialized and then, from its own thread, started WorkManager's use. */
    public static void started() throws Exception {
        CoreLifecycle core = TapsellInternals.INSTANCE.getComponent(CoreComponent.class).coreLifecycle();
        // Up to 200 × 25 ms, five seconds, for post-initialization.
        for (int i = 0; i < 200 && !core.isPostInitComplete(); i++) Thread.sleep(25);
        Thread.sleep(2000); // the core starts WorkManager's use a second after, then schedules its tasks
    }

    /** The newest work of that unique name, once the library has enqueued it. */
    public static WorkInfo work(String name) throws Exception {
        // Up to 100 × 50 ms, five seconds, for the work to appear.
        for (int i = 0; i < 100; i++) {
            List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get();
            // The newest work of a unique name is last in the list.
            if (!infos.isEmpty()) return infos.get(infos.size() - 1);
            Thread.sleep(50);
        }
        throw new AssertionError("no work " + name);
    }

    /** Waits until done holds, for about twenty seconds at most, running the main looper meanwhile and once after under Robolectric. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // 2000 × 10 ms is about twenty seconds; a timeout does not throw, so the caller's
        // assertion reports it.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            // Idling runs callbacks posted to the main looper, which many conditions wait on.
            if (Looper.getMainLooper() != null) shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs what was posted just as the condition came true.
        if (Looper.getMainLooper() != null) shadowOf(Looper.getMainLooper()).idle();
    }
}
