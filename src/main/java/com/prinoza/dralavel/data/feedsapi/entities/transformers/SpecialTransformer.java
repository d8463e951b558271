/*
 * Converts a feed program record into a SpecialEntity and returns null for null input. Text
 * fields, the wall flag and the slug are copied, and the subscription location is "specials:" plus
 * the slug. The episode count falls back to one when the record has no positive count. Images are
 * set only when sizes exist.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;

public class SpecialTransformer implements EntityTransformer<SpecialEntity, ProgramObject> {

    private static final String SUBSCRIPTION_LOCATION = "specials:%s";
    private static final int DEFAULT_NUMBER_OF_EPISODES_IN_SPECIAL = 1;

    @Override
    public SpecialEntity transform(ProgramObject result) {

        if (result == null) {
            return null;
        }

        SpecialEntity specialEntity = new SpecialEntity();
        specialEntity.setAnalyticsTitle(result.getAnalyticsTitle());
        specialEntity.setSpecialId(result.getId());
        specialEntity.setSpecialTitle(result.getTitle());
        specialEntity.setTuneInInfo(result.getTuneInInfo());
        specialEntity.setBehindWall(result.getIsBehindWall());
        specialEntity.setSpecialDescription(result.getDescription());
        specialEntity.setSlug(result.getSlug());
        specialEntity.setSubscriptionLocation(String.format(SUBSCRIPTION_LOCATION, result.getSlug()));
        // A count of zero or below is replaced by DEFAULT_NUMBER_OF_EPISODES_IN_SPECIAL, so 0
        // gives 1 while 4 stays 4.
        specialEntity.setEpisodeCount(result.getEpisodeCountsValidWA() > 0 ? result.getEpisodeCountsValidWA() : DEFAULT_NUMBER_OF_EPISODES_IN_SPECIAL);

        // Sizes is null both when images are missing and when they have no sizes, so one check
        // covers both cases.
        Sizes specialSizes = result.getImages() != null ? result.getImages().getSizes() : null;
        if (specialSizes != null) {
            // The grid image uses the no-title 16x9 size and the feature image uses the featured
            // 16x9 size.
            specialEntity.setGridImage(specialSizes.getNoTitle16x9());
            specialEntity.setFeatureImage(specialSizes.getFeatured16x9());
        }

        return specialEntity;
    }

}
