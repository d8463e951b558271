/*
 * Builds the settings screen: it inflates a debug or release layout, wires each row to an
 * activity, web page, email chooser or stored preference, and shows the TV-provider sign-in state.
 * Sign-in state comes from AuthManager: onCreateView sets the signed-in look once, and the
 * @Subscribe handlers onLoginEvent and onLogoutEvent change the same title, subtitle and button
 * later. Those handlers only run between the subscribe call in onCreate and the unsubscribe call
 * in onDestroy. The public updateSsoStatus switches between the signed-in and signed-out single
 * sign-on panels from SsoPrefUtils. Debug builds add a date picker and config switch that store
 * new values and then restart the process.
 */
package com.prinoza.watch.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AENetworkStatus;
import com.prinoza.sso.SsoDialogDisplayCheck;
import com.prinoza.sso.SsoPrefUtils;
import com.prinoza.sso.SsoWebViewManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.AboutActivity;
import com.prinoza.watch.activities.ClosedCaptionSettingsActivity;
import com.prinoza.watch.activities.GenericWebviewActivity;
import com.prinoza.watch.activities.NielsenOptOutActivity;
import com.prinoza.watch.activities.SplashActivity;
import com.prinoza.watch.activities.SsoActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.core.AbTestManager;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.prinoza.watch.utils.Utils;
import com.google.common.collect.Maps;
import com.google.common.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * View fields are assigned in onCreateView and read later by click handlers and event callbacks,
 * so those callbacks assume the view has already been created.
 */
public class SettingsFragment extends Fragment {

    /**
     * Used both as the log tag and as the screen name passed to trackEvents and trackScreen.
     */
    private static final String TAG = SettingsFragment.class.getCanonicalName();
    /**
     * Signed-in and signed-out single sign-on panels inside the sso_settings frame;
     * updateSsoStatus shows exactly one of them.
     */
    private RelativeLayout ssoSignedIn, ssoNotSignedIn;
    /**
     * Looked up inside the sso_settings frame; setListeners attaches the click handlers for the
     * register, sign-in, logout and profile links.
     */
    private TextView ssoWelcomeUserName, ssoRegister, ssoSignin, ssoLogout, ssoProfile;
    private TextView mAboutBtn;
    private TextView mFaqBtn;
    private TextView mPrivacyBtn;
    private TextView mTermsBtn;
    private TextView mAdChoicesBtn;
    private TextView mContactUsBtn;
    private TextView mClosedCaptionsBtn;
    /**
     * Its text flips between the sign-in and sign-out strings, but its click handler calls
     * AuthManager.login in both states.
     */
    private TextView mSignInOutBtn;
    /**
     * Gets either the plain sign-in string or a styled "signed in + provider name" string from
     * setProviderTitle.
     */
    private TextView mvpdTitle;
    /**
     * Hidden with INVISIBLE rather than GONE when signed in, so it keeps its space in the layout.
     */
    private View mvpdSubtitle;
    /**
     * Shows the stored crash id, or the one made by a long press on the version text; it is GONE
     * when there is none.
     */
    private TextView mCrashId;
    private int userNameShowCount = 0;
    public SettingsFragment() {
    }

