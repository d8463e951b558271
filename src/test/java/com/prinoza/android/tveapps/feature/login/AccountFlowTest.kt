package com.prinoza.android.tveapps.feature.login

import com.prinoza.android.tveapps.Launcher
import com.prinoza.android.tveapps.MainApplication
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseItem
import com.prinoza.android.tveapps.feature.main.MainActivity
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * The own-account screens, which this (TV-provider) build reaches only through the roadblock intent that
 * MainActivity.getRoadblockIntent makes: the roadblock, sign-in, forgot password and, through the plan choice, create
 * account, against the yoga stand-in's identity service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AccountFlowTest {

    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var app: Launcher? = null

    @After
    fun tearDown() {
        app?.close()
    }

    private fun openRoadblock(): Launcher =
        Launcher(intent = MainActivity.getRoadblockIntent(RuntimeEnvironment.getApplication())).also { app = it }.apply {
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
        app.click("Continue")

        // The stand-in's identity service now knows the account: its sign-in answers.
        app.waitFor { login("ann@main.example", "Secret-12") == 200 }
    }

    private fun login(email: String, password: String): Int =
        (URL("${app!!.yoga.base()}/login").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
            responseCode
        }
}
