package com.lanralio.impl.mintegral;

class LoadTask implements Runnable {
    final InitCallback initCallback;

    LoadTask(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        InitTask initTask = this.initCallback.initTask;
        initTask.baseAd.loadAd(initTask.request, initTask.callback);
    }
}
