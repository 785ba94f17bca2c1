/*
 * Resolves a colour resource id through the view's context and applies it as the text colour.
 */
package ru.peltera.config.internal.util

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.utilSetTextColor(color: Int) {
    val mColor = ContextCompat.getColor(context, color)
    setTextColor(mColor)
}
