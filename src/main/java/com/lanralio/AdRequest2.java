package com.lanralio;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.lk.mkz.t.adgroups.ad.AdType;
import com.lanralio.impl.data.AdGroupConfig;
import com.lanralio.impl.data.AdType2;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequest2 {
    private AtomicBoolean ready = null;
    private double price;
    private String adUnitId;
    private String placement;
    private String requestId;
    private Context context;
    private int platformType;
    private String slotId;
    private AdGroupConfig status = AdGroupConfig.EMPTY;
    private Object extra;
    private String reportParams = "";    //额外参数，拓展字段
    /**
     * 广告大类,详细查看{@link AdType}
     */
    private int adType;
    private String adSlot;
    private String requestToken;


    public AdRequest2(@NonNull Context context) {
        this(context, "", "", "");
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean hasStatus() {
        return status != null;
    }

    public boolean isBanner() {
        return adType == AdType.BANNER;
    }

    public boolean isSplash() {
        return adType == AdType.SPLASH;
    }

    public boolean isReady() {
        return ready != null && ready.get();
    }

    public String getRequestToken() {
        return requestToken;
    }

    public AdGroupConfig getStatus() {
        return this.status == null ? AdGroupConfig.EMPTY : this.status;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public Object getExtra() {
        return extra;
    }

    public double getPrice() {
        return price;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Context getContext() {
        return context;
    }

    public String getReportParams() {
        return reportParams;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getPlatformLabel() {
        return AdType2.fromCode(getPlatformType()).getLabel();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }


    /**
     * 获取对应的广告类型对应的描述
     *
     * @return
     */
    public String getAdTypeName() {
        return AdType.getAdTypeName(adType);
    }

    /**
     * 返回对应的广告大类型
     *
     * @return
     */
    public int getAdType() {
        return adType;
    }

    public String getPlacement() {
        return placement;
    }

    public void setAdSlot(String adSlot) {
        this.adSlot = adSlot;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public int getPlatformType() {
        return platformType;
    }


    public void setAdType(int adType) {
        this.adType = adType;
    }

    public Activity getActivity() {
        if (this.context != null && this.context instanceof Activity) {
            return (Activity) this.context;
        }
        return null;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setReady(boolean ready) {
        this.ready = new AtomicBoolean(ready);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setStatus(AdGroupConfig status) {
        this.status = status;
    }

    public AdRequest2(@NonNull Context context, @NonNull String placement,
                      @NonNull String slotId, @NonNull String requestToken) {
        this.requestId = UUID.randomUUID().toString();
        this.context = context;
        this.slotId = slotId;
        this.placement = placement;
        this.requestToken = requestToken;
    }

    public AdRequest2(@NonNull Context context, @NonNull String placement, @NonNull String requestToken) {
        this(context, placement, "", requestToken);
    }
}
