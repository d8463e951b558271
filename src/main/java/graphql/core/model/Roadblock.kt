package graphql.core.model

/**
 * The roadblock screen of the config (own-account builds): its texts, image and prices.
 */
data class Roadblock(
    val descriptionText: String? = null,
    val headerText: String? = null,
    val image: String? = null,
    val imageCaptionText: String? = null,
    val priceText1: String? = null,
    val priceText2: String? = null,
)

/** The launch screen of the config: its error messages. */
data class LaunchScreen(val errors: LaunchErrors? = null)

/** The message shown when the server fails for an unknown reason. */
data class LaunchErrors(val unknown: Message? = null)

/** The forgot-password screen of the config: its messages. */
data class ForgotPasswordScreen(val errors: ForgotPasswordErrors? = null)

/** The e-mail sent and account locked messages of the forgot-password screen. */
data class ForgotPasswordErrors(
    val checkEmail: Message? = null,
    val accountLocked: Message? = null,
)

/** The app's own messages in the native section of the config. */
data class NativeMessages(val roadBlock: Message? = null)

/** Where a signed-in user deletes the account. */
data class AccountDelete(val accountDeletionURL: String? = null)
