/*
 * Signs in with email and password by posting them as JSON to the login path under the configured
 * identity service URL, then parses the answer into a profile user and stores it as JSON in the
 * DataStore. observeCurrentUser and currentUser read that stored JSON back, so a sign-in lasts
 * across restarts until logout removes the key. A refusal carrying the blocked-account code, or
 * any answer without both uid and signature, ends in an exception rather than a returned state.
 */
package com.prinoza.android.tveapps.core.data.repository.auth.sso

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.model.entitlements.Profile
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase.Companion.ACCOUNT_TEMPORARILY_BLOCKED_CODE
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Own-account sign-in: email and password are checked by the identity service (config
 * `vendor.ssa.url`), which answers with the profile's identity; the signed-in profile is kept in
 * the DataStore until sign-out.
 */
class ProfileAuthRepository(
    private val dataStore: DataStore<Preferences>,
    private val moshi: Moshi,
    private val configRepository: ConfigRepository,
) : SSORepository {

    /**
     * One HTTP client per repository instance, built when the repository is constructed.
     */
    private val httpClient = OkHttpClient()
    /**
     * A getter, so each use asks Moshi for the adapter again.
     */
    private val userAdapter get() = moshi.adapter(ProfileUser::class.java)

    data class EmailAndPasswordLoginParams(
        val email: String,
        val password: String,
    ) : AuthRepository.LoginParams

    /**
     * A missing key maps to SignedOut, and so does stored JSON that parses to null.
     */
    override fun observeCurrentUser(): Flow<AuthState> = dataStore.data.map { preferences ->
        preferences[USER_KEY]?.let { userAdapter.fromJson(it) }
            ?.let { AuthState.SignedIn(it) } ?: AuthState.SignedOut
    }

    override suspend fun currentUser(): ProfileUser? =
        (observeCurrentUser().first() as? AuthState.SignedIn)?.user as? ProfileUser

    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        // Any other kind of login parameters throws a ClassCastException here.
        val credentials = params as EmailAndPasswordLoginParams
        // A missing config returns an Error state instead of throwing.
        val baseUrl = configRepository.getConfig()?.vendor?.ssa?.url
            ?: return AuthState.Error(IllegalStateException("No identity service configured"))
        val body = moshi.adapter(EmailAndPasswordLoginParams::class.java).toJson(credentials)
        // Trailing slashes are trimmed first, so bases "x/" and "x" both give "x/login".
        val request = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/$LOGIN_PATH")
            .post(body.toRequestBody(JSON))
            .build()
        // execute() blocks, so the call runs on the IO dispatcher.
        val user = withContext(Dispatchers.IO) {
            httpClient.newCall(request).execute().use { response ->
                val answer = response.body?.string()
                if (response.isSuccessful) {
                    // A body that is absent gives a null user, which the check below rejects.
                    answer?.let { userAdapter.fromJson(it) }
                } else {
                    // A refusal names a blocked account by the entitlements service's code.
                    val code = runCatching { answer?.let { moshi.adapter(Profile::class.java).fromJson(it) }?.code }.getOrNull()
                    // An answer that cannot be read as a Profile gives a null code through
                    // runCatching, so it falls through to null like any other refusal.
                    if (code == ACCOUNT_TEMPORARILY_BLOCKED_CODE) throw EntitlementsRepository.AccountTemporarilyBlockedException()
                    null
                }
            }
        }
        // A refused login or a profile without its signed identity is no sign-in.
        if (user?.uid.isNullOrEmpty() || user?.signature.isNullOrEmpty()) {
            // Callers get this exception for every refused or incomplete sign-in that is not
            // blocked.
            throw EntitlementsRepository.InvalidLoginIDException()
        }
        // This class stores a profile only after the checks above, so the stored user always has
        // uid and signature.
        dataStore.edit { it[USER_KEY] = userAdapter.toJson(user) }
        return AuthState.SignedIn(user)
    }

    override suspend fun logout(): AuthState {
        // Removing the key makes observeCurrentUser emit SignedOut.
        dataStore.edit { it.remove(USER_KEY) }
        return AuthState.SignedOut
    }

    /** An own-account user plays walled videos with its signature; signed out, there is none. */
    override suspend fun getMediaToken(mrss: String): String =
        currentUser()?.signature ?: throw IllegalStateException("Not signed in")

    companion object {
        private val USER_KEY = stringPreferencesKey("profile_user")
        private val JSON = "application/json; charset=utf-8".toMediaType()
        // Appended to the base URL after its trailing slashes are trimmed.
        private const val LOGIN_PATH = "login"
    }
}
