package com.prinoza.libs.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AENetworkStatus {

    static final String NETWORK_NOT_AVAILABLE = "network not available";
    /**
     * Held weakly so the context can still be collected; once it is, isNetworkAvailable() throws
     * as if init was never called.
     */
    private static WeakReference<Context> mContext;

    public static boolean isNetworkAvailable() {
        if (mContext == null || mContext.get() == null)
        {
            throw new IllegalStateException("Cannot call this method without calling init(Context context) first");
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void init(Context context) {
        mContext = new WeakReference(context);
    }
    
    /**
	 * 
	 * @param ctx
	 * @return true if mobile data is enabled on device AND user's carrier has
	 *         active network connection, otherwise return false.
	 */
	public static boolean isDeviceMobileDataCapable(Context ctx) {

		ConnectivityManager mgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo mMobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		boolean bCapable = false;
		// Checks isAvailable, not isConnected, so this can be true while mobile data carries no
		// connection.
		if (mMobile != null && mMobile.isAvailable()) {
			bCapable = true;
		}
		
		return bCapable;
	}
	
	/**
	 * 
	 * @param ctx
	 * @return true if wifi enabled device is connected to some network via wifi
	 */
	public static boolean isWifiAvailable(Context ctx) {

		ConnectivityManager mgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo wifi = mgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		return wifi != null && wifi.isConnected();
	}
	
	/**
	 * 
	 * @param ctx
	 * @return true if the device is connected to the internet via cellular network
	 */
	public static boolean isCellularAvailable(Context ctx)
	{
	    boolean bConnected = false;
	    ConnectivityManager connec = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo cellInfo = connec.getActiveNetworkInfo();
	   
	    if(cellInfo != null && cellInfo.isConnected()){
    		// Only the active network is checked, so this returns false while Wi-Fi is active even
    		// if mobile data is up.
    		if( cellInfo.getType() == ConnectivityManager.TYPE_MOBILE ) {	// checks for cellular network
    		    bConnected = true;
    		}
	    }
	    
	    return bConnected;
	}
	
    /**
     * Checks whether a test URL can be reached within the timeout.
     * 
     * Sends 1 to the handler if a response came in, otherwise 0.
     * 
     * @param uihandler (UI Handler)
     * @param iTimeoutMS timeout in milliseconds
     *  
     */
    public static void isNetworkAvailable(final Handler uihandler, final int iTimeoutMS)
    {
        // The outer thread only waits and reports; the request runs on a separate thread so a
        // blocking request cannot hold the report past the timeout.
        new Thread() 
        {
        	Handler handler = uihandler;
        	private volatile boolean responded = false;
            @Override
        	public void run() 
            {
            	new Thread() 
                {
                    @Override
                	public void run() 
                    {
                    	String testUrl = "http://www.connectivity-check.example";
                        
                        Log.d("AENetworkStatus","url is:"+testUrl);
                        
                        HttpGet requestForTest = new HttpGet(testUrl);
                        
                        try 
                        {
                        	// Any returned response counts as reachable, whatever its status code;
                        	// any exception leaves responded false.
                        	DefaultHttpClient client = new DefaultHttpClient();
                        	try
                        	{
                        		client.execute(requestForTest); // can last...for several seconds
                        	}
                        	finally
                        	{
                        		client.getConnectionManager().shutdown();
                        	}
                        	
                        	responded = true;
                        } 
                        catch (Exception e) 
                        {
                        }                 	
                    }
            	}.start();
                
                try 
                {
                    int waited = 0;
                    
                    // Polls every 100 ms, so the wait rounds up to a multiple of 100: a timeout of
                    // 250 checks after 100, 200 and 300 ms. A timeout of 0 or less reports at
                    // once.
                    while(!responded && (waited < iTimeoutMS)) 
                    {
                        sleep(100);
                        
                    	if(!responded) 
                    	{
                    		// Counts only while still waiting, so waited ends at the time actually
                    		// slept.
                    		waited += 100;
                    	}
                    }
                } 
                catch(InterruptedException e) {} 
                finally 
                {
                    // In finally so exactly one message is sent, even on interrupt. A response
                    // arriving after the timeout is never reported.
                    if(!responded) 
                    { 
                    	Log.d("AENetworkStatus","DO NOT have a valid connection");
                    	
                    	//--------send message to ui handler----------
                    	handler.sendEmptyMessage(0);	// no internet connection                      
                    } 
                    else 
                    {
                    	Log.d("AENetworkStatus","WE HAVE a valid connection");
                        
                    	//--------send message to ui handler----------	
                    	handler.sendEmptyMessage(1);	// yes got through
                    }
                }
            }
        }.start();
    }   
}
