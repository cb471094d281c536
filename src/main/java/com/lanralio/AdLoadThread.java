package com.lanralio;

import android.os.Handler;
import android.os.HandlerThread;

import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.adgroups.impl.AbstractBiddingAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoadThread extends HandlerThread {
    final AtomicBoolean started = new AtomicBoolean(false);
    private Handler handler;
    private AbstractBiddingAdapter adLoader;
    private AdRequest2 request;
    private AdCallback callback;

    public AdLoadThread(AbstractBiddingAdapter adLoader, AdRequest2 request, AdCallback callback) {
        super("", 0);
        this.adLoader = adLoader;
        this.request = request;
        this.callback = callback;
    }

    private void ensureStarted() {
        if (!started.get()) {
            started.set(true);
            start();
            this.handler = new Handler(this.getLooper());
        }
    }

    public Handler getHandler() {
        synchronized (AdLoadThread.class) {
            ensureStarted();
            return this.handler;
        }
    }

    public void load() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                adLoader.askPrice(request, callback);
            }
        });
    }

    public void cancel(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public void schedule(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
