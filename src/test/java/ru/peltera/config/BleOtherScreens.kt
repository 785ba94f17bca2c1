package ru.peltera.config

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.shadows.ShadowDialog
import ru.peltera.config.ConfiguratorScreens.app
import ru.peltera.config.ConfiguratorScreens.bleHost
import ru.peltera.config.ConfiguratorScreens.configurator
import ru.peltera.config.TestScreens.idle
import ru.peltera.config.TestScreens.shownFragment
import ru.peltera.config.TestScreens.texts
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.device.BleSensor
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity

/** TDQ/DU/TH/TL/IdTag helpers: the configurator connected to a BLE stand-in, as the search list opens it. */
object BleOtherScreens {

    /** Opens the connect screen with the arguments the search list passes; it connects and routes on. */
    fun connect(sensor: BleSensor, type: EscortSensorMenuItem.Type): ConfiguratorActivity {
        sensor.turnOn()
        bleHost()
        val activity = configurator()
        activity.findNavController(R.id.nav_host_main).navigate(
            R.id.action_selectTypeConnectionFragment_to_connectToBleSensorFragment,
            BleDeviceDataArguments(sensor.name, type.ordinal, sensor.address).toBundle()
        )
        idle(500)
        return activity
    }

    fun shown(activity: ConfiguratorActivity): Fragment = shownFragment(activity)

    fun screenTexts(activity: ConfiguratorActivity): List<String> = texts(activity.window.decorView)

    /** Clicks the view [id] of the screen shown now. */
    fun click(activity: ConfiguratorActivity, id: Int) {
        shown(activity).requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** Every semantics node of the Compose content under [root] (unmerged, as the composables declare them). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeNodes(root: View): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }
        return views(root).filterIsInstance<ViewRootForTest>().flatMap {
            it.measureAndLayoutForTest()
            tree(it.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The Compose nodes of the activity and of the dialogs shown over it (Compose dialogs have windows of their own). */
    private fun nodes(activity: ConfiguratorActivity): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap { composeNodes(it) }

    /** Every text the Compose content of the activity and its dialogs shows. */
    fun composeTexts(activity: ConfiguratorActivity): List<String> = nodes(activity).flatMap { it.texts() }

    /** Clicks the nearest clickable Compose node holding [text] (the [index]th such, -1 for the last). */
    fun clickCompose(activity: ConfiguratorActivity, text: String, index: Int = 0) {
        val holders = nodes(activity).filter { text in it.texts() }
        val node = holders[if (index < 0) holders.size + index else index]
        val target = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the first clickable Compose node laid out after the last one holding [text] (a button without a label). */
    fun clickComposeAfter(activity: ConfiguratorActivity, text: String) {
        val all = nodes(activity)
        val anchor = all.indexOfLast { text in it.texts() }
        val ancestors = generateSequence(all[anchor]) { it.parent }.toSet()
        all.drop(anchor + 1).first { SemanticsActions.OnClick in it.config && it !in ancestors }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Flips the [index]th Compose switch shown now. */
    fun toggleCompose(activity: ConfiguratorActivity, index: Int = 0) {
        nodes(activity).filter { SemanticsProperties.ToggleableState in it.config }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the [field]th Compose text field shown now, or into all of them (password dialogs ask twice). */
    fun typeCompose(activity: ConfiguratorActivity, text: String, field: Int? = null) {
        val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
        (if (field == null) fields else listOf(fields[field]))
            .forEach { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
        idle()
    }

    fun lastDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [password] into the fields of the app's password dialog shown now and confirms it. */
    fun answerPasswordDialog(password: String) {
        val dialog = lastDialog()
        listOf(R.id.et_enter_password, R.id.et_repeat_password).forEach { dialog.findViewById<EditText>(it)?.setText(password) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Types [text] into the password field [containerId] of the screen shown now. */
    fun typePassword(activity: ConfiguratorActivity, containerId: Int, text: String) {
        shown(activity).requireView().findViewById<View>(containerId).findViewById<EditText>(R.id.et_password).setText(text)
    }

    fun database(): PelteraDatabase = app.kodein.direct.instance()

    /**
     * Advances the main looper in steps until [done] (the screens parse replies on
     * Dispatchers.Default and Room works on its own threads, so each step also gives them a
     * moment); fails after [maxMs].
     */
    fun waitFor(maxMs: Long = 10_000, done: () -> Boolean) {
        var waited = 0L
        while (!done()) {
            check(waited < maxMs) { "condition not met in $maxMs ms" }
            idle(100)
            Thread.sleep(20)
            waited += 100
        }
    }
}
