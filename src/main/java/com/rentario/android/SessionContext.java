/*
 * Holds the values describing one client session: application and API keys, subdomain, app
 * version, WebView user agent, location, connection status and player type. The constructor fills
 * device defaults: OS name and version, device model, default time zone, a random session id, and
 * the user agent when a context is given. Setters just overwrite fields. getSdkVersionName reads
 * playerType, so setPlayerType must be called before it.
 */
package com.rentario.android;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.webkit.WebView;

import java.util.TimeZone;
import java.util.UUID;

public class SessionContext {

    public static final String SDK_NAME="mDialogAndroidSmartStreamSDK";
    public static final String SDK_VERSION="2.0.0";
    Context context;

    public enum MDLGMediaPlayer {
        VisualOnPlayer,
        NXPPlayer,
        ExoPlayer,
        UnknownPlayer
    }

    MDLGMediaPlayer  playerType;

    public enum ConnectionStatus {
        NO_CONNECTION,
        CELLULAR_CONNECTION,
        WIFI_CONNECTION;
        /**
         * WIFI_CONNECTION maps to "wifi" and CELLULAR_CONNECTION to "cell"; NO_CONNECTION and null
         * both yield an empty string.
         */
        static String toTypeString(ConnectionStatus connectionStatus) {
            return (connectionStatus == WIFI_CONNECTION ?
                    "wifi" : (connectionStatus == CELLULAR_CONNECTION ? "cell" : ""));
        }
    }

    //Connection status: Cellular, Wifi or disconnected
    ConnectionStatus connectionStatus;

    //Application ProductKey
    String applicationKey;

    //Application Api Key
    String apiKey;

    //Sub Domain to which you are pushing the request
    String subDomain;

    //Application Version
    String applicationVersion;

    /**
     * Filled from a new WebView's default settings at construction when a context exists;
     * otherwise null until setWebViewUserAgent.
     */
    String webViewUserAgent;

    Location currentLocation;

    /**
     * A random UUID generated per instance, so each SessionContext represents a new session.
     */
    String sessionId;

    TimeZone timeZone;

    String osVersion;

    String osName;

    String deviceModel;


    public SessionContext(Context context) {
        this.context = context;
        initDefaults();
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public void setApiKey(String applicationApiKey) {
        this.apiKey = applicationApiKey;
    }

    public void setApplicationKey(String productKey) {
        this.applicationKey = productKey;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public void setWebViewUserAgent(String webViewUA) {
        this.webViewUserAgent = webViewUA;
    }

    public void setCurrentLocation(Location location) {
        this.currentLocation = location;
    }

	public void setCurrentConnectionStatus(ConnectionStatus currentConnectionStatus) {
        this.connectionStatus = currentConnectionStatus;
    }



    private void initDefaults() {
        osVersion = Build.VERSION.RELEASE;
        osName = "android";
        deviceModel = Build.MODEL;
        // Defaults to the SDK version until setApplicationVersion overwrites it.
        applicationVersion = SDK_VERSION;
        timeZone = TimeZone.getDefault();
        sessionId = UUID.randomUUID().toString();
        // With a null context no WebView is created, and webViewUserAgent stays null.
        if(context != null) {
            webViewUserAgent = new WebView(context).getSettings().getUserAgentString();
        }
    }

    String getSdkVersionName() {
        String playerName = "2.0.0";
        // Switching on a null playerType throws NullPointerException, so a player type must be set
        // first. ExoPlayer yields "2.0.0-UrsaMajor", and UnknownPlayer falls to the default,
        // giving "2.0.0-Unknown".
        switch(playerType) {
            case VisualOnPlayer:
                playerName += "-Gemini";
                break;
            case NXPPlayer:
                playerName += "-Orion";
                break;
            case ExoPlayer:
                playerName += "-UrsaMajor";
                break;
            default:
                playerName += "-Unknown";
        }
        return playerName;
    }

    public void setPlayerType(MDLGMediaPlayer playerType) {
        this.playerType = playerType;
    }

    public MDLGMediaPlayer getPlayerType() {
        return playerType;
    }
}
