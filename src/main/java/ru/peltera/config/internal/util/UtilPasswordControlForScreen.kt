/*
 * Pushes a declarative setup onto a password field made of a TextInputLayout and its edit text.
 * content fills a PasswordControlForScreen through the caller's block, then applies each present
 * section in order: text, hint, error, toggle, counter and the change listener. Absent sections
 * and null fields leave the current view state untouched. The properties and get/set functions
 * below read and write the edit text directly. The JvmName annotations keep the property accessors
 * from clashing with the getInputText... functions that have the same JVM signatures.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import org.jetbrains.anko.colorAttr
import ru.peltera.config.databinding.ViewPasswordControlForScreenBinding

fun ViewPasswordControlForScreenBinding.content(action: PasswordControlForScreen.() -> Unit) {

    val screen = PasswordControlForScreen()
    action(screen)

    screen.text?.let { text ->

        val value: String? = when {
            text.textRes != null -> text.textRes?.let { context.getString(it) }

            text.text != null -> text.text

            else -> null

        }

        val color: Int? = when {
            // A color value takes priority over the theme attribute, which is resolved through the
            // context's theme.
            text.colorRes != null -> text.colorRes

            text.colorAttrRes != null -> text.colorAttrRes?.let { context.colorAttr(it) }

            else -> null

        }


        // The initial text is set before the digits filter and the max length below are added, so
        // neither check applies to it.
        value?.let { etPassword.setText(it) }
        color?.let { etPassword.setTextColor(it) }
        text.inputType?.let { etPassword.inputType = it }
        // Accept only input that fully matches the allowed-characters pattern
        text.digitsRegex?.let { regex ->

            etPassword.addFilters(
                InputFilter { text: CharSequence?, start: Int, end: Int, spanned: Spanned?, dstart: Int, dend: Int ->

                    return@InputFilter when {
                        // Deletions arrive as an empty source and pass unchanged. Any other
                        // inserted chunk is kept whole or dropped whole. For example, with a
                        // digits-only pattern, pasting "12a" inserts nothing.
                        text == empty -> text
                        regex.matches(text.toString()) -> text
                        else -> empty

                    }

                }
            )

        }

    }

    screen.hint?.let { hint ->

        val value: String? = when {
            hint.hintRes != null -> hint.hintRes?.let { context.getString(it) }

            hint.hint != null -> hint.hint

            else -> null

        }

        val color: Int? = when {
            hint.colorRes != null -> hint.colorRes

            hint.colorAttrRes != null -> hint.colorAttrRes?.let { context.colorAttr(it) }

            else -> null

        }

        value?.let { tilPassword.hint = it }
        color?.let {
            // The same color is set for both the focused hint and the default hint, so the hint
            // keeps one color in every state.
            tilPassword.setHintTextColor(ColorStateList.valueOf(it))
            tilPassword.defaultHintTextColor = ColorStateList.valueOf(it)
        }

    }

    screen.error?.let { error ->

        error.enabled?.let { tilPassword.isErrorEnabled = it }

        val errorText: String? = when {
            error.errorRes != null -> error.errorRes?.let { context.getString(it) }

            error.error != null -> error.error

            else -> null

        }

        val errorColor: Int? = when {
            error.colorRes != null -> error.colorRes

            error.colorAttrRes != null -> error.colorAttrRes?.let { context.colorAttr(it) }

            else -> null

        }

        errorText?.let { tilPassword.error = it }
        errorColor?.let { tilPassword.setErrorTextColor(ColorStateList.valueOf(it)) }

    }

    screen.passwordToggle?.let { toggle ->

        toggle.enabled?.let {

            // Only an explicit true or false changes the end icon. Null leaves the current mode.
            if (it) tilPassword.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            else tilPassword.endIconMode = TextInputLayout.END_ICON_NONE

        }

        val color: Int? = when {

            toggle.iconTintColorRes != null -> toggle.iconTintColorRes

            toggle.iconTintColorAttr != null -> toggle.iconTintColorAttr
                ?.let { context.colorAttr(it) }

            else -> null

        }

        color?.let {

            tilPassword.setEndIconTintList(ColorStateList.valueOf(it))

        }

    }

    screen.counter?.let { counter ->

        counter.enabled?.let { tilPassword.isCounterEnabled = it }


        val color: Int? = when {
            counter.colorRes != null -> counter.colorRes

            counter.colorAttrRes != null -> counter.colorAttrRes?.let { context.colorAttr(it) }

            else -> null

        }

        val maxLength: Int? = when {
            // A literal length wins over an integer resource. The result caps both the counter
            // display and the input itself.
            counter.maxLength != null -> counter.maxLength

            counter.maxLengthIntegerRes != null -> counter.maxLengthIntegerRes
                ?.let { context.utilIntegerFromResources(it) }

            else -> null

        }

        color?.let { tilPassword.setCounterTextColor(ColorStateList.valueOf(it)) }
        maxLength?.let {
            tilPassword.counterMaxLength = it
            etPassword.setInputMaxLength(it)
        }

    }

    // The watcher is registered last, after the setText above, so the initial value does not reach
    // the callback. Later setText calls through the properties below do reach it.
    screen.onInputTextChange?.let { onInputTextChange ->

        etPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                onInputTextChange.invoke(text?.toString() ?: "")

            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })

    }

}

fun ViewPasswordControlForScreenBinding.clearFocus() = etPassword.utilClearFocus()

val ViewPasswordControlForScreenBinding.context: Context
    get() = root.context

@get:JvmName("inputTextNullableValue")
@set:JvmName("inputTextNullableValue")
var ViewPasswordControlForScreenBinding.inputTextNullable: String?
    get() = etPassword.text?.toString()
    set(text) {
        // Null is stored as an empty string, so reading inputTextNullable back then yields ""
        // rather than null.
        etPassword.setText(text ?: empty)
    }

@get:JvmName("inputTextNotNullableValue")
@set:JvmName("inputTextNotNullableValue")
var ViewPasswordControlForScreenBinding.inputTextNotNullable: String
    get() = etPassword.text.toString()
    set(text) {
        etPassword.setText(text)
    }

private const val empty: String = ""

fun ViewPasswordControlForScreenBinding.getInputTextNullable(): String? = inputTextNullable

fun ViewPasswordControlForScreenBinding.getInputTextNotNullable(): String = inputTextNotNullable

infix fun ViewPasswordControlForScreenBinding.setInputTextNullable(text: String?) {
    inputTextNullable = text
}

infix fun ViewPasswordControlForScreenBinding.setInputTextNotNullable(text: String) {
    inputTextNotNullable = text
}
