package aetn.android.dralavel.player.amazon

/**
 * The app block of the bid request: the Amazon app id and the content being played.
 */
internal data class App(
    val id: String,
    val content: Content
)
