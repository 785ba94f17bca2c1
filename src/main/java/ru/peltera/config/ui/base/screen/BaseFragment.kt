/*
 * Base fragment that keeps the alert dialogs it shows in a tagged list. It records a restorable
 * state for each through the dialog-state interface. When the fragment pauses, it dismisses all of
 * them and any snackbar. Only dialogs registered through addToStack are dismissed on pause.
 */
package ru.peltera.config.ui.base.screen

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import ru.peltera.config.ui.base.dialog.DialogInStack
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.dialog.IRestoreDialogStates

abstract class BaseFragment : Fragment(), IRestoreDialogStates {

    ////////////////////////////////////////////////////////////// RESTORE DIALOG

    protected var snackbar: Snackbar? = null
    private val alertList: ArrayList<DialogInStack> = arrayListOf()

    override fun restoreDialogStates(list: ArrayList<DialogState>) {
        super.restoreDialogStates(list = list)
    }

    /**
     * Save dialogs that will be closed in lifecycle onPause event
     * Parameters of dialogs are saved for restoring
     * **/
    protected fun AlertDialog?.addToStack(tag: String, params: Any? = null) {
        // A null dialog is ignored, so nothing is listed or saved.
        this?.let {
            alertList += DialogInStack(alertDialog = it, tag = tag)
            saveRestoreDialogState(state = DialogState(tag = tag, params = params))
        }
    }

    /**
     * The JVM name stops this overload from clashing with the extension above, which compiles to
     * the same parameters with the dialog first.
     */
    @JvmName("addDialogToStack")
    protected fun addToStack(dialog: AlertDialog?, tag: String, params: Any? = null) =
        dialog.addToStack(tag, params)

    /// Only use in onPause stage
    private fun clearAlertDialogStack() {
        for (stack in alertList) {
            stack.alertDialog.dismiss()
        }
        alertList.clear()
    }

    protected fun removeDialogFromStack(tag: String) {
        // Removes every entry with the tag without dismissing its dialog.
        alertList.removeAll { it.tag == tag }
    }

    fun dismissDialogInStack(tag: String) {
        // Dismisses and removes only the first entry with the tag.
        alertList.firstOrNull { it.tag == tag }?.let {
            it.alertDialog.dismiss()
            alertList.remove(element = it)
        }
    }

    protected fun containsDialogInStack(tag: String): Boolean =
        alertList.any { it.tag == tag }

    override fun onPause() {
        super.onPause()
        clearAlertDialogStack()
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
    }
}
