/*
 * Downloads a URL's body as a UTF-8 string and reports it in a FileFetcherResult that holds either
 * the text or a NetworkError. Callers pick getFileAsync, which runs the download on an AsyncTask
 * and hands the result to a FileListener on the main thread, or getFileInThread, which blocks the
 * calling thread. Both paths go through getFileInternal and then downLoadToFile, which checks
 * network availability, adds Basic authorization when a username and password are both given, and
 * treats any response other than 200 as a server error. The static helpers choose external or
 * internal cache directories by SDK level and storage state.
 */
package com.prinoza.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.prinoza.libs.core.AENetworkStatus;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class FileFetcher {

	private static final String TAG = FileFetcher.class.getCanonicalName();
	/**
	 * Applied only as the connect timeout; no read timeout is set, so a server that stalls after
	 * connecting can block the read.
	 */
	private static final int CONNECTION_TIMEOUT_MILLIS = 30 * 1000;
	
	/**
	 * Message codes passed as the first AsyncTask parameter; doInBackground only has a case for
	 * MESSAGE_GET_FILE, so any other code yields a null result.
	 */
	private static final int MESSAGE_GET_FILE = 0;
	private static final int MESSAGE_PUT_FILE = 1;
	
	/**
	 * Below Gingerbread the platform cannot say, so storage is treated as removable and
	 * getDiskCacheDir then depends only on the mount state.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static boolean isExternalStorageRemovable() {
	    if (UIUtils.hasGingerbread()) {
	        return Environment.isExternalStorageRemovable();
	    }
	    return true;
	}
	
	/**
	 * From Froyo on the platform path is used; before that the same layout is built by hand, e.g.
	 * package a.b gives <external storage>/Android/data/a.b/cache/. The directory is not created
	 * here.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalCacheDir(Context context) {
		File cacheDir = null;
	    if (UIUtils.hasFroyo()) {
	    	cacheDir = context.getExternalCacheDir();
	    } else {
	    	final String cacheDirPath = "/Android/data/" + context.getPackageName() + "/cache/";
	    	cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDirPath);
	    }
	    return cacheDir;
	}
	

	/**
	 * Returns a result with neither text nor error, which hasError reports as an error because
	 * result is null.
	 */
	private FileFetcherResult attemptGetFile(String key) 
	{
        return new FileFetcherResult();
	}
	
		
	/**
	 * The parameters must be in the order code, url, username, password, because doInBackground
	 * reads them by those indices.
	 */
	public void getFileAsync(String url, FileListener listener, String username, String password) {
		FileWorker worker = new FileWorker(listener);
		worker.execute(MESSAGE_GET_FILE, url, username, password);
    }	
	
	/**
	 * Blocks until the download finishes, so it must run off the main thread; returns null when
	 * url is null or an exception escapes the download.
	 */
	public FileFetcherResult getFileInThread(String url, String username, String password) {
		return getFileInternal(url, username, password);
    }	
	
	/**
	 * Null signals either a null url or an exception thrown by downLoadToFile that it does not
	 * catch itself; callers must check for null before calling hasError.
	 */
	private FileFetcherResult getFileInternal(String url, String username, String password)
	{
		if(url != null) {
			try {
				return downLoadToFile(url, username, password);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	private FileFetcherResult downLoadToFile(String url, final String username, final String password) throws Exception
	{
		FileFetcherResult fileResult = new FileFetcherResult();
		
		if(AENetworkStatus.isNetworkAvailable()) 
		{
			String authorization = null;
			// Credentials are used only when both are non-empty; NO_WRAP keeps the encoded value
			// on one line, which a header value requires.
			if(username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
				// Sent as a Basic Authorization header on this connection only, so no other
				// connection in the process hands them to another host.
				authorization = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
			}
			
			BufferedInputStream in = null;
			HttpURLConnection connection = null;
		    boolean streamOpened = false;
		    
		    try 
		    {
		        URL url2 = new URL(url);
		        connection = (HttpURLConnection)url2.openConnection();
		        connection.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS);
		        if(authorization != null) {
		        	connection.setRequestProperty("Authorization", authorization);
		        }
		      
		        // Expect the response code to be 200 (Success).
		        if(connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
		        	fileResult.setError(NetworkError.SERVER_ERROR);
		            return fileResult;
		        }
		        else
		        {
		        	// The reader buffers only 8 characters at a time; this affects speed, not the
		        	// text produced.
		        	final int IO_BUFFER_SIZE = 8;
		        	InputStream inputStream = connection.getInputStream();
		        	BufferedReader sReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), IO_BUFFER_SIZE);
		        	StringBuilder sBuilder = new StringBuilder();
		 
		        	String line = null;
		        	// readLine drops line terminators and each line gets "\n" back, so "a\r\nb"
		        	// becomes "a\nb\n"; an empty body gives "", which counts as success.
		        	while ((line = sReader.readLine()) != null) {
		        		sBuilder.append(line + "\n");
		        	}
		 
		        	byte[] myBytes = sBuilder.toString().getBytes();
		        	inputStream.close();
		 
		        	fileResult.setResult(sBuilder.toString());
		        	return fileResult;
		        }
		        
		    } catch (java.net.SocketTimeoutException ste) {
		    	fileResult.setError(NetworkError.NETWORK_ERROR);
			} catch (IOException ioe) {
		    	Log.e(TAG, "Error in downloading file - " + ioe);
		    	fileResult.setError(NetworkError.NETWORK_ERROR);
		    } finally {
		        if (connection != null) {
		        	connection.disconnect();
		        }
		        if(streamOpened) {
		            try {
		                in.close();
		            } catch (IOException e) {}
		        }
		    }
		}
		else
		{
			// Without a network no connection is attempted and the result carries NETWORK_ERROR.
			Log.e(TAG, "FileFetcher Detected NO NETWORK CONNECTION!!");
			fileResult.setError(NetworkError.NETWORK_ERROR);
		}
		return fileResult;
	}
	
	/**
	 * Uses the external cache when media is mounted or storage is built-in, otherwise the internal
	 * cache; e.g. uniqueName "thumbs" gives <cache dir>/thumbs.
	 */
	private File getDiskCacheDir(Context context, String uniqueName) {
	    // Check if media is mounted or storage is built-in, if so, try and use external cache dir
	    // otherwise use internal cache dir
	    final String cachePath =
	            Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
	                    !isExternalStorageRemovable() ? getExternalCacheDir(context).getPath() :
	                    context.getCacheDir().getPath();

	    return new File(cachePath + File.separator + uniqueName);
	}
	
	/**
	 * The actual AsyncTask that will asynchronously download the file.
	 */
    private class FileWorker extends AsyncTask<Object, Void, FileFetcherResult> {
        private FileListener fileListener;
                
        public FileWorker(FileListener listener) {
        	fileListener = listener;
        }

        /**
         * Background processing.
         */
        @Override
        protected FileFetcherResult doInBackground(Object... params) {
            // params[0] must be an Integer message code; a different type throws
            // ClassCastException on the worker thread.
            int key = (Integer)params[0];
            
            FileFetcherResult inFileResult = null;
            switch(key) {
            	// Falls through to default, which only breaks, so there is no double handling.
            	case MESSAGE_GET_FILE:
            		String url = (String)params[1];
            		String username = (String)params[2];
            		String password = (String)params[3];
            		inFileResult = getFileInternal(url, username, password);
            	default:
            		break;
            }
            return inFileResult; 
        }

        /**
         * Delivers the result to the listener.
         */
        @Override
        protected void onPostExecute(FileFetcherResult result) {
        	super.onPostExecute(result);
        	if(fileListener != null) {
        		fileListener.onFileRetrieved(result);
        	}
        }
    }
        
    public static class FileFetcherResult {
        private String result;
        private NetworkError error;
        
        public String getResult() {
        	return result;
        }
        
        public void setResult(String res) {
        	result = res;
        }
        
        public NetworkError getError() {
        	return error;
        }
        
        public void setError(NetworkError intError) {
        	error = intError;
        }
        
        /**
         * A result counts as successful only with no error and non-null text, so failed downloads
         * leave result null and still report an error even if no error was set.
         */
        public boolean hasError() {
        	if(error != null || result == null) {
        		return true;
        	}
        	return false;
        }
    }
    
    /**
     * Called on the main thread from onPostExecute, possibly with a null result.
     */
    public interface FileListener {
    	void onFileRetrieved(FileFetcherResult fileResult);
    }
}
