package miAd.rewardvideoad;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.widget.Toast;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import demo.MainActivity;

import layaair.game.browser.ConchJNI;

import miAd.AdManager;

/**
 * Loads a reward video and plays it as soon as it loads. The script learns the result through
 * onCallVideo(true) on a close after the reward, onCallVideo(false) on an earlier close, or
 * onVideoError() on failure.
 */
public class RewardVideoActivity {
    private MMAdRewardVideo mAdHorRewardVideo;
    private Activity mActivity;
    private static final String TAG = "RewardVideoActivity";
    private static String AD_PORTRAIT_TAG_ID = "YOUR_REWARD_VIDEO_POS_ID";

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener;
    private boolean rewarded;

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    private MutableLiveData<MMRewardVideoAd> mAd;
    private MutableLiveData<MMAdError> mAdError;

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * createAdListener must run before requestAd, which passes that listener to load. The activity
     * is set first because the config hands it on.
     */
    public void init(){
        mAd =  new MutableLiveData<>();
        mAdError =  new MutableLiveData<>();
        mAdHorRewardVideo = new MMAdRewardVideo(AdManager.activity.getApplication(), AD_PORTRAIT_TAG_ID);
        mAdHorRewardVideo.onCreate();
        setActivity(AdManager.activity);
        createAdListener();
        requestAd(true);
    }
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void createAdListener(){
        mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad is stored as error -100, a toast is shown and the script is told.
                if (null != mmRewardVideoAd) {

                    mAd.setValue(mmRewardVideoAd);
                    showRewardVideo();
                    MainActivity.umEvent("video_event;拉取成功");
                }else{
                    mAdError.setValue(new MMAdError(-100));
                    Toast.makeText(AdManager.activity, "视频播放失败", Toast.LENGTH_SHORT).show();
                    MainActivity.umEvent("video_event;播放失败_"+AdManager.VideoPos);
                    ConchJNI.RunJS("onVideoError()");
                }

            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                // This destroys whatever ad getAd still holds from an earlier load, if there is
                // one.
                RewardVideoActivity.this.destroyRewardVideo();
                Toast.makeText(AdManager.activity, "视频播放失败", Toast.LENGTH_SHORT).show();
                MainActivity.umEvent("video_event;拉取失败_"+AdManager.VideoPos+"_"+ mmAdError.errorCode +"_"+ mmAdError.errorMessage);
                ConchJNI.RunJS("onVideoError()");
            }
        };

    }

    /**
     * isPortrait is not read, so every call builds the same config.
     */
    public void requestAd(Boolean isPortrait){
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        config.rewardCount = 5;
        config.rewardName = "金币";
        config.userId = "test1234";
        config.setRewardVideoActivity(mActivity);
        mAdHorRewardVideo.load(config, mRewardVideoAdListener);
    }

    public void showRewardVideo(){
        getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                MainActivity.umEvent("video_event;播放成功_"+AdManager.VideoPos);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                MainActivity.umEvent("video_event;点击视频_"+AdManager.VideoPos);
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd,MMAdError mmAdError) {
                System.out.println("mediation ，视频广告播放失败了"+mmAdError);
                MainActivity.umEvent("video_event;播放失败_"+AdManager.VideoPos+"_"+ mmAdError.errorCode +"_"+ mmAdError.errorMessage);
                ConchJNI.RunJS("onVideoError()");
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                MainActivity.umEvent("video_event;视频播完关闭_"+AdManager.VideoPos);
                // The ad is destroyed before the script is told. Closing reports true only
                // once onAdReward has fired.
                RewardVideoActivity.this.destroyRewardVideo();
                ConchJNI.RunJS("onCallVideo(" + rewarded + ")");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                // destroyRewardVideo clears the holder, so the close that follows destroys
                // nothing again.
                RewardVideoActivity.this.destroyRewardVideo();
                rewarded = true;

            }
        });
        getAd().getValue().showAd(mActivity);

    }

    /**
     * The holder is cleared, so an ad is destroyed only once.
     */
    public void destroyRewardVideo(){
        if(getAd().getValue() != null) {
            getAd().getValue().destroy();
            getAd().setValue(null);
        }
    }
}
