package com.adobe.primetime.videoheartbeat;

import android.content.Context;

/**
 * The five constructor values have no setters, so they are fixed once built; the public fields
 * stay writable. Flags are boxed Booleans defaulting to false, so callers can still assign null.
 */
public class ConfigData {

  /**
   * Application Context
   */
  private Context _context;

  /**
   * Player Name
   */
  private String _playerName;

  /**
   * Tracking Server
   */
  private String _trackingServer;

  /**
   * Job ID
   */
  private String _jobId;

  /**
   * Publisher
   */
  private String _publisher;

  /**
   * OVP
   */
  public String ovp;

  /**
   * SDK
   */
  public String sdk;

  /**
   * Channel
   */
  public String channel;

  /**
   * Turns on logging to see what is being tracked.
   */
  public Boolean debugTracking = false;

  /**
   * Turns on local tracking.
   */
  public Boolean trackLocal = false;

  /**
   * Turns on debug logging
   */
  public Boolean debugLogging = false;

  /**
   * Enables Heartbeat tracking.
   */
  public Boolean enableHeartbeat = false;

  /**
   * A flag to indicate if Primetime is used.
   */
  public Boolean __isPrimetime = false;

  /**
   * Primetime SDK version.
   */
  public String __psdkVersion;

  /**
   * Creates the instance.
   * 
   * @param context
   *          [REQUIRED] The application context
   * @param player
   *          [REQUIRED] The name of your implementation.
   * @param server
   *          [REQUIRED] The tracking service server URL.
   * @param job
   *          [REQUIRED] The job ID value.
   * @param publisher
   *          [REQUIRED] The publisher name.
   */
  public ConfigData(Context context, String player, String server, String job, String publisher) {
    // Checks run in argument order, so when several arguments are null only the first, starting
    // with context, is reported. Only null is rejected; empty strings pass.
    if (context == null) {
      throw new IllegalArgumentException("Context cannot be NULL.");
    }
    _context = context;
    if (player == null) {
      throw new IllegalArgumentException("Player name cannot be NULL.");
    }
    _playerName = player;
    if (server == null) {
      throw new IllegalArgumentException("Tracking server URL cannot be NULL.");
    }
    _trackingServer = server;
    if (job == null) {
      throw new IllegalArgumentException("Job ID cannot be NULL.");
    }
    _jobId = job;
    if (publisher == null) {
      throw new IllegalArgumentException("Publisher cannot be NULL.");
    }
    _publisher = publisher;
  }

  /**
   * get application context
   * 
   * @return The application context as supplied via the constructor
   */
  public Context getContext() {
    // Returns the context exactly as passed; no copy or application-context lookup is made.
    return _context;
  }

  /**
   * get player name
   * 
   * @return The player name as supplied via the constructor
   */
  public String getPlayerName() {
    return _playerName;
  }

  /**
   * get tracking server
   * 
   * @return The tracking server address as supplied via the constructor.
   */
  public String getTrackingServer() {
    return _trackingServer;
  }

  /**
   * get the job ID
   * 
   * @return The job ID as supplied via the constructor
   */
  public String getJobID() {
    return _jobId;
  }

  /**
   * get the publisher
   * 
   * @return The publisher as supplied via the constructor
   */
  public String getPublisher() {
    return _publisher;
  }
}
