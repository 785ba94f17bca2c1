/*
 * Pairs a signal level reading with a connection flag.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.domain

data class ConnectionData(val rssiLevel: Int,val isConnected: Boolean)
