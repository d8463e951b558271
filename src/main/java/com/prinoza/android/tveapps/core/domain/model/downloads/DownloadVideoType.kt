/*
 * Video types a download can carry, with UNDEFINED as its own value.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

enum class DownloadVideoType {
    CLIP,
    EPISODE,
    MOVIE,
    PREVIEW,
    SCENE_LIFT,
    SPECIAL,
    UNDEFINED,
}
