package com.lanralio;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lk.mkz.t.adgroups.ad.AdCallback;
import com.lk.mkz.t.adgroups.ad.CallbackResult;

public class MainThreadAdCallback extends AdCallback {
    public interface LoadListener {
        void onLoaded(@NonNull CallbackResult result);
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdCallback delegate;
    private LoadListener loadListener;

    public MainThreadAdCallback(AdCallback delegate) {
        this.delegate = delegate == null ? AdCallback.EMPTY : delegate;
    }

    @Override
    public void onAdClicked(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdClicked(result);
                }
            });
        }
    }

    @Override
    public void onAdCompleted(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdCompleted(result);
                }
            });
        }
    }

    @Override
    public void onAdDismissed(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdDismissed(result);
                }
            });
        }
    }

    @Override
    public void onAdError(final int code, @Nullable final String message, @NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdError(code, message, result);
                }
            });
        }
    }

    @Override
    public void onAdLoaded(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdLoaded(result);
                }
            });
        }

        if (loadListener != null) {
            loadListener.onLoaded(result);
        }
    }


    @Override
    public void onAdRenderSuccess(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdRenderSuccess(result);
                }
            });
        }
    }

    @Override
    public void onAdRequest(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdRequest(result);
                }
            });
        }
    }

    @Override
    public void onAdReward(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdReward(result);
                }
            });
        }
    }

    @Override
    public void onAdShowed(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdShowed(result);
                }
            });
        }
    }

    @Override
    public void onAdSkip(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAdSkip(result);
                }
            });
        }
    }

    @Override
    public void onAskPriceError(final int code, @Nullable final String message, @NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAskPriceError(code, message, result);
                }
            });
        }
    }

    @Override
    public void onAskPriceSuccess(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onAskPriceSuccess(result);
                }
            });
        }
    }

    @Override
    public void onOtherEvent(@NonNull final CallbackResult result) {
        if (!delegate.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.onOtherEvent(result);
                }
            });
        }
    }

    public MainThreadAdCallback(AdCallback delegate, LoadListener listener) {
        this.delegate = delegate == null ? AdCallback.EMPTY : delegate;
        this.loadListener = listener;
    }
}
