package com.lanralio.impl.api.manager;

import android.content.Context;
import android.graphics.Bitmap;

import com.lk.mkz.adgroups.impl.api.AdGroup;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;

class LargeBitmapLoader implements Runnable {

    final Context context;
    final AdGroup.Slot slot;
    final AdGroup.Slot secondarySlot;
    final String title;
    final String desc;
    final AdViewFactory.NativeRenderer renderer;
    final AdCallback2 callback;

    LargeBitmapLoader(Context context, AdGroup.Slot slot, AdGroup.Slot secondarySlot, String title, String desc, AdViewFactory.NativeRenderer renderer, AdCallback2 callback) {
        this.context = context;
        this.slot = slot;
        this.secondarySlot = secondarySlot;
        this.title = title;
        this.desc = desc;
        this.renderer = renderer;
        this.callback = callback;
    }

    @Override
    public void run() {

        Bitmap primaryImage = AdViewFactory.fetchBitmap(context, slot.url);
        Bitmap secondaryImage = AdViewFactory.fetchBitmap(context, secondarySlot.url);

        AppExecutors.runOnMainThread(new LargeViewRunnable(this, primaryImage, secondaryImage));
    }
}
