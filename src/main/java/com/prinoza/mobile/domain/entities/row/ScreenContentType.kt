/*
 * Kinds reported by ScreenListType variants; none of those variants uses NOT_DEFINED.
 */
package com.prinoza.mobile.domain.entities.row

enum class ScreenContentType {
    PREMIERS,
    RECOMMENDATIONS,
    LIST,

    NOT_DEFINED
}
