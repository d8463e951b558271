package com.prinoza.android.tveapps

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import com.amplitude.api.Amplitude
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver.NetworkState
import com.prinoza.android.tveapps.feature.main.MainActivity
import com.prinoza.android.tveapps.feature.main.MainFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.yoga.YogaServer
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * The program as its users start it, for tests that run with `@Config(application = MainApplication::class)`
 * and hold the class rule [Settings] (as [LauncherTest]s do): the yoga stand-in on this machine (over its data, or a copy that
 * [editData] changes), named by the app's own settings (`yoga.url`, `accessenabler.url`, the signing key and
 * vector, the heartbeat's tracking server and the Nielsen app id; with [serverUp] false it is not started, and a test
 * starts it with `yoga.start(Settings.port)`), the device online, and the launcher [MainActivity] opened with [intent]. It finds and taps the shown views and Compose nodes by their text, and
 * opens the activities that the app starts. [close] ends them, Koin and the server.
 */
class Launcher(editData: (String) -> String = { it }, intent: Intent? = null, serverUp: Boolean = true) : AutoCloseable {
    val yoga: YogaServer
    private val controllers = mutableListOf<ActivityController<*>>()
    var main: MainActivity
        private set

    init {
        val dir = Path.of("stubs/yoga-server")
        val data = Files.createTempFile("data", ".json")
        Files.writeString(data, editData(Files.readString(dir.resolve("data.json"))))
        yoga = YogaServer(dir.resolve("schema.graphqls"), data).also { if (serverUp) it.start(Settings.port) }
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's default network lacks the internet capability that a device online has.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
        // The connection observer and the preferences store are one a process: an earlier test's are set back.
        val observer = InternetConnectionObserver::class.java
        fun field(name: String) = observer.getDeclaredField(name).apply { isAccessible = true }
        field("connectivityManager").set(null, null)
        @Suppress("UNCHECKED_CAST")
        (field("_connectionState").get(null) as MutableStateFlow<NetworkState>).value = NetworkState.CONNECTED
        InternetConnectionObserver.start(app)
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it.clear() } }
        // Frames come as the clock advances, one each 16 ms: by default Robolectric advances the clock to each frame a
        // screen asks for, so an endless animation (a loading spinner) would keep the looper from ever being idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        main = open(Robolectric.buildActivity(MainActivity::class.java, intent))
    }

    private fun <T : Activity> open(controller: ActivityController<T>): T {
        controllers += controller
        return controller.setup().get()
    }

    /** Opens the activity that [from] started last, as the system would, and checks that it is a [type]. */
    fun <T : Activity> follow(type: Class<T>, from: Activity = current()): T {
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "no activity started" }
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return open(Robolectric.buildActivity(type, intent))
    }

    /**
     * Once [activity] (one that [follow] opened) has finished, ends it and brings the activity it covered back to the
     * front, which then pauses and resumes (the activities below keep running while a followed one shows).
     */
    fun returnFrom(activity: Activity) {
        check(activity.isFinishing) { "${activity.javaClass.simpleName} has not finished" }
        val at = controllers.indexOfFirst { it.get() === activity }
        controllers[at].pause().stop().destroy()
        controllers.take(at).lastOrNull { !(it.get() as Activity).isFinishing }?.pause()?.resume()
    }

    /** The last opened activity that is not finishing. */
    fun current(): Activity = controllers.map { it.get() as Activity }.last { !it.isFinishing }

    /** The navigation controller of the main tab screen, once it shows. */
    fun mainNav(): NavController? =
        rootNav().let { it.childFragmentManager.fragments.firstOrNull { f -> f is MainFragment } }
            ?.childFragmentManager?.findFragmentById(R.id.main_nav_host_fragment)?.let { (it as NavHostFragment).navController }

    fun rootNav(): NavHostFragment = main.supportFragmentManager.findFragmentById(R.id.root_nav_host_fragment) as NavHostFragment

    /**
     * Runs the main looper, its clock advancing, until [condition] holds; fails after [seconds]. A step that leaves a
     * window to lay out (views or a dialog just added) runs on to its next frame, as a device draws them before anyone
     * sees them. Each step lays out the shown Compose content as a device's draw pass would (Robolectric draws no frame):
     * a lazy list composes the rows of new data only when it is measured again.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun waitFor(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (windows().any { it.isLayoutRequested }) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            views().filterIsInstance<ViewRootForTest>().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out; shown: ${texts()}" }
            Thread.sleep(10)
        }
    }

    /** The shown views of every window (activities and dialogs), the windows in the order they opened. */
    fun views(): List<View> = windows().flatMap { shown(it) }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.mapNotNull { g.getRootView(it) } }

    private fun shown(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /** The shown texts: text views', and Compose's text nodes and text fields. */
    fun texts(): List<String> = views().flatMap { view ->
        when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
            }
            else -> emptyList()
        }
    }

    /**
     * Taps the shown view or Compose node that shows [text] (or whose content description is [text]), or the nearest
     * clickable around it; the window opened last (a dialog over its screen) first.
     */
    fun click(text: String) {
        val views = windows().asReversed().flatMap { shown(it) }
        views.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { node ->
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)) &&
                    SemanticsActions.OnClick in node.config
            }?.let { node ->
                check(node.boundsInWindow.width > 0 && node.boundsInWindow.height > 0) { "\"$text\" shows no tappable area on screen" }
                node.config[SemanticsActions.OnClick].action!!.invoke(); return
            }
        var view: View? = views.firstOrNull { (it is TextView && it.text.toString() == text) || it.contentDescription?.toString() == text }
            // A Compose view that shows the text and is tapped as a view (a click listener on it or around it).
            ?: views.filterIsInstance<ViewRootForTest>().firstOrNull { root ->
                nodes(root.semanticsOwner.unmergedRootSemanticsNode).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            }?.view
        while (view != null && !view.isClickable) view = view.parent as? View
        tapShown(checkNotNull(view) { "nothing to tap shows \"$text\"; shown: ${texts()}" })
    }

    /** The next frames come: what changed since the last one is laid out, as it is before a finger sees it. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Taps [view] as a finger does: it must show, with some of its area on the screen. */
    fun tap(view: View) {
        frame()
        tapShown(view)
    }

    private fun tapShown(view: View) {
        repeat(10) { if (view.isLayoutRequested) frame() }
        val onScreen = Rect()
        check(view.isShown && view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty) {
            "$view shows no tappable area on screen"
        }
        view.performClick()
    }

    /**
     * Scrolls the shown list that holds the view or Compose node showing [text] as a finger would, until it shows whole
     * (a view's list at once, a Compose list over the frames of its scroll).
     */
    fun scrollTo(text: String) {
        views().firstOrNull { it is TextView && it.text.toString() == text }
            ?.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); return }
        val node = views().filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val list = checkNotNull(generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }) { "\"$text\" is in no list that scrolls" }
        val top = node.positionInRoot.y - list.positionInRoot.y
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, if (top < 0) top else maxOf(0f, top + node.size.height - list.size.height))
        waitFor { node.boundsInWindow.height == node.size.height.toFloat() }
    }

    /** Whether the shown Compose button or view that shows [text] takes a tap (a disabled one does not; [click] taps it all the same). */
    fun isEnabled(text: String): Boolean {
        val views = views()
        views.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config }
            ?.let { return SemanticsProperties.Disabled !in it.config }
        var view: View? = views.firstOrNull { it is TextView && it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        return checkNotNull(view) { "nothing to tap shows \"$text\"; shown: ${texts()}" }.isEnabled
    }

    /** Types [text] into the first shown text field (a Compose one, or else an EditText), in place of what it holds. */
    fun type(text: String) {
        val views = views()
        views.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { SemanticsActions.SetText in it.config }
            ?.let { node -> node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)); return }
        checkNotNull(views.filterIsInstance<EditText>().firstOrNull()) { "no text field shows; shown: ${texts()}" }.setText(text)
    }

    /** Types [value] into the shown Compose text field that shows [label] (as its label, hint or text), as a keyboard would. */
    fun type(label: String, value: String) {
        val field = views().filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { node ->
                SemanticsActions.SetText in node.config &&
                    nodes(node).any { inner -> inner.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            }
        checkNotNull(field) { "no text field shows \"$label\"; shown: ${texts()}" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    internal fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * The process ends and the system starts the app again, as after the app's own restart (an alarm, then
     * its exit): the activities and Koin end, [MainApplication] starts anew over what the app stored, with
     * the same stand-in, and the launcher [MainActivity] opens with [intent].
     */
    fun restart(intent: Intent? = null) {
        endActivities()
        controllers.clear()
        stopKoin()
        RuntimeEnvironment.getApplication().onCreate()
        main = open(Robolectric.buildActivity(MainActivity::class.java, intent))
    }

    override fun close() {
        endActivities()
        // The app reads some stored values as it starts (the developer options' environment), before the next
        // test's Launcher sets the store back: they go now.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>().edit { it.clear() } }
        stopKoin()
        yoga.stop()
    }

    private fun endActivities() {
        // Compositions cancelled with their activities resume on Compose's main-thread dispatcher: the looper
        // runs them out, or that dispatcher, still marked as scheduled, would never post again in this process.
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The names of the events that the app's Amplitude client holds to upload. */
    fun amplitudeEvents(): List<String> {
        val store = Amplitude.getInstance().javaClass.getDeclaredField("dbHelper").apply { isAccessible = true }
            .get(Amplitude.getInstance()) as SQLiteOpenHelper
        return store.readableDatabase.rawQuery("SELECT event FROM events", null).use { rows ->
            generateSequence { if (rows.moveToNext()) JSONObject(rows.getString(0)).getString("event_type") else null }.toList()
        }
    }

    /**
     * The app reads its settings as it starts, before a test runs: [LauncherTest] holds this as its class rule,
     * which points them at a port that each test's stand-in then takes.
     */
    object Settings : ExternalResource() {
        val port = ServerSocket(0).use { it.localPort }
        private val values = mapOf(
            "yoga.url" to "http://127.0.0.1:$port/graphql?brand=main&mode=live&platform=android",
            "accessenabler.url" to "http://127.0.0.1:$port",
            "mpx.signing.key" to "0123456789abcdef",
            "mpx.signing.vector" to "fedcba9876543210",
            "heartbeat.tracking.server" to "127.0.0.1:$port",
            "nielsen.app.id" to "main-nielsen",
        )

        override fun before() = values.forEach { (name, value) -> System.setProperty(name, value) }

        override fun after() = values.keys.forEach { System.clearProperty(it) }
    }
}

/** Base of the tests that start the program from its launcher: the settings rule, and [launch], whose [Launcher] is closed after each test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
abstract class LauncherTest {
    companion object {
        @ClassRule @JvmField val settings = Launcher.Settings
    }

    private var launcher: Launcher? = null

    protected fun launch(editData: (String) -> String = { it }, intent: Intent? = null, serverUp: Boolean = true) =
        Launcher(editData, intent, serverUp).also { launcher = it }

    /** The data with [video] (River Crossing's, unless named) behind the wall, so a title's card opens its page. */
    protected fun behindWall(data: String, video: String = "video-movie-1") =
        data.replace("\"id\": \"$video\",", "\"id\": \"$video\", \"isBehindWall\": true,")

    @After
    fun closeLauncher() {
        launcher?.close()
    }
}
