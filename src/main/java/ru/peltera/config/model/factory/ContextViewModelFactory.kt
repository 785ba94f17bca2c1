package ru.peltera.config.model.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the presenters and view models that take the application as their only argument
 * (or none).
 */
class ContextViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(Application::class.java)
        }
        return (constructor?.newInstance(application) ?: modelClass.getDeclaredConstructor().newInstance()) as T
    }
}
