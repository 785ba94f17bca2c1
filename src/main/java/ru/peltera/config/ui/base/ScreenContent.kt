/*
 * Implementers supply one observable flag, and loadingStart and loadingStop just set it true or
 * false.
 */
package ru.peltera.config.ui.base

import androidx.databinding.ObservableField

interface ScreenContent {

    fun isLoading(): ObservableField<Boolean>

    fun loadingStart() {
        isLoading().set(true)
    }

    fun loadingStop() {
        isLoading().set(false)
    }

    fun updateTitles(deviceType: Int) {}
}
