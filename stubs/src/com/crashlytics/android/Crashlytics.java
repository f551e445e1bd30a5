// Stand-in for the Crashlytics crash-reporting service: start() only notes that reporting is off;
// nothing is sent anywhere.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    public static void start(Context context) {
        Log.i("Crashlytics", "stand-in: crash reporting not sent for " + context.getPackageName());
    }
}
