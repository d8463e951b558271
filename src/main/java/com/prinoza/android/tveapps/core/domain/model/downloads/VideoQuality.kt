/*
 * Three download quality levels, declared in order from LOW to HIGH.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

enum class VideoQuality {
    LOW,
    MEDIUM,
    HIGH,
}
