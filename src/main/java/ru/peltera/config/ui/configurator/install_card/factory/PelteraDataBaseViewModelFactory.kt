package ru.peltera.config.ui.configurator.install_card.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.peltera.config.data.database.PelteraDatabase

class PelteraDataBaseViewModelFactory(
    private val database: PelteraDatabase
) : ViewModelProvider.Factory {

    /**
     * Reflection: modelClass must have a public constructor taking exactly one PelteraDatabase, or
     * getConstructor throws NoSuchMethodException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(PelteraDatabase::class.java)
            .newInstance(database)
}
