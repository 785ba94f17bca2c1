/*
 * Base view model that holds the dialog state list. Its overrides pass straight to the interface's
 * default implementations, and clearing the view model removes the stored list.
 */
package ru.peltera.config.ui.base.screen

import androidx.lifecycle.ViewModel

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.dialog.ISaveDialogStateList

abstract class BaseViewModel : ViewModel(), ISaveDialogStateList {

    override var dialogStateList: ArrayList<DialogState>? = null

    override fun removeDialogState(tag: String) =
        super.removeDialogState(tag)

    override fun removeDialogState(state: DialogState) =
        super.removeDialogState(state)

    override fun removeDialogStateList() =
        super.removeDialogStateList()

    override fun saveDialogStates(state: DialogState, shouldAddEvenIfPresent: Boolean) =
        super.saveDialogStates(state, shouldAddEvenIfPresent)

    override val saveDialogStates: ArrayList<DialogState>?
        get() = super.saveDialogStates

    override fun onCleared() {
        super.onCleared()
        // Drops the dialog states once the view model is no longer in use.
        removeDialogStateList()
    }

}
