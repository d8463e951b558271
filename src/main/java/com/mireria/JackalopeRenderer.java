package com.mireria;

import android.util.Log;

import java.nio.Buffer;

/**
 * Back-end rendering code
 */
public class JackalopeRenderer {

    static {
        // If loading fails, only a log line is written and the class still initializes. Each
        // native method then throws UnsatisfiedLinkError when it is first called.
        try {
            // On Android this resolves to libJackalopeRenderer.so among the app's native
            // libraries.
            System.loadLibrary("JackalopeRenderer");
            Log.d("JackalopeRenderer : ", "Native Library loaded ");
        }
        catch(UnsatisfiedLinkError e) {
            // Only link errors are caught here. Any other failure during loading propagates and
            // fails initialization of this class.
            Log.e("JackalopeRenderer : ", "Native Library not loaded ");
        }
    }

    /** clear resources **/
    public static native void clearBuffer();

    /** Texture handle **/
    public static native int getTextureHandle();

    /**
     * initialize Native Renderer
     **/
    public static native void init(boolean threeD);

    public static native void resize(int w, int h);

    public static native void destroy();

    public static native void onSelectionEventTrigger();

    /**
     * init returns void, so this is how callers learn whether native setup took effect before they
     * draw or change settings.
     */
    public static native boolean isInitialized();

	/**
	 * Draw geometry
	 *
	 * @param texture texture
	 * @param m model matrix
	 * @param v view matrix
	 * @param p projection matrix
	 */
    public static native void drawGeometry(int texture, float[] m, float[] v, float[] p);

    /**
	 * Set distortion
     */
	public static native void     setDistortion(float[] Distortion);

	/**
	 * Pan screen
     */
	public static native void     panScreen(float x, float y);
	/**
	 * Update view size
     */
	public static native void     updateViewSize(int w, int h);
	/**
	 * Set maximum zoom level
     */
	public static native void     setZoomMax(float Max);
	/**
	 * Set minimum zoom level
     */
	public static native void     setZoomMin(float x);
	/**
	 * Zoom level
     */
	public static native void     zoomScreen(float diff, float addAngleY, float addAngleX);
	/**
	 * Get Minimum Zoom level
     */
	public static native float   getZoomMin();
	/**
	 * Get Maximum Zoom level
     */
	public static native float   getZoomMax();
	/**
	 * Set Display Mode
     */
	public static native void setDisplayMode(int Mode);
	/**
	 * Move Screen
     */
	public static native void     moveScreen(float[] Mode);

	/**
	 * Set Video Rendering On
     */
	public static native void     setIsVideoRendering(boolean result);

	/**
	 * Set Background
     */
	public static native void setBackground(int w, int h, Buffer image);

	/**
	 * Enable or disable play controls
     */
	public static native void setPlayControlsEnabled(boolean flag);

	/**
	 * Set Scoreboard
     */
	public static native void setScoreboard(int w, int h, Buffer metrics);
	/**
	 * Initialize Slider Controller
     */
	public static native void initSeekBar(long maxTimeMs, long currentTime);

	/**
	 * Seek
     */
	public static native void seekTo(long e);

	/**
	 * Vr Stereo 3D Display On-off
     */
	public static native void     setVrModeEnabled(boolean vrMode);

	/**
	 * Move using x and y
     */
	public static native void     moveUsing(float x, float y);

	/**
	 * Set View Object
     */
	public native static void     setJackalopeViewObject(JackalopeView jv);

	/**
	 * Set Active Camera
     */
	public native static void     setActiveCamera(int cameraNumber);

	/**
	 * Set menu to be shown
     */
	public native static void     setCameraMenu(int menu);

	/**
	 * Load Menu from OBJ
     */
	public native static boolean  loadMenuFromOBJ(String filename);
}
