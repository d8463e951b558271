/*
 * Declares the callback that receives the new logged-in state, plus a static list field typed for
 * such listeners.
 */
package com.prinoza.watch.app;

import java.util.ArrayList;

public class LoginStateProvider {
    public static final String TAG = "LoginStateProvider";
    private static ArrayList<LoginStateListener> mListeners;

    public interface LoginStateListener {
        public void onLoginStateChanged(boolean isLoggedIn);
    }
}
