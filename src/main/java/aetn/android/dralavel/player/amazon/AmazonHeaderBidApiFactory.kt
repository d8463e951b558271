/*
 * Builds the Retrofit client for the header-bid endpoint, with Gson bodies and RxJava2 Single
 * results. Each create() call makes a new OkHttp client, and its two interceptors only log or tag
 * traffic when isDebug is true.
 */
package aetn.android.dralavel.player.amazon

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * In milliseconds; used as the connect timeout.
 */
private const val TIMEOUT = 1000L

class AmazonHeaderBidApiFactory(private val url: String, private val isDebug: Boolean) {
    // In debug mode every request gets the amzn_debug_mode=1 query parameter
    private fun createDebugModeInterceptor(isDebug: Boolean): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                var request = chain.request()
                if (isDebug) {
                    // addQueryParameter appends and keeps existing parameters, so ?a=b becomes
                    // ?a=b&amzn_debug_mode=1.
                    request = request.newBuilder().url(request.url.newBuilder().addQueryParameter("amzn_debug_mode", "1").build()).build()
                }
                return chain.proceed(request)
            }
        }
    }

    private fun createHttpClientInterceptor(): HttpLoggingInterceptor {
        return with(HttpLoggingInterceptor()) {
            // BODY logs full headers and bodies, and NONE logs nothing.
            level = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            this
        }
    }

    private fun getHttpClient(): OkHttpClient =
            with(OkHttpClient.Builder()) {
                // The logger runs before the debug interceptor, so logged request URLs do not show
                // amzn_debug_mode.
                addInterceptor(createHttpClientInterceptor())
                addInterceptor(createDebugModeInterceptor(isDebug))
                // There is no response cache, so every bid request goes to the network.
                cache(null)
                connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                build()
            }

    /**
     * The "." path in the API posts to the base URL itself. If url has a path, it must end in a
     * slash, or Retrofit's baseUrl throws.
     */
    internal fun create(): AmazonHeaderBidApi {
        return Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .client(getHttpClient())
                .build()
                .create(AmazonHeaderBidApi::class.java)
    }
}
