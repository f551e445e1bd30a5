// Stand-in for Google's push registration (no Google server): register() hands out a registration
// id made from the sender ids, the app and this device. It delivers no messages; a push arrives as a
// com.google.android.c2dm.intent.RECEIVE broadcast sent to the app's receiver.
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = TextUtils.join(",", senderIds) + "/" + context.getPackageName() + "/" + device;
        return senderIds[0] + ":" + UUID.nameUUIDFromBytes(seed.getBytes("UTF-8"));
    }
}
