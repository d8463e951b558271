/*
 * Initializes the analytics, crash and ad services from an array of info objects, sending each
 * object to its manager's init method by runtime type and storing each result in a static flag.
 * Network status setup runs on every call, but the service loop runs only before the first call
 * completes.
 */
package com.prinoza;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AEAnalyticsManager;
import com.prinoza.libs.core.AECrashManager;
import com.prinoza.libs.core.AENetworkStatus;
import com.prinoza.libs.core.infoobjects.AnalyticsInfoObject;
import com.prinoza.libs.core.infoobjects.CrashInfoObject;
import com.prinoza.libs.core.infoobjects.FreewheelInfoObject;

public class AECoreLib {
    private static final String TAG = "AECoreLib";
    public static boolean inited = false;
    public static boolean analyticsInited = false;
    public static boolean crashInited = false;
    public static boolean adManagerInited = false;

    public static void initServices(Context _appContext, Object[] infoObjects){
        Log.d(TAG, "initServices()");

        // if the AECoreLib has not already been initialized then check to see if the various
        // components have been passed in and the init them
        if(!inited && (infoObjects != null)){

            // Null entries and unrecognized types are skipped; a second object of the same type
            // runs that init again and overwrites its flag.
            for(Object _io : infoObjects){
                if(_io != null){
                    if (_io instanceof AnalyticsInfoObject){
                        Log.d(TAG, "have an analytics object so init that");
                        analyticsInited = AEAnalyticsManager.initAnalyticsManager(_appContext, (AnalyticsInfoObject) _io);
                    }else if(_io instanceof CrashInfoObject){
                        // The crash manager takes an Application, so the application context is
                        // cast to one.
                        crashInited = AECrashManager.initCrashManager((Application) _appContext.getApplicationContext(), (CrashInfoObject) _io);
                    }else if(_io instanceof FreewheelInfoObject){
                        adManagerInited = AEAdManager.initAdManager(_appContext, (FreewheelInfoObject) _io);
                    }
                }
            }
        }

        AENetworkStatus.init(_appContext);

        Log.d(TAG, "analyticsInited: " + analyticsInited);
        Log.d(TAG, "crashInited: " + crashInited);
        Log.d(TAG, "adManagerInited: " + adManagerInited);

        // Set even when infoObjects was null, so a later call with real objects skips the service
        // loop.
        inited = true;
    }

}
