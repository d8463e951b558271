// Stand-in for androidx.mediarouter's MediaRouter: the router of this device, which has no
// cast route; callbacks are kept but no route is ever added or selected.
package androidx.mediarouter.media;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {
  public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;
  public static final int CALLBACK_FLAG_REQUEST_DISCOVERY = 4;

  private static MediaRouter instance;
  private final List<Callback> callbacks = new ArrayList<>();

  private MediaRouter() {
  }

  public static synchronized MediaRouter getInstance(Context context) {
    if (instance == null) {
      instance = new MediaRouter();
    }
    return instance;
  }

  public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
    if (!callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void addCallback(MediaRouteSelector selector, Callback callback) {
    addCallback(selector, callback, 0);
  }

  public void removeCallback(Callback callback) {
    callbacks.remove(callback);
  }

  public List<RouteInfo> getRoutes() {
    return new ArrayList<>();
  }

  public static final class RouteInfo {
    private final String id;
    private final String name;
    private final Bundle extras;

    RouteInfo(String id, String name, Bundle extras) {
      this.id = id;
      this.name = name;
      this.extras = extras;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public Bundle getExtras() {
      return extras;
    }

    public boolean isDefault() {
      return false;
    }

    public boolean isEnabled() {
      return true;
    }
  }

  public abstract static class Callback {
    public void onRouteSelected(MediaRouter router, RouteInfo route) {
    }

    public void onRouteUnselected(MediaRouter router, RouteInfo route) {
    }

    public void onRouteAdded(MediaRouter router, RouteInfo route) {
    }

    public void onRouteRemoved(MediaRouter router, RouteInfo route) {
    }

    public void onRouteChanged(MediaRouter router, RouteInfo route) {
    }
  }
}
