/*
 * Shows a "logging in" screen after the web login and switches to a success screen when the
 * AuthManager reports a successful login. The layout is set in onAppInited, so onLoginEvent relies
 * on that having run to find its views. After success, or at once through the up button, it plays
 * any episode the AuthManager saved for after login and then finishes.
 */
package com.prinoza.watch.auth;

import android.app.Activity;
import android.graphics.PorterDuff;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.video.VideoLaunchHelper;

public class LoginSuccessActivity extends BaseActivity {
    private static final String TAG = LoginSuccessActivity.class.getCanonicalName();
    private ActionBar mActionBar;
    private View mLoggingInView;
    private View mSuccessView;
    Activity mActivity;

    @Override
    public void onAppInited(boolean response) {
        mActivity = this;
        setContentView(R.layout.activity_login_success);
        mToolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        mLoggingInView = findViewById(R.id.logging_in_layout);
        mSuccessView = findViewById(R.id.success_layout);

        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(R.string.title_logging_in);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setSuccessText();
    }

    @Override
    public void onLoginEvent(AuthManager.LoginEvent event) {
        LogUtils.writeDebugLog(TAG, "onLoginEvent: success:" + event.success);
        // A failed event changes nothing on screen.
        if (event.success) {
            if (mActionBar != null) {
                mActionBar.setTitle(R.string.title_success);
            }
            mLoggingInView.setVisibility(View.GONE);
            mSuccessView.setVisibility(View.VISIBLE);
            // Take user back to where she came from after logging in
            mToolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startVideoIfSet();
                    mActivity.finish();
                }
            }, 3000);
        }
    }

    private void startVideoIfSet() {
        AuthManager authManager = WatchApplication.getApplication(mContext).getAuthManager();
        // The saved episode is launched only for a logged-in user, and is cleared right after so a
        // later pass through here won't start it again.
        if (authManager.isLoggedIn()) {
            // playback video after log-in...
            Episodes.Episode ep = authManager.getEpisodeToPlayAfterLogin();
            VideoLaunchHelper vlh = new VideoLaunchHelper();
            vlh.launchVideo(this, ep);
            authManager.clearEpisodeAfterLogin();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtils.writeDebugLog(TAG, "onOptionsItemSelected():");
        // Home does what the delayed task does, without the wait; other items go to the base
        // class.
        switch (item.getItemId()) {
            case android.R.id.home:
                startVideoIfSet();
                mActivity.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setSuccessText() {
        LogUtils.writeDebugLog(TAG, "setSuccessText:");
        TextView successText = (TextView) findViewById(R.id.success_message);
        AuthManager authManager = WatchApplication.getApplication(this).getAuthManager();
        String provider = authManager.getSelectedMvpdName();
        // The selected provider name fills the placeholder in the success string, and the
        // checkmark is tinted with the primary color.
        successText.setText(String.format(getResources().getString(R.string.sign_in_success), provider));
        ImageView iv = (ImageView) findViewById(R.id.checkmark);
        iv.setColorFilter(getResources().getColor(R.color.app_primary), PorterDuff.Mode.SRC_IN);
    }
}
