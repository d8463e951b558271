// Stand-in for androidx.mediarouter's route controller dialog (mediarouter is not served): a
// plain dialog that a cast route's controls would fill; no route is ever connected here.
package androidx.mediarouter.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class MediaRouteControllerDialog extends AppCompatDialog {
  public MediaRouteControllerDialog(Context context) {
    super(context);
  }

  public MediaRouteControllerDialog(Context context, int theme) {
    super(context, theme);
  }
}
