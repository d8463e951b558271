// Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): the renderer-plug-in
// contract that com/fenlelia/freewheel/renderers/TruexRenderer implements. Only the members it uses.
package tv.freewheel.renderers.interfaces;

import java.util.HashMap;

public interface IRenderer {
    void load(IRendererContext context);

    void start();

    void pause();

    void resume();

    void stop();

    void resize();

    void setVolume(float volume);

    void dispose();

    double getDuration();

    double getPlayheadTime();

    HashMap<String, String> getModuleInfo();
}
