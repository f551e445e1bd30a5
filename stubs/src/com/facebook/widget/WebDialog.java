// Stand-in for Facebook's web feed dialog (no Facebook server): show() displays nothing and
// answers, on the main thread, with the shared values as a completed post.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class WebDialog {

    public interface OnCompleteListener {
        void onComplete(Bundle values, Exception error);
    }

    private final Bundle params;
    private OnCompleteListener listener;

    public WebDialog(Context context, Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    public WebDialog setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(new Bundle(params), null);
                }
            }
        });
    }
}
