package videoplayer.exo

import com.prinoza.android.tveapps.utils.model.Millisecond

/** A user seek: its start, and its end with the content position reached. */
sealed class SeekEvent {
    object SeekStart : SeekEvent()
    data class SeekComplete(val position: Millisecond) : SeekEvent()
}
