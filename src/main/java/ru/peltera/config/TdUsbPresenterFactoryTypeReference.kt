/*
 * Type key capturing the TdUsbPresenterFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.TdUsbPresenterFactory

class TdUsbPresenterFactoryTypeReference : TypeReference<TdUsbPresenterFactory>()
