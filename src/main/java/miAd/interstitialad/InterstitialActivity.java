/*
 * Loads a full-screen interstitial from one of two ad positions and shows it as soon as it loads,
 * telling the game script when it closes or when a position-1 load fails. init chooses the
 * position and creates one SDK object, setActivity supplies the activity used for loading and
 * showing, and requestAd starts the load. The load callback stores the ad in the mAd holder and in
 * mAds, then addLis attaches the interaction listener and calls showAd. The close callback
 * destroys the ad through mAds and then calls the script's closeInterstitialAd.
 */
package miAd.interstitialad;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

import miAd.AdManager;

public class InterstitialActivity {
    private MMAdFullScreenInterstitial mHorInterstitialAd;
    private MMAdFullScreenInterstitial mVerInterstitialAd;
    private Activity mActivity;
    /**
     * Position chosen in init; also decides whether a load failure reaches the script.
     */
    private int adType;
    private static String TAG = "InterstitialActivity";
    private MutableLiveData<MMFullScreenInterstitialAd> mAd;
    private MutableLiveData<MMAdError> mAdError;
    private MMAdFullScreenInterstitial mHorFullScreenInterstitialAd;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    /**
     * Keeps the loaded ad after onAdShown has set the mAd holder to null, so destroyInterstitial
     * can still reach it.
     */
    private MMFullScreenInterstitialAd mAds = null;
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener;
    /**
     * A type of 1 selects the first position ID, and any other value selects the second. Every
     * requestAd branch loads from that position.
     */
    public void init(int type){
        mAd =  new MutableLiveData<>();
        mAdError =  new MutableLiveData<>();
        adType = type;
        if(adType == 1){
            mHorInterstitialAd = new MMAdFullScreenInterstitial(AdManager.activity.getApplication(), "YOUR_INTERSTITIAL_POS_ID");
        }else {
            mHorInterstitialAd = new MMAdFullScreenInterstitial(AdManager.activity.getApplication(), "YOUR_INTERSTITIAL_POS_ID2");
        }
        // onCreate runs once, on the single object that the three other fields then share.
        mHorInterstitialAd.onCreate();
        mVerInterstitialAd = mHorFullScreenInterstitialAd = mVerFullScreenInterstitialAd = mHorInterstitialAd;
    }

    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * Must be called before requestAd: the config hands this activity to the SDK and addLis shows
     * the ad on it.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void requestAd(Boolean isInterstitial,Boolean isHorizontal){
        // A new listener is built on every request and replaces the one stored before.
        mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A null ad is reported as error -100, the same way as a failed load.
                if (mmFullScreenInterstitialAd == null) {
                    mAdError.setValue(new MMAdError(-100));
                    onFullScreenInterstitialAdLoadError(mAdError.getValue());
                } else {
                    // The holder must be set before addLis, which reads the ad back through
                    // getAd().getValue().
                    mAd.setValue(mmFullScreenInterstitialAd);
                    mAds = mmFullScreenInterstitialAd;
                    // Shows the ad right away; there is no separate show step.
                    addLis();
                    MainActivity.umEvent("interad_event;拉取成功");
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                MainActivity.umEvent("interad_event;拉取失败_"+AdManager.InterPos+"_"+ mmAdError.errorCode +"_"+ mmAdError.errorMessage);
                // Only position 1 tells the script about a failure; a failed position-2 load is
                // just logged.
                if(adType == 1) {
                    ConchJNI.RunJS("loadInterstitialAdFail('" + AdManager.InterPos + "')");
                }
            }
        };
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        // The creative and view sizes are always 1080 by 1920, whatever isHorizontal says.
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mmAdConfig.setInsertActivity(mActivity);
        // isInterstitial false picks the full-screen fields and true the interstitial fields;
        // since init made all four one object, each branch makes the same load call.
        if(!isInterstitial) {
            if(isHorizontal) {
                mHorFullScreenInterstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);
            }else{
                mVerFullScreenInterstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);
            }
        }else{
            if(isHorizontal) {
                mHorInterstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);
            }else{
                mVerInterstitialAd.load(mmAdConfig, mFullScreenInterstitialAdListener);
            }
        }

    }
    public void addLis(){
        getAd().getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // From here on getAd().getValue() is null, which is why destroyInterstitial goes
                // through mAds.
                getAd().setValue(null);
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                MainActivity.umEvent("interad_event;点击插屏_"+AdManager.InterPos);
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // The ad is destroyed before the script learns of the close.
                InterstitialActivity.this.destroyInterstitial();
                ConchJNI.RunJS("closeInterstitialAd()");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                // A render failure is only logged; the script gets no call and mAds keeps the ad.
                MainActivity.umEvent("interad_event;显示失败_"+AdManager.InterPos);
            }
        });
        getAd().getValue().showAd(mActivity);
    }

    public void destroyInterstitial(){
        // mAds is not cleared here, so it still points at the destroyed ad until the next
        // successful load replaces it.
        if(mAds != null){
            mAds.onDestroy();
        }
    }



}
