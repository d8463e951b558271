/*
 * Exposes Progress.invoke as a single function object that turns a ResponseReader into a Progress
 * value.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgressFragmentsProgressReader : Function1<ResponseReader, Progress> {
    override operator fun invoke(reader: ResponseReader): Progress {
        return Progress.invoke(reader)
    }
}
