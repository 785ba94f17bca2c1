/*
 * Calls a view makes to report that dialog state was saved or removed.
 */
package ru.peltera.config.ui.base.mvp.view

import ru.peltera.config.ui.base.dialog.DialogState

interface IBaseMvpViewCallback {
    fun onSaveDialogState(state: DialogState)
    fun onRemoveDialogState(tag: String)
}
