package ir.tapsell.internal.task

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.concurrent.CountDownLatch

/**
 * A WorkManager worker whose perform may finish later, from a callback: the work ends when
 * success or retry is called on the given TaskResult.
 */
abstract class TapsellTask(
    val name: String,
    context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters) {
    abstract fun perform(result: TaskResult)

    /**
     * Blocks the worker thread until success or retry is called, so perform must always lead to
     * one of them.
     */
    override fun doWork(): Result =
        TaskResult(runAttemptCount, inputData.getInt(MAX_ATTEMPTS_KEY, 0)).also(::perform).await()

    internal companion object {
        const val MAX_ATTEMPTS_KEY = "tapsell_max_attempts"
    }
}

/**
 * The outcome of one run: a retry on the last allowed attempt fails the task instead.
 */
class TaskResult(private val attempt: Int, private val maxAttempts: Int) {
    private val done = CountDownLatch(1)
    @Volatile
    private var result: Result? = null

    fun success() = finish(Result.success())

    /**
     * runAttemptCount starts at 0. Example: with maxAttempts 3, attempts 0 and 1 retry and attempt
     * 2 fails. With 0, it always retries.
     */
    fun retry() = finish(if (maxAttempts in 1..attempt + 1) Result.failure() else Result.retry())

    private fun finish(value: Result) {
        // The first outcome wins; later calls only count down an already released latch.
        if (result == null) result = value
        done.countDown()
    }

    internal fun await(): Result {
        done.await()
        return result!!
    }
}

fun taskDataOf(vararg pairs: Pair<String, Any?>): Data = Data.Builder().putAll(mapOf(*pairs)).build()
