/*
 * The kinds a streaming ribbon can be, as a closed set of four values.
 */
package com.prinoza.android.tveapps.core.domain.model.streamingribbon

enum class RibbonType {
    LINK,
    STREAMING,
    STREAMING_RIBBON,
    UNKNOWN,
}
