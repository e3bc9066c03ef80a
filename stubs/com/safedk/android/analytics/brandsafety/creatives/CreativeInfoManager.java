// Stand-in for the monitoring service's creative tracker: only logs the call.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;
import android.util.Log;

public final class CreativeInfoManager {
    private CreativeInfoManager() {
    }

    public static void onVideoCompleted(String sdkPackage, MediaPlayer mediaPlayer, String source) {
        Log.d("CreativeInfoManager", "onVideoCompleted " + sdkPackage + " " + source);
    }
}
