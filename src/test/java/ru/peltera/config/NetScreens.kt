package ru.peltera.config

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Helpers the helpdesk, notification, file-manager, DFU and test-screen tests share: waiting for
 * background work (HTTP, Room) while the main looper runs, and reading or clicking Compose content
 * through its semantics, as a user sees it (no compose ui-test here).
 */
object NetScreens {

    /** Runs the main looper in 20 ms steps of its clock until [done] holds (HTTP and Room run on other threads). */
    fun awaitUntil(what: String = "condition", timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper for [ms] of its clock frame by frame, so Compose animations run to their end. */
    fun settle(ms: Long = 1000) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /**
     * Ends a Compose screen's activity and lets its last frame run: a frame still pending when a
     * test ends would never run, and Compose (one frame clock per JVM) would draw no more frames
     * in the tests after it.
     */
    fun close(controller: ActivityController<*>) {
        controller.pause().stop().destroy()
        settle(200)
    }

    /** The merged semantics roots of every Compose host under [view]. */
    fun composeRoots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text))

    /** Every text the Compose content under [view] shows. */
    fun composeTexts(view: View): List<String> = composeRoots(view).flatMap { it.all() }.flatMap { it.texts() }

    /** Every text the Compose content of all windows shows (activities and Compose dialogs alike). */
    fun windowTexts(): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        return views.filterIsInstance<View>().flatMap { composeTexts(it) }
    }

    /** Clicks the clickable Compose node that shows [text]. */
    fun clickCompose(view: View, text: String) {
        val node = composeRoots(view).flatMap { it.all() }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [text] into the first editable Compose field under [view]. */
    fun typeCompose(view: View, text: String) {
        val field = composeRoots(view).flatMap { it.all() }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /**
     * The NavHostController a NavHost composable drives in [activity]: the controller observes the
     * activity's lifecycle, so it is found among the lifecycle's observers.
     */
    fun navController(activity: ComponentActivity): NavHostController {
        val map = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(activity.lifecycle) as Iterable<*>
        return map.map { (it as Map.Entry<*, *>).key!! }.firstNotNullOf { observer ->
            observer.javaClass.declaredFields.firstNotNullOfOrNull { field ->
                field.isAccessible = true
                field.get(observer) as? NavHostController
            }
        }
    }
}
