/*
 * Extends the library's sign-in prompt dialog with app wiring: it reads a display count from its
 * arguments, takes the SSO service and prompt copy from the app component, and dismisses itself
 * when sign-in status reports a signed-in state. Button presses reach dialogActionInternal only
 * after setTracker is called with a non-null tracker; that method records each tap together with
 * the display count. onDestroy disposes the sign-in status subscription created in onCreate.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.os.Bundle;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.android.tveapps.app.di.component.AppComponent;
import com.prinoza.mobile.domain.boundaries.sso.SigninStatus;
import com.prinoza.mobile.domain.interactors.analytics.SSOTrackingUseCase;

import dralavel.android.aetn.sso.entities.SsoConfig;
import dralavel.android.aetn.sso.event.dialog.SsoDialogButtonPressEvent;
import dralavel.android.aetn.sso.service.SsoService;
import dralavel.android.aetn.sso.ui.BaseSsoDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SsoDialogFragment extends BaseSsoDialogFragment {

    private static final String KEY_DISPLAY_COUNT = "displayCount";

    /**
     * Read from the arguments in onCreate, with 1 as the default, and sent with every tracking
     * event; it stays 0 until onCreate runs.
     */
    int displayCount;

    SsoService ssoService;

    SSOTrackingUseCase tracker;

    private Disposable signinStatusDisposable;

    /**
     * Kept in a field so each setTracker call subscribes with the same handler.
     */
    private Consumer<SsoDialogButtonPressEvent> ssoDialogButtonPressAction = event -> dialogActionInternal(event);

    private boolean hasAppComponent(){
        // Assumes the application object is AEWatchApp; the cast throws otherwise.
        AEWatchApp app = (AEWatchApp) getLifecycleActivity().getApplicationContext();

        return app != null && app.getConfigComponent() != null;
    }

    public static SsoDialogFragment newInstance(int displayCount) {
        Bundle args = new Bundle();
        args.putInt(KEY_DISPLAY_COUNT, displayCount);
        SsoDialogFragment fragment = new SsoDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The prompt is marked as not showing for every press, even when no tracker is set.
     * Maybe-later and unknown buttons dismiss the dialog; sign-in and create-profile leave it
     * open, and the status subscription dismisses it if a signed-in state arrives.
     */
    void dialogActionInternal(SsoDialogButtonPressEvent event){
        if(ssoService != null){
            ssoService.setPromptShowing(false);
        }
        if(tracker != null && event != null){
            switch (event.getButtonType()){
                case MAYBE_LATER:
                    tracker.trackMaybeLaterTapEvent(displayCount, true);
                    dismiss();
                    break;

                case SIGN_IN:
                    tracker.trackSignInTapEvent(displayCount, true);
                    break;

                case CREATE_PROFILE:
                    tracker.trackSignUpTapEvent(displayCount, true);
                    break;

                default:
                    dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance.
        displayCount = getArguments().getInt(KEY_DISPLAY_COUNT, 1);
        // Without a component, no service or subscription is set up; the null checks in
        // dialogActionInternal and onDestroy cover that case.
        if (!hasAppComponent()) return;

        AppComponent component = ((AEWatchApp) getLifecycleActivity().getApplicationContext())
                .getConfigComponent();
        ssoService = component.getSsoService();
        SsoConfig ssoConfig = component.getConfig().getSso();
        // The prompt copy is passed to initSsoService only when the config has an SSO section;
        // otherwise the service is not initialised here.
        if (ssoConfig != null) {
            List<String> promptTitles = ssoConfig.getPromptCopy();
            initSsoService(ssoService, promptTitles);
        }
        // Both signed-in statuses close the dialog; errors are only printed, which ends the
        // subscription.
        signinStatusDisposable = component.getSsoComponent().signinStatusObservable()
                .subscribe(signinStatus -> {
                    if(signinStatus.equals(SigninStatus.SIGNED_IN) ||
                            signinStatus.equals(SigninStatus.SIGNED_IN_WITH_NEW_ACCOUNT)){
                        dismiss();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        if (signinStatusDisposable != null) {
            signinStatusDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A null tracker is ignored. Each non-null call records a prompt view and adds another
     * subscription to the button events, so calling it twice tracks each press twice. Calling it
     * before onCreate records a display count of 0.
     */
    public void setTracker(SSOTrackingUseCase tracker) {
        if(tracker == null) return;
        this.tracker = tracker;
        tracker.trackPromptScreen(displayCount, true);
        this.getEvents().ofType(SsoDialogButtonPressEvent.class).subscribe(ssoDialogButtonPressAction);
    }
}
