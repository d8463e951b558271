// Stand-in for androidx.mediarouter's dialog factory: makes the route controller dialog fragment.
package androidx.mediarouter.app;

import androidx.annotation.NonNull;

public class MediaRouteDialogFactory {
  private static final MediaRouteDialogFactory DEFAULT = new MediaRouteDialogFactory();

  public MediaRouteDialogFactory() {
  }

  @NonNull
  public static MediaRouteDialogFactory getDefault() {
    return DEFAULT;
  }

  @NonNull
  public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
    return new MediaRouteControllerDialogFragment();
  }
}
