/*
 * Wraps the Crittercism library in static calls for crash reporting. initCrashManager starts
 * Crittercism with the app ID from the CrashInfoObject and sets the shared inited flag.
 * setBreadcrumb checks that flag, so breadcrumbs left before initialization are dropped.
 * setUserName and logHandledException pass straight through.
 */
package com.prinoza.libs.core;

import android.app.Application;

import com.prinoza.libs.core.infoobjects.CrashInfoObject;
import com.prinoza.utils.Utils;
import com.crittercism.app.Crittercism;

public class AECrashManager {
    
	private static final String TAG = "AECrashManager";
    
    public static boolean inited = false;

    /**
     * Initializes Crittercism crash reporting
     * @param app
     * @param crashInfoObj
     */
    public static boolean initCrashManager(Application app, CrashInfoObject crashInfoObj) {
        String appVer = crashInfoObj.appVersionName;    	
        Crittercism.initialize(app, crashInfoObj.appID);
        
        inited = true;
                
        // Returns true whenever Crittercism.initialize returns normally; a failure there surfaces
        // as an exception, not as false.
        return inited;
    }
    
    public static void setBreadcrumb(String strMessage) {
        if(inited){
        	Crittercism.leaveBreadcrumb(strMessage);
        }
    }

    /**
     * Set username for crash reports
     * @param strName
     */
    public static void setUserName(String strName){
    	Utils.logger(TAG, "setUserName():" + strName);
    	Crittercism.setUsername(strName);
    }
    
    /**
    * Log an exception manually
    * @param exception an exception thrown
    */
    public static void logHandledException(Exception exception) {
    		Utils.logger(TAG, "logException():" + exception);
            Crittercism.logHandledException(exception);           
    }      
}
