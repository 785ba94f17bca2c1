/*
 * Same job as PasswordFirstErrorHandler, but the argument order is swapped. The first argument
 * goes to the repeat-password field and the second to the password field.
 */
package ru.peltera.config.internal.util

import android.content.Context
import kotlin.jvm.functions.Function2
import ru.peltera.config.databinding.PasswordControlCreatePasswordDialogBinding

internal class RepeatFirstErrorHandler(
    private val dialogBinding: PasswordControlCreatePasswordDialogBinding,
    private val context: Context
) : Function2<Int, Int, Unit> {
    override fun invoke(repeatError: Int, passwordError: Int) {
        dialogBinding.tilRepeatPassword.error = context.getString(repeatError)
        dialogBinding.tilPassword.error = context.getString(passwordError)
    }
}
