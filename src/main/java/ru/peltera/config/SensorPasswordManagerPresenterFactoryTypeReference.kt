/*
 * Type key capturing the SensorPasswordManagerPresenterFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.SensorPasswordManagerPresenterFactory

class SensorPasswordManagerPresenterFactoryTypeReference : TypeReference<SensorPasswordManagerPresenterFactory>()
