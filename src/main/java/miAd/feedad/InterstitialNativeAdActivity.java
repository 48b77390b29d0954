/*
 * Loads one native feed ad into an overlay in the host activity and hands its image, title and
 * description to the game script. init picks feed position 1 or 2, looks up the container, image
 * and CTA views and starts requestAd. A successful load goes through onAdLoaded into renderAd,
 * which registers the views with the ad and then calls the script's showNative. A failed load on
 * position 1 hides the overlay and calls init(2), so the second position gets one attempt before
 * the script hears of the failure through loadNaFail. The ad and the last error sit in LiveData
 * holders that each init call replaces.
 */
package miAd.feedad;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ily.sndbp.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import demo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

import miAd.AdManager;

import org.json.JSONObject;

public class InterstitialNativeAdActivity {

    public static final String FEED_POS_ID = "YOUR_FEED_POS_ID";
    public static final String FEED_POS_ID2 = "YOUR_FEED_POS_ID2";
    private MutableLiveData<MMFeedAd> inmAd;
    private MutableLiveData<MMAdError> inmAdError;
    private MMAdFeed inmmAdFeed;
    private ImageView inmAdContent,inmCTAView;
    private FrameLayout inmAdViewContainer;
    String imgUrl = "";
    String titleText = "";
    String descText = "";
    String brand = "";
    /**
     * Feed position in use, 1 or 2, set by init; onFeedAdLoadError reads it to choose between
     * retrying and reporting.
     */
    Integer idType = 0;

    private int mSize = 0;
    public InterstitialNativeAdActivity() {

    }
    /**
     * Each call builds fresh LiveData holders, so holders fetched earlier through getAd or
     * getAdError stop changing after the position-2 retry. Only types 1 and 2 create a feed
     * object.
     */
    public void init(int type){
        idType = type;
        inmAd =  new MutableLiveData<>();
        inmAdError =  new MutableLiveData<>();
        if(idType == 1){
            inmmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), FEED_POS_ID);
        }else if(idType == 2){
            inmmAdFeed = new MMAdFeed(AdManager.activity.getApplication(), FEED_POS_ID2);
        }
        // The three views are looked up in the host activity's current layout, so that layout must
        // already hold these IDs or findViewById returns null.
        inmAdViewContainer = AdManager.activity.findViewById(R.id.view_inad_container);
        inmAdContent = AdManager.activity.findViewById(R.id.view_inad_view);
        inmCTAView = AdManager.activity.findViewById(R.id.view_inad_cta);
        requestAd();
    }

    public void requestAd() {
        // Asks for a single 240 by 240 creative; only the first ad of the returned list is used.
        MMAdConfig feedAdConfig = new MMAdConfig();
        feedAdConfig.imageWidth = 240;
        feedAdConfig.imageHeight = 240;
        feedAdConfig.adCount = 1;
        inmmAdFeed.load(feedAdConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list is reported as error -100, the same way as a failed load.
                if (list == null || list.size() == 0) {
                    onFeedAdLoadError(new MMAdError(-100));
                } else {
                    // The ad is stored before rendering because renderAd registers the views on
                    // getAd().getValue(), not on its argument.
                    inmAd.setValue(list.get(0));

                    onAdLoaded(list.get(0));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                // On position 1 this lands in the holder that init(2) replaces right after.
                inmAdError.setValue(mmAdError);
                if(idType == 1){
                    // retry once with the second feed position
                    hideNativeAdVance();
                    InterstitialNativeAdActivity.this.init(2);
                }else if(idType == 2){
                    // Reached only once position 2 has also failed; the event carries
                    // AdManager.NativePos plus the SDK error code and message.
                    MainActivity.umEvent("native_event;拉取失败_"+ AdManager.NativePos+"_"+mmAdError.errorCode +"_"+mmAdError.errorMessage);
                    ConchJNI.RunJS("loadNaFail( 3)");
                }
            }
        });
    }
    private void onAdLoaded(MMFeedAd mNativeAd) {
        MainActivity.umEvent("native_event;拉取成功");
        renderAd(mNativeAd);
    }
    private void renderAd(MMFeedAd mNativeAd) {
        // hideNativeAdVance reverses these two calls but never touches the CTA view.
        inmAdViewContainer.setVisibility(View.VISIBLE);
        inmAdContent.setVisibility(View.VISIBLE);
        List<View> clickableViewList = new ArrayList<>();
        clickableViewList.add(inmAdContent);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(inmCTAView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        getAd().getValue().registerView(AdManager.activity, inmAdViewContainer, inmAdContent, clickableViewList,
                creativeViewList, params,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd ad) {
                    }
                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        MainActivity.umEvent("native_event;点击插屏原生_"+AdManager.NativePos);
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError adError) {
                        MainActivity.umEvent("native_event;显示失败_"+AdManager.NativePos+"_"+adError.errorMessage);
                        inmAdContent.getResources().getString(R.string.ad_load_error,
                                adError.errorMessage);
                    }
                },
                null
        );
        // Null title, description and brand become empty strings so the JSON below never holds a
        // null; brand is kept in a field but not sent.
        if (mNativeAd.getTitle() != null) {
            titleText = mNativeAd.getTitle();
        } else {
            titleText = "";
        }
        if(mNativeAd.getDescription() != null){
            descText = mNativeAd.getDescription();
        } else {
            descText = "";
        }
        if(mNativeAd.getBrand() != null){
            brand = mNativeAd.getBrand();
        } else {
            brand = "";
        }
        // The script is called only when the ad has at least one image. For example, title T,
        // description D and first image URL u give
        // showNative({"imgUrl":"u","titleText":"T","gescText":"D"},'3'), with the description
        // under the key gescText.
        if(mNativeAd.getImageList().size()>0) {
            imgUrl = mNativeAd.getImageList().get(0).getUrl();
            JSONObject j = new JSONObject();
            try {
                j.put("imgUrl", imgUrl);
                j.put("titleText", titleText);
                j.put("gescText", descText);
                ConchJNI.RunJS("showNative(" + j.toString() + ",'3')");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Called from the load-error path before the position-2 retry.
     */
    public void hideNativeAdVance(){
        inmAdViewContainer.setVisibility(View.GONE);
        inmAdContent.setVisibility(View.GONE);
    }
    /**
     * Null until a load succeeds; holds the ad that renderAd registers.
     */
    public MutableLiveData<MMFeedAd> getAd() {
        return inmAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return inmAdError;
    }
}
