/*
 * Zero-argument factory that builds a new default PasswordControlCreatePasswordDialogData every
 * time it is invoked, usable directly as a function value.
 */
package ru.peltera.config.internal.util

import kotlin.jvm.functions.Function0
import ru.peltera.config.ui.base.password_control.PasswordControlCreatePasswordDialogData

internal object PasswordControlCreatePasswordDialogDataFactory : Function0<PasswordControlCreatePasswordDialogData> {
    override fun invoke(): PasswordControlCreatePasswordDialogData {
        return PasswordControlCreatePasswordDialogData()
    }
}
