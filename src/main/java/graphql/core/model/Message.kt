package graphql.core.model

/**
 * A message of the config (alert or screen text): title, body and its button. Any part may be
 * missing, and the screens fall back to their own strings.
 */
data class Message(
    val header: String? = null,
    val details: String? = null,
    val button1Text: String? = null,
)
