// Stand-in for Facebook sign-in: the profile request ("me") answers, on the main thread, with the
// stand-in user of the session; its e-mail only when the session was granted "email". No server.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Map;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphUser user = null;
                if (session != null && session.isOpened()) {
                    Map<String, Object> fields = new HashMap<String, Object>();
                    fields.put("id", "1");
                    fields.put("name", "Usuário Facebook");
                    if (session.getPermissions().contains("email")) {
                        fields.put("email", "usuario.facebook@example.com");
                    }
                    user = new GraphUser(fields);
                }
                callback.onCompleted(user, new Response());
            }
        });
    }
}
