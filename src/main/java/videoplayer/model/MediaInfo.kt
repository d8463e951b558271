package videoplayer.model

/** Title and description the media session shows for the playing video. */
data class MediaInfo(val title: String, val description: String)
