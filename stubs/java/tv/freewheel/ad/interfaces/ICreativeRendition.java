// Stand-in for the FreeWheel ad manager SDK (an ad service, not served here): the renderer-plug-in
// contract that com/fenlelia/freewheel/renderers/TruexRenderer implements. Only the members it uses.
package tv.freewheel.ad.interfaces;

public interface ICreativeRendition {
    ICreativeRenditionAsset getPrimaryCreativRenditionAsset();

    double getDuration();
}
