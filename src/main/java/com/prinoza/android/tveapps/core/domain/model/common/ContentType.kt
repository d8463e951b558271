/*
 * Lists the kinds of content an item can be, as plain constants with no extra data.
 */
package com.prinoza.android.tveapps.core.domain.model.common

enum class ContentType {
    EPISODE, MOVIE, PREVIEW, SPECIAL, SHOW, PLAYLIST, VIDEO, EXTRA, CLIP, SCENE_LIFT, TOPIC, SERIES, HUB
}
