/*
 * Builds analytics payloads for the MVPD sign-in flow: its screen view, the start and end of
 * provider authentication, logout, and error messages. Each public method puts one entity made by
 * createPrimary first and standard attributes after it. It then passes the list and the caller's
 * shouldExecuteTracking flag to the inherited execute. Provider ids go through validate before
 * being stored as screenLevelTwo. The class adds no fields of its own; it hands its collaborators
 * straight to the base constructor.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MVPDTrackingUseCase extends BaseAnalyticsUseCase {

    public MVPDTrackingUseCase(IAnalyticsDataFactory factory, IAnalyticsDataRepository repository, IAnalyticsProcessor... processors) {
        super(factory, repository, processors);
    }

    /**
     * The primary entity lists only AMPLITUDE as its executor, while the other methods here pass
     * null for that argument. errorMessage is added as given, without going through validate.
     */
    public void trackMVPDError(boolean shouldExecuteTracking, final String errorMessage){
        List<AnalyticsDataEntity> entities = new ArrayList<>();
        entities.add(createPrimary("Action", "mvpdErrorEvent", AnalyticsEvents.EventType.ACTION, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        entities.add(create("mvpdErrorMessage", errorMessage, AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

    /**
     * isTveAuthenticated is always reported as false here, encoded through
     * convertBooleanToAnalyticsValue rather than passed as a raw boolean.
     */
    public void trackMVPDLogout(boolean shouldExecuteTracking){
        execute(Arrays.asList(
                createPrimary("mvpdLogout", "attributeLogout", AnalyticsEvents.EventType.ACTION, null),
                create("isTveAuthenticated", convertBooleanToAnalyticsValue(false), AnalyticsEvents.EventType.STANDARD)
            ),
            shouldExecuteTracking
        );
    }

    public void trackMVPDSignInComplete(String mvpdProviderId, boolean shouldExecuteTracking) {
        // validate runs on the raw provider id before it enters the payload, and both sign-in
        // events do this, so start and end carry the same processed form of the id.
        String mvpdProvider = validate(mvpdProviderId);

        // Unlike sign-in start, screenLevelOne is placed here
        // after screenLevelTwo.
        execute(Arrays.asList(
                createPrimary("Action", "mvpdAuthEnd", AnalyticsEvents.EventType.ACTION, null),
                create("screenLevelTwo", mvpdProvider, AnalyticsEvents.EventType.STANDARD),
                create("screenLevelOne", "SignIn", AnalyticsEvents.EventType.STANDARD)
            ),
            shouldExecuteTracking
        );
    }

    /**
     * Pairs with trackMVPDSignInComplete: it uses the same screen attributes, but the action value
     * is mvpdAuthStart and screenLevelOne precedes screenLevelTwo.
     */
    public void trackMVPDSignInStart(String mvpdProviderId, boolean shouldExecuteTracking) {
        String mvpdProvider = validate(mvpdProviderId);

        execute(Arrays.asList(
                createPrimary("Action", "mvpdAuthStart", AnalyticsEvents.EventType.ACTION, null),
                create("screenLevelOne", "SignIn", AnalyticsEvents.EventType.STANDARD),
                create("screenLevelTwo", mvpdProvider, AnalyticsEvents.EventType.STANDARD)
            ),
            shouldExecuteTracking
        );

    }
    /**
     * placement is added without validate, so a null or empty placement reaches create unchanged
     * as the mvpdPlacement attribute.
     */
    public void trackScreen(boolean shouldExecuteTracking, final String placement) {

        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("screenName", "SignIn", AnalyticsEvents.EventType.SCREEN, null));
        entities.add(create("screenLevelOne", "SignIn", AnalyticsEvents.EventType.STANDARD));
        entities.add(create("mvpdPlacement", placement, AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }
}
