package com.prinoza.android.tveapps.data.concurrency

@Suppress("MagicNumber") // Ignore warning for code definitions
enum class ConcurrencyResponseCode(
    val code: Int,
    val message: String
) {
    NON_AUTHORITATIVE_INFORMATION(203, "nonAuthoritativeInformation = 203"),
    NO_CONTENT(204, "noContent = 204"),
    UNAUTHORIZED(401, "unauthorized = 401"),
    BAD_REQUEST(400, "badRequest = 400"),
    CONFLICT(409, "conflict = 409"),
    GONE(410, "gone = 410"),
    NOT_FOUND(404, "notFound = 404"),
    INTERNAL_SERVER_ERROR(500, "internalServerError = 500"),
    SERVICE_UNAVAILABLE(503, "serviceUnavailable = 503"),
    UNKNOWN(-1, "unknown = -1");

    companion object {
        /**
         * Given an integer value return the response code enum value.
         * @param value the integer value
         * @return the enum value, or null if no code matches
         */
        fun fromCode(value: Int): ConcurrencyResponseCode? {
            var enumVal: ConcurrencyResponseCode? = null
            // Codes are unique, so the first match is the only one. UNKNOWN is returned only for
            // -1, not as a fallback; any other unlisted value gives null.
            for (code in values()) {
                if (code.code == value) {
                    enumVal = code
                    break
                }
            }
            return enumVal
        }
    }
}
