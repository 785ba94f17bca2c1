/*
 * Binds one I5BleCellItem into a recycler row and switches between a wireless layout group and a
 * wired one. bind picks the sensor icon and battery visibility from deviceType. For wireless cells
 * it then fills RSSI, battery, name, firmware and MAC, and for wired cells only network address
 * and level. bindWithPayload reruns the full bind for the UPDATE_PART_OF_CONTENT payload, and
 * create inflates the row for the adapter.
 */
package ru.peltera.config.model.view_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.peltera.config.R
import ru.peltera.config.databinding.ItemI5BleCellListBinding
import ru.peltera.config.internal.util.bleSensorGetBatteryVoltageString
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetMacAddressString
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class I5BleCellItemVH(private val binding: ItemI5BleCellListBinding): BaseRecyclerViewVH<I5BleCellItem>(binding.root) {

    private val paramFormat = "%s = %s"

    private val context get() = itemView.context

    /**
     * Only deviceType 0 also looks at isWiredSensor. Types 2 and 3 share an icon, as do 5 and 9,
     * and 1 and 254. Any unlisted type, such as 7, falls back to ic_disconnect_light.
     */
    private fun getSensorImage(item: I5BleCellItem): Int {
        return when (item.deviceType) {
            0 -> if (item.isWiredSensor) R.drawable.ic_wired_sensor else R.drawable.ic_disconnect_light
            1 -> R.drawable.ic_td_ble
            2 -> R.drawable.ic_ble_temper_level
            3 -> R.drawable.ic_ble_temper_level
            4 -> R.drawable.ic_ble_du
            5 -> R.drawable.ic_ble_th
            8 -> R.drawable.ic_tw_ble
            9 -> R.drawable.ic_ble_th
            254 -> R.drawable.ic_td_ble
            else -> R.drawable.ic_disconnect_light
        }
    }

    /**
     * The battery icon and text show for types 1 to 5, 9 and 254, and are hidden for 0, 8 and any
     * unlisted value.
     */
    private fun getBatteryVoltageVisibility(item: I5BleCellItem): Int {
        return when(item.deviceType) {
            0 -> View.GONE
            1 -> View.VISIBLE
            2 -> View.VISIBLE
            3 -> View.VISIBLE
            4 -> View.VISIBLE
            5 -> View.VISIBLE
            8 -> View.GONE
            9 -> View.VISIBLE
            254 -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * For type 0 a blank name such as "  " also gets the placeholder. Other types keep a blank
     * name, and only null becomes the placeholder.
     */
    private fun getSensorNameFormatted(item: I5BleCellItem): String {
        val name = if (item.deviceType == 0) {
            item.sensorName?.takeIf { it.isNotBlank() } ?: "XX_XXXXXX"
        } else item.sensorName ?: "XX_XXXXXX"
        return name
    }

    private fun getMacAddressFormatted(item: I5BleCellItem): String {
        // For type 0, a null, blank or all-zero "000000000000" address shows the loading string
        // instead of an address.
        val macAddress = if (item.deviceType == 0 && (item.macAddress == null || item.macAddress.isNullOrBlank())) {
             context.getString(R.string.param_loading)
        } else if(item.deviceType == 0 && item.macAddress == "000000000000") {
            context.getString(R.string.param_loading)
        } else  bleSensorGetMacAddressString(context, item.macAddress, true)

        // The result is the MAC label and the value joined by paramFormat, giving "label = value".
        return String.format(paramFormat, context.getString(R.string.mac), bleSensorGetMacAddressString(context, macAddress, true))
    }

    private fun getFwVersionFormatted(item: I5BleCellItem): String {
        // Type 0 and firmware version 0 are both passed to the formatter as null, so they render
        // the same as a missing version.
        val fwVersion = if (item.deviceType == 0) {
            bleSensorGetFirmwareVersionString(context, null)
        } else if(item.firmwareVersion != null && item.firmwareVersion == 0) {
            bleSensorGetFirmwareVersionString(context, null)
        } else bleSensorGetFirmwareVersionString(context, item.firmwareVersion)

        return fwVersion
    }

    private fun getRssiValue(item: I5BleCellItem): Int? {
        // RSSI is dropped for type 0, so the signal icon and text get their null state.
        return if (item.deviceType == 0) null
        else item.rssi
    }

    private fun getBatteryVoltageFormatted(item: I5BleCellItem): Float? {
        return item.batteryVoltage
    }

    override fun bind(
        item: I5BleCellItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<I5BleCellItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {

        binding.ivSensorImage.setImageResource(getSensorImage(item))

        // The listener is replaced on each bind, so a recycled row reports its current item.
        binding.cardContainer.setOnClickListener { communicationInterface.clickListener(item) }

        // Wireless cells fill every field. Wired cells show only network address and level. Each
        // branch sets both layout groups, as a recycled row keeps those of its last cell.
        if(!item.isWiredSensor) {
            binding.gWireless.visibility = View.VISIBLE
            binding.gWired.visibility = View.GONE
            binding.ivRssi.setImageByRssiValue(getRssiValue(item))
            binding.tvRssi.setRssiValue(getRssiValue(item))

            // Both battery views share the type-based visibility. The voltage text is still set
            // when they are hidden.
            binding.ivBattery.visibility = getBatteryVoltageVisibility(item)
            binding.tvBatteryVoltage.visibility = getBatteryVoltageVisibility(item)
            binding.ivBattery.setImageByVbatValue(getBatteryVoltageFormatted(item))
            binding.tvBatteryVoltage.text  = bleSensorGetBatteryVoltageString(context, getBatteryVoltageFormatted(item))

            binding.tvDeviceName.text = getSensorNameFormatted(item)
            binding.tvFirmwareVersion.text = getFwVersionFormatted(item)
            binding.tvMacAddress.text = getMacAddressFormatted(item)
        } else {
            binding.gWireless.visibility = View.GONE
            binding.gWired.visibility = View.VISIBLE

            // networkAddress and level are inserted as format arguments of their string resources.
            binding.tvWiredNetworkAddress.text = context.getString(R.string.i5_item_wired_cell_network_address, item.networkAddress)
            binding.tvWiredLevel.text = context.getString(R.string.i5_item_wired_cell_level, item.level)
        }

    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: I5BleCellItem,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<I5BleCellItem>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        // Only the first payload is examined. Any other value leaves the row as it was.
        when(payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT -> {
                bind(item, communicationInterface, notifyInterface)
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): I5BleCellItemVH {
            // attachToParent is false because the RecyclerView adds the row view itself.
            val binding = ItemI5BleCellListBinding.inflate(inflater, parent, false)
            return I5BleCellItemVH(binding)
        }
    }
}
