package com.prinoza.android.tveapps.provider

import com.prinoza.android.tveapps.utils.model.Millisecond

interface TimeProvider {

    /**
     * The current wall-clock time.
     */
    fun currentTime(): Millisecond
}
