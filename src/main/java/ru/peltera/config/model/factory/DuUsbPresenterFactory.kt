package ru.peltera.config.model.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.du.DuUsbRepository

/**
 * Creates the presenters of the USB DU-180 screens (live data, settings).
 */
class DuUsbPresenterFactory(
    private val repository: DuUsbRepository<IUsbServiceConnection>
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly (DuUsbRepository),
     * or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(DuUsbRepository::class.java)
            .newInstance(repository)
}
