/* Stand-in for the Adobe media heartbeat SDK (va.simple), which no registry serves; no heartbeats are sent. */
package com.adobe.primetime.va.simple;

/** Where and as what the heartbeats are reported. */
public class MediaHeartbeatConfig {
    public String trackingServer;
    public String channel;
    public String appVersion;
    public String ovp;
    public String playerName;
    public Boolean ssl;
    public Boolean debugLogging;
}
