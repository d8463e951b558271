/*
 * Tracks single sign-on analytics: the prompt screen, taps on its sign-in, sign-up and maybe-later
 * buttons, and the outcome of a sign-in status change. The three tap methods share
 * trackTapInternal and differ only in the action value and the screenLevelTwo name. Prompt and tap
 * events add ssoPromptInstance only for a non-negative previousScreenCount. trackSSOEvent maps a
 * SigninStatus to one or two private outcome events, each listing only AMPLITUDE as executor.
 * Sign-in and account creation also carry a placement that defaults to Settings. Every method ends
 * by passing its entity list to the inherited execute.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.boundaries.sso.SigninStatus;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SSOTrackingUseCase extends BaseAnalyticsUseCase {
    /**
     * Filled in by the one-argument trackSSOEvent when the caller gives no placement.
     */
    private static final String DEFAULT_SSO_SCREEN_PLACEMENT = "Settings";

    /**
     * Package-private screen labels; SCREEN_SSO is the shared screenLevelOne of every tap event,
     * and the others become screenLevelTwo or the prompt screen name.
     */
    static final String SCREEN_SSO = "SSO";
    static final String SCREEN_SSO_PROMPT = "SSO Prompt";
    static final String SCREEN_SSO_SIGNIN = "SignIn";
    static final String SCREEN_SSO_SIGNUP = "SignUp";
    static final String SCREEN_MAYBE_LATER = "MaybeLater";

    /**
     * Action values used as the primary entity of each tap event, one per prompt button.
     */
    static final String VALUE_SIGN_IN_ACTION = "ssoPromptScreenLogin";
    static final String VALUE_CREATE_PROFILE_ACTION = "ssoPromptScreenCreateProfile";
    static final String VALUE_MAYBE_LATER_ACTION = "ssoPromptScreenMaybeLater";

    public SSOTrackingUseCase(IAnalyticsDataFactory factory, IAnalyticsDataRepository repository, IAnalyticsProcessor... processors) {
        super(factory, repository, processors);
    }

    public void trackMaybeLaterTapEvent(int previousScreenCount, boolean shouldExecuteTracking) {
        trackTapInternal(VALUE_MAYBE_LATER_ACTION, SCREEN_MAYBE_LATER, previousScreenCount, shouldExecuteTracking);
    }

    /**
     * A negative previousScreenCount leaves out ssoPromptInstance, while zero is kept; for example
     * 2 is sent as the string "2".
     */
    public void trackPromptScreen(int previousScreenCount, boolean shouldExecuteTracking) {

        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("screenName", SCREEN_SSO_PROMPT, AnalyticsEvents.EventType.SCREEN, null));
        entities.add(create("screenLevelOne", SCREEN_SSO_PROMPT, AnalyticsEvents.EventType.STANDARD));

        if (previousScreenCount >= 0) {
            entities.add(create("ssoPromptInstance", String.valueOf(previousScreenCount), AnalyticsEvents.EventType.STANDARD));
        }

        execute(entities, shouldExecuteTracking);
    }

    public void trackSignInTapEvent(int previousScreenCount, boolean shouldExecuteTracking) {
        trackTapInternal(VALUE_SIGN_IN_ACTION, SCREEN_SSO_SIGNIN, previousScreenCount, shouldExecuteTracking);
    }

    public void trackSignUpTapEvent(int previousScreenCount, boolean shouldExecuteTracking) {
        trackTapInternal(VALUE_CREATE_PROFILE_ACTION, SCREEN_SSO_SIGNUP, previousScreenCount, shouldExecuteTracking);
    }

    /**
     * Shared body of the three tap methods: value becomes the Action entity and screenName becomes
     * screenLevelTwo, under the fixed SSO level one. For example, trackSignUpTapEvent(3, true)
     * sends ssoPromptScreenCreateProfile, SSO, SignUp and ssoPromptInstance "3".
     */
    private void trackTapInternal(String value, String screenName, int previousScreenCount, boolean shouldExecuteTracking) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("Action", value, AnalyticsEvents.EventType.ACTION, null));

        entities.add(create("screenLevelOne", SCREEN_SSO, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("screenLevelTwo", screenName, AnalyticsEvents.EventType.STANDARD));

        if (previousScreenCount >= 0) {
            entities.add(create("ssoPromptInstance", String.valueOf(previousScreenCount), AnalyticsEvents.EventType.STANDARD));
        }

        execute(entities, shouldExecuteTracking);
    }


    public void trackSSOEvent(SigninStatus signInStatus) {
        trackSSOEvent(signInStatus, DEFAULT_SSO_SCREEN_PLACEMENT);
    }

    /**
     * The outcome events below are executed with true, because this method takes no tracking flag
     * from its caller.
     */
    public void trackSSOEvent(SigninStatus signInStatus, String ssoPlacement) {

        // Returning early matters because switching on a null enum reference throws a
        // NullPointerException.
        if (signInStatus == null) {
            return;
        }

        // Statuses not listed as cases leave the switch without sending anything.
        switch (signInStatus) {
            case SIGNED_IN_WITH_NEW_ACCOUNT:
                // Two events go out for a new account: create-account first, then sign-in, both
                // with the same placement.
                trackCreateAccountComplete(true, ssoPlacement);
                // a new account is also tracked as a sign-in
            case SIGNED_IN:
                trackSignInComplete(true, ssoPlacement);

                break;
            case SIGNED_OUT:
                trackSignOut();
                break;

        }

    }

    /**
     * Uses the PRIMARY event type, with the event name repeated as its value, rather than an
     * ACTION entity.
     */
    private void trackCreateAccountComplete(boolean shouldExecuteTracking, String ssoPlacement) {

        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("SSO Create Account", "SSO Create Account", AnalyticsEvents.EventType.PRIMARY,
                Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        entities.add(create("SSO Placement", ssoPlacement, AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

    /**
     * Same shape as trackCreateAccountComplete; only the event name differs.
     */
    private void trackSignInComplete(boolean shouldExecuteTracking, String ssoPlacement) {

        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("SSO Sign In", "SSO Sign In", AnalyticsEvents.EventType.PRIMARY,
                Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        entities.add(create("SSO Placement", ssoPlacement, AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

    /**
     * Sign-out carries no placement attribute, and execute is called with a fixed true.
     */
    private void trackSignOut() {

        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("SSO Sign Out", "SSO Sign Out", AnalyticsEvents.EventType.PRIMARY,
                Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        execute(entities, true);
    }
}
