/*
 * Stand-in for the Anko library (org.jetbrains.anko), which Maven Central does not serve.
 * Only the function the app calls, written from its callers: the colour an attribute of the
 * context's theme resolves to.
 */
package org.jetbrains.anko

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

fun Context.colorAttr(@AttrRes attribute: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attribute, value, true)) {
        throw IllegalArgumentException("Attribute is not set in the theme: $attribute")
    }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
