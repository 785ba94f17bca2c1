/*
 * Plain class, so equality is by instance, not by tag or params.
 */
package ru.peltera.config.ui.base.dialog

class DialogState(
    val tag: String,
    val params: Any? = null
)
