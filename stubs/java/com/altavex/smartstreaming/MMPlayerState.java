/* Stand-in for the closed core of the AltaVex smart-streaming (QoS analytics) SDK, which no registry serves. */
package com.altavex.smartstreaming;

public enum MMPlayerState { PLAYING, PAUSED, STOPPED }
