/*
 * Extension helpers that configure a title, check-indicator and edit-text binding from a small DSL
 * and read or write its text. content runs the caller's lambda on a fresh
 * TitleCheckEdittextForScreen and then applies each non-null part in order: title, check
 * indicator, input text and filters, hint, change listener. For each string, a resource id wins
 * over literal text. For each color, colorRes is used as-is and colorAttrRes is resolved through
 * the theme only when colorRes is null. setCheckState reuses setCheckedState to update the
 * indicator later.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import org.jetbrains.anko.colorAttr
import ru.peltera.config.databinding.ViewTitleCheckEdittextBinding

/**
 * Maps the indicator state onto the image. UNCHECK hides the view but still preloads the success
 * drawable. A missing drawable leaves the current image in place.
 */
fun TitleCheckIndicator.setCheckedState(imageView: ImageView) {
    when (checkState) {
        TitleCheckIndicator.State.UNCHECK -> {
            imageView.visibility = View.INVISIBLE
            imageSuccessRes?.let { imageRes -> imageView.setImageResource(imageRes) }
        }
        TitleCheckIndicator.State.CHECK_SUCCESS -> {
            imageView.visibility = View.VISIBLE
            imageSuccessRes?.let { imageRes -> imageView.setImageResource(imageRes) }
        }
        TitleCheckIndicator.State.CHECK_FAILURE -> {
            imageView.visibility = View.VISIBLE
            imageFailureRes?.let { imageRes -> imageView.setImageResource(imageRes) }
        }
        // A null state leaves both visibility and image untouched.
        null -> Unit
    }
}

fun ViewTitleCheckEdittextBinding.clearFocus() {
    etValue.utilClearFocus()
}

val ViewTitleCheckEdittextBinding.context: Context
    get() = this.root.context

/**
 * The JvmName annotations keep these accessors from clashing on the JVM with the
 * getInputTextNullable and setInputTextNullable functions declared below.
 */
@get:JvmName("inputTextNullableValue")
@set:JvmName("inputTextNullableValue")
var ViewTitleCheckEdittextBinding.inputTextNullable: String?
    get() = this.etValue.text?.toString()
    set(value) { etValue.setText(value ?: "") }

@get:JvmName("inputTextNotNullableValue")
@set:JvmName("inputTextNotNullableValue")
var ViewTitleCheckEdittextBinding.inputTextNotNullable: String
    get() = this.etValue.text.toString()
    set(value) { etValue.setText(value) }

fun ViewTitleCheckEdittextBinding.content(action: TitleCheckEdittextForScreen.() -> Unit) {
    TitleCheckEdittextForScreen().apply(action).run {
        title?.run {
            // If neither textRes nor text is set, the existing title text is kept.
            val string = textRes?.let { context.getString(it) } ?: text
            val colorInt = colorRes ?: colorAttrRes?.let { context.colorAttr(it) }
            string?.let { tvTitle.text = it }
            colorInt?.let { tvTitle.setTextColor(it) }
        }

        checkIndicator?.setCheckedState(this@content.ivCheck)

        // Initial text is set before any TextWatcher is attached below, so it does not fire
        // onInputTextChange.
        inputText?.run {
            val string = textRes?.let { context.getString(it) } ?: text
            val color = colorRes ?: colorAttrRes?.let { context.colorAttr(it) }
            string?.let { etValue.setText(it) }
            color?.let { etValue.setTextColor(it) }
            inputType?.let { inputType -> etValue.setInputType(inputType) }
            // Each inserted chunk must match the whole regex. With [0-9]+, typing "5" passes, but
            // pasting "12a" is dropped entirely rather than trimmed.
            digitsRegex?.let { digitsRegex ->
                // Drops typed input that does not match the allowed pattern
                etValue.addFilters(InputFilter { source, _, _, _, _, _ ->
                    when {
                        // A deletion has an empty source and is let through without being tested
                        // against the regex.
                        source == "" -> source
                        digitsRegex.matches(source.toString()) -> source
                        else -> ""
                    }
                })
            }
            // An explicit maxLength takes precedence over the integer resource.
            val maxLength = maxLength ?: maxLengthIntegerRes?.let { id -> context.utilIntegerFromResources(id) }
            maxLength?.let { etValue.setInputMaxLength(it) }
        }

        inputHint?.run {
            val string = hintRes?.let { context.getString(it) } ?: hint
            val colorInt = colorRes ?: colorAttrRes?.let { context.colorAttr(it) }
            string?.let { etValue.setHint(it) }
            colorInt?.let { etValue.setHintTextColor(ColorStateList.valueOf(it)) }
        }

        // Each call to content adds another watcher instead of replacing the earlier one. The
        // callback receives the full current text on every edit, with null turned into "".
        onInputTextChange?.run {
            etValue.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    this@run.invoke(s?.toString() ?: "")
                }
            })
        }
    }

}


/**
 * A fresh indicator is built on each call, so only what the lambda sets is applied on top of its
 * defaults.
 */
fun ViewTitleCheckEdittextBinding.setCheckState(action: TitleCheckIndicator.() -> Unit) {
    TitleCheckIndicator().apply(action).apply { setCheckedState(ivCheck) }
}

fun ViewTitleCheckEdittextBinding.setVisibility(visibility: Int) {
    this.root.visibility = visibility
}

fun ViewTitleCheckEdittextBinding.getInputTextNullable(): String? = inputTextNullable

fun ViewTitleCheckEdittextBinding.getInputTextNotNullable(): String = inputTextNotNullable

/**
 * Declared infix so a caller can write binding setInputTextNullable value.
 */
infix fun ViewTitleCheckEdittextBinding.setInputTextNullable(text: String?) {
    inputTextNullable = text
}

infix fun ViewTitleCheckEdittextBinding.setInputTextNotNullable(text: String) {
    inputTextNotNullable = text
}
