// Stand-in for AndroidX MediaRouter's cast button (androidx.mediarouter is not served; casting needs a
// receiver device). A plain view that the layouts can inflate; it shows nothing until something binds it.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
