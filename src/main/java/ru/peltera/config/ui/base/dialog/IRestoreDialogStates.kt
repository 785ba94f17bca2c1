package ru.peltera.config.ui.base.dialog

interface IRestoreDialogStates {

    fun saveRestoreDialogState(state: DialogState)

    fun removeRestoreDialogState(tag: String)

    /**
     * Each implementer decides how a tag and its params rebuild a dialog.
     */
    fun DialogState.restore()

    fun ArrayList<DialogState>.restoreDialogStates() {

        // Iterate over a copy so restore() may modify the original list
        toList().forEach {

            it.restore()
        }
    }
}
