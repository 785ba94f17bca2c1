package ru.peltera.config

import android.app.Dialog
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.peltera.config.TestScreens.idle
import ru.peltera.config.TestScreens.shownFragment
import ru.peltera.config.device.BleSensor
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.repository.shared_preference.SharedPrefRepository
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity

/** Helpers of the BA/BS-Reader and I5 screen tests: reach a device screen as the app does and read it. */
object BsI5Screens {

    val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Opens the configurator and goes the QR-code way to the connect screen with the sensor's
     * name, type and address; the connect screen links the app's BLE service to the stand-in and
     * navigates to the family's graph. Robolectric hands the real service's binder to bindService.
     */
    fun connect(sensor: BleSensor, type: EscortSensorMenuItem.Type, askPassword: Boolean = false): ConfiguratorActivity {
        app.kodein.direct.instance<SharedPrefRepository>().sensorPasswordInstall = askPassword
        sensor.turnOn()
        val service = Robolectric.buildService(BleServiceOnCallback::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BleServiceOnCallback::class.java), service.onBind(null)
        )
        val activity = Robolectric.buildActivity(ConfiguratorActivity::class.java).setup().visible().get()
        idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_main) as NavHostFragment).navController
        nav.navigate(
            R.id.action_selectTypeConnectionFragment_to_connectToBleSensorFragment,
            BleDeviceDataArguments(sensor.name, type.ordinal, sensor.address).toBundle()
        )
        settle()
        return activity
    }

    /** Runs the main looper until background parsing has come back (the presenters parse off the main thread). */
    fun settle(ms: Long = 0) {
        idle(ms)
        repeat(20) { Thread.sleep(5); idle() }
    }

    /** Runs the looper until [done] holds, at most [ms] of looper time (a tenth of it in real time, for Compose delays). */
    fun waitFor(ms: Long = 10_000, done: () -> Boolean) {
        var left = ms
        while (!done()) {
            check(left > 0) { "timed out" }
            settle(100); left -= 100
        }
    }

    inline fun <reified T : Fragment> ConfiguratorActivity.screen(): T = shownFragment(this) as T

    fun Fragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); settle() }

    /** The dialog shown last, still open. */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { check(it.isShowing) { "no open dialog" } }

    /** Types into the first shown input of the open dialog and presses its button. */
    fun answerDialog(text: String?, button: Int = android.content.DialogInterface.BUTTON_POSITIVE) {
        val d = dialog()
        if (text != null) all(d.window!!.decorView).filterIsInstance<EditText>().first { it.isShown }.setText(text)
        (d as? androidx.appcompat.app.AlertDialog)?.getButton(button)?.performClick()
            ?: (d as android.app.AlertDialog).getButton(button).performClick()
        settle()
    }

    /** Clicks the item titled [title] of the popup menu shown last. */
    fun clickPopupItem(title: String) {
        val list = find<ListView>(shadowOf(app).latestPopupWindow.contentView)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        settle()
    }

    /** The row of the list that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { TestScreens.viewWithText(it, text) != null }

    /** Swipes the list row showing [text] to the left as a finger does, then taps the button it uncovers. */
    fun swipeRowAndTapButton(list: RecyclerView, text: String) {
        val row = row(list, text)
        val y = (row.top + row.bottom) / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, t: Long) =
            MotionEvent.obtain(start, start + t, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, row.width * 0.9f, 0)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, row.width * (0.9f - 0.08f * i), 20L * i)
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        touch(MotionEvent.ACTION_UP, row.width * 0.1f, 220)
        settle(500)
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        val tapX = row.width - 20f
        touch(MotionEvent.ACTION_DOWN, tapX, 600)
        touch(MotionEvent.ACTION_UP, tapX, 650)
        settle(400)
    }

    inline fun <reified T : View> find(v: View): T? = all(v).filterIsInstance<T>().firstOrNull()

    /** The view and every view under it, in layout order. */
    fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The semantics nodes the ComposeView under [root] shows, as the accessibility layer reads them. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun composeNodes(root: View): List<SemanticsNode> {
        val owner = all(root).filterIsInstance<ViewRootForTest>().first()
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }

    fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString("") ?: "") +
            (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Texts the composed screen shows. */
    fun composeTexts(root: View): List<String> = composeNodes(root).map { it.text() }.filter { it.isNotBlank() }

    /** Clicks the clickable node that shows (or holds a child that shows) [text]. */
    fun composeClick(root: View, text: String) {
        val node = composeNodes(root).first { n -> n.config.contains(SemanticsActions.OnClick) &&
            (n.text() == text || n.children.any { it.text() == text }) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(100)
    }

    /** Types [value] into the first text field after the label [label]. */
    fun composeSetText(root: View, label: String, value: String) {
        val nodes = composeNodes(root)
        val field = nodes.drop(nodes.indexOfFirst { it.text() == label })
            .first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle(100)
    }
}
