package com.lanralio.impl.mintegral;

class LoadedNotifier implements Runnable {
    final BitmapLoadTask loadTask;

    LoadedNotifier(BitmapLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        NativeLoadListener nativeLoadListener = loadTask.listener;
        nativeLoadListener.callback.onAdLoaded(nativeLoadListener.nativeAd.nativeResult);
    }
}
