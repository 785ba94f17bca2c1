/*
 * Pairs a shown AlertDialog with the tag used to look it up.
 */
package ru.peltera.config.ui.base.dialog

import androidx.appcompat.app.AlertDialog

data class DialogInStack(val alertDialog: AlertDialog, val tag: String)
