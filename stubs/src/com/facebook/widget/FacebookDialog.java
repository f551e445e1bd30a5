// Stand-in for Facebook's native share dialog (no Facebook app, no server): present() shows
// nothing and answers as a completed share, on the main thread, through the activity's
// onActivityResult, where UiLifecycleHelper hands it to the FacebookDialog.Callback.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.UUID;

public class FacebookDialog {

    public static final int REQUEST_CODE = 0xface;
    public static final String EXTRA_CALL_ID = "com.facebook.platform.protocol.CALL_ID";

    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    public static class PendingCall {
        private final String callId = UUID.randomUUID().toString();

        public String getCallId() {
            return callId;
        }
    }

    private final Activity activity;
    private final Bundle params;

    public FacebookDialog(Activity activity, Bundle params) {
        this.activity = activity;
        this.params = params;
    }

    /** The stand-in is always there to share through. */
    public static boolean canPresentShareDialog(Context context) {
        return true;
    }

    public PendingCall present() {
        final PendingCall call = new PendingCall();
        final Intent data = new Intent();
        if (params != null) {
            data.putExtras(params);
        }
        data.putExtra(EXTRA_CALL_ID, call.getCallId());
        data.putExtra("didComplete", true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    result.setAccessible(true);
                    result.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    Log.e("FacebookDialog", "stand-in could not answer the share", e);
                }
            }
        });
        return call;
    }
}
