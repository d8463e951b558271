package graphql.core.model

/**
 * The plan choice screen of the config: the texts and prices of the yearly and monthly plans.
 */
data class ChooseAPlan(
    val yearlyPlanHeaderText2: String? = null,
    val yearlyPlanPriceText: String? = null,
    val monthlyPlanSubText: String? = null,
    val monthlyPlanPriceText: String? = null,
)
