/*
 * Field mapper that yields StreamingRibbon.AsFeatureStreamingRibbon by passing the whole response
 * reader to that type's constructor; the mapper keeps no fields.
 */
package com.brarelix.appsvcs.graphql.fragment

@Suppress("FunctionName")
class AsFeatureStreamingRibbonMapper : com.apollographql.apollo.api.internal.ResponseFieldMapper<StreamingRibbon.AsFeatureStreamingRibbon> {
    override fun map(responseReader: com.apollographql.apollo.api.internal.ResponseReader) =
            StreamingRibbon.AsFeatureStreamingRibbon(reader = responseReader)
}
