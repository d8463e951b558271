package com.briridor.virtuososdk.internal.impl.hlsparser

/**
 * Outcome of parsing: whether it succeeded and the error message.
 */
internal data class ParserResultState(
    val success: Boolean,
    val errorMessage: String
)
