/*
 * Loads remote images into ad views through Glide when it is on the classpath, else Picasso, and
 * fills rating and text views. A static LRU bitmap cache keyed by URL is shared by every call.
 * preloadBitmap fills it and signals an AdLoadCallback. On API 23 and lower the load methods read
 * the cache instead of making a request, so there the image must be preloaded unless skipCache is
 * set. clearCache empties the cache.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import ir.tapsell.sdk.nativeads.views.RateStarView;

public abstract class ImageLoader {


    /**
     * Capacity is counted in the units sizeOf returns, which are kilobytes, so the limit is
     * 4194304 KB of pixel data, not a number of entries.
     */
    private static final LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(4194304) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Integer division in kilobytes: a 100x100 ARGB_8888 bitmap is 40000 bytes and counts
            // as 39.
            return bitmap.getByteCount() / 1024;
        }
    };

    // The callback fires once two bitmaps have been cached.
    public static void preloadBitmap(final Context context, final String url, final AdLoadCallback adLoadCallback) {
        // With neither library present nothing is loaded and adLoadCallback is never called.
        if (SdkUtils.isClassAvailable("com.bumptech.glide.Glide")) {
            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    ImageLoader.imageCache.put(url, bitmap);
                    // Counts every entry in the shared cache, including images from earlier
                    // preloads, and putting a URL that is already cached replaces its entry rather
                    // than adding one. The callback fires only on puts that leave exactly two
                    // entries.
                    if (ImageLoader.imageCache.snapshot().size() == 2) {
                        adLoadCallback.onImagesLoaded();
                    }
                }
            });
        } else if (SdkUtils.isClassAvailable("com.squareup.picasso.Picasso")) {
            Picasso.get().load(url).into(new Target() {
                public void onPrepareLoad(Drawable drawable) {
                }

                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    ImageLoader.imageCache.put(url, bitmap);
                    if (ImageLoader.imageCache.snapshot().size() == 2) {
                        adLoadCallback.onImagesLoaded();
                    }
                }

                public void onBitmapFailed(Exception exc, Drawable drawable) {
                }
            });
        }
    }

    /**
     * RatingBar also becomes indicator-only so the user cannot change it; any other view type and
     * null are ignored.
     */
    public static void setRating(View view, float rating) {
        if (view == null) {
            return;
        }
        if (view instanceof RatingBar) {
            RatingBar ratingBar = (RatingBar) view;
            ratingBar.setRating(rating);
            ratingBar.setIsIndicator(true);
        } else if (view instanceof RateStarView) {
            ((RateStarView) view).setRate(rating);
        }
    }

    /**
     * A null text clears the view; a non-null view must be a TextView or the cast throws
     * ClassCastException.
     */
    public static void setViewText(View view, String text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        ((TextView) view).setText(text);
    }

    private static void loadWithGlide(ImageView imageView, String url, Drawable drawable, boolean skipCache) {
        Logger.debug(false, "NativeUtils", "loadWidthGlide: " + url);
        // On API 23 and lower, unless skipCache is set, the image comes from the preload cache
        // instead of a fresh request; a cache miss sets a null bitmap and clears the view.
        if (Build.VERSION.SDK_INT <= 23 && !skipCache) {
            imageView.setImageBitmap(imageCache.get(url));
        } else {
            // Bound to the application context rather than the view's activity.
            Glide.with(imageView.getContext().getApplicationContext()).load(url).placeholder(drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        }
    }

    public static void clearCache() {
        imageCache.evictAll();
    }

    private static void loadWithPicasso(ImageView imageView, String url, Drawable drawable, boolean skipCache) {
        Logger.debug(false, "NativeUtils", "loadWidthPicasso: " + url);
        if (Build.VERSION.SDK_INT <= 23 && !skipCache) {
            imageView.setImageBitmap(imageCache.get(url));
            return;
        }
        RequestCreator load = Picasso.get().load(url);
        if (drawable != null) {
            load.placeholder(drawable);
        }
        load.into(imageView);
    }

    /**
     * A null view, a null URL and an empty URL do nothing; Glide is used when both libraries are
     * present.
     */
    public static void loadImage(ImageView imageView, String url, Drawable drawable, boolean skipCache) {
        if (imageView != null && url != null && !url.isEmpty()) {
            if (SdkUtils.isClassAvailable("com.bumptech.glide.Glide")) {
                loadWithGlide(imageView, url, drawable, skipCache);
            } else if (SdkUtils.isClassAvailable("com.squareup.picasso.Picasso")) {
                loadWithPicasso(imageView, url, drawable, skipCache);
            }
        }
    }

    public static void displayImage(ImageView imageView, String url, Drawable drawable, boolean skipCache) {
        loadImage(imageView, url, drawable, skipCache);
    }
}
