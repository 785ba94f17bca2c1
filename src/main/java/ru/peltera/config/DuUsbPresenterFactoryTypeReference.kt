/*
 * Type key capturing the DuUsbPresenterFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.DuUsbPresenterFactory

class DuUsbPresenterFactoryTypeReference : TypeReference<DuUsbPresenterFactory>()
