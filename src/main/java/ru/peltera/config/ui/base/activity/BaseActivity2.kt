/*
 * Tracks alert dialogs shown by subclasses under string tags so they can be found, dismissed or
 * dropped. It also reports each tracked dialog's tag and params to saveRestoreDialogState, which
 * subclasses implement. On pause, every tracked dialog and any snackbar are dismissed and the list
 * is emptied, so no tracked dialog stays open on the paused screen.
 */
package ru.peltera.config.ui.base.activity

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import ru.peltera.config.ui.base.dialog.DialogInStack
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.dialog.IRestoreDialogStates

abstract class BaseActivity2 : AppCompatActivity(),
    IRestoreDialogStates {

    protected var snackbar: Snackbar? = null
    private val alertList: ArrayList<DialogInStack> = ArrayList()

    /**
     * On a null receiver, nothing is tracked or saved.
     */
    protected fun AlertDialog?.addToStack(tag: String, params: Any? = null) {

        this?.let { dialog ->

            alertList.add(DialogInStack(dialog, tag))
            saveRestoreDialogState(
                DialogState(
                    tag,
                    params
                )
            )
        }
    }

    private fun clearAlertDialogStack() {

        for (stack in alertList) {

            stack.alertDialog.dismiss()
        }

        alertList.clear()
    }

    /**
     * Forgets every dialog with this tag but leaves those dialogs on screen.
     */
    protected fun removeDialogFromStack(tag: String) {

        alertList.removeAll { it.tag == tag }
    }

    protected fun dismissDialogInStack(tag: String) {

        // Only the first dialog with a matching tag is dismissed and removed.
        val currentDialogInStack = alertList.firstOrNull { it.tag == tag}

        currentDialogInStack?.let { currentDialog ->

            currentDialog.alertDialog.dismiss()

            alertList.remove(currentDialog)
        }
    }

    protected fun containsDialogInStack(tag: String): Boolean {

        return alertList.any { it.tag == tag }
    }

    override fun onPause() {

        super.onPause()

        clearAlertDialogStack()

        snackbar?.run {

            dismiss()

            snackbar = null
        }
    }
}
