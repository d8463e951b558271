/*
 * Lets the tracker pull the current ad and main video playheads from the player.
 */
package com.adobe.primetime.videoheartbeat;

public interface IPlayerDelegate {

  Double getCurrentAdPlayhead();

  Double getMainAssetPlayhead();

}
