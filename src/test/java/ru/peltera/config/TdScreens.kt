package ru.peltera.config

import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.peltera.config.BleOtherScreens.click
import ru.peltera.config.BleOtherScreens.connect
import ru.peltera.config.BleOtherScreens.shown
import ru.peltera.config.BleOtherScreens.waitFor
import ru.peltera.config.TestScreens.idle
import ru.peltera.config.TestScreens.texts
import ru.peltera.config.device.TdBleSensor
import ru.peltera.config.model.menu.EscortSensorMenuItem.Type
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity

/** TD/TD-Online/TW helpers: the sensor's menu as the connect screen opens it, its tiles and dialogs. */
object TdScreens {

    /** Connects to [sensor] as the search list does and waits for its menu [menu]. */
    fun menu(sensor: TdBleSensor, type: Type, menu: Class<out Fragment>): ConfiguratorActivity {
        val activity = connect(sensor, type)
        waitFor(15_000) { menu.isInstance(shown(activity)) && "GA" in sensor.received.joinToString() }
        return activity
    }

    /** The app's dialog shown now whose texts hold [text], or null. */
    fun dialog(text: String): AlertDialog? = ShadowDialog.getShownDialogs()
        .filter { it.isShowing }.filterIsInstance<AlertDialog>()
        .lastOrNull { d -> texts(d.window!!.decorView).any { text in it } }

    /** Waits for the dialog holding [text], types [password] into its password fields, confirms it. */
    fun confirm(text: String, password: String? = null) {
        waitFor { dialog(text) != null }
        val d = dialog(text)!!
        if (password != null) listOf(R.id.et_enter_password, R.id.et_repeat_password, R.id.et_password)
            .forEach { d.findViewById<EditText>(it)?.setText(password) }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(300)
    }

    /** Clicks the menu tile [tile] and waits for the screen [screen] (answering the dialogs on the way); returns it. */
    fun <F : Fragment> tile(activity: ConfiguratorActivity, tile: Int, screen: Class<F>): F {
        click(activity, tile)
        waitFor { answerDialog(); screen.isInstance(shown(activity)) }
        idle(500)
        return screen.cast(shown(activity))
    }

    fun back(activity: ConfiguratorActivity, menu: Class<out Fragment>) {
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { menu.isInstance(shown(activity)) }
    }

    /** Waits until the activity shows all of [expected]; fails naming what it shows. */
    fun shows(activity: ConfiguratorActivity, vararg expected: String) = try {
        waitFor { BleOtherScreens.screenTexts(activity).containsAll(expected.toList()) }
    } catch (e: IllegalStateException) {
        throw AssertionError("${expected.toList()} not in ${BleOtherScreens.screenTexts(activity)}")
    }

    /**
     * Waits for a command starting with [prefix] that the sensor received, confirming on the way each
     * dialog the app shows (password dialogs get "1234").
     */
    fun received(sensor: TdBleSensor, prefix: String) = try {
        waitFor {
            answerDialog()
            sensor.received.any { it.startsWith(prefix) }
        }
        repeat(5) { idle(100); Thread.sleep(20) } // lets the app handle the reply
    } catch (e: IllegalStateException) {
        throw AssertionError("no $prefix in ${sensor.received}")
    }

    /** Types [text] into the field [id] of the screen shown now. */
    fun type(activity: ConfiguratorActivity, id: Int, text: String) {
        shown(activity).requireView().findViewById<EditText>(id)!!.setText(text)
    }

    /** Picks the item titled [title] of the (AppCompat) options pop-up menu shown last. */
    fun popup(title: String) {
        idle()
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val list = list(shadowOf(ConfiguratorScreens.app).latestPopupWindow.contentView)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == title }
        list.performItemClick(list, position, list.adapter.getItemId(position))
        idle(300)
    }

    private fun answerDialog() {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.filterIsInstance<AlertDialog>().lastOrNull()?.let { d ->
            listOf(R.id.et_enter_password, R.id.et_repeat_password, R.id.et_password)
                .forEach { d.findViewById<EditText>(it)?.setText("1234") }
            d.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        }
    }
}
