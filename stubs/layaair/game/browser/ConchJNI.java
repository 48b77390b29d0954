package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's bridge to the game script. No game script runs here: each
 * script is written to the log under the tag "ConchJNI", so a run shows what the game is told.
 */
public class ConchJNI {
    private static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
