package com.prinoza.android.tveapps.feature.login

import android.widget.ImageView
import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.LauncherTest
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseItem
import com.prinoza.android.tveapps.feature.main.MainActivity
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * The own-account screens, which this (TV-provider) build reaches only through the roadblock intent that
 * MainActivity.getRoadblockIntent makes: the roadblock, sign-in, forgot password and, through the plan choice, create
 * account, against the yoga stand-in's identity service. On a phone's height: in Robolectric's 470 dp the sign-in and
 * create-account buttons lie below the screen.
 */
@Config(qualifiers = "h640dp")
class AccountFlowTest : LauncherTest() {

    private fun openRoadblock(): Launcher =
        launch(intent = MainActivity.getRoadblockIntent(RuntimeEnvironment.getApplication())).apply {
            waitFor { rootNav().navController.currentDestination?.id == R.id.auth_fragment }
            waitFor { "Sign in" in texts() }
        }

    @Test
    fun forgotPasswordConfirmsForAKnownAddress() {
        val app = openRoadblock()
        app.click("Sign in")
        app.waitFor { "Forgot password?" in app.texts() }
        app.click("Forgot password?")
        app.waitFor { "Send email" in app.texts() }
        app.type("Email", "viewer@main.example")
        app.click("Send email")
        app.waitFor { "Check your email" in app.texts() }
    }

    @Test
    fun signInRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        val app = openRoadblock()
        app.click("Sign in")
        app.waitFor { "Forgot password?" in app.texts() }
        app.type("Email", "viewer@main.example")
        app.type("Password", "Wrong-123")
        app.click("Sign In")
        app.waitFor { "Email or password is incorrect." in app.texts() }
        app.type("Password", "watch-1")
        app.click("Sign In")
        // Signed in, the plans offer sign out; the profile is the one the web pages share.
        app.waitFor { "Sign out" in app.texts() }
        assertEquals("viewer@main.example", app.profileUser()?.email)
    }

    @Test
    fun theFreeTrialOpensThePlansWhoseHeaderGoesBack() {
        val app = openRoadblock()
        app.click("Start free trial")
        app.waitFor { "Yearly" in app.texts() }
        val back = app.views().first { it.id == R.id.iv_back } as ImageView
        assertNotNull(back.drawable)
        app.tap(back)
        app.waitFor { "Start free trial" in app.texts() }
    }

    @Test
    fun createAccountFromThePlanChoiceRegistersTheNewAccount() {
        val app = openRoadblock()
        app.click("Sign in")
        // The sign-in screen's header offers sign up: the plans, then the account for the chosen one.
        app.waitFor { "Sign up" in app.texts() }
        app.click("Sign up")
        app.waitFor { "Yearly" in app.texts() }
        app.click("Yearly") // chooses the plan
        app.waitFor { app.views().filterIsInstance<PurchaseItem>().any { it.isCardSelected() } }
        app.click("Yearly") // takes it
        app.waitFor { "Create your account" in app.texts() }
        app.type("First name", "Ann")
        app.type("Email", "ann@main.example")
        app.type("Password", "Secret-12")
        app.scrollTo("Continue")
        app.click("Continue")

        // The stand-in's identity service now knows the account: its sign-in answers.
        app.waitFor { app.login("ann@main.example", "Secret-12") == 200 }
        // and the new account is signed in.
        app.waitFor { app.profileUser()?.email == "ann@main.example" }
    }

    private fun Launcher.profileUser() = GlobalContext.get().get<SsoWebViewManager>().user.value

    private fun Launcher.login(email: String, password: String): Int =
        (URL("${yoga.base()}/login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
            responseCode
        }
}
