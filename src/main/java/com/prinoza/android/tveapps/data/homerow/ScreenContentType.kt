/*
 * Names the content kinds that a ScreenListType reports as its type.
 */
package com.prinoza.android.tveapps.data.homerow

enum class ScreenContentType {
    PREMIERS,
    RECOMMENDATIONS,
    LIST,
    NOT_DEFINED
}
