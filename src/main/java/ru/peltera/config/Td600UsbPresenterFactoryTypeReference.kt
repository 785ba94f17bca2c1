/*
 * Type key capturing the Td600UsbPresenterFactory type for container lookups.
 */
package ru.peltera.config

import org.kodein.di.TypeReference
import ru.peltera.config.model.factory.Td600UsbPresenterFactory

class Td600UsbPresenterFactoryTypeReference : TypeReference<Td600UsbPresenterFactory>()
