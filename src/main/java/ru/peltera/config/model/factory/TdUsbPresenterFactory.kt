package ru.peltera.config.model.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.td.TdUsbRepository

/**
 * Creates the presenters of the USB TD screens (live data, settings, additional).
 */
class TdUsbPresenterFactory(
    private val passwordManager: PasswordManager,
    private val repository: TdUsbRepository<IUsbServiceConnection>
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly (PasswordManager, TdUsbRepository),
     * or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(PasswordManager::class.java, TdUsbRepository::class.java)
            .newInstance(passwordManager, repository)
}
