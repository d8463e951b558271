/*
 * Wraps a GraphQL client in suspend functions that each run one generated Apollo query or mutation
 * and turn the answer into the app's own models. Most reads go through safeQuery, which by default
 * uses a new network-only fetcher with signature headers on. The typed result data is serialized
 * back to JSON and decoded with a Moshi adapter for a response model, then unwrapped down to the
 * one field the method returns. A null at any step yields null, or an empty list, false or an
 * empty string where the return type is non-null. Mutations and getConfig call the client
 * directly, and the home screen maps typed data through an injected HomeQueryMapper instead of
 * Moshi.
 */
package graphql.core

import com.brarelix.appsvcs.graphql.mutations.shared.AddToQueueMutation
import com.brarelix.appsvcs.graphql.mutations.shared.ExistsInQueueQuery
import com.brarelix.appsvcs.graphql.mutations.shared.GenerateMetadataTokenMutation
import com.brarelix.appsvcs.graphql.mutations.shared.GenerateRegCodeMutation
import com.brarelix.appsvcs.graphql.mutations.shared.generateMetadataToken
import com.brarelix.appsvcs.graphql.mutations.shared.generateRegCode
import com.brarelix.appsvcs.graphql.mutations.shared.NewslettersSubscribeMutation
import com.brarelix.appsvcs.graphql.mutations.shared.RemoveFromQueueMutation
import com.brarelix.appsvcs.graphql.mutations.shared.SaveVideoProgressMutation
import com.brarelix.appsvcs.graphql.queries.avod.AllNewslettersQuery
import com.brarelix.appsvcs.graphql.queries.avod.GetMvpdQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetAllMoviesQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetAllSeriesQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetAllSpecialsQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetCPlayContinueWatchVideoQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetCPlayNextVideoQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetConfigQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetDocumentaryScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetEpisodeQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetHomeScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetHomeVideoProgressQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetHubScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetMovieByIdQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetMovieIdBySlugQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetMovieScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetMoviesSearchResultsQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetMyListQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetNowPlayingQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetProgramByUriQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetScreensQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSeasonQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesIDBySlugQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesScreenQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSeriesSearchResultsQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSpecialByIdQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSpecialIdBySlugQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetSpecialsSearchResultsQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetUsersScreenItemsQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetVideoQuery
import com.brarelix.appsvcs.graphql.queries.shared.GetYouMayAlsoLikeByQuery
import com.brarelix.appsvcs.graphql.queries.shared.PlaylistQuery
import com.brarelix.appsvcs.graphql.queries.shared.RetrieveMetadataByTokenQuery
import com.brarelix.appsvcs.graphql.queries.shared.UpNextRecommendationsQuery
import com.brarelix.appsvcs.graphql.queries.shared.ValidateRegCodeQuery
import com.brarelix.appsvcs.graphql.queries.svod.GetTopicQuery
import com.brarelix.appsvcs.graphql.queries.svod.GetTopicsSearchResultsQuery
import com.brarelix.appsvcs.graphql.type.NewsletterMutationSubscribe_Params
import com.brarelix.appsvcs.graphql.type.NewsletterMutation_Data
import com.brarelix.appsvcs.graphql.type.NewsletterMutation_Event
import com.brarelix.appsvcs.graphql.type.SSAMetadataInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.toJson as serialize
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.apollographql.apollo.internal.fetcher.NetworkOnlyFetcher
import com.squareup.moshi.Moshi

