package ru.peltera.config.model.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.peltera.config.internal.manager.PasswordManager

/**
 * Creates presenters that need only the sensor password manager (USB connect screen).
 */
class SensorPasswordManagerPresenterFactory(
    private val passwordManager: PasswordManager
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly (PasswordManager),
     * or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(PasswordManager::class.java)
            .newInstance(passwordManager)
}
