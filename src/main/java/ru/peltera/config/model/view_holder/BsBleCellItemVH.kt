/*
 * Binds one cell's sensor data into a list card. Each extension helper turns a BsBleCellItem field
 * into a display value, with deviceType 0 treated as an empty cell that shows placeholders. bind
 * applies every value to the views and sends card clicks back through the communication interface.
 */
package ru.peltera.config.model.view_holder

import android.view.View
import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleCellListItemBinding
import ru.peltera.config.internal.util.bleSensorGetBatteryVoltageString
import ru.peltera.config.internal.util.bleSensorGetFirmwareVersionString
import ru.peltera.config.internal.util.bleSensorGetMacAddressString
import ru.peltera.config.internal.util.setImageByRssiValue
import ru.peltera.config.internal.util.setImageByVbatValue
import ru.peltera.config.internal.util.setRssiValue
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.CommunicationInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.NotifyInterface
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter.Payload

class BsBleCellItemVH(private val binding: BsBleCellListItemBinding
): BsBleCellRecyclerModelVH(binding.root) {

    private val context get() = itemView.context
    private val paramFormat = "%s = %s"

    /**
     * Types 2 and 3 share an icon, as do 5 and 9, and 1 and 254. Any unlisted type, such as 6,
     * gets the same icon as type 0.
     */
    private fun BsBleCellItem.getSensorImage() = when (deviceType) {
        0 -> R.drawable.ic_disconnect_light
        1 -> R.drawable.ic_td_ble
        2 -> R.drawable.ic_ble_temper_level
        3 -> R.drawable.ic_ble_temper_level
        4 -> R.drawable.ic_ble_du
        5 -> R.drawable.ic_ble_th
        8 -> R.drawable.ic_tw_ble
        9 -> R.drawable.ic_ble_th
        10 -> R.drawable.ic_td_q
        254 -> R.drawable.ic_td_ble
        else -> R.drawable.ic_disconnect_light
    }

    /**
     * Battery views are shown for types 1 to 5, 9 and 254 and hidden otherwise, so type 10 has its
     * own icon but no battery readout.
     */
    private fun BsBleCellItem.getBatteryVoltageVisibility() = when (deviceType) {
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

    /**
     * The placeholder appears for type 0 with a null or blank name, and for any type with a null
     * name. A blank name on type 1 is shown as that blank string.
     */
    private fun BsBleCellItem.getSensorNameFormatted(): String = if (deviceType == 0 && (sensorName.isNullOrBlank())) "XX_XXXXXX"
    else sensorName ?: "XX_XXXXXX"

    /**
     * For type 0, a blank or twelve-zero address becomes the loading text. Otherwise the address
     * is formatted by bleSensorGetMacAddressString, and the chosen string is passed through it
     * again before filling paramFormat beside the mac label.
     */
    private fun BsBleCellItem.getMacAddressFormatted(): String
            = String.format(paramFormat, context.getString(R.string.mac),
                bleSensorGetMacAddressString(context,
                    if (deviceType == 0 && (macAddress.isNullOrBlank())) context.getString(R.string.param_loading)
                    else if (deviceType == 0 && macAddress == "000000000000") context.getString(R.string.param_loading)
                    else bleSensorGetMacAddressString(context, macAddress, true), true))

    /**
     * Type 0, a null version and version 0 all pass null to the formatter and render alike, so
     * only a nonzero version is shown as a number.
     */
    private fun BsBleCellItem.getFwVersionFormatted() = if (deviceType == 0) bleSensorGetFirmwareVersionString(context, null)
    else when(firmwareVersion) {
        null, 0 -> bleSensorGetFirmwareVersionString(context, null)
        else -> bleSensorGetFirmwareVersionString(context, firmwareVersion)
    }

    private fun BsBleCellItem.getRssiValue(): Int? = if (deviceType == 0) null else rssi

    private fun BsBleCellItem.getBatteryVoltageFormatted(): Float? = batteryVoltage

    override fun bind(
        item: BsBleCellRecyclerModel,
        communicationInterface: CommunicationInterface<BsBleCellRecyclerModel>,
        notifyInterface: NotifyInterface
    ) {
        // A footer item here would throw ClassCastException, and create sends the footer view type
        // to its own holder.
        item as BsBleCellItem
        binding.ivSensorImage.setImageResource(item.getSensorImage())
        binding.ivRssi.apply { setImageByRssiValue(item.getRssiValue()) }
        binding.tvRssi.setRssiValue(item.getRssiValue())
        // The battery icon and text share one visibility value, so they never disagree.
        val batteryVisibility = item.getBatteryVoltageVisibility()
        binding.ivBattery.visibility = batteryVisibility
        binding.tvBatteryVoltage.visibility = batteryVisibility
        binding.ivBattery.apply { setImageByVbatValue(item.getBatteryVoltageFormatted()) }
        binding.tvBatteryVoltage.text = bleSensorGetBatteryVoltageString(context, item.getBatteryVoltageFormatted())
        binding.tvDeviceName.text = item.getSensorNameFormatted()
        binding.tvFirmwareVersion.text = item.getFwVersionFormatted()
        binding.tvMacAddress.text = item.getMacAddressFormatted()
        // The listener is replaced on each bind, so a recycled card reports the item it now shows.
        binding.cardContainer.setOnClickListener {
            communicationInterface.clickListener(item)
        }
    }

    override fun bindWithPayload(
        payloads: MutableList<Any>,
        item: BsBleCellRecyclerModel,
        communicationInterface: CommunicationInterface<BsBleCellRecyclerModel>,
        notifyInterface: NotifyInterface
    ) {
        // Only the first payload is read, and an empty list throws. Payloads other than
        // UPDATE_PART_OF_CONTENT leave the views unchanged.
        when (payloads[0]) {
            Payload.UPDATE_PART_OF_CONTENT -> {
                bind(item, communicationInterface, notifyInterface)
            }
        }
    }
}
