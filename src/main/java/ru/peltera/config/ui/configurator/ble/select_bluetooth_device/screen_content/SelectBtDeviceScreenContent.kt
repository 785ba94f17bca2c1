/*
 * Holds the state of the Bluetooth device selection screen: the chosen MAC address, the last
 * picked menu item and the device name. It also holds the recycler adapter that the view attaches.
 * The adapter is preloaded with the ten BLE sensor menu items, and it takes each item's view type
 * and view holder from EscortSensorMenuVH.
 */
package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.screen_content

import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.model.menu.SensorBaBle
import ru.peltera.config.model.menu.SensorDu180Ble
import ru.peltera.config.model.menu.SensorI5Ble
import ru.peltera.config.model.menu.SensorIdTAGBle
import ru.peltera.config.model.menu.SensorTdBle
import ru.peltera.config.model.menu.SensorTdOnlineBle
import ru.peltera.config.model.menu.SensorTdqBle
import ru.peltera.config.model.menu.SensorThBle
import ru.peltera.config.model.menu.SensorTlBle
import ru.peltera.config.model.menu.SensorTwBle
import ru.peltera.config.model.view_holder.EscortSensorMenuVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class SelectBtDeviceScreenContent : BaseMvpScreenContent() {
    var macAddress: String? = null
    var lastSelectedItem: EscortSensorMenuItem? = null
    var deviceName = ""

    /**
     * Items are shown in this list order. A new sensor type added here must also be mapped by
     * EscortSensorMenuVH.getItemViewType and EscortSensorMenuVH.create.
     */
    val adapter = BaseRecyclerAdapter<EscortSensorMenuItem, EscortSensorMenuVH>(
        withInitItems = { listOf(
            SensorTdBle(),
            SensorTwBle(),
            SensorTdqBle(),
            SensorDu180Ble(),
            SensorThBle(),
            SensorTlBle(),
            SensorBaBle(),
            SensorI5Ble(),
            SensorIdTAGBle(),
            SensorTdOnlineBle())
        },
        getItemViewType = { _, item -> EscortSensorMenuVH.getItemViewType(item) },
        createViewHolder = EscortSensorMenuVH.Companion::create
    )
}
