/*
 * Builds a ProgramSettingsEntity whose season display order and latest-season episode order are
 * both parsed with Order.getForName. It never returns null.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers.treeview;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.ProgramSettings;
import com.prinoza.mobile.domain.entities.treeview.Order;
import com.prinoza.mobile.domain.entities.treeview.ProgramSettingsEntity;

/**
 * Transforms Feeds EPG model, {@link ProgramSettings} to ProgramSettings entity,
 * {@link ProgramSettingsEntity}.
 */
public final class ProgramSettingsTransformer implements EntityTransformer<ProgramSettingsEntity, ProgramSettings> {

    @Override
    public ProgramSettingsEntity transform(ProgramSettings result) {
        // A null input still yields an entity, with both orders taken from Order.getForName(null),
        // so callers always receive settings.
        ProgramSettingsEntity programSettingsEntity = new ProgramSettingsEntity();

        // Each field guards against a null record on its own, so a missing record passes null to
        // the parser instead of failing.
        String seasonDisplayOrder = (result != null) ? result.getSeasonDisplayOrder() : null;
        programSettingsEntity.setSeasonDisplayOrder(Order.getForName(seasonDisplayOrder));

        String latestSeasonEpisodeOrder = (result != null) ? result.getLatestSeasonEpisodeOrder() : null;
        programSettingsEntity.setLatestSeasonEpisodeOrder(Order.getForName(latestSeasonEpisodeOrder));

        return programSettingsEntity;
    }
}
