package com.prinoza.android.tveapps.core.data.repository.entitlements

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.subscribe.SubscribeRepository
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionType
import com.prinoza.android.tveapps.core.remote.common.IdentityHeaderProvider
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The entitlements service of the own account (base URL: config `vendor.ssa.url`): profiles
 * (exists, register, reset password), the subscription of the signed-in profile and its billing
 * status, and granting a store purchase. Requests for the signed-in profile carry its signature.
 * Every query answers null when the service cannot be reached or refuses.
 */
class EntitlementsRepository(
    private val configRepository: ConfigRepository,
    private val moshi: Moshi,
    private val subscribeRepository: SubscribeRepository,
) {

    private val httpClient = OkHttpClient()

    /** The service blocks the account for a while (too many failed sign-ins). */
    class AccountTemporarilyBlockedException : RuntimeException()

    /** The service knows no account with this email and password. */
    class InvalidLoginIDException : RuntimeException()

    data class VindiciaSubscriptionStatus(val result: VindiciaResult? = null)
    data class VindiciaResult(val membershipType: String? = null, val currentStatus: String? = null)
    data class StripeSubscriptionStatus(val results: StripeResults? = null)
    data class StripeResults(val plan: StripePlan? = null, val status: String? = null)
    data class StripePlan(val interval: String? = null)

    suspend fun querryCheckExistingUser(email: String): Profile? =
        get("profile/exists", mapOf("email" to email), signed = false)

    suspend fun querryRegister(email: String, password: String, firstName: String): Profile =
        post("profile/register", mapOf("email" to email, "password" to password, "firstName" to firstName), signed = false)
            ?: throw IllegalStateException("Registration failed")

    suspend fun queryResetPassword(email: String, productId: String): Profile? =
        post("profile/reset-password", mapOf("email" to email, "productId" to productId), signed = false)

    suspend fun queryProfile(): Profile? = get("profile", emptyMap(), signed = true)

    suspend fun queryProductSubscription(): Subscription? = get("subscription", emptyMap(), signed = true)

    suspend fun queryVindiciaSubscriptionStatus(productId: String): VindiciaSubscriptionStatus? =
        get("subscription/vindicia/status", mapOf("productId" to productId), signed = true)

    suspend fun queryStripeSubscriptionStatus(transactionId: String): StripeSubscriptionStatus? =
        get("subscription/stripe/status", mapOf("transactionId" to transactionId), signed = true)

    /** Hands a store purchase to the service, which grants the subscription when it checks out. */
    suspend fun queryAddSubscriptionForProduct(subscriptionType: SubscriptionType, token: String): Subscription? =
        post("subscription", mapOf("type" to subscriptionType.name, "token" to token), signed = true)

    private suspend inline fun <reified T> get(path: String, query: Map<String, String>, signed: Boolean): T? {
        val url = url(path) ?: return null
        val request = Request.Builder().url(url.newBuilder().apply {
            query.forEach { (key, value) -> addQueryParameter(key, value) }
        }.build())
        return execute(request, signed)
    }

    private suspend inline fun <reified T> post(path: String, body: Map<String, String>, signed: Boolean): T? {
        val url = url(path) ?: return null
        val json = moshi.adapter<Map<String, String>>(Map::class.java).toJson(body)
        return execute(Request.Builder().url(url).post(json.toRequestBody(JSON)), signed)
    }

    private suspend fun url(path: String): HttpUrl? =
        configRepository.getConfig()?.vendor?.ssa?.url?.trimEnd('/')?.let { "$it/$path".toHttpUrlOrNull() }

    private suspend inline fun <reified T> execute(builder: Request.Builder, signed: Boolean): T? {
        if (signed) {
            // Signed-out requests for a profile are not sent: the service would refuse them.
            val user = subscribeRepository.currentUser() ?: return null
            builder.header(IdentityHeaderProvider.SIGNATURE_HEADER, IdentityHeaderProvider.buildSignatureHeader(user))
        }
        return withContext(Dispatchers.IO) {
            httpClient.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) null
                else response.body?.string()?.let { moshi.adapter(T::class.java).fromJson(it) }
            }
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
