package ru.peltera.config.internal.util

/**
 * You can set the parameters that are important to you and they will change when setting up the [PasswordControl].
 *
 * ## Properties:
 * [enabled]
 *
 * Enable or disable toggle button.
 *
 * [iconTintColorRes]
 *
 * Id of a color resource.
 *
 * [iconTintColorAttr]
 *
 * Color attribute id.
 *
 */
data class PasswordControlToggle(
    @JvmField var enabled: Boolean? = null,
    var iconTintColorRes: Int? = null,
    @JvmField var iconTintColorAttr: Int? = null
) {
    fun setEnabled(value: Boolean?) {
        enabled = value
    }

    fun setIconTintColorAttr(value: Int?) {
        iconTintColorAttr = value
    }
}
