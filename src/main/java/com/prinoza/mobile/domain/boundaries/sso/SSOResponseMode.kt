/*
 * Names the SSO response modes; Gson reads and writes each mode by its lowercase name, so "logout"
 * becomes MODE_LOGOUT.
 */
package com.prinoza.mobile.domain.boundaries.sso

import com.google.gson.annotations.SerializedName

enum class SSOResponseMode {
    @SerializedName("silent")
    MODE_SILENT,

    @SerializedName("register")
    MODE_REGISTER,

    @SerializedName("login")
    MODE_LOGIN,

    @SerializedName("update")
    MODE_UPDATE,

    @SerializedName("logout")
    MODE_LOGOUT;
}
