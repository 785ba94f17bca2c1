package ru.peltera.config

import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** Helpers the screen tests share: running the main looper and reading what a screen shows. */
object TestScreens {

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The fragment the activity's nav host shows on top now (a dialog destination included). */
    fun shownFragment(activity: FragmentActivity, hostId: Int = R.id.nav_host_main): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(hostId) as NavHostFragment
        return host.childFragmentManager.fragments.last()
    }

    /** The one activity resumed now, e.g. the new instance after a recreate. */
    fun resumedActivity(): ConfiguratorActivity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as ConfiguratorActivity

    /** Every non-blank text shown under the view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view under root that shows exactly this text. */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text?.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Drops Material's SnackbarManager singleton: it outlives a test, and a snackbar still current from
     * an earlier test (its timeout gone with that test's looper) would hold back every later one.
     */
    fun resetSnackbars() {
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }
}

/**
 * Ends each test with the main looper run 4 s on (pending frames, traversals and snackbars finish)
 * and Material's snackbar queue emptied: both outlive a test in the JVM and break later tests.
 * Starts each test with one frame of Compose's main dispatcher: it posts to the main looper only
 * while nothing of its own is pending, so a post that a background thread makes as Robolectric
 * empties the looper between tests is lost and no later composition would ever update.
 */
class SettleAfterTest : org.junit.rules.ExternalResource() {
    override fun before() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
            .get(dispatcher) as Choreographer.FrameCallback).doFrame(TimeUnit.MILLISECONDS.toNanos(SystemClock.uptimeMillis()))
    }

    override fun after() {
        runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) }
        TestScreens.resetSnackbars()
    }
}

/**
 * Material's SnackbarManager holds the snackbar queued behind the shown one by a weak reference
 * only: a garbage collection in between drops it, and it never shows. Tests hold each snackbar
 * until the test ends (robolectric.properties registers this shadow and instruments the package).
 */
@Implements(className = ShadowSnackbarManager.MANAGER, isInAndroidSdk = false)
class ShadowSnackbarManager {
    @field:RealObject private lateinit var real: Any

    @Implementation
    fun show(duration: Int, @ClassName(CALLBACK) callback: Any) {
        held += callback
        Shadow.directlyOn<Unit>(real, MANAGER, "show", ClassParameter.from(Int::class.javaPrimitiveType, duration),
            ClassParameter.from(Class.forName(CALLBACK, false, real.javaClass.classLoader), callback))
    }

    companion object {
        const val MANAGER = "com.google.android.material.snackbar.SnackbarManager"
        const val CALLBACK = "$MANAGER\$Callback"
        private val held = mutableListOf<Any>()

        @JvmStatic @Resetter
        fun reset() = held.clear()
    }
}
