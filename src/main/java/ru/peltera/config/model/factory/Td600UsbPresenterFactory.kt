package ru.peltera.config.model.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.td_600.Td600UsbRepository

/**
 * Creates the presenters of the USB TD-600 screens (live data, settings, additional, master mode).
 */
class Td600UsbPresenterFactory(
    private val passwordManager: PasswordManager,
    private val repository: Td600UsbRepository<IUsbServiceConnection>
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly (PasswordManager, Td600UsbRepository),
     * or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(PasswordManager::class.java, Td600UsbRepository::class.java)
            .newInstance(passwordManager, repository)
}
