package ru.peltera.config.internal.util

/**
 * All fields default to null, so any may be left unset.
 */
data class TitleCheckInputHint(var hintRes: Int? = null,
                               var hint: String? = null,
                               var colorRes: Int? = null,
                               var colorAttrRes: Int? = null)
