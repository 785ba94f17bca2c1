/*
 * Binds a scanned base-station BLE device to a search-list row. bind casts the generic list item
 * to BsBleDevice, fills name, RSSI text and MAC, hides the manufacturer-data group and routes the
 * connect button to the adapter's communication interface. bindWithPayload only reinstalls the
 * click listeners and leaves the texts as they were.
 */
package ru.peltera.config.model.view_holder

import android.view.View

import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentBleSearchDeviceItemBinding
import ru.peltera.config.internal.util.setTextIfNullThenVisibilityGone
import ru.peltera.config.internal.util.utilSetText
import ru.peltera.config.ui.configurator.ble.available_device.adapter.AvailableDevicesRecyclerWithDividersAdapter
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceList
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDeviceListVH
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BsBleDevice

internal class BsBleDeviceViewHolder(
    val binding: FragmentBleSearchDeviceItemBinding
) : BleDeviceListVH(binding.root) {

    override fun bind(
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        // The cast throws ClassCastException for any other BleDeviceList subtype, so the adapter
        // must send only BsBleDevice items to this holder.
        val baseBleSensor = item as BsBleDevice

        with(binding) {

            tvDeviceName.text = baseBleSensor.deviceName

            // The signal icon is fixed to the max-level drawable whatever the rssi value is; only
            // the text below reflects rssi.
            ivDeviceRssi.setImageResource(R.drawable.signal_level_max)

            tvDeviceRssi.utilSetText(R.string.rssi_with_value, "${baseBleSensor.rssi}")

            tvMacAddress.setTextIfNullThenVisibilityGone(
                baseBleSensor.deviceAddress,
                "MAC = %s"
            )

            groupManufacturerData.visibility = View.GONE

            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }

            // Setting a listener makes the row clickable, but a tap on it does nothing; only the
            // connect button reports the device.
            root.setOnClickListener { }
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BleDeviceList,
        notifyInterface: AvailableDevicesRecyclerWithDividersAdapter.NotifyInterface,
        communicationInterface: AvailableDevicesRecyclerWithDividersAdapter.CommunicationInterface
    ) {
        with(binding) {
            // The listeners are rebuilt with the current item so that a partial update makes later
            // clicks report that item.
            btnConnect.setOnClickListener {
                communicationInterface.clickListener(item)
            }

            root.setOnClickListener { }
        }
    }
}
