/*
 * Obtains offline DRM licenses through Android MediaDrm, either for a media segment whose init
 * data must first be parsed or for init data the caller already has. A fetch picks the scheme data
 * for the configured UUID, builds a key request on the calling thread and posts it to a request
 * HandlerThread, where the license manager exchanges it with the server. The result goes to a
 * response HandlerThread, which hands it to MediaDrm and, if the license may persist, saves the
 * keyset id under a Base64 cache id before reporting through KeyResponseHandler. A
 * NotProvisionedException switches the flow to device provisioning, after which deferred or failed
 * fetches are issued again. close() stops both threads and frees only the session and MediaDrm
 * this object opened.
 */
package com.briridor.common.drm;

import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.briridor.common.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.common.utility.CommonSettings;
import com.briridor.common.utility.CommonUtil;
import com.briridor.common.utility.Logger;
import com.briridor.exoplayer.DrmInitParserWrapper;
import com.briridor.virtuososdk.client.drm.ILicenseManager;
import com.briridor.virtuososdk.client.drm.UnsupportedDrmException;
import com.briridor.virtuososdk.client.drm.VirtuosoDrmInitData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KeyFetcher {
    //
    // This set of handlers controls the asynchronicity of the key request and their responses.
    //
    private static final int MSG_PROVISION = 0;
    private static final int MSG_KEYS = 1;

    /**
     * Values passed as the error argument of onKeyResponse: NO_ERROR on success, STORAGE when a
     * license cannot persist, UNSUPPORTED when no scheme data fits the UUID, and otherwise the
     * value chosen by classifyErrorType.
     */
    public static final int FAILURE_CLASS_NO_ERROR = 10;
    public static final int FAILURE_CLASS_UNCLASSIFIED = 1;
    public static final int FAILURE_CLASS_STORAGE = 5;
    public static final int FAILURE_CLASS_IO_ISSUE = 3;
    public static final int FAILURE_CLASS_DENIED = 14;
    public static final int FAILURE_CLASS_UNSUPPORTED = 100;

    /**
     * onKeyResponse receives the Base64 cache id and keyset id on success; on failure the
     * exception is non-null and the cache id may be null.
     */
    public interface KeyResponseHandler {
        void onProvisioned();
        void onKeyResponse(String cacheid, byte[] keysetid, IEngVirtuosoFileSegment file, Exception e, int error);
    }
    
    private KeyResponseHandler mKeyResponseHandler;
    private final Context mContext;
    private MediaDrm mMediaDrm;
    private final ILicenseManager mLicenseManager;
    private final UUID mUuid;
    private final HashMap<String, String> mOptionalKeyRequestParameters;
    /**
     * Cache ids saved during this instance's life. The set is locked on itself because onComplete
     * writes it on the response thread while createFetchKeyRequest reads it on the caller's
     * thread.
     */
    private final HashSet<String> fetchedCacheIds;

    /**
     * Stays null when opening the session threw NotProvisionedException;
     * mRequiresProvisionedSession is then true until provisioning opens one.
     */
    private byte[] mSessionId;
    private boolean mRequiresProvisionedSession;
    private boolean mOwnsSession;
    private boolean mOwnsMediaDrm;
    /**
     * Set and read under this object's lock so that only one provisioning request is in flight at
     * a time.
     */
    private boolean mProvisioningInProgress;

    /**
     * Holds the last fetch deferred for provisioning; a second fetch before provisioning completes
     * replaces the first.
     */
    private FetchRequestObject mFetchRequestObject;


    /**
     * Runs on the DrmRequestHandler thread and does the network exchange. Any exception, including
     * one for a missing request, becomes the result, so a response is still posted to the response
     * thread.
     */
    private class PostRequestHandler extends Handler {
        PostRequestHandler(Looper backgroundLooper) {
            super(backgroundLooper);
        }

        @Override // Handler
        public void handleMessage(Message msg) {
            RequestObject request = null;
            Object result = null;
            try {
                request = msg.obj != null ? (RequestObject)msg.obj : null;

                if(request == null){
                    throw new InvalidRequestException("request is null.");
                }

                switch (msg.what) {
                    case MSG_PROVISION:
                        result = mLicenseManager.executeProvisionRequest(mUuid,(MediaDrm.ProvisionRequest)request.mObject);
                        break;
                    case MSG_KEYS:
                        result = mLicenseManager.executeKeyRequest(mUuid,(MediaDrm.KeyRequest)request.mObject);
                        break;
                    default:
                        throw new RuntimeException();
                }
            } catch (Exception e) {
                result = e;
            }

            ResponseObject response = new ResponseObject(request);
            response.mObject = result;

            // The field is read once into a local because close() may set it to null; once closed,
            // the result is dropped.
            PostResponseHandler responseHandler = mPostResponseHandler;
            if(responseHandler != null){
                responseHandler.obtainMessage(msg.what, response).sendToTarget();
            }
        }
    }

    /**
     * Runs on the DrmResponseHandler thread, so MediaDrm responses and callbacks are handled in
     * posting order; unknown codes are ignored.
     */
    private class PostResponseHandler extends Handler {
        PostResponseHandler(Looper looper) {
            super(looper);
        }

        @Override // Handler
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROVISION:
                    onProvisionResponse((ResponseObject)msg.obj);
                    break;
                case MSG_KEYS:
                    onKeyResponse((ResponseObject)msg.obj);
                    break;
            }
        }
    }

    private PostResponseHandler mPostResponseHandler;
    private final HandlerThread mResponseHandlerThread;
    private PostRequestHandler mPostRequestHandler;
    private final HandlerThread mRequestHandlerThread;

    /**
     * Keeps each parser output reachable while parsing runs; parseComplete removes it.
     */
    private List<DrmInitParserOutput> parsingSegments = new ArrayList<>();

    /**
     * With a null mediaDrm it creates and owns one; with a null sessionid it opens a session
     * itself. An unsupported scheme raises UnsupportedDrmException with code 1 and other failures
     * code 2. NotProvisionedException is not raised; provisioning is instead deferred to the first
     * fetch.
     */
    public KeyFetcher(Context context, UUID uuid, ILicenseManager licenseManager,
                      KeyResponseHandler callback, HashMap<String, String> optionalKeyRequestParameters,
                      MediaDrm mediaDrm, byte[] sessionid) throws UnsupportedDrmException {
        mUuid = uuid;

        mRequiresProvisionedSession = false;
        try {

            mMediaDrm = mediaDrm;
            if (mediaDrm == null) {
                mMediaDrm = new MediaDrm(uuid);
                mOwnsMediaDrm = true;
                CommonUtil.addMediaDrmProperties(mMediaDrm);
            }
            mSessionId = sessionid != null ? sessionid:null;
            if ( mSessionId == null)
            {
                int drmSecurityLevel = -1;
                CommonSettings commonSettings = CommonUtil.getCommonSettings();
                if(commonSettings != null){
                    drmSecurityLevel = commonSettings.getDrmSecurityLevel();
                }
                // A security level of -1 means none configured, and the level argument to
                // openSession is used only on API 28 and higher.
                if(Build.VERSION.SDK_INT >=28 && drmSecurityLevel != -1){
                    mSessionId = mMediaDrm.openSession(drmSecurityLevel);
                }else{
                    mSessionId = mMediaDrm.openSession();
                }
            }
        } catch (UnsupportedSchemeException e) {
            throw new UnsupportedDrmException(1, e);
        } catch (NotProvisionedException e) {
            mRequiresProvisionedSession = true;
        } catch(Exception e){
            throw new UnsupportedDrmException(2, e);
        }
        // The session is owned, and closed by close(), only when the caller did not pass one in.
        mOwnsSession = sessionid != null ? false:true;
        mProvisioningInProgress = false;

        mLicenseManager = licenseManager;
        mOptionalKeyRequestParameters = optionalKeyRequestParameters;
        mContext = context;
        mKeyResponseHandler = callback;

        fetchedCacheIds = new HashSet<>();

        mResponseHandlerThread = new HandlerThread("DrmResponseHandler");
        mResponseHandlerThread.start();
        mPostResponseHandler = new PostResponseHandler(mResponseHandlerThread.getLooper());

        mRequestHandlerThread = new HandlerThread("DrmRequestHandler");
        mRequestHandlerThread.start();
        mPostRequestHandler = new PostRequestHandler(mRequestHandlerThread.getLooper());
    }
    /**
     * Lets this instance create and own both the MediaDrm and its session.
     */
    public KeyFetcher(Context context, UUID uuid, ILicenseManager licenseManager,
                      KeyResponseHandler callback, HashMap<String, String> optionalKeyRequestParameters) throws UnsupportedDrmException {
        this(context,uuid,licenseManager,callback,optionalKeyRequestParameters,null,null);
    }
    /**
     * Used only by SessionProvisioner: it has no UUID, license manager or options, opens no
     * session and does not own the MediaDrm.
     */
    private KeyFetcher(Context context, MediaDrm mediaDrm, KeyResponseHandler callback){
        mContext = context;
        mMediaDrm = mediaDrm;
        mLicenseManager = null;
        mUuid = null;
        mOptionalKeyRequestParameters = null;
        mKeyResponseHandler = callback;
        mRequiresProvisionedSession = false;
        mOwnsSession = false;
        mProvisioningInProgress = false;
        fetchedCacheIds = new HashSet<>();
        mResponseHandlerThread = new HandlerThread("DrmResponseHandler");
        mResponseHandlerThread.start();
        mPostResponseHandler = new PostResponseHandler(mResponseHandlerThread.getLooper());

        mRequestHandlerThread = new HandlerThread("DrmRequestHandler");
        mRequestHandlerThread.start();
        mPostRequestHandler = new PostRequestHandler(mRequestHandlerThread.getLooper());
    }

    /**
     * Pending messages are removed and the handlers set to null before the threads quit, so a
     * request still in progress posts no response. The session and MediaDrm are closed only when
     * this instance opened them.
     */
    public void close() {
        if(mPostResponseHandler != null){
            mPostResponseHandler.removeCallbacksAndMessages(null);
        }
        if(mPostRequestHandler != null){
            mPostRequestHandler.removeCallbacksAndMessages(null);
        }
        mPostResponseHandler = null;
        mPostRequestHandler = null;
        mResponseHandlerThread.quit();
        mRequestHandlerThread.quit();
        if (mOwnsSession && mSessionId != null) {
            mMediaDrm.closeSession(mSessionId);
        }
        if (mOwnsMediaDrm) {
            mMediaDrm.release();
        }
        mProvisioningInProgress = false;
    }

    /**
     * If the session still needs provisioning, the segment is stored and provisioning starts;
     * onProvisionResponse calls this method again. Otherwise the remote file is parsed, and any
     * init data it reports arrives later through locatedDrmInitData. If parsing cannot start, the
     * error goes out with this segment and a null cache id.
     */
    public void fetchKeyForSegment(IEngVirtuosoFileSegment fileSegment){
        if (mRequiresProvisionedSession) {
            mFetchRequestObject = new FetchRequestObject(fileSegment);
            postProvisionRequest(new RequestObject());
            Logger.d("Requires provisioned session");
        } else {
            boolean isParsing = false;
            try
            {
                DrmInitParserOutput drmParser = new DrmInitParserOutput(this,fileSegment);
                // Added before parsing starts so that parseComplete can remove it whenever it is
                // called.
                parsingSegments.add(drmParser);
                isParsing = drmParser.startParse();
                if(!isParsing)
                    parsingSegments.remove(drmParser);
            }catch(Exception e){
                Logger.w("Failed to parse remote file for drm init data");
            }
            if(!isParsing)
            {
                Logger.w("Failed to parse the drm protected media and create drm key requests for : "+fileSegment.getRemotePath());
                RequestObject request = new RequestObject();
                request.segment = fileSegment;
                onError(new IllegalStateException("Failed to parse drm init data"), request);
            }
        }
    }

    /**
     * Works like fetchKeyForSegment, but no parsing is needed and callbacks get a null segment.
     */
    public void fetchKeysForInitData(VirtuosoDrmInitData drmInitData){
        if (mRequiresProvisionedSession) {
            mFetchRequestObject = new FetchRequestObject(drmInitData);
            postProvisionRequest(new RequestObject());
            Logger.d("Requires provisioned session");
        } else {
            createFetchKeyRequest(drmInitData,null);
        }
    }
    /**
     * Passes parser events on to the fetcher, tagged with the segment being parsed. Each init data
     * reported becomes its own key request, so one segment can lead to several onKeyResponse
     * calls.
     */
    private static class DrmInitParserOutput implements IDrmInitOutput
    {
        private final KeyFetcher keyFetcher;
        private final DrmInitParserWrapper initParserWrapper;
        private final IEngVirtuosoFileSegment segment;

        public DrmInitParserOutput(KeyFetcher fetcher, IEngVirtuosoFileSegment seg)
        {
            keyFetcher = fetcher;
            segment = seg;
            initParserWrapper = new DrmInitParserWrapper(this,fetcher.mContext);
        }

        public boolean startParse()
        {
            return initParserWrapper.parseFilePath(segment.getRemotePath());
        }

        @Override
        public void locatedDrmInitData(VirtuosoDrmInitData initData)
        {
            keyFetcher.createFetchKeyRequest(initData,segment);
        }

        @Override
        public void onError(Exception e)
        {
            RequestObject request = new RequestObject();
            request.segment = segment;
            keyFetcher.onError(e,request);
        }

        @Override
        public void parseComplete()
        {
            keyFetcher.parsingSegments.remove(this);
        }
    }

    /**
     * A single scheme data entry is used without checking its UUID. With several, the first that
     * matches mUuid wins: with a count of 2 where only entry 1 matches, entry 1 is used. A count
     * of 0 leaves it null, which is reported as unsupported.
     */
    private void createFetchKeyRequest(VirtuosoDrmInitData drmInitData,IEngVirtuosoFileSegment fileSegment){
        VirtuosoDrmInitData.SchemeInitData schemeInitData = null;
        if(drmInitData.schemeDataCount == 1)
        {
            schemeInitData = drmInitData.get(0);
        }
        else
        {
            for(int i = 0; i < drmInitData.schemeDataCount;i++)
            {
                if(drmInitData.get(i).matches(mUuid))
                {
                    schemeInitData = drmInitData.get(i);
                    break;
                }
            }

        }
        if(schemeInitData == null)
        {
            Logger.w("No valid drm data for drm type uuid: "+mUuid.toString());
            if (mKeyResponseHandler != null) {
                mKeyResponseHandler.onKeyResponse(null, null, fileSegment, new IllegalStateException("Media does not support uuid: " + mUuid), FAILURE_CLASS_UNSUPPORTED);
            }
            return;
        }
        String mimeType = schemeInitData.mimeType;
        byte[] atomData = schemeInitData.data;
        if (atomData == null) {
            if (mKeyResponseHandler != null) {
                mKeyResponseHandler.onKeyResponse(null, null, fileSegment, new IllegalStateException("Media does not support uuid: " + mUuid), FAILURE_CLASS_UNSUPPORTED);
            }
            return;
        }
        // The cache id is the Base64 of the init data; for bytes {1, 2, 3} it is "AQID".
        String cacheid = cacheId(atomData);
        boolean alreadyFetched;
        synchronized (fetchedCacheIds) {
            alreadyFetched = fetchedCacheIds.contains(cacheid);
        }
        // The request is skipped only if this instance saved the id and the license manager still
        // returns a keyset for it; otherwise a new request is made.
        if(alreadyFetched && mKeyResponseHandler != null) {
            byte[] cached = mLicenseManager.getKey(mContext, cacheid);

            if (cached != null) {
                Logger.d("key already set for cacheid: " + cacheid + " in this session not repeating request");
                mKeyResponseHandler.onKeyResponse(cacheid, cached, fileSegment, null, FAILURE_CLASS_NO_ERROR);
                return;
            }
        }
        // The atom data goes with the request so that success and error callbacks can compute the
        // same cache id.
        RequestObject request = new RequestObject(atomData,mimeType);
        request.segment = fileSegment;
        fetch(request);
    }

    /**
     * An exception result goes through onRequestError, which turns NotProvisionedException into
     * provisioning. Otherwise the server bytes go to MediaDrm for this session, and the returned
     * keyset id of the offline license goes on to onComplete.
     */
    private void onKeyResponse(ResponseObject response) {
        Logger.d("onKeyResponse");
        if (response.mObject instanceof Exception) {
            Logger.e("onKeyResponse : ", (Exception)response.mObject);
            onRequestError(response.mRequest, (Exception) response.mObject);

        } else {
            IEngVirtuosoFileSegment fileSegment = null;
            if(response.mRequest != null)
            {
               fileSegment = response.mRequest.segment;
            }
            try {
                byte[] keysetid = mMediaDrm.provideKeyResponse(mSessionId, (byte[])response.mObject);
                onComplete(response.mRequest != null ? response.mRequest.mAtomData : null, keysetid, fileSegment);
            } catch (Exception e) {
                onRequestError(response.mRequest, e);
            }
        }
    }

    /**
     * The in-progress flag is cleared first, so later calls can provision again even if this
     * response failed. If the constructor could not open a session, one is opened now and the
     * deferred fetch is replayed before onProvisioned runs.
     */
    private void onProvisionResponse(ResponseObject response) {
        synchronized (this) {
            mProvisioningInProgress = false;
        }
        IEngVirtuosoFileSegment fileSegment = null;
        if(response.mRequest != null)
        {
            fileSegment = response.mRequest.segment;
        }
        if (response.mObject instanceof Exception) {
            onError((Exception)response.mObject, response.mRequest);

        } else try {
            mMediaDrm.provideProvisionResponse((byte[])response.mObject);

            if (mRequiresProvisionedSession) {
                mRequiresProvisionedSession = false;
                int drmSecurityLevel = -1;
                CommonSettings commonSettings = CommonUtil.getCommonSettings();
                if(commonSettings != null){
                    drmSecurityLevel = commonSettings.getDrmSecurityLevel();
                }
                if(Build.VERSION.SDK_INT >=28 && drmSecurityLevel != -1){
                    mSessionId = mMediaDrm.openSession(drmSecurityLevel);
                }else{
                    mSessionId = mMediaDrm.openSession();
                }
                if(mFetchRequestObject != null)
                {
                    if(mFetchRequestObject.fileSegment != null)
                    {
                        fetchKeyForSegment(mFetchRequestObject.fileSegment);
                    }
                    else
                    {
                        fetchKeysForInitData(mFetchRequestObject.drmInitData);
                    }
                }
            }

            if (mKeyResponseHandler != null) {
                mKeyResponseHandler.onProvisioned();
            }

            // A request from fetchKeyForSegment or fetchKeysForInitData has no atom data and is
            // not fetched here. A key request that failed with NotProvisionedException has atom
            // data and is sent again now.
            if (response.mRequest.mAtomData != null) {
                fetch(response.mRequest);
            }
        } catch (DeniedByServerException e) {
            onError(e, response.mRequest);
        } catch( NotProvisionedException e){
            onError(e, response.mRequest);
        } catch( Exception e){
            onError(e,response.mRequest);
        }
    }

    /**
     * Any failure while building or posting the key request goes out through onError with this
     * request.
     */
    private void fetch(RequestObject request) {
        try {
            postKeyRequest(request);
        } catch (Exception e) {
            onError(e,request);
        }
    }

    /**
     * Only NotProvisionedException leads to provisioning; the request goes with it so its key
     * fetch is repeated afterwards.
     */
    private void onRequestError(RequestObject request, Exception e) {
        if (e instanceof NotProvisionedException) {
            postProvisionRequest(request);
        } else {
            onError(e,request);
        }
    }

    /**
     * requestObject must be non-null. The cache id is null when the request has no atom data, as
     * with a parse failure.
     */
    void onError(Exception e,RequestObject requestObject)
    {

        if (mKeyResponseHandler != null) {
            String cachedId = null;
            if(requestObject.mAtomData != null){
                cachedId = cacheId(requestObject.mAtomData);
            }
            mKeyResponseHandler.onKeyResponse(cachedId, null, requestObject.segment, e, classifyErrorType(e));
        }
    }

    /**
     * Every key status pair is logged. The result is true only when "PersistAllowed" is present
     * and equals "true", ignoring case; a missing entry gives false.
     */
    private boolean canPersist() {
        HashMap<String, String> queryResult = mMediaDrm.queryKeyStatus(mSessionId);
        final Iterator iter = queryResult.entrySet().iterator();
        while (iter.hasNext()) {
            final Map.Entry entry = (Map.Entry) iter.next();
            Logger.d(entry.getKey() + ":" + entry.getValue());
        }
        if (queryResult.containsKey("PersistAllowed") && "true".equalsIgnoreCase(queryResult.get("PersistAllowed"))) {
            return true;
        }

        return false;
    }

    /**
     * NO_WRAP keeps the id on one line so it works as a single key; null input gives null.
     */
    public static String cacheId(byte[] initdata) {
        return initdata != null ? Base64.encodeToString(initdata, Base64.NO_WRAP) : null;
    }

    /**
     * A license that can persist is saved under its cache id and recorded for the repeat check in
     * createFetchKeyRequest. Otherwise the keyset id is still reported, but with a null cache id
     * and STORAGE class, and is neither saved nor recorded.
     */
    private void onComplete(byte[] initdata,byte[] keysetid, IEngVirtuosoFileSegment fileSegment) {

        if (canPersist()) {
            String cacheid = cacheId(initdata);
            Logger.d("Atom Data { " + new String(initdata) + ", " + cacheid);
            mLicenseManager.saveKey(mContext, cacheid, keysetid);
            synchronized (fetchedCacheIds) {
                fetchedCacheIds.add(cacheid);
            }
            if (mKeyResponseHandler != null) {
                mKeyResponseHandler.onKeyResponse(cacheid, keysetid, fileSegment, null, FAILURE_CLASS_NO_ERROR);
            }
        } else {
            Logger.d("License cannot be persisted");
            if (mKeyResponseHandler != null) {
                mKeyResponseHandler.onKeyResponse(null, keysetid, fileSegment, new NotProvisionedException("Could not persist license provided"), FAILURE_CLASS_STORAGE);
            }
        }
    }

    /**
     * The key request is built on the calling thread as an offline request with the optional
     * parameters; only the server exchange moves to the request thread. NotProvisionedException
     * here starts provisioning with this request, so it is fetched again later.
     */
    private void postKeyRequest(RequestObject request) {
        try {
            request.mObject = mMediaDrm.getKeyRequest(mSessionId, request.mAtomData, request.mMimeType, MediaDrm.KEY_TYPE_OFFLINE, mOptionalKeyRequestParameters);
            mPostRequestHandler.obtainMessage(MSG_KEYS, request).sendToTarget();
        } catch (NotProvisionedException e) {
            onRequestError(request, e);
        }
    }

    /**
     * While provisioning is in progress, later calls return without sending anything, so their
     * request objects are dropped and only the first one's atom data is fetched again.
     */
    private synchronized void postProvisionRequest(RequestObject request) {
        if (mProvisioningInProgress) {
            return;
        }
        mProvisioningInProgress = true;
        request.mObject = mMediaDrm.getProvisionRequest();
        mPostRequestHandler.obtainMessage(MSG_PROVISION, request).sendToTarget();
    }

    /**
     * Checked in order: IOException gives 3, DeniedByServerException 14, NotProvisionedException
     * 5, anything else 1.
     */
    private int classifyErrorType(Exception e) {
        if (e instanceof IOException) {
            return FAILURE_CLASS_IO_ISSUE;
        }else if (e instanceof DeniedByServerException) {
            return FAILURE_CLASS_DENIED;
        } else if (e instanceof NotProvisionedException) {
            return FAILURE_CLASS_STORAGE;
        } else {
            return FAILURE_CLASS_UNCLASSIFIED;
        }
    }

    /**
     * mObject holds the MediaDrm key or provisioning request before posting; segment names the
     * segment passed back in callbacks, and it is null for direct init-data fetches.
     */
    public static class RequestObject {
        public final byte[] mAtomData;
        final String mMimeType;

        Object mObject;
        IEngVirtuosoFileSegment segment;

        public RequestObject(byte[] atomData, String mime) {
            mAtomData = atomData;
            mMimeType = mime;
        }
        public RequestObject() {
            this(null, null);
        }
    }

    /**
     * mObject holds either the server's response bytes or the exception raised while getting them.
     */
    private class ResponseObject {
        final RequestObject mRequest;
        Object mObject;

        ResponseObject(RequestObject request) {
            mRequest = request;
        }
    }

    private final class InvalidTrackException extends RuntimeException {

    }

    private class InvalidRequestException extends Exception {
        InvalidRequestException(String message) {
            super(message);
        }
    }
    /**
     * Exactly one field is non-null, and onProvisionResponse checks fileSegment to decide which
     * fetch method to replay.
     */
    class FetchRequestObject {
        final IEngVirtuosoFileSegment fileSegment;
        final VirtuosoDrmInitData drmInitData;

        public FetchRequestObject(IEngVirtuosoFileSegment segment) {
            fileSegment = segment;
            drmInitData = null;
        }

        public FetchRequestObject(VirtuosoDrmInitData initData) {
            drmInitData = initData;
            fileSegment = null;
        }
    }

    /**
     * Sends a provisioning request for a MediaDrm the caller owns and reports the result through
     * the callback; close() stops the threads but does not release that MediaDrm.
     */
    public static class SessionProvisioner {
        private final KeyFetcher mKeyFetcher;
        public SessionProvisioner(Context context, MediaDrm mediaDrm, KeyResponseHandler callback){
            mKeyFetcher = new KeyFetcher(context,mediaDrm,callback);
        }
        public void provision()
        {
            mKeyFetcher.postProvisionRequest(new RequestObject());
        }

        public void close() {
            mKeyFetcher.close();
        }
    }
}
