package com.lk.mkz.t.adgroups.helper.runtime;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A HandlerThread that is started only when its handler is first requested,
 * e.g. when the first task is posted or removed.
 */
@SuppressWarnings("WeakerAccess")
public final class LazyHandlerThread extends HandlerThread {
    private Handler handler;
    final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Construct the lazy handler thread
     * @param name  the thread name
     */
    public LazyHandlerThread(String name) {
        super(name, 0);
    }

    /**
     * only start the thread once
     */
    private void ensureStarted() {
        if (!started.get()) {
            started.set(true);
            start();
            handler = new Handler(getLooper());
        }
    }

    public Handler getHandler() {
        synchronized (LazyHandlerThread.class) {
            ensureStarted();
            return handler;
        }
    }

    public void removeTask(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public void postTask(Runnable runnable) {
        getHandler().post(runnable);
    }

    public void postTaskDelayed(Runnable runnable, long i) {
        getHandler().postDelayed(runnable, i);
    }
}
