package com.lanralio.impl.api.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.adgroups.impl.api.AdGroup;

class BitmapLoader implements Runnable {

    final Context context;
    final String title;
    final String subtitle;
    final AdGroup.Slot slot;
    final AdViewFactory.NativeRenderer renderer;
    final AdCallback2 callback;

    BitmapLoader(
            Context context,
            AdGroup.Slot slot,
            String title,
            String subtitle,
            AdViewFactory.NativeRenderer renderer,
            AdCallback2 callback
    ) {
        this.context = context;
        this.slot = slot;
        this.title = title;
        this.subtitle = subtitle;
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = AdViewFactory.fetchBitmap(context, slot.url);
        AppExecutors.runOnMainThread(new SingleViewRunnable(this, bitmap));
    }
}
