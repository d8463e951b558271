/*
 * Lists three end states: error, no content, or complete.
 */
package com.prinoza.android.tveapps.data.errorhandling

enum class LoadingState {
    ERROR,
    NO_CONTENT,
    COMPLETE
}
