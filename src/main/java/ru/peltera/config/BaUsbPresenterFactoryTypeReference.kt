/*
 * Type key capturing the BaUsbPresenterFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.BaUsbPresenterFactory

class BaUsbPresenterFactoryTypeReference : TypeReference<BaUsbPresenterFactory>()
