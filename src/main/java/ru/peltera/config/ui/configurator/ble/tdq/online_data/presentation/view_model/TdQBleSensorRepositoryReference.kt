/*
 * Kodein type token that captures TdQBleSensorRepository for places where Kodein needs an explicit
 * type reference.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.view_model

import org.kodein.di.TypeReference

import ru.peltera.config.ui.configurator.ble.tdq.online_data.data.repository.TdQBleSensorRepository

class TdQBleSensorRepositoryReference : TypeReference<TdQBleSensorRepository>()
