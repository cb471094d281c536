// Stand-in for the TopOn SDK (com.anythink, an ad service that cannot be had here): the listener of a banner.
package com.anythink.banner.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public interface ATBannerExListener {
    void onBannerLoaded();
    void onBannerFailed(AdError error);
    void onBannerClicked(ATAdInfo info);
    void onBannerShow(ATAdInfo info);
    void onBannerClose(ATAdInfo info);
    void onBannerAutoRefreshed(ATAdInfo info);
    void onBannerAutoRefreshFail(AdError error);
    void onDeeplinkCallback(boolean isSuccess, ATAdInfo info, boolean isReturnedAppByDeeplink);
    void onDownloadConfirm(Context context, ATAdInfo info, ATNetworkConfirmInfo confirmInfo);
}
