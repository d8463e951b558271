/*
 * Turns a GraphQL Program into the flat list of rows that a detail screen shows, by way of
 * transform, which picks a path by the runtime type of the program. Movies and specials become an
 * optional main video row, then an extras header and their available clips. Series build, in
 * order, curated playlists resolved against the series' own episodes, an unlocked section for
 * viewers not logged in to an MVPD, and then each season's header, curated and preview extras and
 * episodes. Every list of more than three items shows three rows and folds the rest into one
 * ListContinuation, and items whose expiration has passed are left out.
 */
package com.prinoza.android.tveapps.data.showdetail

import android.content.Context

import com.prinoza.lifetime.watch.R
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus
import com.prinoza.mobile.domain.entities.treeview.SeasonEntity

import graphql.core.model.Episode
import graphql.core.model.ListEmptyItem
import graphql.core.model.ListEpisodeItem
import graphql.core.model.ListFeatureItem
import graphql.core.model.ListMap
import graphql.core.model.ListMapCuratedList
import graphql.core.model.ListMapSeasonPreview
import graphql.core.model.ListMovieItem
import graphql.core.model.ListSeriesItem
import graphql.core.model.ListSpecialItem
import graphql.core.model.ListTopicItem
import graphql.core.model.ListVideoItem
import graphql.core.model.Movie
import graphql.core.model.Playlist
import graphql.core.model.PlaylistItem
import graphql.core.model.Program
import graphql.core.model.Season
import graphql.core.model.Series
import graphql.core.model.Special
import graphql.core.model.Video
import graphql.core.model.VideoType

import java.util.ArrayList
import java.util.Date

import z.b.p_2
import z.b.g0.g

/**
 * Holds a header builder and an unlocked title, both resolved from the Context once at
 * construction, and reads the MVPD login state on each series transform.
 */
class ShowDetailTransformer(context: Context, val mvpdAuthStatus: IAuthStatus) {
    companion object {
        /**
         * Number of rows shown before the rest of a list is folded into a continuation.
         */
        private const val MIN_VIDEOS_TO_CREATE_PLAY_LIST = 3
        /**
         * Extra capacity reserved in transformProgram for the main video row.
         */
        private const val MAIN_VIDEO = 1
    }

    /**
     * Titled once in init and reused, so every movie or special result gets the same extras
     * header.
     */
    private val detailHeaderBuilder: DetailListHeaderBuilder = DetailListHeaderBuilder()
    private val unlockedListTitle: String

    init {
        detailHeaderBuilder.withTitle(context.getString(R.string.video_extras))
        unlockedListTitle = context.getString(R.string.default_unlocked_list_title)
    }

    fun getLatestSeasonIndex(seasons: List<SeasonEntity>?): Int {
        // Returns the index of the first season whose episode list is non-empty; for seasons
        // [empty, null, 2 episodes, 4 episodes] the result is 2.
        seasons?.forEachIndexed { index, seasonEntity ->
            seasonEntity.episodeList?.let {
                if (it.isNotEmpty()) return index
            }
        }

        // Null input, an empty list, or seasons that all lack episodes all fall back to 0.
        return 0
    }

    /**
     * Program types other than Series, Movie and Special give an empty list.
     */
    fun transform(entity: Program): List<BaseListItem> {
        return when (entity) {
            is Series -> {
                treeViewSeriesEntityTransformation(entity)
            }
            is Movie -> {
                movieEntityTransformation(entity)
            }
            is Special -> {
                specialEntityTransformation(entity)
            }
            else -> emptyList()
        }
    }

    private fun addHiddenItems(
        data: MutableList<BaseListItem>,
        videoEntities: List<Any>,
        isInPlaylist: Boolean,
    ) {
        // The hidden items are wrapped in a single continuation row, not added one by one.
        val item = ListContinuation(transformList(videoEntities, isInPlaylist))
        data.add(item)
    }

    private fun addListItems(
        data: MutableList<BaseListItem>,
        listItems: List<Any>?,
        isInPlaylist: Boolean,
    ) {
        // A null or empty list adds nothing. For 5 items, rows 0..2 are added directly and rows
        // 3..4 go into one continuation; for exactly 3 items, no continuation is made.
        listItems?.let { itemList: List<Any> ->
            if (itemList.isEmpty()) return
            val listSize: Int = itemList.size
            if (listSize > MIN_VIDEOS_TO_CREATE_PLAY_LIST) {
                addVisibleItems(
                    data,
                    itemList.subList(0, MIN_VIDEOS_TO_CREATE_PLAY_LIST),
                    isInPlaylist
                )
                addHiddenItems(
                    data,
                    itemList.subList(MIN_VIDEOS_TO_CREATE_PLAY_LIST, listSize),
                    isInPlaylist
                )
            } else {
                addVisibleItems(data, itemList, isInPlaylist)
            }
        }
    }

