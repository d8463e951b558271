/*
 * Sends one signed JSON POST to the backplane server and turns the outcome into a ServerResponse.
 * Subclasses name the endpoint and may replace the payload. executeServerRequest calls execute,
 * which builds the URL from stored settings, waits for a trusted clock, signs the payload with the
 * private key and posts it through a fresh OkHttp client. execute can stop early and return null,
 * leaving a flag (not started up, untrusted clock, cancelled) that executeServerRequest reads to
 * choose an error. Timing fields filled during execute are copied into the result for device time
 * syncing, and the call blocks, so it must run off the main thread.
 */
package com.briridor.common.comms.internal

import android.content.Context
import android.net.TrafficStats
import android.os.SystemClock
import android.util.Base64
import com.briridor.common.comms.ServerComms
import com.briridor.common.comms.data.ServerErrorResponse
import com.briridor.common.internal.interfaces.IVirtuosoClock
import com.briridor.common.repository.interfaces.ISettingsRepository
import com.briridor.common.utility.CommonUtil
import com.briridor.common.utility.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * All requests extend this class and implement their abstract methods.
 *
 *
 * execute() is called by the derived class to actually send the request to the server. It constructs
 * the header and sends back an OK3 response object from the send. The caller of execute must be on
 * a background thread.
 *
 *
 * Subclasses supply urlEndpoint; the payload, which they may override, is sent up as the JSON post body.
 */
public abstract class Request {
	/**
	 * Set by execute when there is no server URL or no private key; executeServerRequest then logs
	 * a skip rather than a network failure.
	 */
	protected var mNotStartedUp = false
    /**
     * Set when the clock is still untrusted after the wait in execute; it makes
     * executeServerRequest build a -10001 error.
     */
    protected var mClockNotTrusted = false
    /**
     * Checked once in execute just before signing; nothing in this class sets it, so it takes
     * effect only if it is set before that point.
     */
    protected var mCancelRequest = false
    /**
     * When true, execute blocks until the clock reports trusted, for up to about 5 s, and gives up
     * otherwise; set it to false to send regardless of the clock.
     */
    protected var enforceTrustedClock = true

    /** Cached time response info used for syncing devices  */
    protected var receive_ticks: Long = 0
    /**
     * Wall-clock estimate of when the reply arrived: request_time plus the monotonic ticks that
     * passed during the call.
     */
    protected var response_time: Long = 0
    protected var request_ticks: Long = 0
    /**
     * Wall-clock millis captured just before the call, paired with request_ticks taken from
     * elapsedRealtime.
     */
    protected var request_time: Long = 0

    /**
     * True only when execute got an HTTP 200; it stays false on every early return, error code or
     * exception.
     */
    protected var request_okay = false

    /**
     *
     * @return JSON payload as a string
     */
    open val payload: String?
        get() = basePayloadAdapter.toJson(RequestPayload())

    /**
     * Polymorphic property that gets endpoint URL for the given call.
     * @return String endpoint
     */
    abstract val urlEndpoint: String

