/*
 * Adapters for feature types whose JSON keys differ from their Kotlin properties, or that carry a
 * document chosen by "__typename". Each reads the whole object with readJsonValue, lets a subclass
 * pick values out by key, and on writing builds a map of the same shape for jsonValue to emit.
 * Nested models go through Moshi's own adapters via the model and value helpers.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads an object as a JSON value and builds the model from the names it holds (other names are
 * dropped); writes the model back under the same names. Nested models go through their own
 * adapters.
 */
abstract class JsonValueAdapter<T : Any>(protected val moshi: Moshi, private val name: String) : JsonAdapter<T>() {
    /**
     * In the decoded map, strings are String, booleans Boolean, numbers Double and objects Map. A
     * cast to the wrong kind throws ClassCastException, while a missing key just gives null.
     */
    protected abstract fun read(json: Map<*, *>): T
    /**
     * Must return only plain values (strings, booleans, numbers, null, maps and lists), which is
     * why nested models first pass through value.
     */
    protected abstract fun write(value: T): Map<String, Any?>

    /**
     * Turns a nested plain value into model M with Moshi's adapter for that class, fetched on each
     * call. A null or absent key gives null without asking Moshi; a map under doc["series"], for
     * example, becomes a Series.
     */
    protected fun <M> Any?.model(type: Class<M>): M? = this?.let { moshi.adapter(type).fromJsonValue(it) }
    /**
     * Inverse of model: the same class adapter turns a nested model into maps and lists, and null
     * stays null.
     */
    protected fun <M> M?.value(type: Class<M>): Any? = this?.let { moshi.adapter(type).toJsonValue(it) }

    /**
     * A JSON null makes readJsonValue return null, so read is never called. A top-level array or
     * string fails the Map cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): T? = (reader.readJsonValue() as Map<*, *>?)?.let(::read)

    /**
     * Unlike the object adapters elsewhere in this package, a null value is not refused; jsonValue
     * writes it as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: T?) {
        writer.jsonValue(value_?.let(::write))
    }

    override fun toString(): String = "GeneratedJsonAdapter($name)"
}

/** Reads "FeatureStreamingRibbon": the ribbon's images and text, and the screen or program it leads to. */
class StreamingRibbonJsonAdapter(moshi: Moshi) : JsonValueAdapter<StreamingRibbon>(moshi, "StreamingRibbon") {
    /**
     * image_url and mobile_image_url map onto camel-case properties. Example: a doc {"__typename":
     * "Movie", "id": "m1"} gives a MovieRibbon from "m1" with null slug and title. A doc with
     * another type name, or none, becomes UnknownStreamingRibbonType, and a missing doc stays
     * null.
     */
    override fun read(json: Map<*, *>) = StreamingRibbon(
        id = json["id"] as String?,
        text = json["text"] as String?,
        imageUrl = json["image_url"] as String?,
        mobileImageUrl = json["mobile_image_url"] as String?,
        doc = (json["doc"] as Map<*, *>?)?.let { doc ->
            val id = doc["id"] as String?
            val slug = doc["slug"] as String?
            val title = doc["title"] as String?
            when (doc["__typename"]) {
                "Screens" -> DocStreamingRibbonType.ScreenRibbon(id, slug, title)
                "Movie" -> DocStreamingRibbonType.MovieRibbon(id, slug, title)
                "Series" -> DocStreamingRibbonType.SeriesRibbon(id, slug, title)
                "Special" -> DocStreamingRibbonType.SpecialRibbon(id, slug, title)
                else -> DocStreamingRibbonType.UnknownStreamingRibbonType
            }
        },
    )

