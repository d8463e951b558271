/*
 * Moshi model of a feature, with the JSON key feature_type mapped to featureType.
 */
package graphql.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    val id: String,
    val title: String? = null,
    @Json(name = "feature_type") val featureType: String? = null,
    val featureDetail: FeatureDetail? = null,
) {
    /**
     * Derived from featureType by FeatureType.safeValueOf on each read. Because it sits outside
     * the constructor, equals and copy ignore it.
     */
    val featureType2: FeatureType
        get() = FeatureType.safeValueOf(featureType)
}
