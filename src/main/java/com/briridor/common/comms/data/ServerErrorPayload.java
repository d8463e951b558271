package com.briridor.common.comms.data;

import com.squareup.moshi.Json;

/** The response header of a backplane error: code, message and the HTTP status it came with. */
public class ServerErrorPayload {
    @Json(name = "response_code")
    public int code;
    @Json(name = "response_string")
    public String message;
    public int status;

    public ServerErrorPayload() {
    }

    public ServerErrorPayload(int code, String message, int status) {
        this.code = code;
        this.message = message;
        this.status = status;
    }
}
