package videoplayer.model

/** A play or pause the player carried out. */
sealed class PlayPauseAction {
    object ActionPlay : PlayPauseAction()
    object ActionPause : PlayPauseAction()
}
