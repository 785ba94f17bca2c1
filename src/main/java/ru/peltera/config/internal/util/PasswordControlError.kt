/*
 * Holds optional error settings, null by default; errorRes and colorRes lack @JvmField, so Kotlin
 * generates their setters and no explicit ones are declared.
 */
package ru.peltera.config.internal.util

data class PasswordControlError(
    @JvmField var enabled: Boolean? = null,
    var errorRes: Int? = null,
    @JvmField var error: String? = null,
    var colorRes: Int? = null,
    @JvmField var colorAttrRes: Int? = null,
) {
    fun setEnabled(value: Boolean?) {
        enabled = value
    }

    fun setError(value: String?) {
        error = value
    }

    fun setColorAttrRes(value: Int?) {
        colorAttrRes = value
    }
}
