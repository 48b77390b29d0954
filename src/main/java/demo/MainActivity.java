package demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import miAd.AdManager;

/**
 * The app's start: hands itself to AdManager, which lays the ad views over the content and
 * initialises the ad SDK. The game script then calls AdManager's static methods.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.initManager(this);
    }

    /** An analytics event as "event;label"; with Umeng switched off it goes to the log. */
    public static void umEvent(String event) {
        Log.i(TAG, event);
    }
}
