package com.prinoza.sso.utilities;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * This class defines some logging utilities.
 */
public class LogUtils {

  /* Public methods */

  /**
   * Writes an error log message.
   * 
   * @param className The name of the class.
   * @param message The message.
   */
  public static void writeErrorLog(String className, String message) {

    if (Utils.isDebugBuild()) {
      Log.e(className, message);
    }
  }
  
  /**
   * Writes a warning log message.
   * 
   * @param className The name of the class.
   * @param message The message.
   */
  public static void writeWarningLog(String className, String message) {

    if (Utils.isDebugBuild()) {
      Log.w(className, message);
    }
  }
  
  /**
   * Writes a log message for an {@link Exception}.
   * 
   * @param exception The exception to log.
   */
  public static void writeLog(Exception exception) {

    exception.printStackTrace();
  }
  
  /**
   * Writes a log message for an {@link OutOfMemoryError}.
   * 
   * @param error The out of memory error to log.
   */
  public static void writeLog(OutOfMemoryError error) {

    error.printStackTrace();
  }
  
  /**
   * Writes a cutom (info) log message on demand.
   * 
   * @param className The name of the class.
   * @param message The message.
   */
  public static void writeLog(String className, String message) {

      Log.i(className, message);
  }
  
  
  /**
   * Writes a general trace log message.
   * 
   * @param className The name of the class.
   * @param message The message.
   */
  public static void writeTraceLog(String className, String message) {

    if (Utils.isDebugBuild()) {
      Log.i(className, message);
    }
  }
  
  /**
   * Writes a general verbose log message.
   * 
   * @param className The name of the class.
   * @param message The message.
   */
  public static void writeVerboseLog(String className, String message) {

    if (Utils.isDebugBuild()) {

      Log.v(className, message);
    }
  }
  
  /**
   * Writes a general debug log message.
   * 
   * @param className The name of the class.
   * @param message The message.
   */
  public static void writeDebugLog(String className, String message) {

    if (Utils.isDebugBuild()) {

      Log.d(className, message);
    }
  }
  
  /**
   * Prints out keys and values from a map which has Key and Value of String data type.
   * 
   * @param paramMapTitle title of the param map
   * @param paramStrKeyStrValueMap paramMap
   */
  public static void writeDebugLogOfMap(String paramMapTitle, Map<String, String> paramStrKeyStrValueMap) {
    Iterator<Map.Entry<String, String>> iterator = paramStrKeyStrValueMap.entrySet().iterator();
    while(iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();
      String sKey = entry.getKey();
      String sVal = entry.getValue();
      writeDebugLog(paramMapTitle, "key:" + sKey + "|value:" + sVal);
    }
  }
}
