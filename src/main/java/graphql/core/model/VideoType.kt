package graphql.core.model

/**
 * The kind of a video, from the "videoType" the API sends (e.g. "Episode", "Scene Lift").
 */
enum class VideoType(val type: String) {
    CLIP("Clip"),
    EPISODE("Episode"),
    MOVIE("Movie"),
    PREVIEW("Preview"),
    SCENE_LIFT("Scene Lift"),
    SPECIAL("Special"),
    UNDEFINED("");

    companion object {
        fun getByType(type: String?): VideoType = values().firstOrNull { it.type.equals(type, true) } ?: UNDEFINED
    }
}
