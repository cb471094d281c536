package com.lk.mkz.t.adgroups.impl.vww;

import android.os.CountDownTimer;

/**
 * Hands CountDownTimer callbacks to a TickListener, which must be non-null because both callbacks
 * call it without a check.
 */
public class TickTimer extends CountDownTimer {

    public interface TickListener {
        public void onFinish();

        public void onTick(long tick);
    }

    TickListener listener;

    public TickTimer(TickListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    private TickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


}
