// Stand-in for androidx.mediarouter's route selector: the control categories a route must offer.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector {
  public static final MediaRouteSelector EMPTY = new MediaRouteSelector(Collections.<String>emptyList());

  private final List<String> controlCategories;

  MediaRouteSelector(List<String> controlCategories) {
    this.controlCategories = controlCategories;
  }

  public List<String> getControlCategories() {
    return controlCategories;
  }

  public boolean isEmpty() {
    return controlCategories.isEmpty();
  }

  public static final class Builder {
    private final List<String> categories = new ArrayList<>();

    public Builder addControlCategory(String category) {
      if (!categories.contains(category)) {
        categories.add(category);
      }
      return this;
    }

    public MediaRouteSelector build() {
      return new MediaRouteSelector(new ArrayList<>(categories));
    }
  }
}
