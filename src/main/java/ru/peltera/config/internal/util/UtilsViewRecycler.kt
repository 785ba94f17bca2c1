/*
 * Extension and helper that give a RecyclerView a vertical LinearLayoutManager, optionally laid
 * out in reverse order.
 */
package ru.peltera.config.internal.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Replaces any layout manager already set on this view, using the view's own context.
 */
fun RecyclerView.installVerticalLayoutManager(reverseLayout: Boolean = false) {
    layoutManager = createVerticalLayoutManager(context, reverseLayout)
}

fun createVerticalLayoutManager(context: Context, reverseLayout: Boolean) =
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, reverseLayout)