    /**
     * Tags every row appended from currentIndex on with the playlist title and inPlaylist = true,
     * including the rows inside a continuation.
     */
    private fun addPlaylistName(data: List<BaseListItem>, currentIndex: Int, displayTitle: String) {
        for (index: Int in currentIndex until data.size) {
            val item: BaseListItem = data[index]
            // Rows reporting PLAYLIST_ITEM are cast to ListContinuation, and every other row is
            // cast to DetailListItem, so the range must hold only rows that addListItems added.
            if (item.getDetailType() == ItemType.PLAYLIST_ITEM) {
                val uwItem: ListContinuation =
                    item as ListContinuation
                for (e: BaseListItem in uwItem.moreItems) {
                    val entityItem: DetailListItem = e as DetailListItem
                    entityItem.playlistName = displayTitle
                    entityItem.inPlaylist = true
                }
            } else {
                val entityItem: DetailListItem = item as DetailListItem
                entityItem.playlistName = displayTitle
                entityItem.inPlaylist = true
            }
        }
    }

    private fun addSeasonHeader(
        position: Int,
        data: MutableList<BaseListItem>,
        season: Season
    ) {
        data.add(position, DetailListHeader.fromEntity(season))
    }

    private fun addUnlockedListHeader(data: ArrayList<BaseListItem>, unlockedListTitle: String) {
        val header = DetailListHeader.fromEntity(unlockedListTitle)
        data.add(header)
    }

    private fun addVisibleItems(
        data: MutableList<BaseListItem>,
        videoEntities: List<Any>,
        isInPlaylist: Boolean
    ) {
        data.addAll(transformList(videoEntities, isInPlaylist))
    }

    /**
     * An episode with no video counts as behind the wall, and a season whose episodes list is null
     * counts as having none.
     */
    private fun areSeasonsContainVideosBehindWall(seasons: List<Season>) = seasons.any { season ->
        season.episodes?.any { episode ->
            episode.video?.isBehindWall ?: true
        } ?: false
    }

    /**
     * Looks up the episode with the given id across all seasons.
     */
    private fun findEpisodeWithId(seasonsList: List<Season>?, id: String): Episode? =
        seasonsList?.flatMap {
            it.episodes ?: emptyList()
        }?.firstOrNull {
            it.id == id
        }

    /**
     * Maps each playlist item to its id (null ids become empty strings), then keeps only the ids
     * that match an episode in the given seasons, in playlist order.
     */
    private fun findFullFilledItems(seasonsList: List<Season>?,
                                    items: List<PlaylistItem>?
    ): List<Episode> =
        items?.map {
            when (it) {
                is ListFeatureItem -> {
                    it.id ?: ""
                }
                is ListMovieItem -> {
                    it.id ?: ""
                }
                is ListVideoItem -> {
                    it.id ?: ""
                }
                is ListEpisodeItem -> {
                    it.id ?: ""
                }
                is ListSeriesItem -> {
                    it.id ?: ""
                }
                is ListTopicItem -> {
                    it.id ?: ""
                }
                is ListSpecialItem -> {
                    it.id ?: ""
                }
                is ListEmptyItem -> {
                    it.id ?: ""
                }
                else -> {
                    // A PlaylistItem subtype not listed above stops the whole transform with an
                    // exception.
                    throw kotlin.NoWhenBranchMatchedException()
                }
            }
        }?.mapNotNull { id ->
            findEpisodeWithId(seasonsList, id)
        } ?: emptyList()

    /**
     * 0 means no expiry; otherwise the item is available only while the current time is before the
     * expiration instant, read as epoch milliseconds.
     */
    private fun isAvailable(expirationDate: Long) = expirationDate == 0L || Date().before(Date(expirationDate))

    private fun isAvailable(episode: Episode): Boolean {
        // Availability is judged on the preview video first and the primary video only when there
        // is no preview; an episode with neither is unavailable.
        val relatedVideo: Video? = episode.previewVideo ?: episode.primaryVideo

        return relatedVideo != null && isAvailable(relatedVideo)
    }

    private fun isAvailable(video: Video): Boolean = isAvailable(video.expirationDate ?: 0)