    /**
     * Writes the same keys that read expects and tags each doc with its "__typename", so a written
     * ribbon reads back as the same doc kind.
     */
    override fun write(value: StreamingRibbon): Map<String, Any?> = mapOf(
        "id" to value.id, "text" to value.text, "image_url" to value.imageUrl, "mobile_image_url" to value.mobileImageUrl,
        "doc" to when (val doc = value.doc) {
            is DocStreamingRibbonType.ScreenRibbon -> mapOf("__typename" to "Screens", "id" to doc.id, "slug" to doc.slug, "title" to doc.title)
            is DocStreamingRibbonType.MovieRibbon -> mapOf("__typename" to "Movie", "id" to doc.id, "slug" to doc.slug, "title" to doc.title)
            is DocStreamingRibbonType.SeriesRibbon -> mapOf("__typename" to "Series", "id" to doc.id, "slug" to doc.slug, "title" to doc.title)
            is DocStreamingRibbonType.SpecialRibbon -> mapOf("__typename" to "Special", "id" to doc.id, "slug" to doc.slug, "title" to doc.title)
            // Written as an empty map, which has no "__typename", so read's else branch restores
            // UnknownStreamingRibbonType. A null doc stays null, keeping the two cases distinct.
            DocStreamingRibbonType.UnknownStreamingRibbonType -> emptyMap<String, Any?>()
            null -> null
        },
    )
}

/** Reads "FeatureHubPriorityTile" under the schema's names. */
class FeatureHubPriorityTileJsonAdapter(moshi: Moshi) : JsonValueAdapter<FeatureHubPriorityTile>(moshi, "FeatureHubPriorityTile") {
    /**
     * Only main_image_url and mobile_main_image_url are renamed, to tvImageUrl and mobileImageUrl;
     * the other properties keep the JSON's snake-case names.
     */
    override fun read(json: Map<*, *>) = FeatureHubPriorityTile(
        tvImageUrl = json["main_image_url"] as String?,
        mobileImageUrl = json["mobile_main_image_url"] as String?,
        logo_url = json["logo_url"] as String?,
        sponsor_logo_url = json["sponsor_logo_url"] as String?,
        hub_title = json["hub_title"] as String?,
        description = json["description"] as String?,
        call_to_action_override = json["call_to_action_override"] as String?,
        screen = (json["doc"] as Map<*, *>?)?.let {
            // "__typename" is not consulted, so any document under "doc" becomes a ScreenDoc with
            // just id, title and slug.
            FeatureHubPriorityTile.ScreenDoc(it["id"] as String?, it["title"] as String?, it["slug"] as String?)
        },
    )

    /**
     * Writes each property under the key read takes it from, so reading the written map gives
     * equal values; the doc is written without a type name.
     */
    override fun write(value: FeatureHubPriorityTile): Map<String, Any?> = mapOf(
        "main_image_url" to value.tvImageUrl, "mobile_main_image_url" to value.mobileImageUrl, "logo_url" to value.logo_url,
        "sponsor_logo_url" to value.sponsor_logo_url, "hub_title" to value.hub_title, "description" to value.description,
        "call_to_action_override" to value.call_to_action_override,
        "doc" to value.screen?.let { mapOf("id" to it.id, "title" to it.title, "slug" to it.slug) },
    )
}

/** Reads "FeatureEventBanner"; its document ("bannerDoc") is picked by its "__typename". */
class FeatureEventBannerJsonAdapter(moshi: Moshi) : JsonValueAdapter<FeatureEventBanner>(moshi, "FeatureEventBanner") {
    /**
     * The top-level keys are snake-case, and the document sits under "bannerDoc". An absent
     * bannerDoc leaves doc null and skips readDoc.
     */
    override fun read(json: Map<*, *>) = FeatureEventBanner(
        backgroundImageUrl = json["background_image_url"] as String?,
        mobileBackgroundImageUrl = json["mobile_background_image_url"] as String?,
        sponsorLogoUrl = json["sponsor_logo_url"] as String?,
        title = json["event_title"] as String?,
        doc = (json["bannerDoc"] as Map<*, *>?)?.let(::readDoc),
        callToAction = json["call_to_action"] as String?,
    )

    /**
     * Adds fields by "__typename" using the nested document's camel-case keys. Example:
     * {"__typename": "Series", "id": "s1", "title": "T", "slug": "x"} gives
     * SeriesDocHubEventBanner("s1", "T"), and slug is dropped.
     */
    private fun readDoc(doc: Map<*, *>): DocHubEventBanner {
        val id = doc["id"] as String?
        val title = doc["title"] as String?
        return when (doc["__typename"]) {
            "Episode" -> EpisodeDocHubEventBanner(
                id, title, doc["seriesId"] as String?, doc["tvSeasonNumber"] as String?, doc["tvSeasonEpisodeNumber"] as String?,
                doc["series"].model(Series::class.java), doc["displayMetadata"].model(EpisodeDisplayMetadata::class.java),
                doc["primaryVideo"].model(Video::class.java), doc["previewVideo"].model(Video::class.java),
            )
            "Movie" -> MovieDocHubEventBanner(id, title, doc["primaryVideo"].model(Video::class.java), doc["previewVideo"].model(Video::class.java))
            "Series" -> SeriesDocHubEventBanner(id, title)
            "Special" -> SpecialDocHubEventBanner(id, title, doc["primaryVideo"].model(Video::class.java), doc["previewVideo"].model(Video::class.java))
            "Video" -> VideoDocHubEventBanner(
                id, title, doc["videoType"] as String?, doc["isBehindWall"] as Boolean?, doc["tvSeasonNumber"] as String?,
                doc["tvSeasonEpisodeNumber"] as String?, doc["displayMetadata"].model(VideoDisplayMetadata::class.java),
                doc["series"].model(Series::class.java), doc["movie"].model(Movie::class.java), doc["special"].model(Special::class.java),
            )
            "Screens" -> ScreensDocHubEventBanner(id, title)
            else -> UnknownDocHubEventBanner
        }
    }