import graphql.core.mapper.HomeQueryMapper
import graphql.core.model.AddToQueueResponse
import graphql.core.model.AllMoviesResponse
import graphql.core.model.AllNewslettersQueryResponse
import graphql.core.model.AllSeriesResponse
import graphql.core.model.AllSpecialsResponse
import graphql.core.model.CPlayNextVideoResponse
import graphql.core.model.Config
import graphql.core.model.ConfigResponse
import graphql.core.model.DataSource
import graphql.core.model.Episode
import graphql.core.model.EpisodeResponse
import graphql.core.model.ExistInQueueResponse
import graphql.core.model.InsightsYouMayAlsoLike
import graphql.core.model.InsightsYouMayAlsoLikeResponse
import graphql.core.model.MVPD
import graphql.core.model.MVPDResponse
import graphql.core.model.Movie
import graphql.core.model.MovieResponse
import graphql.core.model.NewsletterEntry
import graphql.core.model.NewsletterMutationResponse
import graphql.core.model.NewsletterMutationSubscribe
import graphql.core.model.NowPlaying
import graphql.core.model.NowPlayingResponse
import graphql.core.model.PlaylistData
import graphql.core.model.PlaylistResponse
import graphql.core.model.ProfileAuthMetadata
import graphql.core.model.ProfileAuthUserInfo
import graphql.core.model.Program
import graphql.core.model.ProgramByUriResponse
import graphql.core.model.ProgressResponse
import graphql.core.model.RemoveFromQueueResponse
import graphql.core.model.SSAMetadata
import graphql.core.model.ScreenItem
import graphql.core.model.ScreensItems
import graphql.core.model.ScreensResponse
import graphql.core.model.SearchMoviesResponse
import graphql.core.model.SearchSeriesResponse
import graphql.core.model.SearchSpecialsResponse
import graphql.core.model.SearchTopicsResponse
import graphql.core.model.Season
import graphql.core.model.SeasonResponse
import graphql.core.model.Series
import graphql.core.model.SeriesResponse
import graphql.core.model.Special
import graphql.core.model.SpecialResponse
import graphql.core.model.Topic
import graphql.core.model.TopicResponse
import graphql.core.model.UserInfo
import graphql.core.model.Video
import graphql.core.model.VideoResponse

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The class keeps no state between calls; each method depends only on the constructor's client and
 * Moshi instance. Implementing KoinComponent is what lets getHomeScreen obtain HomeQueryMapper
 * with inject.
 */
