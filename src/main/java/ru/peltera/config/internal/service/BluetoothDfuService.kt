/*
 * Adapts the Nordic DFU base service so that its notification targets DfuNotificationActivity and
 * library debug mode is off.
 */
package ru.peltera.config.internal.service

import android.app.Activity

import androidx.core.app.NotificationCompat

import no.nordicsemi.android.dfu.DfuBaseService

import ru.peltera.config.ui.configurator.ble.dfu.DfuNotificationActivity

internal class BluetoothDfuService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity> {
        return DfuNotificationActivity::class.java
    }

    override fun isDebug(): Boolean {
        return false
    }

    /**
     * Leaves the foreground notification builder as the library passed it, adding nothing.
     */
    override fun updateForegroundNotification(builder: NotificationCompat.Builder) = Unit
}
