/*
 * Fetches suggestion lists for a zone from the API and passes the outcome to a SuggestionListener,
 * with one method for direct suggestions and one for native-banner suggestions. Instances are
 * reached through getInstance, which keeps only a weak reference.
 */
package ir.tapsell.sdk;

import android.content.Context;

import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListDirectResponseModel;
import ir.tapsell.sdk.models.suggestionList.SuggestionListNativeBannerResponseModel;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class SuggestionManager {

    /**
     * Weakly held, so once no caller keeps the manager it may be collected and getInstance builds
     * a new one; the instance has no fields, so a replacement behaves the same.
     */
    private static WeakReference<SuggestionManager> instance = null;

    private SuggestionManager() {
    }


    public static SuggestionManager getInstance() {
        SuggestionManager instanceRef = (instance == null) ? null : instance.get();
        if (instanceRef == null) {
            synchronized (SuggestionManager.class) {
                // Re-read under the class lock, so two threads that both saw null still share one
                // new instance.
                instanceRef = (instance == null) ? null : instance.get();
                if (instanceRef == null) {
                    instanceRef = new SuggestionManager();
                    instance = new WeakReference<>(instanceRef);
                }
            }
        }
        return instanceRef;
    }

    public void loadDirectSuggestions(final AdRequest2 adRequest, final Context context, final SuggestionListener listener) {
        // Server errors and transport failures both end in listener.onFailed, with the error
        // model's message or the throwable's message respectively; on success the response model
        // is passed on unchanged.
        ApiClient.getDirectSuggestions(adRequest.getZoneId(), adRequest.getCacheType(), adRequest.getSdkPlatform(), adRequest.getExtraParams(), context, new ApiCallback<SuggestionListDirectResponseModel, DefaultErrorModel>() {
            @Override
            public void onError(Call<SuggestionListDirectResponseModel> call, DefaultErrorModel error) {
                listener.onFailed(error.getMessage());
            }

            @Override
            public void onSuccess(Call<SuggestionListDirectResponseModel> call, SuggestionListDirectResponseModel response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(Call<SuggestionListDirectResponseModel> call, Throwable t) {
                listener.onFailed(t.getMessage());
            }
        });
    }

    public void loadNativeBannerSuggestions(final AdRequest2 adRequest, final Context context, final SuggestionListener listener) {
        // Unlike the direct request, no cache type is sent here.
        ApiClient.getNativeBannerSuggestions(adRequest.getZoneId(), adRequest.getSdkPlatform(), adRequest.getExtraParams(), context, new ApiCallback<SuggestionListNativeBannerResponseModel, DefaultErrorModel>() {
            @Override
            public void onError(Call<SuggestionListNativeBannerResponseModel> call, DefaultErrorModel error) {
                listener.onFailed(error.getMessage());
            }

            @Override
            public void onSuccess(Call<SuggestionListNativeBannerResponseModel> call, SuggestionListNativeBannerResponseModel response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(Call<SuggestionListNativeBannerResponseModel> call, Throwable t) {
                listener.onFailed(t.getMessage());
            }
        });

    }
}
