package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screens(
    val singleSignOn: SingleSignOn? = null,
    val livetv: LiveTv,
    val carousel: List<Carousel?>? = null,
)
