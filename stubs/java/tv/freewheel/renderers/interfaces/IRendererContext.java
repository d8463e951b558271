// Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): the renderer-plug-in
// contract that com/fenlelia/freewheel/renderers/TruexRenderer implements. Only the members it uses.
package tv.freewheel.renderers.interfaces;

import android.app.Activity;
import java.util.HashMap;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;

public interface IRendererContext {
    Activity getActivity();

    IConstants getConstants();

    IAdInstance getAdInstance();

    void dispatchEvent(String name);

    void dispatchEvent(String name, HashMap<String, Object> details);
}
