package videoplayer.model

/**
 * The stream URL with ads stitched in, once the ad server answered, or Error when it failed.
 */
sealed class AdUrlState {
    /** Nothing requested yet. */
    object None : AdUrlState()

    data class Success(val url: String, val streamId: String) : AdUrlState()

    object Error : AdUrlState()
}
