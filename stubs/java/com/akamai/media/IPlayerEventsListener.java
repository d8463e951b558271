// Stand-in for the Akamai media player SDK (not served). Its player needs a licence that only the
// vendor can validate; no licence can be checked here, so every play request is refused with the
// player's error event and nothing is decoded.
package com.akamai.media;

public interface IPlayerEventsListener {
  int PLAYER_EVENT_TYPE_FINISHED = 1;
  int PLAYER_EVENT_TYPE_PLAYING = 2;
  int PLAYER_EVENT_TYPE_ERROR = 3;

  boolean onPlayerEvent(int eventType);

  boolean onPlayerExtendedEvent(int eventType, int longParam, int intParam);
}
