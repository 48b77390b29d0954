/*
 * Compile-time constants for the ad setup: the app id and key for the mediation SDK, the position
 * id for each ad format, and an analytics switch and key.
 */
package miAd;

public class SdkConfig {
        /**
         * When true, AdManager.initAdSdk starts the SDK in debug mode.
         */
        public static final boolean ISDEBUG = false;

        //小米广告id配置
        public static final String APP_ID = "YOUR_APP_ID";
        public static final String APP_KEY = "YOUR_APP_KEY";

        //banner
        public static final String BANNER_ID_0 = "YOUR_BANNER_POS_ID";

        //native 原生
        public static final String FEED_POS_ID_0 = "YOUR_FEED_POS_ID_0";
        /**
         * Fallback feed position. The native helpers switch to it in mode 2 after a load on
         * FEED_POS_ID_0 fails.
         */
        public static final String FEED_POS_ID_1 = "YOUR_FEED_POS_ID_1";

        //横竖屏插屏
        public static final String INTERSITIAL_HORIZONTAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";//横屏插屏
        public static final String INTERSITIAL_HORIZONTAL_VIDEO_POS_ID = "YOUR_INTERSTITIAL_VIDEO_POS_ID";	  //横屏插屏视频


        //激励视频广告
        public static final String REWARD_AD_0 = "YOUR_REWARD_POS_ID";

        //小banner
        public static final String SMALL_BANNER_ID_0 =  "YOUR_BANNER_POS_ID";

        //开屏广告
        public static final String SPLASH_AD = "YOUR_SPLASH_POS_ID";


        //友盟
        public static final boolean umAnalyticsSwitch = false;
        public static final String umKey =  "YOUR_UMENG_APP_KEY";


}