    /**
     * Returns a new instance with no arguments bundle; all state is read from preferences and
     * config when the view is built.
     */
    public static SettingsFragment createInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so the @Subscribe methods below receive LoginEvent and
        // LogoutEvent; onDestroy removes the registration.
        WatchApplication.getApplication(getActivity()).getAuthManager().subscribeToAuthManagerEvents(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The debug layout holds extra controls (date picker, config switch, DAI and A/B switches)
        // that are looked up only inside the isDebugBuild block further down.
        View v;
        if (Utils.isDebugBuild())
            v = inflater.inflate(R.layout.fragment_settings_debug, container, false);
        else
            v = inflater.inflate(R.layout.fragment_settings, container, false);
        // Both layouts must contain these ids, because setListeners dereferences each of these
        // fields without a null check.
        mAboutBtn = (TextView) v.findViewById(R.id.v_about);
        mFaqBtn = (TextView) v.findViewById(R.id.v_faq);
        mPrivacyBtn = (TextView) v.findViewById(R.id.v_privacy);
        mTermsBtn = (TextView) v.findViewById(R.id.v_terms);
        mAdChoicesBtn = (TextView) v.findViewById(R.id.v_ad_choices);
        mContactUsBtn = (TextView) v.findViewById(R.id.v_contact_us);
        mClosedCaptionsBtn = (TextView) v.findViewById(R.id.v_closed_captions);
        mSignInOutBtn = (TextView) v.findViewById(R.id.sign_in_out_btn);
        mCrashId = (TextView) v.findViewById(R.id.crash_id);

        // A local view, not a field; only this method reads it, for the version text and its click
        // and long-click listeners.
        TextView mVersion = (TextView) v.findViewById(R.id.appversion);
        mvpdSubtitle = v.findViewById(R.id.settings_mvpd_subtitle);

        //wire up SSO views
        FrameLayout ssoSettings = (FrameLayout) v.findViewById(R.id.sso_settings);
        View ssoSettingsUnderline = v.findViewById(R.id.settings_underline);
        // Looked up on the frame rather than the root view, which limits the search to the single
        // sign-on block.
        ssoSignedIn = (RelativeLayout) ssoSettings.findViewById(R.id.signed_in);
        ssoNotSignedIn = (RelativeLayout) ssoSettings.findViewById(R.id.not_signed_in);
        ssoWelcomeUserName =(TextView) ssoSettings.findViewById((R.id.sso_welcome_user_name));
        ssoRegister = (TextView) ssoSettings.findViewById(R.id.sso_register);
        ssoSignin = (TextView) ssoSettings.findViewById(R.id.sso_sign_in);
        ssoLogout = (TextView)ssoSettings.findViewById(R.id.sso_logout);
        ssoProfile = (TextView) ssoSettings.findViewById(R.id.sso_profile);

        mvpdTitle = (TextView) v.findViewById(R.id.mvpd_title);

        //set view visibilities as per the sso settings status
        if(!new SsoDialogDisplayCheck().showSsoSettingsOption()){
            ssoSettings.setVisibility(View.GONE);
            if(ssoSettingsUnderline != null) {
                ssoSettingsUnderline.setVisibility(View.GONE);
            }
        }

        if(mVersion != null) {
            // Fills the versionFormat resource's placeholder with the version name from
            // Utils.getVersionName.
            String vStr = String.format(getString(R.string.versionFormat), Utils.getVersionName(getActivity()));
            mVersion.setText(vStr);
        }

        // Must run after every findViewById above, since it dereferences those fields.
        setListeners();

        AuthManager authManager = WatchApplication.getApplication(getActivity()).getAuthManager();

        // Only the logged-in case is set here; otherwise the layout's default signed-out texts
        // remain until an auth event arrives.
        if (authManager.isLoggedIn()) {
            setProviderTitle(true);
            mvpdSubtitle.setVisibility(View.INVISIBLE);
            mSignInOutBtn.setText(R.string.settings_signout);
        }

        //if Kindle, hide push notifications UI
        if(Utils.isKindleDevice()) {
            //hide line item
            v.findViewById(R.id.notifications_line).setVisibility(View.GONE);
            v.findViewById(R.id.notifications_layout).setVisibility(View.GONE);
        } else {
            //setup toggle
            Switch mNotificationToggle = (Switch) v.findViewById(R.id.switch_push_notification);
            // The preference is stored as an int; only 1 shows as on, and any other value shows as
            // off.
            if (SharedPrefUtils.getPushToggle() == 1) {
                mNotificationToggle.setChecked(true);
            } else {
                mNotificationToggle.setChecked(false);
            }

            // The listener is attached after setChecked, so setting the initial state does not
            // re-store the preference or re-send the event.
            mNotificationToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Each branch stores the new int, turns push delivery on or off app-wide, and
                    // sends the same event name with "1" or "0" as its parameter.
                    if (isChecked) {
                        SharedPrefUtils.setPushToggle(1);
                        WatchApplication.enablePushNotification();

                        Map<String, String> params = Maps.newHashMap();
                        params.put("push_notification", "1");
                        WatchApplication.getApplication(getContext()).trackEvents("push_opt_out", params, "");
                    } else {
                        SharedPrefUtils.setPushToggle(0);
                        WatchApplication.disablePushNotifications();

                        Map<String, String> params = Maps.newHashMap();
                        params.put("push_notification", "0");
                        WatchApplication.getApplication(getContext()).trackEvents("push_opt_out", params, "");
                    }
                }
            });
        }

        //Video over cellular toggle
        if (!AENetworkStatus.isDeviceMobileDataCapable(getActivity())) {

            // video over cellular cannot be changed
            ViewGroup vg = (ViewGroup) v.findViewById(R.id.layout_video_over_cellular);
            if (vg != null) {
                vg.setVisibility(View.GONE);
            }

            View vd = v.findViewById(R.id.video_cellular_divider);
            if (vd != null) {
                vd.setVisibility(View.GONE);
            }

        }
        //else the device might or might not support mobile connectivity
        else {
            // Same pattern as the push toggle: an int preference where 1 means on, with the
            // listener attached after the initial state is set.
            Switch mVideoOverCellularToggle = (Switch) v.findViewById(R.id.switch_video_over_cellular);

            if (SharedPrefUtils.getVideoOverCellularToggle() == 1) {
                mVideoOverCellularToggle.setChecked(true);
            } else {
                mVideoOverCellularToggle.setChecked(false);
            }

            mVideoOverCellularToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        SharedPrefUtils.setVideoOverCellularToggle(1);
                    } else {
                        SharedPrefUtils.setVideoOverCellularToggle(0);
                    }
                }
            });
        }

        String configEnableAds = AEConfigManager.getConfigObject().videoAdsEnabled;
        if (configEnableAds != null && configEnableAds.length() > 0 && SharedPrefUtils.getDebugFlag()
                && configEnableAds.equals("false")) {
        }

        // Phones are locked to portrait while this screen is built; tablets keep their current
        // orientation.
        if(!UIUtils.isTablet(getActivity())) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mVersion.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The opt-out row becomes visible only when config exists, the opt-out setting is enabled
        // and its URL is non-empty; otherwise it keeps the layout's default visibility.
        TextView nielsenOptOut = (TextView) v.findViewById(R.id.v_nielsen);
        if (AEConfigManager.getConfigObject() != null) {
            String url = AEConfigManager.getConfigObject().nielsenTracking.optOutURL;
            if (AEConfigManager.getConfigObject().isNielsenTrackingOptOutSettingsEnabled() && !url.isEmpty()) {
                nielsenOptOut.setVisibility(View.VISIBLE);
                v.findViewById(R.id.nielsen_line).setVisibility(View.VISIBLE);
            }
        }
        // The click handler is attached whether or not the row is shown, and it reads the opt-out
        // URL from config again at click time.
        nielsenOptOut.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startActivityIntent = new Intent(getActivity().getApplicationContext(), NielsenOptOutActivity.class);
                startActivityIntent.putExtra("title", getActivity().getResources().getString(R.string.title_neilsen));
                startActivityIntent.putExtra("url", AEConfigManager.getConfigObject().nielsenTracking.optOutURL);
                SettingsFragment.this.startActivity(startActivityIntent);
            }
        });

        // crash id
        String id = SharedPrefUtils.getCrashId();
        if(!id.isEmpty()) {
            mCrashId.setText(id);
            mCrashId.setVisibility(View.VISIBLE);
        } else {
            mCrashId.setVisibility(View.GONE);
        }

        // The long press acts as a toggle based on the stored id: when none is stored, it shows a
        // new 6-character id and sets it as the crash user name; otherwise it hides the row and
        // clears the name. Returning false leaves the long press unconsumed.
        mVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String id = SharedPrefUtils.getCrashId();
                if(id.isEmpty()) {
                    final String rand = random();
                    mCrashId.setText(rand);
                    mCrashId.setVisibility(View.VISIBLE);
                    WatchApplication.setCrashUserName(rand);
                } else {
                    mCrashId.setVisibility(View.GONE);
                    WatchApplication.clearCrashUserName();
                }
                return false;
            }
        });


        //Debug settings: future date chooser, DAI player and Amazon AB test
        if(Utils.isDebugBuild()) {
            // These three controls exist only in the debug layout; all three must be found before
            // any of them is wired.
            final DatePicker dp = (DatePicker) v.findViewById(R.id.futuredate);
            final Switch sw = (Switch) v.findViewById(R.id.configswitch);
            Button go = (Button) v.findViewById(R.id.switchconfig);
            // Shared by the preset read below and the write in the click handler, so the stored
            // date is always eight digits: year, then month and day, each zero-padded.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

            if (dp != null && sw != null && go != null) {

                // The switch shows the inverse of the debug flag, and the click handler writes the
                // inverse back, so checked means the flag is false.
                sw.setChecked(!SharedPrefUtils.getDebugFlag());

                String presetdate = SharedPrefUtils.getFutureDate();
                // A stored date that fails to parse is ignored, leaving the picker at its default;
                // Calendar and DatePicker both use zero-based months, so the month passes straight
                // through.
                if (!presetdate.isEmpty()) {
                    LogUtils.writeErrorLog("presetdate",presetdate);
                    try {
                        final Date date = sdf.parse(presetdate);
                        final Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date.getTime());

                        dp.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    } catch (ParseException e) {

                    }
                }

                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sw.isChecked()) {
                            SharedPrefUtils.setDebugFlag(false);
                        } else {
                            SharedPrefUtils.setDebugFlag(true);
                        }
                        // Calendar.set keeps the current time of day, but only year, month and day
                        // reach the formatted string.
                        final int year = dp.getYear();
                        final int month = dp.getMonth();
                        final int day = dp.getDayOfMonth();
                        final Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day);
                        final String futuredate = sdf.format(calendar.getTime());
                        SharedPrefUtils.setFutureDate(futuredate);

                        //Make app restart
                        Intent mStartActivity = new Intent(getActivity(), SplashActivity.class);
                        int mPendingIntentId = 123456;
                        PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), mPendingIntentId, mStartActivity,
                                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                        System.exit(0);

                    }
                });
            }

            // A boolean preference, unlike the int-backed push and cellular toggles; its listener
            // is also attached after the initial state.
            Switch mUseDaiToggle = (Switch) v.findViewById(R.id.switch_use_dai_player);
            if (SharedPrefUtils.getUseDaiPlayer()) {
                mUseDaiToggle.setChecked(true);
            } else {
                mUseDaiToggle.setChecked(false);
            }

            mUseDaiToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        SharedPrefUtils.setUseDaiPlayer(true);

                    } else {
                        SharedPrefUtils.setUseDaiPlayer(false);
                    }
                }
            });

            //Amazon ABTest layout
            Switch mUseAmazonABToggle = (Switch) v.findViewById(R.id.switch_amazon_ab_enabled);
            // The A/B test row is hidden when config has no amazonABTest entry; otherwise the
            // switch reflects the static AbTestManager.amazonAbTestEnabled. getConfigObject() is
            // dereferenced directly here.
            if(AEConfigManager.getConfigObject().amazonABTest==null){
                View vg = v.findViewById(R.id.amazon_ab_test_layout);
                vg.setVisibility(View.GONE);
            }
            else{
                mUseAmazonABToggle.setChecked(AbTestManager.amazonAbTestEnabled);
            }

            // Shows the current test parameters and is rewritten after each toggle.
            final TextView abvalues = (TextView) v.findViewById(R.id.ab_test_values);
            if(abvalues!=null) abvalues.setText(AbTestManager.getTestParamsString());

            mUseAmazonABToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                // Both branches pass an empty callback, so the parameter text below is refreshed
                // right after the call returns, not when initialisation reports back.
                if(isChecked){
                    AbTestManager.setAmazonAbTestEnabled(true, getContext(), new AbTestManager.OnAmazonTestInitedListener() {
                        @Override
                        public void onABTestInited(Boolean success) {
                        }
                    });
                } else {

                    AbTestManager.setAmazonAbTestEnabled(false, getContext(), new AbTestManager.OnAmazonTestInitedListener() {
                        @Override
                        public void onABTestInited(Boolean success) {
                        }
                    });
                }
                    if(abvalues!=null) abvalues.setText(AbTestManager.getTestParamsString());
                }

            });

        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the subscribe in onCreate; once removed, login and logout events no longer
        // reach this fragment.
        WatchApplication.getApplication(getActivity()).getAuthManager().unsubscribeToAuthManagerEvents(this);
    }

    /**
     * Attaches click handlers to the single sign-on links and the settings rows; it needs every
     * field it touches to have been found in onCreateView.
     */
    private void setListeners() {
        //wire sso listeners
        ssoSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in does nothing unless single sign-on config exists; only then does it open
                // the sign-in page and log the event.
                if (AEConfigManager.getSingleSignOnConfig() != null) {
                    startSsoActivity(SsoWebViewManager.SSO_URLS.SIGN_IN_URL);
                    WatchApplication.getApplication(getActivity()).trackEvents("SsoSettingsLogin", null, TAG);
                }
            }
        });
        ssoLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The positive button opens the logout page, marks
                // the user logged out in preferences, sends two tracking events and then clears
                // the stored status; the preferences are cleared without waiting for the opened
                // activity to finish.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.SsoAlertDialogStyle);
                alertDialogBuilder.setTitle(R.string.sign_out)
                        .setMessage(R.string.are_you_sure_you_want_to_sign_out_of_your_profile)
                        .setPositiveButton(R.string.sign_out, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startSsoActivity(SsoWebViewManager.SSO_URLS.LOG_OUT_URL);
                                //clear shared preference
                                SsoPrefUtils.setSsoStatusLoggedOut();
                                WatchApplication.getApplication(getActivity()).trackEvents("SsoLogout", null, TAG);
                                WatchApplication.getApplication(getActivity()).trackTealiumEvent(null, null, "sso_logout");
                                SsoPrefUtils.setSsoStatus(null);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        ssoRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSsoActivity(SsoWebViewManager.SSO_URLS.SIGN_UP_URL);
                WatchApplication.getApplication(getActivity()).trackEvents("SsoPromptCreateProfile", null, TAG);
            }
        });

        ssoProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSsoActivity(SsoWebViewManager.SSO_URLS.UPDATE_URL);
                WatchApplication.getApplication(getActivity()).trackEvents("SsoSettingsUpdateProfile", null, TAG);
            }
        });
        mAboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity().getApplicationContext(), AboutActivity.class));
            }

        });

        mFaqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The FAQ, privacy, terms and ad-choices rows all go through
                // startGenericWebviewActivityIntentHelper with a title resource and a config URL
                // read at click time.
                startGenericWebviewActivityIntentHelper(getActivity().getResources().getString(R.string.title_faq), AEConfigManager.getConfigObject().faqURL);
            }

        });

        mPrivacyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGenericWebviewActivityIntentHelper(getActivity().getResources().getString(R.string.title_privacy_policy), AEConfigManager.getConfigObject().privacyURL);
            }

        });

        mTermsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGenericWebviewActivityIntentHelper(getActivity().getResources().getString(R.string.title_terms), AEConfigManager.getConfigObject().termsURL);
            }

        });

        mAdChoicesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGenericWebviewActivityIntentHelper(getActivity().getResources().getString(R.string.title_ad_choices), AEConfigManager.getConfigObject().adchoicesURL);
            }

        });

        mContactUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text send intent to the support address resource and shows it in
                // a chooser, so the user picks the mail app.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");

                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getResources().getString(R.string.contact_us_email)});
                String formattedSubject = getActivity().getResources().getString(R.string.contact_us_subject);
                // The subject resource takes two arguments: a platform label ("Kindle" or
                // "Android" from isKindleDevice) and the app version name.
                String subject = String.format(formattedSubject, Utils.isKindleDevice() ? "Kindle" : "Android", Utils.getVersionName(getActivity()));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, getActivity().getResources().getString(R.string.contact_us_chooser_title)));
                WatchApplication.getApplication(getActivity()).trackScreen("ContactUs", TAG);
            }

        });
        mClosedCaptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ClosedCaptionSettingsActivity.class));
            }

        });
        mSignInOutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.writeDebugLog(TAG, "mSignInBtn.setOnClickListener():onClick");

                // Starts the provider login flow with false as its second argument; the screen
                // only changes when a LoginEvent arrives.
                WatchApplication.getApplication(getActivity()).getAuthManager().login(getActivity(), false);
            }

        });
    }

    @Subscribe
    public void onLoginEvent(AuthManager.LoginEvent event) {
        Log.d(TAG, "SettingsFragment.onLoginEvent():" + event.success);

        if (event.success && getActivity() != null) {
            setProviderTitle(true);
            mvpdSubtitle.setVisibility(View.INVISIBLE);

            mSignInOutBtn.setText(R.string.settings_signout);

            Toast.makeText(getActivity(), R.string.toast_login, Toast.LENGTH_SHORT).show();
        }

    }

    @Subscribe
    public void onLogoutEvent(AuthManager.LogoutEvent event) {
        Log.d(TAG, "SettingsFragment.onLogoutEvent():" + event.success);

        setProviderTitle(false);
        mvpdSubtitle.setVisibility(View.VISIBLE);

        mSignInOutBtn.setText(R.string.settings_signin);
        //Show toast to let the user know they have been logged out.
        Toast.makeText(getActivity(), R.string.toast_logout, Toast.LENGTH_SHORT).show();
        if (getView() != null) {
            getView().invalidate();
        }
    }

    /**
     * Chooses the panel from the stored single sign-on status; when signed in, the welcome text is
     * the settings_welcome_name format filled with the stored user name.
     */
    public void updateSsoStatus(){
        if(SsoPrefUtils.isSsoLoggedIn()){
            ssoSignedIn.setVisibility(View.VISIBLE);
            ssoNotSignedIn.setVisibility(View.GONE);
            String vStr = String.format(getString(R.string.settings_welcome_name), SsoPrefUtils.getSsoStatus().userName);
            ssoWelcomeUserName.setText(vStr);
        }else{
            ssoSignedIn.setVisibility(View.GONE);
            ssoNotSignedIn.setVisibility(View.VISIBLE);
        }
    }

    private void startSsoActivity(SsoWebViewManager.SSO_URLS ssoURL) {
        // Every single sign-on action opens SsoActivity for the given page with request code 0.
        startActivityForResult(SsoActivity.createIntent(getActivity(), ssoURL), 0);
    }

    /**
     * Signed out gives the plain sign-in string. Signed in formats "%1 %2" with
     * Utils.simpleFormatWithTextApperances, pairing %1 with the signed-in label in the large style
     * and %2 with the selected provider name in the large bold style.
     */
    private void setProviderTitle(boolean signedIn) {
        if (!signedIn) {
            mvpdTitle.setText(R.string.sign_in_string);
        } else {
            AuthManager authManager = WatchApplication.getApplication(getActivity()).getAuthManager();

            int[] styles = new int[2];
            styles[0] = R.style.settingstextviewLarge;
            styles[1] = R.style.settingstextviewLargeBold;

            String[] content = new String[2];
            content[0] = getActivity().getResources().getString(R.string.signed_in_string);
            content[1] = authManager.getSelectedMvpdName();

            SpannableString formattedString2;

            formattedString2 = Utils.simpleFormatWithTextApperances(getActivity(), "%1 %2", content, styles);

            mvpdTitle.setText(formattedString2);

        }
    }



    /**
     * Opens GenericWebviewActivity with "title" and "url" extras; the four informational rows use
     * it.
     */
    private void startGenericWebviewActivityIntentHelper(String titleExtra, String urlExtra) {
        Intent startGenericWebviewActivityIntent =  new Intent(getActivity().getApplicationContext(), GenericWebviewActivity.class);
        startGenericWebviewActivityIntent.putExtra("title", titleExtra);
        startGenericWebviewActivityIntent.putExtra("url", urlExtra);
        startActivity(startGenericWebviewActivityIntent);
    }

    /**
     * Builds a 6-character id, picking each character uniformly from a 36-character array with a
     * new Random on each call. That gives 36^6 = 2,176,782,336 possible ids, and two calls are not
     * guaranteed to differ.
     */
    public static String random() {
        char[] chars = "ABCDEF012GHIJKL345MNOPQR678STUVWXYZ9".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }
}
