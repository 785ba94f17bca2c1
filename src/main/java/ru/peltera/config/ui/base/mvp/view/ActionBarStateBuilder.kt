package ru.peltera.config.ui.base.mvp.view

import android.content.Context

/**
 * Null visibility, nav button or logo leaves those settings alone. Null title or subtitle clears
 * the text.
 */
class ActionBarStateBuilder(private val context: Context) {
    var title: String? = null
    var subtitle: String? = null

    // Setting a resource only resolves it into the title; the stored value itself stays null
    var titleRes: Int? = null
        set(v) {
            if (v != null) title = context.getString(v)
        }

    var subtitleRes: Int? = null
        set(v) {
            if (v != null) subtitle = context.getString(v)
        }

    var visibility: Boolean? = null
    var navButtonEnabled: Boolean? = null

    var logoDrawableRes: Int? = null
}
