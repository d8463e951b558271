/*
 * Resolves a signed, fully redirected stream URL for an episode and reports it, with an optional
 * signed caption URI, to one listener. getSignedUrl stores the episode and listener. It then
 * either asks the auth manager to authorize, which answers through onAuthorize, or goes straight
 * to initGetLink. initGetLink builds the signed URL and starts a GetRealLink task that follows 302
 * redirects off the main thread; onPostExecute stores the result and calls dispatchFinished. The
 * shared instance holds a single episode, listener, caption URI and error message, so each new
 * request overwrites the previous one's state.
 */
package com.prinoza.watch.video;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.MpxSignSignatureService;

import java.net.HttpURLConnection;
import java.net.URL;

public class VideoUrlProvider implements AuthManager.AuthorizationListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Single shared instance; the Context given on the first getInstance call is the one kept for
     * every later request.
     */
    private static VideoUrlProvider mInstance;

    private Context mContext;
    private Episodes.Episode mEpisode;
    private String mFinalUrl;
    private GetRealLink mGetLinkTask;
    private UrlLoadedListener mUrlLoadedListener;
    private String mErrorMessage;
    private Uri mCaptionUri;

    private VideoUrlProvider(Context context) {
        mContext = context;
    }

    /**
     * Later calls ignore the context argument and return the instance built on the first call.
     */
    public static VideoUrlProvider getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VideoUrlProvider(context);
        }
        return mInstance;
    }

    public void getSignedUrl(Episodes.Episode episode, UrlLoadedListener listener) {

        mEpisode = episode;
        setUrlLoadedListener(listener);

        // Protected episodes go through authorization first and continue in onAuthorize; others
        // are signed at once.
        if (mEpisode.isBehindWall) {
            LogUtils.writeDebugLog(TAG, "getSignedUrl: IS BEHIND WALL");
            WatchApplication.getApplication(mContext).getAuthManager().authorize(this, episode);
        } else {
            LogUtils.writeDebugLog(TAG, "getSignedUrl: NOT BEHIND WALL - skip auth step");
            initGetLink();
        }
    }

    public void setUrlLoadedListener(UrlLoadedListener listener) {
        mUrlLoadedListener = listener;
    }

    /**
     * Called back by AuthManager.authorize; success joins the same path as unprotected episodes,
     * failure stores the error text before notifying the listener so onError receives it.
     */
    @Override
    public void onAuthorize(boolean success, String token, String error) {
        if (success) {
            LogUtils.writeDebugLog(TAG, "onAuthorize(): SUCCESS");
            initGetLink();
        } else {
            LogUtils.writeDebugLog(TAG, "onAuthorize(): ERROR");
            mErrorMessage = error;
            dispatchError();
        }
    }

    private void initGetLink() {
        String signed_video_url = getSignedVideoUrl();
        LogUtils.writeDebugLog(TAG, "initGetLink: signed_video_url:" + signed_video_url);

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so cancelling here
        // keeps an older lookup from reporting a URL after a newer request.
        cancelTask();
        this.mGetLinkTask = new GetRealLink();
        this.mGetLinkTask.execute(signed_video_url);
    }

    public void cancelTask() {
        if (mGetLinkTask != null) {
            mGetLinkTask.cancel(true);
        }
    }

    private String getSignedVideoUrl() {
        LogUtils.writeDebugLog(TAG, "getSignedVideoUrl: mEpisodeData:" + mEpisode);
        String mVideoUrl = mEpisode.playURL_HLS;
        MpxSignSignatureService signService = new MpxSignSignatureService();
        String token = WatchApplication.getApplication(mContext).getAuthManager().getAuthzToken(mEpisode.programID);
        String signature = signService.generateSignSignature(mVideoUrl + (token != null ? ("&auth=" + token) : ""), true);

        String captionUri = mVideoUrl;
        String searchFor = "metafile=false";
        // The caption URI is the video URL with its first "metafile=false" turned into
        // "metafile=true"; if that text is absent, no caption URI is offered.
        int n = captionUri.indexOf(searchFor);
        if (n < 0) {
            mCaptionUri = null;
        } else {
            captionUri = captionUri.substring(0, n) + "metafile=true" + captionUri.substring(n+searchFor.length());
            // The caption signature is computed over the caption URL alone, without the auth part
            // that is appended afterwards.
            String captionSignature = signService.generateSignSignature(captionUri, true);
            // A null caption signature leaves mCaptionUri null, and the video URL is still
            // returned.
            mCaptionUri = captionSignature == null ? null :
                    Uri.parse(captionUri + (captionUri.contains("?") ? "&" : "?") +
                    "sig=" + captionSignature + (token != null ? ("&auth=" + token) : ""));
        }

        LogUtils.writeDebugLog(TAG, "caption URI = [" + mCaptionUri + "]");

        mVideoUrl = Uri.parse(mVideoUrl +
                (mVideoUrl.contains("?") ? "&" : "?") +
                "sig=" + signature + (token != null ? ("&auth=" + token) : "")).toString();

        return mVideoUrl;
    }

    //Dispatch result back to the Screen
    public void dispatchFinished() {
        // With no listener set, the result is dropped, though mFinalUrl still keeps it.
        LogUtils.writeDebugLog(TAG, "dispatchFinished: ");
        if (mUrlLoadedListener != null) {
            mUrlLoadedListener.onComplete(mFinalUrl, mCaptionUri);
        }
    }

    //Dispatch Error back to the Screen
    public void dispatchError() {
        LogUtils.writeDebugLog(TAG, "dispatchError: ");
        if (mUrlLoadedListener != null) {
            mUrlLoadedListener.onError(mErrorMessage);
        }
    }

    /**
     * ASync Task to find out the final redirected URL
     */
    private class GetRealLink extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            LogUtils.writeDebugLog(TAG, "GetRealLink:doInBackground: ");

            // Starting at 302 makes the loop request the first URL at least once.
            int respCode = 302;
            String nextUrl = params[0];
            //@TODO decide when to stop the loop, may need to provide counter
            while (respCode == 302) {

                //This action was cancelled we don't to do anything etc..
                if (isCancelled()) {
                    // On cancellation the loop stops and the last URL reached is returned;
                    // AsyncTask then calls onCancelled, not onPostExecute.
                    break;
                }

                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(nextUrl).openConnection();
                    // Redirects are not followed automatically so each hop's Location header can
                    // be read; only an exact 302 continues the loop, and any other code makes the
                    // URL that gave it the result.
                    con.setInstanceFollowRedirects(false);
                    con.connect();
                    respCode = con.getResponseCode();

                    if (respCode == 302) {
                        // get redirect url from "location" header field
                        nextUrl = con.getHeaderField("Location");
                    } else {
                        LogUtils.writeDebugLog(TAG, "ASyncTask respCode:" + respCode);
                    }

                    con.disconnect();

                } catch (Exception e) {
                    //If for some reason there is a connection issue we will just return.
                    LogUtils.writeDebugLog(TAG, "ASyncTask error:" + e.toString());
                    // Any connection or parsing failure reports the server error string here and
                    // returns "", which onPostExecute takes as the sign not to report a URL.
                    mErrorMessage = mContext.getString(R.string.error_server);
                    dispatchError();
                    return "";
                }
            }

            return nextUrl;
        }

        @Override
        protected void onCancelled() {
            LogUtils.writeDebugLog(TAG, "GetRealLink:onCancelled: WE CANCELLED THIS");
        }

        @Override
        protected void onPostExecute(String result) {

            LogUtils.writeDebugLog(TAG, "GetRealLink:onPostExecute: ");

            // An empty result means dispatchError has already run in doInBackground.
            if (!result.isEmpty()) {
                mFinalUrl = result;
                LogUtils.writeDebugLog(TAG, "GetRealLink:Final Redirected Signed URL = [" + mFinalUrl + "]");
                dispatchFinished();
            } else {
                LogUtils.writeDebugLog(TAG, "GetRealLink:onPostExecute: result.isEmpty() - probably an error");
            }
        }
    }

    /**
     * CUSTOM CALL BACK INTERFACE, PASS URL EVENTS BACK TO THE LISTENER
     */

    public interface UrlLoadedListener {

        /**
         * url is the last URL reached after following redirects; captionUri is null when the
         * stream has no "metafile=false" marker or its signature failed.
         */
        void onComplete(String url, Uri captionUri);

        void onError(String err);
    }

}
