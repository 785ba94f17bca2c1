package ru.peltera.config

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.peltera.config.BleOtherScreens.shown
import ru.peltera.config.BleOtherScreens.waitFor
import ru.peltera.config.TestScreens.idle
import ru.peltera.config.device.BleSensor
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity

/** TD-Online/TW helpers: password dialogs answered on the way (other dialogs are left alone), pop-up menus. */
object TdOnlineTwScreens {
    private val passwordFields = listOf(R.id.et_enter_password, R.id.et_repeat_password, R.id.et_password)

    /** Waits for a command starting with [prefix], answering each password dialog with [password]. */
    fun sent(sensor: BleSensor, prefix: String, password: String = "1234") = try {
        waitFor {
            ShadowDialog.getShownDialogs().filter { it.isShowing }.filterIsInstance<AlertDialog>()
                .lastOrNull { d -> passwordFields.any { d.findViewById<View>(it) != null } }?.let { d ->
                    passwordFields.forEach { d.findViewById<EditText>(it)?.setText(password) }
                    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                }
            sensor.received.any { it.startsWith(prefix) }
        }
        repeat(5) { idle(100); Thread.sleep(20) } // lets the app handle the reply
    } catch (e: IllegalStateException) {
        throw AssertionError("no $prefix in ${sensor.received}")
    }

    /** The view [id] on the screen shown now. */
    fun <V : View> view(activity: ConfiguratorActivity, id: Int): V = shown(activity).requireView().findViewById(id)

    /** Opens the screen's options menu and picks the entry [text]. */
    fun pickOption(activity: ConfiguratorActivity, text: String) {
        shown(activity).requireView().findViewById<View>(R.id.btn_options_menu).performClick()
        idle(300)
        val popup = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        val item = TestScreens.viewWithText(popup, text) ?: error("no \"$text\" in ${TestScreens.texts(popup)}")
        val list = generateSequence(item) { it.parent as? View }.firstNotNullOf { it.parent as? ListView }
        list.performItemClick(item, list.getPositionForView(item), 0)
        idle(300)
    }
}
