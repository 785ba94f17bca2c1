/*
 * Type key for Application, which ThDeviceDataPresenterFactoryBinding uses to fetch the
 * Application.
 */
package ru.peltera.config

import android.app.Application
import org.kodein.di.TypeReference

class ApplicationTypeReference : TypeReference<Application>()
