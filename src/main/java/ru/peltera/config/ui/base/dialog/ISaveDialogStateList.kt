/*
 * Keeps a lazily created list of dialog states that is null whenever it is empty. Saving creates
 * the list, and the removals set it back to null once nothing remains.
 */
package ru.peltera.config.ui.base.dialog

interface ISaveDialogStateList {

    var dialogStateList: ArrayList<DialogState>?

    fun saveDialogStates(state: DialogState, checkForDuplicates: Boolean = true) {

        if (dialogStateList == null) dialogStateList =
            arrayListOf()

        if (checkForDuplicates) {

            // contains compares DialogState by instance, so a new state with an existing tag is
            // still added.
            dialogStateList?.let { list ->

                if (list.contains(state)) return

                list.add(state)
            }

        } else if (!checkForDuplicates) {

            dialogStateList?.add(state)
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    val saveDialogStates: ArrayList<DialogState>? get() = dialogStateList

    fun removeDialogState(tag: String) {

        dialogStateList?.removeAll { it.tag == tag }

        if (dialogStateList == null || dialogStateList!!.isEmpty()) dialogStateList = null
    }

    fun removeDialogState(state: DialogState) {

        dialogStateList?.remove(state)

        if (dialogStateList == null || dialogStateList!!.isEmpty()) dialogStateList = null
    }

    fun removeDialogStateList() {

        dialogStateList?.clear()
        dialogStateList = null
    }
}
