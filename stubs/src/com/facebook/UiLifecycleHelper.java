// Stand-in for Facebook's activity helper: the lifecycle calls have nothing to do; an activity
// result from the stand-in share dialog it tracks goes to the given FacebookDialog.Callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback) {
        if (pendingCall == null || requestCode != FacebookDialog.REQUEST_CODE || data == null
                || !pendingCall.getCallId().equals(data.getStringExtra(FacebookDialog.EXTRA_CALL_ID))) {
            return;
        }
        FacebookDialog.PendingCall call = pendingCall;
        pendingCall = null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onComplete(call, data.getExtras());
        } else {
            callback.onError(call, new Exception("Share canceled"), data.getExtras());
        }
    }
}
