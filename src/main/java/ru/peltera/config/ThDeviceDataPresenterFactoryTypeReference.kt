/*
 * Type key capturing the ThDeviceDataPresenterFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.ThDeviceDataPresenterFactory

class ThDeviceDataPresenterFactoryTypeReference : TypeReference<ThDeviceDataPresenterFactory>()
