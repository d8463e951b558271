package graphql.core.model

/**
 * The kind of a program, by the type name the server uses for it (my-list calls, profile links).
 */
enum class ProgramType(val type: String) {
    SERIES("Series"),
    EPISODE("Episode"),
    MOVIE("Movie"),
    SPECIAL("Special"),
    UNDEFINED("");

    companion object {
        fun getByType(type: String?): ProgramType = values().firstOrNull { it.type == type } ?: UNDEFINED
    }
}
