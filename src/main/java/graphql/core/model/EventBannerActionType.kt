package graphql.core.model

/**
 * What an event banner's call to action does ("play", "more info"); anything else is UNDEFINED.
 */
enum class EventBannerActionType {
    PLAY,
    MORE_INFO,
    UNDEFINED;

    companion object {
        fun getByType(type: String?): EventBannerActionType =
            values().firstOrNull { it.name.equals(type?.trim()?.replace(' ', '_'), true) } ?: UNDEFINED
    }
}