    private fun isListValid(list: List<Any>?): Boolean = list != null && list.isNotEmpty()

    private fun movieEntityTransformation(movieEntity: Movie): List<BaseListItem> {
        // Unlike episodes, the main video here prefers the primary video over the preview.
        val mainVideo: Video? = movieEntity.primaryVideo ?: movieEntity.previewVideo
        val clipsList: List<Video> = movieEntity.clips?.toList() ?: emptyList()
        return transformProgram(mainVideo, clipsList)
    }

    private fun setCuratedData(
        data: MutableList<BaseListItem>,
        curatedList: ListMapCuratedList
    ) {
        // Only video items are kept, and of those only ones with a document that has not expired.
        val list: List<Any> =
            curatedList.doc?.items?.filterIsInstance<ListVideoItem>()?.mapNotNull {
                it.doc
            }?.filter { isAvailable(it) } ?: emptyList()
        if (list.isNotEmpty()) {
            // doc is non-null here, because a non-empty list could only come from it.
            val header = DetailListHeader.fromEntity(curatedList.doc!!)
            data.add(header)
            addListItems(data, list, false)
        }
    }

    private fun setEpisodeData(data: MutableList<BaseListItem>, season: Season) {
        val episodes = season.episodes ?: emptyList()

        val filteredEpisodes = episodes.filter { episode ->
            isAvailable(episode)
        }

        if (filteredEpisodes.isEmpty()) return

        // Episodes are added directly rather than through addListItems, so a season's episodes are
        // never folded into a continuation.
        addVisibleItems(data, filteredEpisodes, false)
    }

    private fun setPlaylistData(
        data: MutableList<BaseListItem>,
        playlists: List<Playlist>?
    ) {
        // Null or empty playlists add nothing.
        val isValid = playlists != null && playlists.isNotEmpty()
        if (!isValid) return

        for (playlist: Playlist in playlists!!) {
            val list: List<Any> =
                playlist.items?.filterIsInstance<ListEpisodeItem>()?.mapNotNull {
                    it.doc
                }?.filter { isAvailable(it) } ?: emptyList()

            if (list.isEmpty()) continue

            data.add(DetailListHeader.fromEntity(playlist.displayTitle))
            // Captured after the header is added, so addPlaylistName tags only this playlist's
            // item rows and never casts the header.
            val startIndex: Int = data.size
            addListItems(data, list, false)
            val playlistName: String = playlist.displayTitle ?: ""
            addPlaylistName(
                data,
                startIndex,
                playlistName
            )
        }
    }

    private fun setPreviewData(
        data: MutableList<BaseListItem>,
        previewList: ListMapSeasonPreview
    ) {
        val list: List<Any> =
            previewList.doc?.items?.filterIsInstance<ListVideoItem>()?.mapNotNull {
                it.doc
            }?.filter { isAvailable(it) } ?: emptyList()

        if (list.isNotEmpty()) {
            val header = DetailListHeader.fromEntity(previewList.doc!!)
            data.add(header)
            addListItems(data, list, false)
        }
    }

    private fun setUnlockedData(data: ArrayList<BaseListItem>, seasons: List<Season>) {
        // Collects, across all seasons, episodes that are available and whose video is present and
        // not behind the wall; an episode with a null video is left out.
        p_2.fromIterable(seasons)
            .map { season -> season.episodes ?: emptyList() }
            .flatMapIterable { episodeList -> episodeList }
            .filter { isAvailable(it) && !(it.video?.isBehindWall ?: true) }
            .map { episode -> episode }
            .toList()
            .h { emptyList<Episode>() }
            .j(object : g<List<Episode>> {
                // When any episode survives, adds the unlocked header, then the episodes marked as
                // in a playlist.
                override fun accept(it: List<Episode>) {
                    // When no episode qualifies, neither the header nor any rows are added.
                    if (it.isEmpty()) return

                    addUnlockedListHeader(
                        data,
                        unlockedListTitle
                    )

                    // true marks these episode rows as in a playlist, though no playlist name is
                    // set on them.
                    addListItems(
                        data,
                        it,
                        true
                    )
                }
            })
    }

    private fun specialEntityTransformation(specialEntity: Special): List<BaseListItem> {
        val mainVideo: Video? = specialEntity.primaryVideo ?: specialEntity.previewVideo
        // Specials carry no extras, so the result is at most the main video row.
        return transformProgram(mainVideo)
    }