    /**
     * Mirrors readDoc key for key and writes the matching "__typename" for each class, so each
     * document reads back as the same class.
     */
    override fun write(value: FeatureEventBanner): Map<String, Any?> = mapOf(
        "background_image_url" to value.backgroundImageUrl, "mobile_background_image_url" to value.mobileBackgroundImageUrl,
        "sponsor_logo_url" to value.sponsorLogoUrl, "event_title" to value.title, "call_to_action" to value.callToAction,
        "bannerDoc" to when (val doc = value.doc) {
            is EpisodeDocHubEventBanner -> mapOf("__typename" to "Episode", "id" to doc.id, "title" to doc.title,
                "seriesId" to doc.seriesId, "tvSeasonNumber" to doc.tvSeasonNumber, "tvSeasonEpisodeNumber" to doc.tvSeasonEpisodeNumber,
                "series" to doc.series.value(Series::class.java), "displayMetadata" to doc.displayMetadata.value(EpisodeDisplayMetadata::class.java),
                "primaryVideo" to doc.primaryVideo.value(Video::class.java), "previewVideo" to doc.previewVideo.value(Video::class.java))
            is MovieDocHubEventBanner -> mapOf("__typename" to "Movie", "id" to doc.id, "title" to doc.title,
                "primaryVideo" to doc.primaryVideo.value(Video::class.java), "previewVideo" to doc.previewVideo.value(Video::class.java))
            is SeriesDocHubEventBanner -> mapOf("__typename" to "Series", "id" to doc.id, "title" to doc.title)
            is SpecialDocHubEventBanner -> mapOf("__typename" to "Special", "id" to doc.id, "title" to doc.title,
                "primaryVideo" to doc.primaryVideo.value(Video::class.java), "previewVideo" to doc.previewVideo.value(Video::class.java))
            is VideoDocHubEventBanner -> mapOf("__typename" to "Video", "id" to doc.id, "title" to doc.title,
                "videoType" to doc.videoType, "isBehindWall" to doc.isBehindWall, "tvSeasonNumber" to doc.tvSeasonNumber,
                "tvSeasonEpisodeNumber" to doc.tvSeasonEpisodeNumber, "displayMetadata" to doc.displayMetadata.value(VideoDisplayMetadata::class.java),
                "series" to doc.series.value(Series::class.java), "movie" to doc.movie.value(Movie::class.java),
                "special" to doc.special.value(Special::class.java))
            is ScreensDocHubEventBanner -> mapOf("__typename" to "Screens", "id" to doc.id, "title" to doc.title)
            // The unknown banner is written as an empty map. With no "__typename", readDoc falls
            // to its else branch and returns UnknownDocHubEventBanner again.
            UnknownDocHubEventBanner -> emptyMap<String, Any?>()
            null -> null
        },
    )
}

/** Reads "ListMapStreamingRibbon": the list ("doc") that holds the ribbon feature. */
class ListMapStreamingRibbonJsonAdapter(moshi: Moshi) : JsonValueAdapter<ListMapStreamingRibbon>(moshi, "ListMapStreamingRibbon") {
    /**
     * Only "doc" is kept and parsed by Moshi's Playlist adapter; a missing or null doc gives a
     * null doc.
     */
    override fun read(json: Map<*, *>) = ListMapStreamingRibbon(json["doc"].model(Playlist::class.java))

    /**
     * The same Playlist adapter turns the doc back into plain values.
     */
    override fun write(value: ListMapStreamingRibbon): Map<String, Any?> = mapOf("doc" to value.doc.value(Playlist::class.java))
}
