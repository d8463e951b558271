/*
 * Holds constant version strings, one for the renderer and one for the SDK interface.
 */
package com.fenlelia.freewheel.renderers;

public class FreeWheelVersion
{
    public static final String RENDERER_VERSION = "v1";
    public static final String FW_SDK_INTERFACE_VERSION = "6.9.0-2942df84-201606091949";

}