    private fun transformList(
        extrasList: List<Any>,
        isInPlaylist: Boolean,
    ): List<BaseListItem> {
        // Video entries typed EPISODE are skipped, episodes carry the isInPlaylist flag, and
        // entries of any other type are skipped too.
        return extrasList.fold(ArrayList<BaseListItem>(extrasList.size)) { acc, any ->
            if (any is Video) {
                if (any.videoType != VideoType.EPISODE) {
                    acc.add(DetailListItem(any))
                }
            }

            if (any is Episode) {
                acc.add(DetailListItem(any, isInPlaylist))
            }
            acc
        }
    }

    /**
     * Rebuilds each playlist so that its items are ListEpisodeItem wrappers around the matching
     * season episodes, and drops playlists in which nothing matched.
     */
    private fun transformPlaylists(
        seasonsList: List<Season>,
        lists: List<Playlist>?,
    ): List<Playlist> {
        val playlistArr: ArrayList<Playlist> = ArrayList()
        lists?.forEachIndexed { _: Int, lPlaylist: Playlist ->
            val epList: List<Episode> =
                findFullFilledItems(seasonsList, lPlaylist.items?.toList())

            if (epList.isNotEmpty()) {
                // Only the wrapped episode matters later; setPlaylistData reads nothing but doc
                // from these items.
                val mappedEpList = epList.map { ListEpisodeItem("", "", it) }
                val copy = lPlaylist.copy(items = mappedEpList)
                playlistArr.add(copy)
            }
        }

        return playlistArr
    }

    private fun transformProgram(mainVideo: Video?, videoExtras: List<Video> = emptyList()): ArrayList<BaseListItem> {
        val list = ArrayList<Video>().apply {
            videoExtras.forEach {
                if (isAvailable(it)) {
                    add(it)
                }
            }
        }

        // For 2 available clips, containerSize is 3 (header plus two rows), and the capacity
        // becomes 4 with the main video slot; with no clips it stays 0 and no header is added.
        val containerSize: Int = if (list.isEmpty()) 0 else {
            list.size + 1 // listHeader + number of items.
        }

        val container = ArrayList<BaseListItem>(containerSize + MAIN_VIDEO)

        // An expired or missing main video is left out, so the list can start with the extras
        // header.
        if (mainVideo != null && isAvailable(mainVideo)) container.add(DetailListItem(mainVideo))

        // With 5 available clips the result is the main row, the header, three clip rows and one
        // continuation of two.
        if (containerSize > 0) {
            container.add(detailHeaderBuilder.build())
            addListItems(container, list, false)
        }

        return container
    }

    private fun treeViewSeriesEntityTransformation(series: Series): List<BaseListItem> {
        val seasonList: List<Season> = series.seasons ?: emptyList()

        val data: ArrayList<BaseListItem> = ArrayList()

        // Only curated-list entries from the series extras are treated as playlists; other ListMap
        // kinds are ignored.
        val lists = series.seriesExtras?.lists
            ?.filterIsInstance<ListMapCuratedList>()
            ?.mapNotNull { it.doc } ?: emptyList()

        val mappedPlaylist = transformPlaylists(seasonList, lists)

        // Playlists come first in the output, ahead of the unlocked section and all seasons.
        setPlaylistData(data, mappedPlaylist)

        // The unlocked section is added only when the viewer is not logged in to an MVPD and at
        // least one episode counts as behind the wall.
        if (!mvpdAuthStatus.isLoggedInToMVPD && areSeasonsContainVideosBehindWall(seasonList)) {
            setUnlockedData(data, seasonList)
        }

        if (seasonList.isNotEmpty()) {
            for (season: Season in seasonList) {
                val startIndex: Int = data.size
                // The header is added whenever the season has extras lists or episodes, before any
                // availability filtering, so a season whose items have all expired still shows a
                // header with nothing under it.
                if (isListValid(season.seasonExtras?.lists) || isListValid(season.episodes)) {
                    addSeasonHeader(
                        startIndex,
                        data,
                        season
                    )
                }

                val lists: List<ListMap>? = season.seasonExtras?.lists
                // Within a season, extras appear in their list order, ahead of the episodes;
                // ListMap kinds other than curated and preview are skipped.
                lists?.forEach { map: ListMap ->
                    when (map) {
                        is ListMapCuratedList -> {
                            setCuratedData(
                                data,
                                map
                            )
                        }
                        is ListMapSeasonPreview -> {
                            setPreviewData(
                                data,
                                map
                            )
                        }
                    }
                }

                setEpisodeData(data, season)
            }
        }

        return data
    }
}
