package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation SDK: one native ad. The app draws it; registering its views
 * makes a click on the container or on a click view an ad click.
 */
public class MMFeedAd {
    private final String title;
    private final String description;
    private final String brand;
    private final List<MMAdImage> images;

    MMFeedAd(String tagId, int index, MMAdConfig config) {
        title = "Ad " + (index + 1) + " of " + tagId;
        description = config.imageWidth + "x" + config.imageHeight + " native ad";
        brand = tagId;
        images = Collections.singletonList(new MMAdImage(
                tagId + "_" + index + "_" + config.imageWidth + "x" + config.imageHeight + ".png"));
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBrand() {
        return brand;
    }

    public List<MMAdImage> getImageList() {
        return images;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams params, FeedAdInteractionListener listener,
            FeedAdVideoListener videoListener) {
        View.OnClickListener click = v -> listener.onAdClicked(this);
        container.setOnClickListener(click);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);
    }

    /** Hears a video ad's playback; the stand-in has no video ads. */
    public interface FeedAdVideoListener {
    }
}
