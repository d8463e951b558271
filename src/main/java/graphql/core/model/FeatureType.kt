package graphql.core.model

/**
 * The kind of a feature, from the raw feature_type string.
 */
enum class FeatureType {
    SHOW,
    EPISODE,
    MOVIE,
    SPECIAL,
    VIDEO,
    PLAYLIST,
    LINK,
    STREAMING_RIBBON,
    HUB_PRIORITY,
    HUB_PRIORITY_TILE,
    MVPD_MESSAGING,
    UNDEFINED;

    companion object {
        fun safeValueOf(rawValue: String?): FeatureType = values().find { it.name == rawValue } ?: UNDEFINED
    }
}
