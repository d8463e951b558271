package com.prinoza.android.tveapps.core.data.repository.auth.regcode

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.squareup.moshi.Moshi
import graphql.core.YogaService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Sign-in with a registration code (TV devices): the backend gives a code that the user enters on
 * the web; once the backend knows the user behind the code, the device is signed in as that
 * profile, which stays in the DataStore until sign-out.
 */
class RegCodeAuthRepository(
    private val yogaService: YogaService,
    private val dataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) : SSORepository {

    private val userAdapter get() = moshi.adapter(ProfileUser::class.java)

    /** The code the user entered on the web. */
    data class RegCodeLoginParams(val regCode: String) : AuthRepository.LoginParams

    /** A new code to show; empty when the backend gives none. */
    override suspend fun getRegCode(): String = yogaService.generateSsaRegCode()

    override fun observeCurrentUser(): Flow<AuthState> = dataStore.data.map { preferences ->
        preferences[USER_KEY]?.let { userAdapter.fromJson(it) }
            ?.let { AuthState.SignedIn(it) } ?: AuthState.SignedOut
    }

    override suspend fun currentUser(): ProfileUser? =
        (observeCurrentUser().first() as? AuthState.SignedIn)?.user as? ProfileUser

    /** Signed out while the code is not yet used on the web. */
    override suspend fun login(params: AuthRepository.LoginParams): AuthState {
        val info = yogaService.validateSsaRegCode((params as RegCodeLoginParams).regCode)
        if (info?.uid.isNullOrEmpty() || info?.signature.isNullOrEmpty()) return AuthState.SignedOut
        val user = ProfileUser(
            uid = info?.uid,
            signature = info?.signature,
            signatureTimestamp = info?.signatureTimestamp,
            email = info?.email,
            firstname = info?.userName,
        )
        dataStore.edit { it[USER_KEY] = userAdapter.toJson(user) }
        return AuthState.SignedIn(user)
    }

    override suspend fun logout(): AuthState {
        dataStore.edit { it.remove(USER_KEY) }
        return AuthState.SignedOut
    }

    override suspend fun getMediaToken(mrss: String): String =
        currentUser()?.signature ?: throw IllegalStateException("Not signed in")

    private companion object {
        val USER_KEY = stringPreferencesKey("regcode_user")
    }
}
