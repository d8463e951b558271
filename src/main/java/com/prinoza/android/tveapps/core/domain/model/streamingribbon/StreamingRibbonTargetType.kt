/*
 * Where a streaming ribbon leads: a hub, a movie, a series, a special, or unknown.
 */
package com.prinoza.android.tveapps.core.domain.model.streamingribbon

enum class StreamingRibbonTargetType {
    HUB,
    MOVIE,
    SERIES,
    SPECIAL,
    UNKNOWN,
}
