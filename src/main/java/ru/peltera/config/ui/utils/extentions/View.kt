/*
 * Adds View visibility shortcuts and EditText validators that trim the text and then report
 * through either a success or an error callback.
 */
package ru.peltera.config.ui.utils.extentions

import android.view.View
import android.widget.EditText

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun EditText.validateMacOrName(success: (String) -> Unit, error: () -> Unit) {
    val namePattern = Regex("""^([A-Za-z0-9]){2}_\d{6}""")
    val macPattern = Regex("""^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$""")
    val eString = this.text.toString().trim()
    // matches() needs the whole trimmed string to fit one pattern, e.g. A1_123456 or
    // 00:1a-2B:3c:4D:5e, and MAC separators may mix.
    if (eString.isNotEmpty() && (namePattern.matches(eString) || macPattern.matches(eString))) {
        success(eString)
    } else {
        error()
    }
}

fun EditText.validateSerial(success: (String) -> Unit, error: () -> Unit) {
    val eString = this.text.toString().trim()
    // toIntOrNull gives null for non-numbers and null is never in the range, so 12 passes while
    // 256 or abc calls error.
    if (eString.isNotEmpty() && (eString.toIntOrNull() in 0..255)) {
        success(eString)
    } else {
        error()
    }
}

fun EditText.validateNotEmpty(success: (String) -> Unit, error: () -> Unit) {
    val eString = this.text.toString().trim()
    if (eString.isNotEmpty()) {
        // Passes the untrimmed text, so surrounding spaces reach success even though the check
        // used the trimmed value.
        success(this.text.toString())
    } else {
        error()
    }
}
