/*
 * Picks one of three configured slot IDs by the given length.
 */
package aetn.android.dralavel.player.amazon

import graphql.core.model.AmazonA9

internal fun provideSlotID(contentLengthInMs: Long, amazonA9: AmazonA9): String {
    // Below 30 gives thirty, 30 through 60 inclusive gives sixty, and above 60 gives onetwenty.
    return if (30 > contentLengthInMs || 60 < contentLengthInMs) {
        if (contentLengthInMs > 60) {
            amazonA9.adIDs.onetwenty
        } else {
            amazonA9.adIDs.thirty
        }
    } else {
        amazonA9.adIDs.sixty
    }
}
