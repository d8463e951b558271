/*
 * Turns a Special into a WatchItem card built around its preview video, never its primary video.
 * The title, the preview's subtitle, a details line and progress fill the three text slots.
 * MetaInfo tags the item as a preview of a special so later code can tell it apart. Most fields
 * fall back to empty text, zero or a default flag when the special has no preview video.
 */
package com.prinoza.android.tveapps.core.domain.mapper.common

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.buildContentDescription
import com.prinoza.android.tveapps.core.domain.mapper.getCurrentProgress
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviews
import com.prinoza.android.tveapps.core.domain.mapper.toDurationString
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.utils.fromHtml
import com.prinoza.android.tveapps.core.utils.getDurationMillis
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Millisecond

import graphql.core.model.Special

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SpecialPreviewDomainMapper(
    private val resProvider: ResProvider
) : DomainMapper<Special, WatchItem> {

    /**
     * Keeps only the four-digit year. It uses the device's default locale as read when the mapper
     * is created.
     */
    private val formatter = SimpleDateFormat("yyyy", Locale.getDefault())

    override fun invoke(model: Special): WatchItem {
        val video = model.previewVideo
        val duration = video?.duration.toDurationString(true)
        // An air date of zero or less counts as unknown, so it is left out of the details line
        // rather than printed.
        val airYear = video?.originalAirDate
            ?.takeIf { it > 0 }
            ?.let { formatter.format(Date(it)) }

        val title = model.title?.fromHtml().orEmpty()

        val progress = PercentProgress(video.getCurrentProgress())
        val previews = model.getPreviews()

        val subtitle = video?.title?.fromHtml().orEmpty()

        // Missing parts are dropped along with their separators. For example, with no duration or
        // air year, a rating "TV-PG" and first genre "Drama" give "TV-PG | Drama". The first genre
        // is null when the list is null, empty or starts with a null entry.
        val details = listOfNotNull(
            duration,
            model.rating,
            airYear,
            model.genres?.getOrNull(0)
        ).joinToString(" | ")

        // Both info and genres stay empty when there is no preview video. The closed-caption label
        // is passed in as a resource string.
        val info = video?.let { it.getInfoString(resProvider.getString(R.string.cc)) }.orEmpty()
        val genres = video?.let { it.getGenresString() }.orEmpty()

        // Duration is read from the preview video, as MoviePreviewDomainMapper does. When no
        // preview video exists, isLongForm defaults to true.
        val metaInfo = MetaInfo(
            videoId = video?.id,
            title = title,
            "",
            "",
            info = info,
            genres = genres,
            contentType = ContentType.PREVIEW,
            extraContentType = ContentType.SPECIAL,
            assetId = model.id,
            genresList = model.genres?.filterNotNull() ?: emptyList(),
            isBehindWall = video?.isBehindWall ?: false,
            videoDuration = video
                ?.getDurationMillis()
                ?: Millisecond.Zero,
            isLongForm = video?.isLongForm ?: true,
            isComplete = progress.isComplete
        )

        // The two empty strings fill the content description's other text slots. The progress is
        // read from the same possibly null video as the progress bar.
        val contentDescription = with(resProvider) { buildContentDescription(title, "", "", video.getCurrentProgress()) }

        return WatchItem(
            slot1 = title,
            slot2 = subtitle,
            slot3 = details,
            previewUrls = previews,
            progress = progress,
            metaInfo = metaInfo,
            contentDescription = contentDescription
        )
    }
}
