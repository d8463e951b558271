/*
 * Screen configuration in which only livetv lacks a default, so a Moshi-generated adapter rejects
 * JSON without it; the other sections and screen IDs may be absent.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Screens(
    val singleSignOn: SingleSignOn? = null,
    val livetv: LiveTv,
    val carousel: List<Carousel?>? = null,
    val homeScreenID: String? = null,
    val moviesScreenID: String? = null,
    val seriesScreenID: String? = null,
    val documentaryScreenID: String? = null,
    val LMNMoviesSlug: String? = null,
    val roadblock: Roadblock? = null,
    val launch: LaunchScreen? = null,
    val forgotPassword: ForgotPasswordScreen? = null,
    val chooseAPlan: ChooseAPlan? = null,
)
