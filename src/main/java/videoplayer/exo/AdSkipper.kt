package videoplayer.exo

/** A player that can jump over the ad break it is in. */
interface AdSkipper {
    fun skippCurrentAdBreak()
}
