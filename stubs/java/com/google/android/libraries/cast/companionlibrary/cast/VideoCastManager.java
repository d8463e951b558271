// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// The cast manager: it would connect to a receiver and play media there. This machine has no
// receiver, so it is never connected: state queries answer "not connected" and remote
// commands throw NoConnectionException, as the library does without a device.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.android.libraries.cast.companionlibrary.widgets.IMiniController;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoCastManager {
  private static VideoCastManager instance;

  private final Context context;
  private final CastConfiguration configuration;
  private final List<VideoCastConsumerImpl> consumers = new ArrayList<>();
  private final List<IMiniController> miniControllers = new ArrayList<>();
  private int uiCounter;

  private VideoCastManager(Context context, CastConfiguration configuration) {
    this.context = context;
    this.configuration = configuration;
  }

  public static synchronized VideoCastManager initialize(Context context, CastConfiguration configuration) {
    if (instance == null) {
      instance = new VideoCastManager(context.getApplicationContext(), configuration);
    }
    return instance;
  }

  public static VideoCastManager getInstance() {
    if (instance == null) {
      throw new IllegalStateException("No VideoCastManager instance was found, did you forget to initialize it?");
    }
    return instance;
  }

  /** Whether Google Play services are there to cast with; they are not on this machine. */
  public static boolean checkGooglePlayServices(Activity activity) {
    return false;
  }

  public CastConfiguration getCastConfiguration() {
    return configuration;
  }

  public void addVideoCastConsumer(VideoCastConsumerImpl consumer) {
    if (consumer != null && !consumers.contains(consumer)) {
      consumers.add(consumer);
    }
  }

  public void addMiniController(IMiniController controller) {
    if (controller != null && !miniControllers.contains(controller)) {
      miniControllers.add(controller);
    }
  }

  public void removeMiniController(IMiniController controller) {
    miniControllers.remove(controller);
  }

  public MenuItem addMediaRouterButton(Menu menu, int menuResourceId) {
    MenuItem item = menu.findItem(menuResourceId);
    MediaRouteActionProvider provider = (MediaRouteActionProvider) MenuItemCompat.getActionProvider(item);
    // Only the dialog factory is set, whereas the library also gives the provider its route
    // selector, so this button is given no routes to look for.
    if (provider != null && configuration.getMediaRouteDialogFactory() != null) {
      provider.setDialogFactory(configuration.getMediaRouteDialogFactory());
    }
    return item;
  }

  /**
   * Only counts, whereas the library starts or stops route discovery as its screens become visible
   * or hidden.
   */
  public synchronized void incrementUiCounter() {
    uiCounter++;
  }

  public synchronized void decrementUiCounter() {
    if (uiCounter > 0) {
      uiCounter--;
    }
  }

  public boolean isConnected() {
    return false;
  }

  public boolean isConnecting() {
    return false;
  }

  public boolean isAnyRouteAvailable() {
    return false;
  }

  public void disconnect() {
    // With no device to leave, this only calls onDisconnected on each added consumer, even though
    // no connection ever existed.
    for (VideoCastConsumerImpl consumer : new ArrayList<>(consumers)) {
      consumer.onDisconnected();
    }
  }

  public String getDeviceName() {
    return null;
  }

  public double getVolumeStep() {
    return 0.05;
  }

  /**
   * An empty body, whereas the library releases its lock-screen media session here.
   */
  public void clearMediaSession() {
  }

  public boolean onDispatchVolumeKeyEvent(KeyEvent event, double volumeDelta) {
    return false;
  }

  private void checkConnectivity() throws TransientNetworkDisconnectionException, NoConnectionException {
    // Always throws NoConnectionException, whereas the library throws
    // TransientNetworkDisconnectionException while a dropped connection is being retried.
    if (!isConnected()) {
      throw new NoConnectionException();
    }
  }

  public MediaInfo getRemoteMediaInformation() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return null;
  }

  public MediaStatus getMediaStatus() {
    return null;
  }

  public int getPlaybackStatus() {
    return MediaStatus.PLAYER_STATE_IDLE;
  }

  public int getIdleReason() {
    return MediaStatus.IDLE_REASON_NONE;
  }

  public boolean isRemoteMediaLoaded() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return false;
  }

  public boolean isRemoteMediaPlaying() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return false;
  }

  public boolean isRemoteMediaPaused() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return false;
  }

  public boolean isRemoteStreamLive() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return false;
  }

  public void loadMedia(MediaInfo media, boolean autoPlay, int position) throws TransientNetworkDisconnectionException, NoConnectionException {
    loadMedia(media, autoPlay, position, null);
  }

  public void loadMedia(MediaInfo media, boolean autoPlay, int position, JSONObject customData) throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }

  public void play() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }

  public void pause() throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }

  public void seek(int position) throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }

  public void seekAndPlay(int position) throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }

  public double getVolume() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return 0;
  }

  public void setVolume(double volume) throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }

  public boolean isMute() throws TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
    return false;
  }

  public void setMute(boolean mute) throws CastException, TransientNetworkDisconnectionException, NoConnectionException {
    checkConnectivity();
  }
}
