package ru.peltera.config.ui.base.dialog

interface IRestoreDialogStates {

    fun saveRestoreDialogState(state: DialogState)

    fun removeRestoreDialogState(tag: String)

    /**
     * Each implementer decides how a tag and its params rebuild a dialog.
     */
    fun DialogState.restore()

    fun restoreDialogStates(list: ArrayList<DialogState>) {

        // Iterate over a copy so restore() may modify the original list
        list.toList().forEach {

            it.restore()
        }
    }
}
