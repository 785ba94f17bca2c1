/*
 * Shows error messages on both fields of the create-password dialog from two string resource ids.
 * The first argument goes to the password field and the second to the repeat field.
 */
package ru.peltera.config.internal.util

import android.content.Context
import kotlin.jvm.functions.Function2
import ru.peltera.config.databinding.PasswordControlCreatePasswordDialogBinding

internal class PasswordFirstErrorHandler(
    private val dialogBinding: PasswordControlCreatePasswordDialogBinding,
    private val context: Context
) : Function2<Int, Int, Unit> {
    /**
     * Both ids are resolved with getString, so each must be an existing string resource or the
     * call throws before the error is shown.
     */
    override fun invoke(passwordError: Int, repeatError: Int) {
        dialogBinding.tilPassword.error = context.getString(passwordError)
        dialogBinding.tilRepeatPassword.error = context.getString(repeatError)
    }
}
