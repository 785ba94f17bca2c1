/*
 * Base for MVP views that keeps the alert dialogs it shows in a tag-keyed list, so they can be
 * dismissed together or one by one. Adding a dialog also passes a DialogState with its tag and
 * params to a caller-supplied function.
 */
package ru.peltera.config.ui.base.mvp.view

import android.content.Context

import androidx.appcompat.app.AlertDialog

import java.util.ArrayList

import ru.peltera.config.ui.base.dialog.DialogInStack
import ru.peltera.config.ui.base.dialog.DialogState

abstract class BaseMvpView<T : IBaseMvpViewCallback> {

    private val alertList = ArrayList<DialogInStack>()
    lateinit var presenterCallback: T
        protected set

    protected abstract val context: Context
    abstract fun onFinishInflate(presenterCallback: T)

    /**
     * A null dialog is neither listed nor reported to saveDialogState.
     */
    protected fun AlertDialog?.addToStack(tag: String, params: Any? = null, saveDialogState: (state: DialogState) -> Unit) {
        this?.let {
            alertList.add(DialogInStack(it, tag))
            saveDialogState.invoke(DialogState(tag, params))
        }
    }

    @JvmName("addDialogToStack")
    protected fun addToStack(dialog: AlertDialog?, tag: String, params: Any? = null, saveDialogState: (state: DialogState) -> Unit) =
        dialog.addToStack(tag, params, saveDialogState)

    protected fun clearAlertDialogStack() {
        alertList.forEach { it.alertDialog.dismiss() }
        alertList.clear()
    }

    /**
     * Drops every entry with this tag without dismissing it, whereas dismissDialogInStack
     * dismisses and removes only the first match.
     */
    protected fun removeDialogFromStack(tag: String) {
        alertList.removeAll { it.tag == tag }
    }

    protected fun dismissDialogInStack(tag: String) {
        alertList.firstOrNull { it.tag == tag }?.let {
            it.alertDialog.dismiss()
            alertList.remove(it)
        }
    }

    protected fun containsDialogInStack(tag: String) = alertList.any { it.tag == tag }
}
