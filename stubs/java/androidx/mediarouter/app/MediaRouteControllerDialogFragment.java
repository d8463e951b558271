// Stand-in for androidx.mediarouter's controller dialog fragment: shows the dialog that
// onCreateControllerDialog makes.
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MediaRouteControllerDialogFragment extends DialogFragment {
  public MediaRouteControllerDialogFragment() {
  }

  public MediaRouteControllerDialog onCreateControllerDialog(Context context, Bundle savedInstanceState) {
    return new MediaRouteControllerDialog(context);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return onCreateControllerDialog(requireContext(), savedInstanceState);
  }
}
