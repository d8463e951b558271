/*
 * Reads the device clock in milliseconds since the epoch, wrapped as Millisecond.
 */
package com.prinoza.android.tveapps.utils.providers

import com.prinoza.android.tveapps.provider.TimeProvider
import com.prinoza.android.tveapps.utils.model.Millisecond

class TimeProviderImpl : TimeProvider {

    override fun currentTime(): Millisecond = Millisecond(System.currentTimeMillis())
}
