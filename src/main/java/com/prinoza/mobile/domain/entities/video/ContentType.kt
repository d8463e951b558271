/*
 * Content kinds, each paired with a type string: VOD and LiveStream.
 */
package com.prinoza.mobile.domain.entities.video

enum class ContentType(val type: String) {
    VOD("VOD"),
    LIVE("LiveStream"),
}