class YogaService constructor(
    private val apolloClient: ApolloContext,
    private val moshi: Moshi
) : KoinComponent {

    /**
     * Null when the response has no data, when Moshi yields null, or when the decoded payload has
     * no episode. A JSON shape that does not fit EpisodeResponse makes Moshi throw instead of
     * returning null.
     */
    suspend fun getEpisodeById(id: String): Episode? {
        val response = safeQuery(GetEpisodeQuery(id))

        // The typed data is round-tripped through JSON so callers get the shared Moshi models, not
        // the generated query classes; the model's data property holds the query's fields.
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(EpisodeResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.episode
    }

    /**
     * Same decode path as getEpisodeById, read through VideoResponse and ending at its video
     * field.
     */
    suspend fun getVideoById(id: String): Video? {
        val response = safeQuery(GetVideoQuery(id))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(VideoResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.video
    }

    /**
     * Entries decoded as null are dropped and a missing list becomes empty, so callers never
     * receive null from this method.
     */
    suspend fun getAllSpecials(): List<Special> {
        val response = safeQuery(GetAllSpecialsQuery())
        val specials = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(AllSpecialsResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.allSpecials

        // For example, a decoded list of [a, null, b] comes back as [a, b], and no data at all
        // comes back as [].
        return specials?.filterNotNull() ?: listOf()
    }

    /**
     * Returns the whole special, or null when the id matches nothing or the response has no data.
     */
    suspend fun getSpecialById(id: String): Special? {
        val response = safeQuery(GetSpecialByIdQuery(id))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SpecialResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.special
    }

    /**
     * The slug lookup reuses SpecialResponse, so the answer is decoded as a special and only its
     * id is kept.
     */
    suspend fun getSpecialIdBySlug(slug: String): String? {
        // Input.fromNullable marks the variable as set, so the slug is always sent with the
        // request.
        val response = safeQuery(GetSpecialIdBySlugQuery(Input.fromNullable(slug)))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SpecialResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.special?.id
    }

    /**
     * Same shape as getAllSpecials: nulls inside the list are removed and a missing list becomes
     * empty.
     */
    suspend fun getAllSeries(): List<Series> {
        val response = safeQuery(GetAllSeriesQuery())
        val series = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(AllSeriesResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.allSeries

        return series?.filterNotNull() ?: listOf()
    }

    /**
     * Null when the id matches nothing or the decoded payload has no series.
     */
    suspend fun getSeries(id: String): Series? {
        val response = safeQuery(GetSeriesQuery(id))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SeriesResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.series
    }

    suspend fun getSeriesIDBySlug(slug: String): String? {
        // Unlike the movie and special slug lookups, the slug goes into this query as a plain
        // argument rather than in an Input wrapper.
        val response = safeQuery(GetSeriesIDBySlugQuery(slug))

        // Decoded through SeriesResponse like getSeries; only the id of the matched series is
        // returned.
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SeriesResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.series?.id
    }

    /**
     * Unwraps two levels, cPlayContinueWatchVideo and then its video, so a null at either level
     * gives null.
     */
    suspend fun getSeriesContinueWatchVideo(seriesId: String): Video? {
        val response = safeQuery(GetCPlayContinueWatchVideoQuery(seriesId))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(ProgressResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.cPlayContinueWatchVideo?.video
    }

    /**
     * Null when the id matches nothing or the decoded payload has no season.
     */
    suspend fun getSeason(id: String): Season? {
        val response = safeQuery(GetSeasonQuery(id))

        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SeasonResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.season
    }

    /**
     * Nulls inside the list are removed and a missing list becomes empty.
     */
    suspend fun getAllMovies(): List<Movie> {
        val response = safeQuery(GetAllMoviesQuery())
        val movies = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(AllMoviesResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.allMovies

        return movies?.filterNotNull() ?: listOf()
    }

    /**
     * Null when the id matches nothing or the decoded payload has no movie.
     */
    suspend fun getMovieById(id: String): Movie? {
        val response = safeQuery(GetMovieByIdQuery(id))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(MovieResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.movie
    }

    /**
     * Decoded through MovieResponse, so a slug match arrives as a movie and only its id is kept.
     */
    suspend fun getMovieIdBySlug(slug: String): String? {
        val response = safeQuery(GetMovieIdBySlugQuery(Input.fromNullable(slug)))

        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(MovieResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.movie?.id
    }

    /**
     * Expression body. NowPlayingResponse's data property is the NowPlaying value itself, so no
     * further field is read after it.
     */
    suspend fun getNowPlaying(): NowPlaying? =
        safeQuery(GetNowPlayingQuery()).data?.let { json ->
            json.serialize().let { moshi.adapter(NowPlayingResponse::class.java).fromJson(it) }
        }?.data

    /**
     * playlistSlug defaults to an empty string. Input.optional omits only a null value, so an
     * empty slug is still sent as an empty string. The third variable is always sent as true.
     */
    suspend fun getContinuousPlayVideo(id: String, playlistSlug: String = ""): Video? {
        val response = safeQuery(
            GetCPlayNextVideoQuery(
                id,
                Input.optional(playlistSlug),
                Input.optional(true)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(CPlayNextVideoResponse::class.java).fromJson(it) }
        }?.data?.cPlayNextVideo

        return response
    }

    /**
     * The MVPD list has null entries removed, and a missing list becomes empty.
     */
    suspend fun getMvpdList(): List<MVPD> {
        val response = safeQuery(GetMvpdQuery()).data?.let { json ->
            json.serialize().let { moshi.adapter(MVPDResponse::class.java).fromJson(it) }
        }?.data?.mvpd
        return response?.filterNotNull() ?: listOf()
    }

    /**
     * Bypasses safeQuery so the caller's DataSource chooses the fetcher.
     */
    suspend fun getConfig(source: DataSource): Config? {
        val fetcher = source.toResponseFetcher()

        val query = GetConfigQuery()
        // The literal true sits in the position that safeQuery fills with addSignatureHeaders, so
        // this request behaves as if that flag were set.
        val response = apolloClient.query(query, fetcher, true)
        return response.data?.let { json ->
            json.serialize().let { moshi.adapter(ConfigResponse::class.java).fromJson(it) }
        }?.data?.config
    }

    /**
     * Goes through the client's mutate path, which takes no fetcher or header flag here. The
     * decoded result is not returned, so the caller receives only Unit.
     */
    suspend fun addToQueue(contentId: String, contentType: String) {
        // The generated mutation takes the content type first and the id second, wrapped in Input.
        // Keep this order when editing, because the arguments are positional.
        val response = apolloClient.mutate(
            AddToQueueMutation(
                contentType,
                Input.fromNullable(contentId)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(AddToQueueResponse::class.java).fromJson(it) }
        }?.data?.result
    }

    /**
     * Mirrors addToQueue, using RemoveFromQueueMutation and RemoveFromQueueResponse.
     */
    suspend fun removeFromQueue(contentId: String, contentType: String) {
        val response = apolloClient.mutate(
            RemoveFromQueueMutation(
                contentType,
                Input.fromNullable(contentId)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(RemoveFromQueueResponse::class.java).fromJson(it) }
        }?.data?.result
    }

    /** Stores the user's position in a video (seconds, with its runtime); false when the server refuses it. */
    suspend fun saveVideoProgress(videoId: String, position: Double, runtime: Double): Boolean =
        apolloClient.mutate(SaveVideoProgressMutation(videoId, position, runtime)).data?.let { json ->
            json.serialize().let { moshi.adapter(AddToQueueResponse::class.java).fromJson(it) }
        }?.data?.result ?: false

    /**
     * This is a query, so it runs through safeQuery with the defaults. Any missing result maps to
     * false, so false covers both "not in the queue" and "no answer".
     */
    suspend fun existInQueue(contentId: String, contentType: String): Boolean {
        val response = safeQuery(
            ExistsInQueueQuery(
                contentType,
                Input.fromNullable(contentId)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ExistInQueueResponse::class.java).fromJson(it) }
        }?.data?.result

        return response ?: false
    }

    /**
     * Both id and slug are sent as set variables. Null screen items are dropped, and any missing
     * level down to screenItems gives an empty list.
     */
    suspend fun getScreens(id: String, slug: String): List<ScreenItem> {
        val response = safeQuery(
            GetScreensQuery(
                Input.fromNullable(id),
                Input.fromNullable(slug)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens?.screenItems?.filterNotNull() ?: listOf()

        return response
    }

    /**
     * Same pattern for each search helper: the term is sent as a set variable, nulls are removed
     * from the result, and a missing list becomes empty.
     */
    suspend fun getSeriesSearchResults(title: String): List<Series> {
        val response = safeQuery(GetSeriesSearchResultsQuery(Input.fromNullable(title)))
        val series = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SearchSeriesResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.searchSeries

        return series?.filterNotNull() ?: listOf()
    }

    /**
     * Decoded through SearchMoviesResponse and read from its searchMovies field.
     */
    suspend fun getMoviesSearchResults(title: String): List<Movie> {
        val response = safeQuery(GetMoviesSearchResultsQuery(Input.fromNullable(title)))
        val movies = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SearchMoviesResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.searchMovies

        return movies?.filterNotNull() ?: listOf()
    }

    /**
     * Decoded through SearchSpecialsResponse and read from its searchSpecials field.
     */
    suspend fun getSpecialsSearchResults(title: String): List<Special> {
        val response = safeQuery(GetSpecialsSearchResultsQuery(Input.fromNullable(title)))
        val specials = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SearchSpecialsResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.searchSpecials

        return specials?.filterNotNull() ?: listOf()
    }

    /**
     * Takes a keyword rather than a title, and reads the searchTopics field of
     * SearchTopicsResponse.
     */
    suspend fun getTopicsSearchResults(keyword: String): List<Topic> {
        val response = safeQuery(GetTopicsSearchResultsQuery(Input.fromNullable(keyword)))
        val topics = response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(SearchTopicsResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.searchTopics

        return topics?.filterNotNull() ?: listOf()
    }

    /**
     * Returns null rather than an empty value when nothing comes back, so callers must handle the
     * null case.
     */
    suspend fun getInsightsYouMayAlsoLike(contentType: String): InsightsYouMayAlsoLike? {
        val response = safeQuery(
            GetYouMayAlsoLikeByQuery(
                Input.fromNullable(contentType)
            )
        ).data?.let { json ->
            json.serialize()
                .let { moshi.adapter(InsightsYouMayAlsoLikeResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.insightsYouMayAlsoLikeByTypeRecs
        return response
    }

    /**
     * Both playlist lookups use the same query. Only itemID is set here, so the other variable
     * stays at the generated default.
     */
    suspend fun getPlaylistById(id: String): PlaylistData? {
        val response = safeQuery(
            PlaylistQuery(
                itemID = Input.fromNullable(id)
            )
        ).data?.let { json ->
            json.serialize()
                .let { moshi.adapter(PlaylistResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.list
        return response
    }

    /**
     * The opposite case of getPlaylistById: only itemSlug is set, so the id variable stays at its
     * default.
     */
    suspend fun getPlaylistBySlug(slug: String): PlaylistData? {
        val response = safeQuery(
            PlaylistQuery(
                itemSlug = Input.fromNullable(slug)
            )
        ).data?.let { json ->
            json.serialize()
                .let { moshi.adapter(PlaylistResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.list
        return response
    }

    /**
     * Decoded with PlaylistResponse, so the up-next answer must share the playlist shape under
     * list.
     */
    suspend fun getUpNextRecommendations(slug: String): PlaylistData? {
        val response = safeQuery(
            UpNextRecommendationsQuery(
                Input.fromNullable(slug)
            )
        ).data?.let { json ->
            json.serialize()
                .let { moshi.adapter(PlaylistResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.list

        return response
    }

    /**
     * Reads the generated mutation data directly instead of going through Moshi. A missing code
     * becomes an empty string, so an empty string means no code was issued.
     */
    suspend fun generateSsaRegCode(): String {
        val response = apolloClient.mutate(
            GenerateRegCodeMutation()
        ).data
        val regCode = response?.generateRegCode?.regcode

        return regCode ?: ""
    }

    /**
     * Decoded through ProfileAuthUserInfo and read from authenticateRegCode. Null means the
     * response had no user for this code.
     */
    suspend fun validateSsaRegCode(regCode: String): UserInfo? {
        val response = safeQuery(
            ValidateRegCodeQuery(
                Input.fromNullable(regCode)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ProfileAuthUserInfo::class.java).fromJson(it) }
        }?.data?.authenticateRegCode
        return response
    }

    /**
     * Builds the metadata input from the UserInfo fields. The user hash is composed here, and
     * fromSsa is always true.
     */
    suspend fun generateSsaToken(params: UserInfo): String? {
        val ssaMetadata = SSAMetadataInput(
            uid = Input.fromNullable(params.uid),
            signature = Input.fromNullable(params.signature),
            signatureTimestamp = Input.fromNullable(params.signatureTimestamp),
            deviceType = Input.fromNullable(params.deviceType),
            userHash = Input.fromNullable("${params.userName}:${params.email}"),
            fromSsa = Input.fromNullable(true)
        )
        // Returns the generated field directly without Moshi decoding, and gives null when the
        // mutation yields no data.
        val response = apolloClient.mutate(
            GenerateMetadataTokenMutation(
                ssaMetadata = Input.fromNullable(
                    ssaMetadata
                )
            )
        ).data?.generateMetadataToken

        return response
    }

    /**
     * dataSource defaults to NETWORK_ONLY. It is turned into a fetcher and passed to safeQuery,
     * while signature headers keep their default of on.
     */
    suspend fun retrieveSsaMetadataByToken(token: String, dataSource: DataSource = DataSource.NETWORK_ONLY): SSAMetadata? {

        val fetcher = dataSource.toResponseFetcher()

        val response = safeQuery(
            RetrieveMetadataByTokenQuery(
                Input.fromNullable(token)
            ),
            fetcher
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ProfileAuthMetadata::class.java).fromJson(it) }
        }?.data?.retrieveMetadataByToken
        return response
    }

    /**
     * Decoded through TopicResponse. Null when the id matches nothing.
     */
    suspend fun getTopicDetails(id: String): Topic? {
        val response = safeQuery(GetTopicQuery(id))
        return response.data?.let { json ->
            json.serialize()
                .let { moshi.adapter(TopicResponse::class.java).fromJson(it) }
                .let { it?.data }
        }?.topic
    }

    suspend fun getMovieScreen(slug: String, network: String?):
        List<ScreenItem> {
        // The first variable is sent as an explicit null. Input.fromNullable(null) counts as set,
        // unlike Input.optional(null), which omits the variable. A null network is sent as an
        // explicit null in the same way.
        val response = safeQuery(
            GetMovieScreenQuery(
                Input.fromNullable(null),
                Input.fromNullable(slug),
                Input.fromNullable(network)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens?.screenItems?.filterNotNull() ?: listOf()

        return response
    }

    /**
     * The only method that decodes without Moshi. The typed data goes straight to HomeQueryMapper,
     * and missing data gives an empty list.
     */
    suspend fun getHomeScreen(slug: String, source: DataSource): List<ScreenItem> {
        val fetcher = source.toResponseFetcher()

        val query = GetHomeScreenQuery(Input.fromNullable(slug))
        // Signature headers are turned off for this query, while the fetcher comes from the
        // caller's DataSource.
        val response = safeQuery(query, fetcher, false).data
        // inject is lazy, so the mapper is fetched from Koin only when it is first read below.
        // That read happens only if the response has data.
        val mapper by inject<HomeQueryMapper>()
        // The mapper is invoked as a function on the typed data and supplies the whole list.
        return response?.let { mapper(it) } ?: listOf()
    }

    /**
     * Decoded through ScreensResponse like the other screen helpers. Null items are dropped, and
     * any missing level gives an empty list.
     */
    suspend fun getMyList(slug: String): List<ScreenItem> {
        val response = safeQuery(
            GetMyListQuery(
                Input.fromNullable(slug)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens?.screenItems?.filterNotNull() ?: listOf()
        return response
    }

    /**
     * Same decoding as getMyList, but the fetcher comes from the caller's DataSource instead of
     * the network-only default.
     */
    suspend fun getUsersScreenItems(slug: String, source: DataSource): List<ScreenItem> {

        val fetcher = source.toResponseFetcher()

        val response = safeQuery(
            GetUsersScreenItemsQuery(
                Input.fromNullable(slug)
            ),
            fetcher
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens?.screenItems?.filterNotNull() ?: listOf()
        return response
    }

    /**
     * Nothing is decoded or returned. The only effect is running the query with the fetcher chosen
     * by the caller.
     */
    suspend fun getHomeVideoProgress(slug: String, source: DataSource) {
        safeQuery(
            GetHomeVideoProgressQuery(
                Input.fromNullable(slug)
            ),
            source.toResponseFetcher()
        )
    }

    /**
     * A null id is sent as an explicit null variable, and the slug is always sent.
     */
    suspend fun getSeriesScreen(id: String?, slug: String): List<ScreenItem> {
        val response = safeQuery(
            GetSeriesScreenQuery(
                Input.fromNullable(id),
                Input.fromNullable(slug)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens?.screenItems?.filterNotNull() ?: listOf()

        return response
    }

    /**
     * Same shape as getSeriesScreen, using GetDocumentaryScreenQuery.
     */
    suspend fun getDocumentaryScreen(id: String?, slug: String): List<ScreenItem> {
        val response = safeQuery(
            GetDocumentaryScreenQuery(
                Input.fromNullable(id),
                Input.fromNullable(slug)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens?.screenItems?.filterNotNull() ?: listOf()

        return response
    }

    /**
     * Decoded through ProgramByUriResponse and read from programByUri. Null when nothing matches.
     */
    suspend fun getProgramByUri(uri: String): Program? {
        val response = safeQuery(
            GetProgramByUriQuery(
                Input.fromNullable(uri)
            )
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(ProgramByUriResponse::class.java).fromJson(it) }
        }?.data?.programByUri
        return response
    }

    /**
     * Sends a newsletter subscription as a mutation, so safeQuery's fetcher and header defaults do
     * not apply.
     */
    suspend fun subscribeNewsletters(
        email: String,
        lid: String,
        location: String,
        platform: String,
        tactic: String,
        source: String
    ): NewsletterMutationSubscribe? {
        // The single list id is wrapped in a one-element list. The location, platform and tactic
        // values go into the data block, and source goes into the event block.
        val param = NewsletterMutationSubscribe_Params(
            email,
            listOf(lid),
            data = Input.fromNullable(
                NewsletterMutation_Data(
                    location = Input.fromNullable(location),
                    platform = Input.fromNullable(platform),
                    tactic = Input.fromNullable(tactic)
                )
            ),
            event = Input.fromNullable(NewsletterMutation_Event(Input.fromNullable(source)))
        )

        // The reply is read through newsletters and then subscribe, so a null at either level
        // returns null.
        return apolloClient.mutate(NewslettersSubscribeMutation(
            Input.fromNullable(param)
        )).data?.let { json ->
            json.serialize().let { moshi.adapter(NewsletterMutationResponse::class.java).fromJson(it) }
        }?.data?.newsletters?.subscribe
    }

    /**
     * page is zero-based. The second variable is an offset of page times size; for example, page 2
     * with size 10 gives 20, and page 0 gives 0. Signature headers are turned off for this query.
     */
    suspend fun getNewsletters(page: Int, size: Int): List<NewsletterEntry> {
        val response = safeQuery(
            AllNewslettersQuery(
                Input.fromNullable(size),
                Input.fromNullable(page * size)
            ),
            addSignatureHeaders = false
        ).data?.let { json ->
            json.serialize().let { moshi.adapter(AllNewslettersQueryResponse::class.java).fromJson(it) }
        }?.data?.newsletters?.list
        // A missing list becomes empty. No null filtering is applied here, unlike in the screen
        // and search helpers.
        return response ?: listOf()
    }

    /**
     * Returns the whole screens object rather than only its items, so callers receive a
     * ScreensItems value, not a list.
     */
    suspend fun getHub(hubId: String): ScreensItems? {
        val response = safeQuery(GetHubScreenQuery(hubId)).data?.let { json ->
            json.serialize()
                .let { moshi.adapter(ScreensResponse::class.java).fromJson(it) }
        }?.data?.screens
        return response
    }

    /**
     * Supplies the defaults shared by most reads: a new NetworkOnlyFetcher on each call, with
     * signature headers on.
     */
    private suspend fun <D : Operation.Data, T, V : Operation.Variables> safeQuery(
        query: Query<D, T, V>,
        responseFetcher: ResponseFetcher = NetworkOnlyFetcher(),
        addSignatureHeaders: Boolean = true
    ): Response<T> {
        // There is no try or catch here, so anything the client throws passes up to the caller of
        // the public method.
        return apolloClient.query(query, responseFetcher, addSignatureHeaders)
    }
}
