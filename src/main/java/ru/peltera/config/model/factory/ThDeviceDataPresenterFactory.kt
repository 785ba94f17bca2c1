package ru.peltera.config.model.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.peltera.config.ui.configurator.ble.th.device_data.repository.ThOnlineDataRepository

/**
 * Creates the presenter of the TH live-data screen (ThDeviceDataPresenterImpl).
 */
class ThDeviceDataPresenterFactory(
    private val application: Application,
    private val repository: ThOnlineDataRepository
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly (Application, ThOnlineDataRepository),
     * or getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(Application::class.java, ThOnlineDataRepository::class.java)
            .newInstance(application, repository)
}
