/*
 * Holds the state for the USB device selection screen: a recycler adapter built once per content
 * instance. The adapter is preloaded with three fixed USB sensor menu items. EscortSensorMenuVH
 * supplies both the view type for each item and the view holder created for that type.
 */
package ru.peltera.config.ui.configurator.usb.select_device.screen_content

import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.model.menu.SensorAdvertBaseUsb
import ru.peltera.config.model.menu.SensorDu180Usb
import ru.peltera.config.model.menu.SensorTdUsb
import ru.peltera.config.model.view_holder.EscortSensorMenuVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class SelectUsbDeviceScreenContent : BaseMvpScreenContent() {

    /**
     * The view attaches this adapter directly, so the list always shows exactly these items in
     * this order.
     */
    val adapter: BaseRecyclerAdapter<EscortSensorMenuItem, EscortSensorMenuVH> =
        BaseRecyclerAdapter(
            createViewHolder = { inflater, parent, viewType ->
                EscortSensorMenuVH.create(inflater, parent, viewType)
            },
            withInitItems = {
                listOf(SensorTdUsb, SensorDu180Usb, SensorAdvertBaseUsb)
            },
            getItemViewType = { position, item ->
                EscortSensorMenuVH.getItemViewType(item)
            }
        )
}
