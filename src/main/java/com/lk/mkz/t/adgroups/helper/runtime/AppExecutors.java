package com.lk.mkz.t.adgroups.helper.runtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Global executors, named worker threads
 * and main-thread helpers.
 */
@SuppressWarnings("WeakerAccess")
public final class AppExecutors {

    /**
     * decoded names, currently unused
     */
    private static final String DISK_NAME = StringDecoder.decode("", "");
    private static final String NETWORK_NAME = StringDecoder.decode("", "");
    private static final String DATABASE_NAME = StringDecoder.decode("", "");
    private static final String LOGGING_NAME = StringDecoder.decode("", "");
    private static final String ANALYTICS_NAME = StringDecoder.decode("", "");
    private static final String CACHE_NAME = StringDecoder.decode("", "");
    private static final String TASK_NAME = StringDecoder.decode("", "");

    /**
     * tag for logging
     */
    static final String TAG = "uuuOuuuuuOo";

    /**
     * named worker threads, started lazily on first use
     */
    public static final LazyHandlerThread diskThread = new LazyHandlerThread(StringDecoder.decode("", ""));
    public static final LazyHandlerThread networkThread = new LazyHandlerThread(StringDecoder.decode("", ""));
    public static final LazyHandlerThread databaseThread = new LazyHandlerThread(StringDecoder.decode("", ""));
    public static final LazyHandlerThread loggingThread = new LazyHandlerThread(StringDecoder.decode("", ""));
    public static final LazyHandlerThread analyticsThread = new LazyHandlerThread(StringDecoder.decode("", ""));
    public static final LazyHandlerThread cacheThread = new LazyHandlerThread(StringDecoder.decode("", ""));
    public static final LazyHandlerThread taskThread = new LazyHandlerThread(StringDecoder.decode("", ""));

    /**
     * Message codes used when posting tasks to the main handler queue.
     */
    private static final int MESSAGE_RUN = 1;
    private static final int MESSAGE_RUN_SYNC = 1;

    /**
     * get the number of processors for calculating pool size.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * set the size of the core and max pool sizes.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * setup the thread factory to generate numbered threads
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringDecoder.decode("", "") + threadCount.getAndIncrement());
        }
    };

    /**
     * bounded queue for tasks waiting on the pool
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    /**
     * Thread pool executor with a bounded request queue and pool size.
     * Idle extra threads are kept for one second; rejected tasks are dropped silently.
     */
    static final Executor boundedPoolExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory,
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable runnable,ThreadPoolExecutor threadPoolExecutor) {}
            }
    );

    /**
     * Cached thread pool, which will expand as needed.
     */
    static final Executor cachedExecutor = Executors.newCachedThreadPool();

    /**
     * Thread pool executor which runs only one task at a time, with an unbounded queue.
     * Rejected tasks are dropped silently.
     */
    static final Executor serialExecutor = new ThreadPoolExecutor(
            1,
            1,
            0,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory,
            new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {}
            }
    );

    /**
     * lazily created handler on the main looper
     */
    private static Handler mainHandler;

    /**
     * runs the task on the serial executor, after earlier ones finish.
     * @param runnable  task to execute
     */
    public static void executeSerial(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    /**
     * Removes pending posts of the runnable from the main handler
     */
    public static void removeFromMainThread(Runnable removeCall) {
        getMainHandler().removeCallbacks(removeCall);
    }

    /**
     * job will be executed on an unbounded cached thread pool
     * @param runnable  task to be executed
     */
    public static void executeCached(Runnable runnable) {
        cachedExecutor.execute(runnable);
    }

    /**
     * job will be executed on the bounded pool
     * @param runnable  task to be executed
     */
    public static void executeOnPool(Runnable runnable) {
        boundedPoolExecutor.execute(runnable);
    }

    /**
     * performs given task on the app's main thread without waiting for it.
     * Runs it directly when already on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        runOnMainThreadMaybeWait(runnable, false);
    }

    /**
     * performs given task on the disk thread.
     * @param runnable  the task to execute
     */
    public static void postToDiskThread(Runnable runnable) {
        diskThread.postTask(runnable);
    }

    /**
     * remove the task from the disk thread
     */
    public static void cancelDiskTask(Runnable runnable) {
        diskThread.removeTask(runnable);
    }

    public static void postToDiskThreadDelayed(Runnable runnable, int i) {
        diskThread.postTaskDelayed(runnable, i);
    }

    public static void postToMainThreadDelayed(Runnable runnable, long l) {
        getMainHandler().postDelayed(runnable, l);
    }

    /**
     * runs the task on the app's main thread.
     * When already on the main thread it runs directly; otherwise it is posted
     * to the main handler and, if requested, the caller blocks until it finishes.
     * @param runnable    task to be executed
     * @param shouldWait  whether to wait for the task to finish
     */
    public static void runOnMainThreadMaybeWait(Runnable runnable, boolean shouldWait) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            CountDownLatch latch = shouldWait ? new CountDownLatch(1) : null;
            Pair pair = new Pair<>(runnable, latch);
            Message message = getMainHandler().obtainMessage(MESSAGE_RUN, pair);
            message.sendToTarget();
            if (shouldWait) {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    Logger.logThrowable(TAG, e);
                }
            }
        }
    }

    /**
     * Returns the shared Handler on the main looper, creating it on first use.
     * @return the main-thread Handler
     */
    public static Handler getMainHandler() {
        synchronized (AppExecutors.class) {
            if (mainHandler == null) {
                mainHandler = new MainHandler();
            }
            return mainHandler;
        }
    }

    /**
     * Runs posted tasks on the main looper and releases the waiting caller's latch, if any.
     */
    private static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == MESSAGE_RUN_SYNC) {
                Pair pair = (Pair) message.obj;
                try {
                    ((Runnable) pair.first).run();
                } finally {
                    if (pair.second != null) {
                        ((CountDownLatch) pair.second).countDown();
                    }
                }
            }
        }
    }
}
