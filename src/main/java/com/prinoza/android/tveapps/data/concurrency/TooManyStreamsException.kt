/*
 * An exception that keeps the mvpdName and parses the error body at construction. Its accessors
 * read fields from the first object in the associatedAdvice array.
 */
package com.prinoza.android.tveapps.data.concurrency

import org.json.JSONObject

private const val ASSOCIATED_ADVICE_KEY = "associatedAdvice"
private const val MAX_NUMBER_OF_SESSION_KEY = "threshold"
private const val CONCURRENCY_ERROR_MESSAGE = "message"

class TooManyStreamsException(
    val mvpdName: String,
    errorBody: String
) : Exception() {
    // Only the first advice entry is used
    private val errorMessage: JSONObject? =
        JSONObject(errorBody)
            .optJSONArray(ASSOCIATED_ADVICE_KEY)
            ?.optJSONObject(0)

    fun maxNumberOfSessions(): Int {
        // Returns -1 only when there is no advice object; if the threshold key is missing, optInt
        // gives 0.
        return errorMessage?.optInt(MAX_NUMBER_OF_SESSION_KEY) ?: -1
    }

    fun message(): String {
        // Throws NullPointerException when there is no advice object; a missing message gives an
        // empty string.
        return errorMessage?.optString(CONCURRENCY_ERROR_MESSAGE) ?: throw NullPointerException()
    }
}
