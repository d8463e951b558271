package com.prinoza.android.tveapps.feature.settings.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.YogaKoin
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.sso.SsoWebViewManager
import com.prinoza.android.tveapps.feature.sso.WebViewProfileSSORepository
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.viewModelModule
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The profile activity opens the sign-on page, then the signed-in profile, then the account deletion page. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val yogaKoin = YogaKoin(module {
        includes(useCaseModule, analyticsModule, utilsModule, appUtilsModule, coroutineModule, viewModelModule)
        single(appCoroutineScope) { CoroutineScope(Dispatchers.IO) }
        single<SSORepository> { WebViewProfileSSORepository(get()) }
    })

    @After
    fun tearDown() = yogaKoin.close()

    @Test
    fun opensTheSignOnPageTheProfileAndTheDeletionPage() {
        val base = yogaKoin.yoga.base()
        runBlocking { yogaKoin.koin.get<GetConfigUseCase>()(Unit) } // loaded at the app's start
        val manager = yogaKoin.koin.get<SsoWebViewManager>()
        shadowOf(manager.screenWebView).performSuccessfulPageLoadClientCallbacks()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
            .putExtras(ProfileActivityArgs(assetId = null, type = null).toBundle())
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        composeRule.waitForIdle()
        assertEquals("$base/sso/sign-in", shadowOf(manager.screenWebView).lastLoadedUrl)

        // What the sign-on page's script does once the user signs in there.
        val page = (URL("$base/sso/sign-in").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("email=viewer%40main.example&password=watch-1".toByteArray()) }
            inputStream.use { it.readBytes().decodeToString() }
        }
        manager.onStatusChange(org.json.JSONArray("[" + page.substringAfter("onStatusChange(").substringBefore(");</script>") + "]").getString(0))
        composeRule.onNodeWithText("viewer@main.example").assertExists()

        composeRule.onNodeWithText(activity.getString(R.string.delete_profile)).performClick()
        composeRule.waitForIdle()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://main.example/account/delete", webViews(activity.window.decorView).map { shadowOf(it).lastLoadedUrl }.single())
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
