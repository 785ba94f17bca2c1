/*
 * Holds the state that the USB online data view shows. It keeps a lazily built list adapter, two
 * flags that only their setters may change, and two plain numbers. The view reads the flags and
 * the adapter in attachScreenContent. updateVirtualDevices replaces the list's contents with the
 * four virtual devices from a configuration response.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.screen_content

import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.data.usb.advetising_base.BsUsbCellConfigurationResponse
import ru.peltera.config.data.usb.advetising_base.BsUsbCellEmptyImpl
import ru.peltera.config.model.view_holder.BsUsbCellVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class BsUsbOnlineDataScreenContent : BaseMvpScreenContent() {

    // Starts with four empty cells until the real virtual devices are received
    val adapter: BaseRecyclerAdapter<BsUsbCell, BsUsbCellVH> by lazy {
        BaseRecyclerAdapter(
            createViewHolder = { inflater, parent, viewType ->
                BsUsbCellVH.create(inflater, parent, viewType)
            },
            withInitItems = {
                listOf<BsUsbCell>(
                    BsUsbCellEmptyImpl(1),
                    BsUsbCellEmptyImpl(2),
                    BsUsbCellEmptyImpl(3),
                    BsUsbCellEmptyImpl(4)
                )
            }
        )
    }

    /**
     * Read on attach to restore the action bar progress indicator, so it must be kept in step with
     * the show and hide calls on the view.
     */
    var communicationWithSensorState = false
        private set
    /**
     * Decides on attach whether the options menu button is visible.
     */
    var isDeviceNew = false
        private set
    var mainCellNetworkAddress = 0
    var firmwareVersion = 0

    fun setCommunicatingState(state: Boolean) {
        this.communicationWithSensorState = state
    }

    fun setDeviceIsNew(isDeviceNew: Boolean) {
        this.isDeviceNew = isDeviceNew
    }

    /**
     * The list is built in a fixed order: virtualDevice1 through virtualDevice4 line up with the
     * four placeholder cells numbered 1 to 4.
     */
    fun updateVirtualDevices(response: BsUsbCellConfigurationResponse) {
        adapter.mergeWith(newItems =
            listOf(
                response.virtualDevice1,
                response.virtualDevice2,
                response.virtualDevice3,
                response.virtualDevice4
            )
        )
    }
}
