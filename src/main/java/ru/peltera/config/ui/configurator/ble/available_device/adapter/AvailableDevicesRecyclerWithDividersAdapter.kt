/*
 * Shows scanned devices in a RecyclerView split into two sections by rssi, each headed by a
 * divider and holding an empty placeholder until its first device arrives. devicesFull keeps every
 * row, while devicesFiltered is what gets bound: either a copy of the full list or, under a name
 * filter, only the matching devices. Rows report clicks and expand toggles through lambdas the
 * caller attaches, and can ask for a payload rebind of their own position.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.peltera.config.R

class AvailableDevicesRecyclerWithDividersAdapter : RecyclerView.Adapter<BleDeviceListVH>() {

    interface CommunicationInterface {
        fun clickListener(item: BleDeviceList)
        fun expandedListener(item: BleDeviceList, checked: Boolean)
    }

    interface NotifyInterface {
        fun itemChanged(position: Int, payload: Any?)
    }

    enum class Payloads {
        EXPANDED
    }

    private var onClickListener: ((BleDeviceList) -> Unit)? = null
    private var onExpandedListener: ((BleDeviceList, Boolean) -> Unit)? = null

    private val titleDividerFirst: Int = R.string.nearby_devices
    private val titleDividerSecond: Int = R.string.low_signal_devices
    private val titleEmptyInfo: Int = R.string.devices_not_found
    /**
     * An rssi of -70 or higher puts a device in the first section, and -71 or lower puts it in the
     * second.
     */
    private val rssiBarrier: Int = -70

    /**
     * Insertion point for the next strong device, equal to the strong device count plus one. The
     * value 1 also means the placeholder at index 1 is still present.
     */
    private var deviceFullDivider: Int = 1
    private var deviceFilteredDivider: Int = 1
    private var devicesFull: ArrayList<BleDeviceList> = arrayListOf()
    private var devicesFiltered: ArrayList<BleDeviceList> = arrayListOf()
    private var filteredSymbols: String = ""

    /**
     * The second section's placeholder is kept in one field so that contains and indexOf can find
     * it and remove it when a weak device arrives.
     */
    private val badRssiEmptyInfo = EmptyInfo(1, titleEmptyInfo)

    /**
     * Handed to every holder so it can rebind its own position with a payload, which arrives in
     * the three-argument onBindViewHolder.
     */
    private val notifyInterface = object : NotifyInterface {
        override fun itemChanged(position: Int, payload: Any?) = notifyItemChanged(position, payload)
    }

    private val communicationInterface = object : CommunicationInterface {
        // With no listener attached, a click does nothing and returns Unit.
        override fun clickListener(item: BleDeviceList) = onClickListener?.invoke(item) ?: Unit
        override fun expandedListener(item: BleDeviceList, checked: Boolean) = onExpandedListener?.invoke(item, checked) ?: Unit
    }

    init {
        initDevicesFilteredOnFirstLaunch()
        initDevicesFullOnFirstLaunch()
    }

    private fun initDevicesFilteredOnFirstLaunch() {
        devicesFiltered.add(TextDivider(titleDividerFirst))
        devicesFiltered.add(EmptyInfo(0, titleEmptyInfo))
        devicesFiltered.add(TextDivider(titleDividerSecond))
        devicesFiltered.add(badRssiEmptyInfo)
        notifyDataSetChanged()
    }

    private fun initDevicesFullOnFirstLaunch() {
        devicesFull.add(TextDivider(titleDividerFirst))
        devicesFull.add(EmptyInfo(0, titleEmptyInfo))
        devicesFull.add(TextDivider(titleDividerSecond))
        devicesFull.add(badRssiEmptyInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BleDeviceListVH {
        val inflater = LayoutInflater.from(parent.context)
        return BleDeviceListVH.create(inflater, parent, viewType)
    }

    override fun onBindViewHolder(holder: BleDeviceListVH, position: Int) {
        val item = devicesFiltered[position]
        holder.bind(
            item,
            notifyInterface,
            communicationInterface
        )
    }

    override fun getItemCount(): Int {
        return devicesFiltered.size
    }

    /**
     * With no payload, the base implementation falls back to the two-argument onBindViewHolder for
     * a full bind. Otherwise the holder applies only the payload.
     */
    override fun onBindViewHolder(holder: BleDeviceListVH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = devicesFiltered[position]
            holder.bindWithPayload(
                payloads,
                item,
                notifyInterface,
                communicationInterface
            )
        }
    }

    /**
     * The result reaches BleDeviceListVH.create as viewType. EmptyInfo maps to 1, the same value
     * as TYPE_EMPTY_INFO, and anything unmatched, such as TextDivider, gets TYPE_TEXT_DIVIDER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (devicesFiltered[position]) {
            is TdBleDevice -> TYPE_TD_BLE
            is TlBleDevice -> TYPE_TL_BLE
            is ThBleDevice -> TYPE_TH_BLE
            is DuBleDevice -> TYPE_DU_BLE
            is TwBleDevice -> TYPE_TW_BLE
            is BsBleDevice -> TYPE_BS_BLE
            is I5BleDevice -> TYPE_I5_BLE
            is IDTagBleDevice -> TYPE_ID_TAG_BLE
            is TDQBleDevice -> TYPE_TD_Q_BLE
            is TDOnlineBleDevice -> TYPE_TD_ONLINE_BLE
            is EmptyInfo -> 1
            else -> TYPE_TEXT_DIVIDER
        }
    }


    fun attachListener(newListener: (item: BleDeviceList) -> Unit) {
        onClickListener = newListener
    }

    fun attachExpandedListener(expandedListener: (item: BleDeviceList, checked: Boolean) -> Unit) {
        onExpandedListener = expandedListener
    }

    /**
     * An existing entry with the same name and address takes the new rssi and data, and its row is
     * bound again.
     */
    fun addNewDevice(device: BleDevice<*>) {
        // contains uses BleDevice.equals, so a repeat scan with the same name, address and class
        // counts as a duplicate. It is updated in place and stays in its section even if the new
        // rssi crosses -70.
        if (devicesFull.contains(device)) {
            (devicesFull[devicesFull.indexOf(device)] as BleDevice<*>).update(device.rssi, device.manufacturerSpecificData)
            devicesFiltered.indexOf(device).let { if (it >= 0) notifyItemChanged(it) }
            return
        }
        addToFullListByRssi(device)
        // With no filter, the device goes into its rssi section. With a filter, it is appended at
        // the end, and only if its name contains the filter text, ignoring case.
        if (filteredSymbols.isEmpty()) {
            addToFilteredListByRssi(device)
            notifyItemInserted(devicesFiltered.indexOf(device))
        } else {
            if (device.deviceName.contains(filteredSymbols, true)) {
                devicesFiltered.add(device)
                notifyItemInserted(devicesFiltered.lastIndex)
            }
        }
    }

    fun filtered(symbols: String) {
        filteredSymbols = symbols
        devicesFiltered.clear()
        notifyDataSetChanged()

        if (symbols.isEmpty()) {
            devicesFiltered.addAll(devicesFull)
            deviceFilteredDivider = deviceFullDivider
        } else {
            // The results keep full-list order, strong devices first and then weak ones, and
            // contain no dividers or placeholders.
            devicesFiltered.addAll(sortByDeviceName2(devicesFull, symbols))
        }
        notifyItemRangeInserted(0, devicesFiltered.size)
    }

    fun clear() {
        deviceFullDivider = 1
        deviceFilteredDivider = 1
        devicesFiltered.clear()
        devicesFull.clear()
        notifyDataSetChanged()

        // While a filter is set, the displayed list stays empty here, and only the full list gets
        // its dividers and placeholders back.
        if (filteredSymbols.isEmpty()) initDevicesFilteredOnFirstLaunch()
        initDevicesFullOnFirstLaunch()
    }

    private fun ArrayList<BleDeviceList>.updateItem(
        newItem: BleDevice<*>,
        neededNotifyItemChange: Boolean = false
    ) {
        val index = this.indexOf(newItem)
        this[index] = newItem
        if (neededNotifyItemChange) {
            notifyItemChanged(index)
        }
    }


    /**
     * Starting from [D1, empty, D2, weakEmpty], a device at -60 replaces the placeholder at index
     * 1 and the counter becomes 2. A second device at -65 goes to index 2, just before D2, and the
     * counter becomes 3. A device at -80 removes weakEmpty if it is still there and is appended at
     * the end.
     */
    private fun addToFullListByRssi(newBleDevice: BleDevice<*>) {
        if (newBleDevice.rssi >= rssiBarrier) {
            if (deviceFullDivider == 1) devicesFull.removeAt(1)
            devicesFull.add(deviceFullDivider, newBleDevice)
            ++deviceFullDivider
        } else {
            if (devicesFull.contains(badRssiEmptyInfo)) devicesFull.remove(badRssiEmptyInfo)
            devicesFull.add(newBleDevice)
        }
    }

    /**
     * Placement matches the full list, but each placeholder removal is announced here; the caller
     * announces the insertion after looking up the device's new index.
     */
    private fun addToFilteredListByRssi(newBleDevice: BleDevice<*>) {
        if (newBleDevice.rssi >= rssiBarrier) {
            if (deviceFilteredDivider == 1) {
                devicesFiltered.removeAt(1)
                notifyItemRemoved(1)
            }
            devicesFiltered.add(deviceFilteredDivider, newBleDevice)
            ++deviceFilteredDivider
        } else {
            val index = devicesFiltered.indexOf(badRssiEmptyInfo)
            if (index >= 0) {
                devicesFiltered.removeAt(index)
                notifyItemRemoved(index)
            }
            devicesFiltered.add(newBleDevice)
        }
    }

    private fun sortByDeviceName(list: ArrayList<BleDevice<*>>, symbols: String): ArrayList<BleDevice<*>> {
        val newArray: ArrayList<BleDevice<*>> = arrayListOf()
        for (item in list) {
            if (item.deviceName.contains(symbols, true))
                newArray.add(item)
        }
        return newArray
    }

    /**
     * Keeps only the BleDevice rows whose name contains symbols, ignoring case, in their original
     * order.
     */
    private fun sortByDeviceName2(list: ArrayList<BleDeviceList>, symbols: String): ArrayList<BleDeviceList> {
        val newArray = arrayListOf<BleDeviceList>()
        for (item in list) {
            when (item) {
                is BleDevice<*> -> {
                    if (item.deviceName.contains(symbols, true))
                        newArray.add(item)
                }
                else -> {}
            }
        }
        return newArray
    }
}
