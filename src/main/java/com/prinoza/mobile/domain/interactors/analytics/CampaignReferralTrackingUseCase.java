/*
 * Sends a single PRIMARY "campaignId" entry, built by the inherited factory, to every processor
 * passed at construction, with the stored global entries optionally appended.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.Arrays;
import java.util.List;

/**
 * Provides methods to handle tracking for campaign referrals
 */
public class CampaignReferralTrackingUseCase extends BaseAnalyticsUseCase {

    public CampaignReferralTrackingUseCase(IAnalyticsDataFactory analyticsDataFactory,
                                           IAnalyticsDataRepository globalAnalyticsRepository,
                                           IAnalyticsProcessor... executors) {
        super(analyticsDataFactory, globalAnalyticsRepository, executors);
    }

    public void trackWithCampaignId(String campaignId, boolean isUpdateGlobal) {
        final String validatedCampaignId = validate(campaignId);
        // Null, empty and the literal "none" all end up as "none" and are dropped without error,
        // so execute never receives an empty list from here; for example "" becomes "none" and
        // nothing is tracked, while "abc" is sent.
        if (isValid(validatedCampaignId)) {
            List<AnalyticsDataEntity> data = Arrays.asList(
                    createPrimary("campaignId",
                            validatedCampaignId,
                            AnalyticsEvents.EventType.PRIMARY,
                            null));
            // isUpdateGlobal only decides whether the repository's global entries are appended to
            // the list before it reaches the processors; execute reads from the repository and
            // writes nothing back.
            execute(data, isUpdateGlobal);
        }
    }

}
