package com.briridor.common.comms;

import com.squareup.moshi.Json;

/** The device's push registration sent to the backplane: the token's type and the token. */
public class PushRegistrationData {
    @Json(name = "token_type")
    public final String tokenType;
    @Json(name = "token")
    public final String token;

    public PushRegistrationData(String tokenType, String token) {
        this.tokenType = tokenType;
        this.token = token;
    }
}
