/*
 * Reads a Progress from a response reader by delegating to the invoke of Progress in this package.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgressReader: Function1<ResponseReader, Progress?> {
    override fun invoke(reader: ResponseReader): Progress? = Progress.invoke(reader)
}