    /**
     * Method to post this request via post synchronously
     *
     * @param ctx
     * Context
     * @return a Response object from OK3
     */
    // actual network connect
    protected fun execute(ctx: Context): Response? {
        // Null when settings hold no server URL, which is treated as not yet registered.
        val postUrl = getUrl(ctx)
        var request: okhttp3.Request? = null
        var response: Response? = null

        if (postUrl == null) {
            Logger.Forest.i("Attempted to post Backplane request, but URL is nil. Most like this means that the SDK hasn't registered with the backplane yet.")
            mNotStartedUp = true
            return null // this is a special error status not sent to backplane: discard
        }

        if (enforceTrustedClock) {
            val clockUtil = IVirtuosoClock.getInstance(ctx)
            if (!clockUtil.trusted()) {
                Logger.Forest.i("Attempted to post Backplane request, but trusted clock null or untrusted.")
                // Asks the clock to reload, then polls: 100 tries at 50 ms bound the wait at
                // roughly 5 seconds before giving up.
                clockUtil.reloadIfNeeded()
                // only check every 50ms with a max of 100 iterations
                var ii = 0
                while (!clockUtil.trusted() && ii < 100) {
                    Thread.sleep(50)
                    ii++
                }
                if (!clockUtil.trusted()) {
                    mClockNotTrusted = true
                    return null // this is a special error status not sent to backplane: discard
                }
            }
        }
        Logger.Forest.d(">>>>>>> ==================================")
        Logger.Forest.d("url: {$postUrl}")
        Logger.Forest.d(">>>>>>> ==================================")
        // at this point if we are cancelled, return without sending
        if (mCancelRequest) {
            // Returns null with mCancelRequest set, so executeServerRequest logs a cancel and
            // returns a -10000 error.
            return null
        }
        try {
            // Read once so the text that is signed is the same text that is posted.
            val myPayload = payload
            val key = ISettingsRepository.getInstance(ctx).serverSettings.privateKey
            val hostName = getHost(postUrl)


            if (key.isNullOrEmpty()) {
                Logger.Forest.w("cannot sign request: no private key supplied: Must call startup(): url $postUrl")
                mNotStartedUp = true
                return null
            }
            // Parts to sign, in fixed order and newline separated: method, host, URL, payload and
            // the Base64 of the key. filterNotNull drops the payload when it is null, so a request
            // without a body is signed without that part.
            val stringToSign = listOf(
                "POST\n",
                hostName,
                "\n",
                postUrl,
                "\n",
                myPayload,
                "\n",
                key.toByteArray().let{
                    Base64.encodeToString(it, Base64.NO_WRAP)
                }
            ).filterNotNull()
            // The signature computed with the private key is appended as the sig query parameter,
            // outside the URL that was signed.
            val signature = CommonUtil.encodeHmacSHA256(
                key,stringToSign
            )
            val fullUrl = postUrl + "?sig=" + signature
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.connectTimeout(HTTP_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            clientBuilder.readTimeout(HTTP_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
            // The shared socket factory is used only when both it and the trust manager are
            // present; otherwise OkHttp keeps its default.
            val sslFactory = CommonUtil.sharedSSLSocketFactory
            if (sslFactory != null) {
                CommonUtil.sharedX509TrustManager?.let{
                    clientBuilder.sslSocketFactory(sslFactory, it)
                }
            }
            CommonUtil.setProxyOnOkHttpBuilder(clientBuilder)
            CommonUtil.enableTls12OnPreLollipop(clientBuilder)
            val client = clientBuilder.build()


            Logger.Forest.d(">>>>>>> ==================================")

            val headerBuilder = Headers.Builder()
            headerBuilder
                .add("User-Agent", "VirtuosoBackplane client/foo/bar")
            // The Host header carries the same host:port string that went into the signature.
            hostName?.let{
                headerBuilder.add("Host", it)
            }
            headerBuilder.add("Content-Type", "application/json")

            val headers = headerBuilder.build()


            val requestBuilder = okhttp3.Request.Builder()
                .headers(headers)
                .url(fullUrl)

            // With no payload, no body is attached and the builder keeps its default method.
            if (myPayload != null) {
                requestBuilder.post(RequestBody.create(
                    MediaType.parse("application/json"), myPayload
                )
                )
                Logger.Forest.d("sending [$fullUrl]:$myPayload")
            }

            request = requestBuilder.build()

            Logger.Forest.d(">>>>>>> ==================================")
            Logger.Forest.d(request.headers()
                .toString())
            Logger.Forest.d(">>>>>>> ==================================")

            // Wall time and monotonic ticks are taken together so response_time can be derived
            // from ticks, unaffected by wall-clock changes during the call.
            request_time = System.currentTimeMillis()
            request_ticks = SystemClock.elapsedRealtime()

            response = client?.newCall(request)
                ?.execute()

            receive_ticks = SystemClock.elapsedRealtime()
            // E.g. request_time 1,000,000, with ticks of 5,000 before and 5,300 after, gives a
            // response_time of 1,000,300.
            response_time = request_time + (receive_ticks - request_ticks)


            if (response != null) {
                if (response.code() != 200) {
                    // peekBody logs a copy of the body, so the original body stays readable for
                    // the caller.
                    Logger.Forest.w(
                        "FAILURE: " + response.code()
                                + " : " + response.peekBody(Long.MAX_VALUE))

                    // A 401 is replaced by a synthetic response with the same code and a JSON
                    // error body with code -3, built after the original is closed.
                    if (response.code() == 401) {
                        response.close()

                        //create new erorr response
                        response = okhttp3.Response.Builder()
                            .protocol(Protocol.HTTP_1_1)
                            .request(request)
                            .code(response.code())
                            .message("Unauthorized")
                            .body(ResponseBody.create(
                                MediaType.parse("application/json"),
                                ServerErrorResponse.jsonErrorString(
                                    ServerErrorResponse.buildErrorResponse(
                                        -3,
                                        "{failure for " + urlEndpoint
                                                + "  [ unauthorised. Correct Keys for signing?]",
                                        response.code()
                                    )
                                )
                            )
                            )
                            .build()

                    }
                } else {
                    request_okay = true
                }
            }
        } catch (e: Exception) {
            // Serialize stack trace
            val exceptionStrBuilder = StringBuilder()
            // The class name, the message and each stack frame, written as Class.method
            // (file:line) and joined with CRLF, go into the error body.
            exceptionStrBuilder.append(e.javaClass.name + "\r\n" + e.message + "\r\n")
            for (ste in e.stackTrace) {
                exceptionStrBuilder.append(
                    ste.className + "."
                            + ste.methodName + " (" + ste.fileName + ":"
                            + ste.lineNumber + ")\r\n"
                )
            }

            // If exceptions within, then return a "false" response
            if (request != null) {
                // A failure becomes a synthetic 598 response with error code -10000 only once the
                // request object exists; earlier failures leave response null.
                response = okhttp3.Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .request(request)
                    .code(UNAVAILABLE_HTTP_RESPONSE_CODE)
                    .message("Internal SDK Error")
                    .body(
                        ResponseBody.create(
                            MediaType.parse("application/json"),
                            ServerErrorResponse.jsonErrorString(
                                ServerErrorResponse.buildErrorResponse(
                                    -10000,
                                    "{internal failure for " + urlEndpoint
                                            + "  details [ " + exceptionStrBuilder.toString() + " ]",
                                    UNAVAILABLE_HTTP_RESPONSE_CODE
                                )
                            )
                        )
                    )
                    .build()
            }
            Logger.Forest.e(e)
        }

        // pass it back
        return response
    }

    /**
     * Method to post request and return response object
     *
     * @param ctx
     * Context
     * @return any response from the http connection
     */
    fun executeServerRequest(ctx: Context): ServerResponse {
        var response: Response?
        var error: ServerErrorResponse?
        var resp: String? = null
        var httpCode: Int
        // Tags this thread's socket traffic with a fixed value for network statistics before the
        // blocking call.
        TrafficStats.setThreadStatsTag(0xee000004.toInt())
        response = execute(ctx)
        // A null result means execute stopped early or failed before building the request; the
        // flags it set choose the error and log text, and the untrusted clock is checked first.
        if (response == null) {
            // error response for that event
            if (mClockNotTrusted) {
                error = ServerErrorResponse.buildErrorResponse(
                    -10001, "untrusted clock prevented  "
                        + urlEndpoint, UNAVAILABLE_HTTP_RESPONSE_CODE
                )
                Logger.Forest.d(
                    "request for " + urlEndpoint
                            + " skipped for untrusted clock"
                )
            } else {
                error = ServerErrorResponse.buildErrorResponse(
                    -10000, "null response for  "
                        + urlEndpoint,
                    UNAVAILABLE_HTTP_RESPONSE_CODE
                )
                if (mCancelRequest) {
                    Logger.Forest.d(
                        "request for " + urlEndpoint
                                + " cancelled"
                    )
                } else if (mNotStartedUp) {
                    Logger.Forest.d(
                        "request for " + urlEndpoint
                                + " skipped as not yet registered"
                    )
                } else {
                    // Null response
                    Logger.Forest.d(
                        "FAILURE null response from "
                                + urlEndpoint
                    )
                }
            }
        } else {
            httpCode = response.code()
            when (httpCode) {
                HttpURLConnection.HTTP_OK -> {
                    // On 200 the body is read as a string and parsed; error then holds the parsed
                    // server reply whether it reports success or not.
                    resp = response.body()?.string()!!
                    Logger.Forest.d(
                        "responseString for "
                                + urlEndpoint + ": " + resp
                    )
                    error = ServerErrorResponse.responseFromString(resp)
                    // record the http status on the response data if we got one
                    error?.responseData?.status = httpCode
                    // check for early sync signals and post a request
                    // but not if we are sending a request to register or sync to avoid an infinite loop
                    if (error != null && error.responseData != null && error.responseData!!.code == -5
                        && this !is RegisterRequest && this !is SyncRequest
                    ) {
                        // Code -5 in the reply starts a sync on an IO coroutine without waiting
                        // for it, so this call still returns at once.
                        CoroutineScope(Dispatchers.IO).launch {
                            ServerComms.sync(ctx);
                        }
                    }
                }

                // The 401 error is built here from the status code alone; the body that execute
                // attached is not read.
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // for getting unauthorized
                    error = ServerErrorResponse
                        .buildErrorResponse(-3, "unauthorized", httpCode)
                }

                else -> {
                    // Any other code, including execute's 598, gives a -10000 error carrying the
                    // real HTTP code; the body is read only for logging.
                    error = ServerErrorResponse.buildErrorResponse(
                        -10000,
                        "\"unknown api failure for $urlEndpoint\"",
                        httpCode
                    )
                    val str = response.body()?.string()
                    if (str != null) {
                        Logger.Forest.e("FAILURE $str")
                    }
                }
            }
            // Closes the body after whichever branch ran; the 200 and other-code branches have
            // already read it by then.
            response.body()?.close();
        }
        // Bundles the response, the body text, the flags, the error and three timing values;
        // request_ticks is not included.
        return ServerResponse(
            response, resp, mClockNotTrusted,
            mCancelRequest, mNotStartedUp, request_okay,
            error, request_time, response_time,
            receive_ticks
        )
    }

    companion object {
        /**
         * Built on first use and shared by every Request for the default payload.
         */
        private val basePayloadAdapter: JsonAdapter<RequestPayload> by lazy {
            Moshi.Builder().build().adapter(RequestPayload::class.java)
        }


        /**
         * Connect and read timeouts are both 30 s, given in milliseconds as passed to OkHttp.
         */
        protected const val HTTP_CONNECTION_TIMEOUT = 30000L
        protected const val HTTP_SOCKET_TIMEOUT = 30000L
		/**
		 * Non-standard status used for synthetic responses and errors when there is no real server
		 * reply.
		 */
		const val UNAVAILABLE_HTTP_RESPONSE_CODE = 598

		@Throws(MalformedURLException::class)
		private fun getHost(requestUrl: String): String {
			val asUrl = URL(requestUrl)
			var host = asUrl.host
			val port = asUrl.port
			// URL.port is -1 when the URL has no explicit port, so a port is added only when one
			// is written.
			if (port > -1) {
				host = "$host:$port"
			}
			Logger.Forest.i(">>>>>>> ================================== " + "getHost: " + host)
			return host
		}
	}

	protected fun getUrl(context: Context): String? {
		var url = ISettingsRepository.getInstance(context)
			.serverSettings.serverUrl
		if (url != null) {
			// Append slash if not present
			if (!url.endsWith("/")) {
				url = "$url/"
			}
			val endpoint = urlEndpoint
			url += if (endpoint.startsWith("/")) endpoint.replaceFirst("/".toRegex(), "") else endpoint
		}
		return url
	}
}
