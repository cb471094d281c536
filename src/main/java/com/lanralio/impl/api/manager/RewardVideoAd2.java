package com.lanralio.impl.api.manager;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.lanralio.R;
import com.lanralio.StringDecoder;
import com.lanralio.helper.DeviceUtils;
import com.lk.mkz.t.adgroups.helper.runtime.AppExecutors;
import com.lk.mkz.t.adgroups.ad.AdBridge;

public class RewardVideoAd2 implements View.OnClickListener, AdBridge, AdErrorEvent.AdErrorListener,
        AdEvent.AdEventListener {
    private static final String TAG = StringDecoder.decode("", "");
    private Activity activity;
    private Context context;
    private String adResponse;

    private VideoAdListener listener;
    private MediaController mediaController;
    private VolumeController volumeController;
    private int videoWidth = -1, videoHeight = -1;
    private boolean visible = true;

    private int savedPosition;
    private ViewGroup rootView;
    private VideoView videoView;
    private View controlPanel;
    private TextView errorInfoView;
    private RotateAnimation rotateAnimation;
    private ImageView animView;
    private ImaSdkFactory imaSdkFactory;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private AdBridge adBridge;

    public RewardVideoAd2(Context context, String adResponse, VideoAdListener listener) {
        this.context = context;
        this.adResponse = adResponse;
        this.listener = listener;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSize(int width, int height) {
        this.videoWidth = DeviceUtils.dpToPx(width, context);
        this.videoHeight = DeviceUtils.dpToPx(height, context);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAdBridge(AdBridge adBridge) {
        this.adBridge = adBridge;
    }

    private void updateControlPanel() {
        if (isVisible()) {
            controlPanel.setVisibility(View.VISIBLE);
        } else {
            controlPanel.setVisibility(View.GONE);
        }
    }

    private void resumeContent() {
        Log.i(TAG, StringDecoder.decode("", ""));
        volumeController.resume();
    }

    private void pauseContent() {
        Log.i(TAG, StringDecoder.decode("", ""));
        savedPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();
        videoView.setMediaController(null);
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.i(TAG, StringDecoder.decode("", "") + adErrorEvent.getError().getMessage());
        resumeContent();
        handleError(adErrorEvent.getError());
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
            Log.i(TAG, StringDecoder.decode("", "") + String.valueOf(adEvent.getType()));
        }
        switch (adEvent.getType()) {
            case LOADED:
                listener.onLoaded(this, this);
                break;
            case CONTENT_PAUSE_REQUESTED:
                // AdsManager wants to pause content.
                pauseContent();
                break;
            case CONTENT_RESUME_REQUESTED:
                // AdsManager wants to resume content.
                resumeContent();
                break;
            case STARTED:
                animView.clearAnimation();
                animView.setVisibility(View.GONE);
                listener.onPause();
                listener.onStart();
                break;
            case ALL_ADS_COMPLETED:
                adsManager.destroy();
                adsManager = null;
                updateControlPanel();
                listener.onFinish();
                break;
            case CLICKED:
                adEvent.getAd();
                adsManager.clicked();
                listener.onReady();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close && activity != null) {
            activity.finish();
        }
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public boolean show(Activity activity, ViewGroup parent) {
        return false;
    }

    @Override
    public boolean show(ViewGroup parent) {
        return false;
    }

    @Override
    public boolean show(Activity activity) {
        if (adBridge != null) {
            return adBridge.show(activity);
        }
        return false;
    }

    public void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode("", ""));
        rootView = (ViewGroup) layoutInflater.inflate(R.layout.edge_activity_api_rewardvideo, null);

        mediaController = new MediaController(context);

        videoView = rootView.findViewById(R.id.videoView);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        errorInfoView = rootView.findViewById(R.id.error_info);

        controlPanel = rootView.findViewById(R.id.activity_control_panel);
        View closeBtn = controlPanel.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(this);

        animView = rootView.findViewById(R.id.anim_view);
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(2000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        animView.startAnimation(rotateAnimation);

        ViewGroup videoPlayerContainer = rootView.findViewById(R.id.videoPlayerContainer);
        ViewGroup.LayoutParams layoutParams = videoPlayerContainer.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;

        AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode("", ""));
        volumeController = new VolumeController(videoView, audioManager);
        AdDisplayContainer container = ImaSdkFactory.createAdDisplayContainer(videoPlayerContainer, volumeController);

        imaSdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = imaSdkFactory.createImaSdkSettings();

        adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkSettings, container);
        adsLoader.addAdErrorListener(this);
        adsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                adsManager = adsManagerLoadedEvent.getAdsManager();

                adsManager.addAdErrorListener(RewardVideoAd2.this);
                adsManager.addAdEventListener(RewardVideoAd2.this);

                AdsRenderingSettings adsRenderingSettings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
                adsRenderingSettings.setEnablePreloading(true);
                adsRenderingSettings.setLoadVideoTimeout(10 * 1000);
                adsManager.init(adsRenderingSettings);

            }
        });


        if (!TextUtils.isEmpty(adResponse)) {
            AppExecutors.taskThread.postTask((new Runnable() {
                @Override
                public void run() {
                    requestAds(adResponse);
                }
            }));
        } else {
            handleError(new AdError(AdError.AdErrorType.LOAD, -101,
                    StringDecoder.decode("", "")));
        }
    }

    private void handleError(AdError error) {
        updateControlPanel();
        errorInfoView.setText(error.getErrorCodeNumber() + StringDecoder.decode("", "") + error.getMessage());
        errorInfoView.setVisibility(View.VISIBLE);
        animView.clearAnimation();
        animView.setVisibility(View.GONE);
        listener.onError(error.getErrorCodeNumber(), error.getMessage());
    }

    private void requestAds(String adsResponse) {
        Log.i(TAG, StringDecoder.decode("", ""));
        AdsRequest request = imaSdkFactory.createAdsRequest();
        request.setAdWillAutoPlay(true);
        request.setAdsResponse(adsResponse);
        request.setVastLoadTimeout(15000);
        request.setContentProgressProvider(new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                if (videoView.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
            }
        });
        adsLoader.requestAds(request);
    }


    public ViewGroup getRootView() {
        return rootView;
    }


    public void start(Activity activity) {
        Log.i(TAG, StringDecoder.decode("", "") + activity);
        if (adsManager != null) {
            this.activity = activity;
            adsManager.start();
        }
    }

    public void attachTo(ViewGroup parent) {
        Log.i(TAG, StringDecoder.decode("", ""));
        parent.removeAllViews();
        parent.addView(getRootView());
        if (adsManager != null) {
            adsManager.start();
        }
    }

    public void release() {

    }

    public VideoAdListener getListener() {
        return listener;
    }


    public interface VideoAdListener {
        VideoAdListener NO_OP = new VideoAdListener() {
            @Override
            public void onLoaded(RewardVideoAd2 ad, AdBridge adBridge) {

            }

            @Override
            public void onReady() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int error, String msg) {

            }
        };

        void onLoaded(RewardVideoAd2 ad, AdBridge adBridge);

        void onReady();

        void onPause();

        void onResume();

        void onFinish();

        void onStart();

        void onError(int detail, String msg);
    }
}
