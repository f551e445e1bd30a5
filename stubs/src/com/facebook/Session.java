// Stand-in for Facebook sign-in (no Facebook server, no login screen): opening the active session
// succeeds at once as the stand-in user, with the permissions asked for.
package com.facebook;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private final List<String> permissions;
    private SessionState state = SessionState.CREATED;

    private Session(List<String> permissions) {
        this.permissions = permissions;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        return openActiveSession(activity, allowLoginUI, new ArrayList<String>(), callback);
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions,
            StatusCallback callback) {
        Session session = new Session(new ArrayList<String>(permissions));
        session.state = SessionState.OPENED;
        if (callback != null) {
            callback.call(session, session.state, null);
        }
        return session;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
