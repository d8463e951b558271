// Stand-in for androidx.mediarouter's cast-button action provider: a menu action with a route
// selector and dialog factory; with no cast device on this machine it is never visible.
package androidx.mediarouter.app;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteActionProvider extends ActionProvider {
  private MediaRouteSelector selector = MediaRouteSelector.EMPTY;
  private MediaRouteDialogFactory dialogFactory = MediaRouteDialogFactory.getDefault();

  public MediaRouteActionProvider(Context context) {
    super(context);
  }

  public void setRouteSelector(MediaRouteSelector selector) {
    this.selector = selector;
  }

  public MediaRouteSelector getRouteSelector() {
    return selector;
  }

  public void setDialogFactory(MediaRouteDialogFactory factory) {
    this.dialogFactory = factory;
  }

  public MediaRouteDialogFactory getDialogFactory() {
    return dialogFactory;
  }

  @Override
  public View onCreateActionView() {
    return new View(getContext());
  }

  @Override
  public boolean overridesItemVisibility() {
    return true;
  }

  @Override
  public boolean isVisible() {
    return false;
  }
}
