package videoplayer

/**
 * What the ad insertion reads from and does to the player that plays the stream.
 */
interface VideoPlayerBridge {
    fun getCurrentPosition(): Long
    /** Null while the duration is unknown. */
    fun getDuration(): Long?
    fun changeStreamTimeTo(streamTime: Long, doTimelineUpdate: Boolean = false)
    fun seekTo(positionMs: Long)
    fun resume()
    fun pause()
}
