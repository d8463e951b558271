/*
 * Models recognised voice requests as a closed set: searches, seeking by a delta, and plain
 * playback controls that carry no data.
 */
package com.prinoza.android.tveapps.core.domain.model.voicecommand

sealed class VoiceCommand {
  class SearchAndDisplayResults(val searchTerm: String) : VoiceCommand()
  class SearchAndPlay(val uri: String, val season: Int?, val episode: Int?) : VoiceCommand()
  class Seek(val seekDelta: Long) : VoiceCommand()
  object Pause: VoiceCommand()
  object Play: VoiceCommand()
  object Restart: VoiceCommand()
  object Next: VoiceCommand()
}
