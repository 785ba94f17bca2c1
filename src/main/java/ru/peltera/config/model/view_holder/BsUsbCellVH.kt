/*
 * Renders one virtual-device slot of a base station read over USB. The icon, temperature and
 * primary-reading title and value are chosen from the cell's numeric deviceType. Name and MAC
 * depend on virtualDeviceIsEnabled. A UPDATE_PART_OF_CONTENT payload reruns the full bind, and
 * create inflates the item layout without attaching it to the parent.
 */
package ru.peltera.config.model.view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.peltera.config.R
import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.databinding.AdvertisingBaseVirtualDeviceRecyclerItemBinding
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetHumidityString
import ru.peltera.config.internal.util.bleSensorGetLightString
import ru.peltera.config.internal.util.bleSensorGetMacAddressString
import ru.peltera.config.internal.util.bleSensorGetTemperatureString
import ru.peltera.config.internal.util.duBleGetAngleTitleStringRes
import ru.peltera.config.internal.util.duBleGetAngleValueString
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.internal.util.virtualDeviceIsEnabled
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class BsUsbCellVH(private val binding: AdvertisingBaseVirtualDeviceRecyclerItemBinding) :
    BaseRecyclerViewVH<BsUsbCell>(binding.root) {

    /**
     * This is resolved once from the item view's context. It is reused as the placeholder for
     * unknown types and for the MAC of disabled cells.
     */
    private val paramLoading: String = getContext().getString(R.string.param_loading)

    private fun getContext(): Context = itemView.context

    /**
     * Disabled cells show the disconnected string in place of the device name.
     */
    private fun getSensorName(cell: BsUsbCell): String =
        if (virtualDeviceIsEnabled(cell)) {
            cell.deviceName
        } else {
            with(getContext()) {
                getString(R.string.disconnected)
            }
        }

    /**
     * The MAC is uppercased before formatting; a disabled cell shows the loading placeholder
     * instead.
     */
    private fun getSensorMacAddress(cell: BsUsbCell): String =
        if (virtualDeviceIsEnabled(cell)) {
            bleSensorGetMacAddressString(
                getContext(),
                cell.macAddress.uppercase(),
                false
            )
        } else {
            paramLoading
        }

    // deviceType is the raw sensor type code reported by the base station
    private fun getSensorImage(cell: BsUsbCell): Int =
        when (cell.deviceType) {
            // Code 0 and every unlisted code share the disconnect icon. Codes 1/254, 2/3 and 5/9
            // each share a drawable.
            0 -> R.drawable.ic_disconnect_light

            1, 254 -> R.drawable.ic_td_ble

            2, 3 -> R.drawable.ic_ble_temper_level

            4 -> R.drawable.ic_ble_du

            5, 9 -> R.drawable.ic_ble_th

            8 -> R.drawable.ic_tw_ble

            else -> R.drawable.ic_disconnect_light
        }

    /**
     * This returns null for codes 0, 4 and any unlisted code, and bind uses that null to hide both
     * temperature views. For 5 and 9 the value comes from level scaled down by ten, so level 235
     * is passed on as 23.5f.
     */
    private fun getSensorTemperature(cell: BsUsbCell): String? =
        when (cell.deviceType) {
            1, 2, 3, 8, 254 -> bleSensorGetTemperatureString(
                getContext(),
                cell.temperature
            )

            5, 9 -> bleSensorGetTemperatureString(
                getContext(),
                cell.level / 10.0f
            )

            else -> null
        }

    /**
     * These type groups match getPrimaryReadingValue, so a row's title and value describe the same
     * reading. For type 4 the title resource depends on firmwareVersion and mode.
     */
    private fun getPrimaryReadingTitle(cell: BsUsbCell): String =
        when (cell.deviceType) {
            1, 8, 254 -> with(getContext()) { getString(R.string.level) }

            2, 3 -> with(getContext()) { getString(R.string.light) }

            4 -> with(getContext()) {
                getString(
                    duBleGetAngleTitleStringRes(
                        cell.firmwareVersion,
                        cell.mode
                    )
                )
            }

            5, 9 -> with(getContext()) { getString(R.string.humidity) }

            else -> paramLoading
        }

    private fun getPrimaryReadingValue(cell: BsUsbCell): String {
        return when (cell.deviceType) {
            // Here the raw level is shown as plain integer text, so 1234 becomes "1234".
            1, 8, 254 -> cell.level.toString()

            2, 3 -> bleSensorGetLightString(
                getContext(),
                cell.level
            )

            4 -> duBleGetAngleValueString(
                getContext(),
                cell.firmwareVersion,
                cell.level,
                cell.mode
            )

            // For 5 and 9 the humidity is formatted from the temperature field, while their
            // temperature comes from level in getSensorTemperature.
            5, 9 -> bleSensorGetHumidityString(
                getContext(),
                cell.temperature
            )

            else -> paramLoading
        }
    }

    /**
     * For example, networkAddress 12 with the additional slot enabled and address 13 gives "12,
     * 13"; with it disabled the result is just "12".
     */
    private fun getSensorNetworkAddresses(cell: BsUsbCell): String = StringBuilder().apply {
        append(cell.networkAddress)
        if (cell.additionalEnabled) {
            append(", ")
            append(cell.additionalNetworkAddress)
        }
    }.toString()

    /**
     * with(item) lets firmwareVersion below resolve to the item's own property.
     */
    override fun bind(
        item: BsUsbCell,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<BsUsbCell>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) = with(item) {

        binding.ivSensor.setImageResource(getSensorImage(item))

        binding.tvDeviceName.text = getSensorName(item)

        with(binding) {

            tvFirmwareVersionData.text =
                bleSensorGetFirmwareVersionString(getContext(), firmwareVersion)

            // Both branches set visibility explicitly so that a recycled row does not keep the
            // previous item's hidden or shown state.
            if (getSensorTemperature(item) == null) {
                ivTemperature.visibility = View.GONE
                tvTemperature.visibility = View.GONE
            } else {
                ivTemperature.visibility = View.VISIBLE
                tvTemperature.visibility = View.VISIBLE

                tvTemperature.text = getSensorTemperature(item)
            }

            tvLevelTitle.text = getPrimaryReadingTitle(item)
            tvLevelData.text = getPrimaryReadingValue(item)

            tvRssiTitle.setText(R.string.rssi)
            tvRssiData.setRssiValue(item.rssi)

            tvMacTitle.setText(R.string.mac)
            tvMacData.text = getSensorMacAddress(item)

            tvNetworkAddressTitle.setText(R.string.network_address)
            tvNetworkAddressData.text = getSensorNetworkAddresses(item)

            // The listener is rebuilt on every bind so that clicks report the item currently
            // shown.
            cardContainer.setOnClickListener {
                communicationInterface.clickListener(item)
            }
        }
    }

    /**
     * Method to update a new value without redrawing RV
     */
    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BsUsbCell,
        communicationInterface: BaseRecyclerAdapter.CommunicationInterface<BsUsbCell>,
        notifyInterface: BaseRecyclerAdapter.NotifyInterface
    ) {
        // Only the first payload is checked, and an empty list would throw. The partial update
        // simply repeats the full bind.
        when (payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT -> {
                bind(item, communicationInterface, notifyInterface)
            }
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): BsUsbCellVH {

            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = AdvertisingBaseVirtualDeviceRecyclerItemBinding.inflate(
                inflater,
                parent,
                false
            )
            return BsUsbCellVH(binding)
        }
    }
}
