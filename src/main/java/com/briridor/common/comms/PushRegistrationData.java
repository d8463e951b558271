package com.briridor.common.comms;

import com.squareup.moshi.Json;

/** The device's push registration sent to the backplane: the token's type and the token (none when empty). */
public class PushRegistrationData {
    @Json(name = "token_type")
    public final String tokenType;
    @Json(name = "token")
    public final String token;

    public PushRegistrationData() {
        this(null, null);
    }

    public PushRegistrationData(String tokenType, String token) {
        this.tokenType = tokenType;
        this.token = token;
    }
}
