/*
 * Turns a Topic into a WatchItem tile marked as TOPIC, with the topic id as assetId and no video
 * id. The decoded title fills slot1, the metadata title and topic, and the content description.
 * slot2 holds the decoded logline; slot3 and the other metadata text fields stay empty.
 */
package com.prinoza.android.tveapps.core.domain.mapper.topic

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getPreviews
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import graphql.core.model.Topic

/**
 * Maps a documentary topic into a tile: its title, its logline and its images. A topic opens its
 * own screen, so it has no video.
 */
class TopicDomainMapper : DomainMapper<Topic, WatchItem> {
    override fun invoke(model: Topic): WatchItem {
        val title = model.title?.fromHtml().orEmpty()
        // isBehindWall is always false and isLongForm always true for a topic tile, whatever the
        // topic's data says.
        return WatchItem(
            slot1 = title,
            slot2 = model.displayMetadata?.logline?.fromHtml().orEmpty(),
            slot3 = "",
            previewUrls = model.images.getPreviews(),
            metaInfo = MetaInfo(
                videoId = null,
                title = title,
                showName = "",
                episode = "",
                info = "",
                genres = "",
                contentType = ContentType.TOPIC,
                assetId = model.id,
                topic = title,
                isBehindWall = false,
                isLongForm = true,
            ),
            contentDescription = title,
        )
    }
}
