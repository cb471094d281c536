/*
 * Runs SDK work on a scheduled thread pool and reports exceptions that escape its tasks. Tasks
 * passed to schedule or submit are wrapped in futures that keep their exception instead of
 * throwing it. afterExecute therefore reads each finished future to recover that failure. It then
 * logs the failure as a wtf event tagged with the executor's name.
 */
package ir.tapsell.internal

import ir.tapsell.TapsellUnhandledException
import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.common.Time
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class TapsellExecutor(val name: String, size: Int = 1) : ScheduledThreadPoolExecutor(size) {
    override fun afterExecute(runnable: Runnable, t: Throwable?) {
        super.afterExecute(runnable, t)
        var throwable = t
        if (throwable == null && runnable is Future<*>) {
            try {
                // Only a finished future is read, so get() does not block. For example, a task
                // that threw IllegalStateException arrives here as an ExecutionException, and its
                // cause is what gets logged.
                if (runnable.isDone) runnable.get()
            } catch (ce: CancellationException) {
                throwable = ce
            } catch (ee: ExecutionException) {
                throwable = ee.cause
            } catch (ie: InterruptedException) {
                Thread.currentThread().interrupt() // restore the interrupt flag
            }
        }
        if (throwable != null) {
            Tlog.wtf(
                "Tapsell",
                "Unhandled exception occurred in Tapsell SDK",
                TapsellUnhandledException(throwable),
                "Thread" to name
            )
        }
    }

    /**
     * Converts the delay to milliseconds before handing the task to the pool.
     */
    open fun schedule(delay: Time, f: () -> Unit) {
        super.schedule(f, delay.toMillis(), TimeUnit.MILLISECONDS)
    }
}
