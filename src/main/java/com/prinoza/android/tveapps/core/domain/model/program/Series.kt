/*
 * Holds one series' display text, images, seasons, episode counts, clips, curated lists and
 * ribbons as a value object, with clips the only reassignable field, and derives two flags once,
 * at construction, from the episode counts.
 */
package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.Order
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbon

data class Series(
    val id: String,
    val name: String,
    val description: String,
    val shortDescription: String,
    val rating: String,
    val tuneInInfo: String,
    val previewUrl: String,
    val detailImage: String,
    val logo: String,
    val cta: String,
    val seasonOrder: Order = Order.ASC,
    val seasons: List<Season>,

    val episodeCount: Int,
    val episodesFrontWall: Int,
    val episodesBehindWall: Int,

    var clips: ListItem.StandardSection?,
    val curatedLists: List<ListItem.StandardSection>,
    val seriesPreviews: List<EpisodePreviewPlaylist>,

    val latestEpisode: Episode?,

    val inPremiere: Boolean,
    val isBehindWall: Boolean,
    val metaInfo: MetaInfo,
    val slug: String?,
    val subscriptionLocation: String,
    val ribbons: List<StreamingRibbon>?
) {
    /**
     * True only when every episode counts as front of the wall: for example, 10 episodes with 10
     * in front gives true, and 10 with 8 gives false.
     */
    val isAllEpisodesUnlocked: Boolean = episodeCount == episodesFrontWall

    /**
     * False when the count is zero or negative.
     */
    val hasEpisodes: Boolean = episodeCount > 0
}
