/*
 * Converts a feed program record into a ShowEntity and returns null for null input. Text fields
 * and the slug are copied, and the subscription location is "shows:" plus the slug. Image fields
 * are set only when sizes exist. The episode count comes from getEpisodeCount, which picks among
 * regional summary counts. For records where isFW is false, that choice is steered by the location
 * given to the constructor.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Summary;
import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.prinoza.mobile.domain.entities.show.ShowEntity;

public class ShowTransformer implements EntityTransformer<ShowEntity, ProgramObject> {

    private static final String SUBSCRIPTION_LOCATION = "shows:%s";
    /**
     * This is the region checked against CA and US in getEpisodeCount once the isFW branches do
     * not apply.
     */
    private final LocationEntity locationEntity;

    public ShowTransformer(LocationEntity locationEntity) {
        this.locationEntity = locationEntity;
    }

    /**
     * The branches are tried in order. First come the isFW branches, which read the CA or US
     * front-wall count and are keyed on the record's own location. Next come the unsuppressed
     * counts keyed on this instance's location, then the summary's total, and last the record's
     * own valid count. For example, a record with isFW false and a US summary, on an instance
     * built with US, returns that summary's getEpisodesUnsuppressWA. With no summary at all, the
     * result is getEpisodeCountsValidWA.
     */
    private int getEpisodeCount(ProgramObject result) {
        Summary summary = result.getSummary();
        if (result.isFW() && summary != null && summary.getCaSummary() != null && result.getLocationEntity() == LocationEntity.CA) {
            return summary.getCaSummary().getEpisodesFrontWall();
        } else if (result.isFW() && summary != null && summary.getUsSummary() != null && result.getLocationEntity() == LocationEntity.US) {
            return summary.getUsSummary().getEpisodesFrontWall();
        } else if (summary != null && summary.getCaSummary() != null && locationEntity == LocationEntity.CA) {
            return result.getSummary().getCaSummary().getEpisodesUnsuppressWA();
        } else if (summary != null && summary.getUsSummary() != null && locationEntity == LocationEntity.US) {
            return result.getSummary().getUsSummary().getEpisodesUnsuppressWA();
        } else if (summary != null) {
            return result.getSummary().getEpisodeCount();
        }
        return result.getEpisodeCountsValidWA();
    }

    @Override
    public ShowEntity transform(ProgramObject result) {

        if (result == null) {
            return null;
        }

        ShowEntity showDTO = new ShowEntity();
        showDTO.setAnalyticsTitle(result.getAnalyticsTitle());
        showDTO.setShowId(result.getId());
        showDTO.setShowTitle(result.getTitle());
        showDTO.setEpisodeCount(getEpisodeCount(result));
        showDTO.setTuneInInfo(result.getTuneInInfo());
        showDTO.setShowDescription(result.getDescription());
        showDTO.setAnalyticsTitle(result.getAnalyticsTitle());
        showDTO.setSlug(result.getSlug());
        // The subscription location is prefixed with the record slug, so "abc" becomes
        // "shows:abc".
        showDTO.setSubscriptionLocation(String.format(SUBSCRIPTION_LOCATION, result.getSlug()));

        if (result.getImages() != null && result.getImages().getSizes() != null) {
            Sizes tvShowSizes = result.getImages().getSizes();
            showDTO.setPrimaryImage16x9(tvShowSizes.getPrimary16x9());
            showDTO.setImageNotitle16x9(tvShowSizes.getNoTitle16x9());
            showDTO.setFeatureImage16x9(tvShowSizes.getFeatured16x9());
        }

        return showDTO;
    }
}
