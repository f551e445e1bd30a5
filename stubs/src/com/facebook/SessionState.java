// Stand-in for Facebook sign-in (no Facebook server): the states a stand-in Session goes through.
package com.facebook;

public enum SessionState {
    CREATED,
    OPENED
}
