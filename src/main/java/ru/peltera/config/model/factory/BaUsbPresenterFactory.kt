package ru.peltera.config.model.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.peltera.config.internal.service.usb.IUsbServiceConnection
import ru.peltera.config.ui.configurator.usb.repository.advert_base.BaUsbRepository

/**
 * Creates the presenters of the USB advertising-base screens (virtual devices, cell settings).
 */
class BaUsbPresenterFactory(
    private val repository: BaUsbRepository<IUsbServiceConnection>
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly (BaUsbRepository),
     * or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(BaUsbRepository::class.java)
            .newInstance(repository)
}
