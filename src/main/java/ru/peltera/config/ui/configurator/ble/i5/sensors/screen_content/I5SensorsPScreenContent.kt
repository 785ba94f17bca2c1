/*
 * Holds the sensors screen's state shared between presenter and view: the latest all-data
 * response, the device MAC address, a progress flag and the network addresses already in use.
 * updateCellsData pushes the active cells of each response into the recycler adapter. The two
 * address update methods fill separate lists, which usedNetworkAddresses combines only when read.
 * Setters are private, so callers change state only through the update and set methods.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.screen_content

import ru.peltera.config.model.response_ble.i5.BleRespI5GetAllData
import ru.peltera.config.model.response_ble.i5.I5BleCell
import ru.peltera.config.model.view_holder.I5BleCellItem
import ru.peltera.config.model.view_holder.I5BleCellItemVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class I5SensorsPScreenContent : BaseMvpScreenContent() {
    var communicatingProgressState = false
        private set

    /**
     * Sensors and params are stored apart so either can be refreshed without touching the other;
     * nulls are dropped on update.
     */
    private var usedNetworkAddressesForSensors: List<Int> = listOf()
    private var usedNetworkAddressesForParams: List<Int> = listOf()
    var lastCellsDataResponse: BleRespI5GetAllData? = null
        private set
    var macAddress: String? = null
        private set

    // Объединенные списки сетевых адресов из параметров и сенсоров
    val usedNetworkAddresses: List<Int>
        get() = this.usedNetworkAddressesForSensors
            .union(this.usedNetworkAddressesForParams)
            .sortedBy { it }

    /**
     * Stays null until the first updateCellsData call.
     */
    val firmwareVersion: Int?
        get() = this.lastCellsDataResponse?.bleI5FirmwareVersion

    // Адаптер списка сенсоров
    val adapter = BaseRecyclerAdapter<I5BleCellItem, I5BleCellItemVH>(
        createViewHolder = { layoutInflater, parent, _ ->
            I5BleCellItemVH.create(layoutInflater, parent)
        },
        getItemViewType = { _, _ -> BaseRecyclerAdapter.ViewType.ITEM.viewType }
    )

    fun updateCellsData(allDataResponse: BleRespI5GetAllData) {
        this.lastCellsDataResponse = allDataResponse

        // The first response fills an empty adapter with replace, and later ones are merged into
        // the shown items. A response with no active cells leaves the adapter empty, so the next
        // response replaces again.
        if (adapter.itemCount == 0) {
            this.adapter.replace(mapToI5BleCellItem(cells = allDataResponse.activeCells))
        } else {
            this.adapter.mergeWith(mapToI5BleCellItem(cells = allDataResponse.activeCells))
        }
    }

    fun updateUsedNetworkAddressesForSensors(usedNetworkAddressesForSensors: List<Int?>) {
        // For example [3, null, 7] is stored as [3, 7].
        this.usedNetworkAddressesForSensors = usedNetworkAddressesForSensors.filterNotNull()
    }

    fun updateUsedNetworkAddressesForParams(usedNetworkAddressesForParams: List<Int?>) {
        this.usedNetworkAddressesForParams = usedNetworkAddressesForParams.filterNotNull()
    }

    /**
     * Copies each field one to one and keeps the order of activeCells.
     */
    private fun mapToI5BleCellItem(cells: List<I5BleCell>): List<I5BleCellItem> {
        return cells.map {
            I5BleCellItem(
                cellNumber = it.cellNumber,
                deviceType = it.deviceType,
                sensorName = it.sensorName,
                macAddress = it.macAddress,
                batteryVoltage = it.batteryVoltage,
                rssi = it.rssi,
                firmwareVersion = it.firmwareVersion,
                isWiredSensor = it.isWiredSensor,
                networkAddress = it.networkAddress,
                level = it.level
            )
        }
    }

    fun setMacAddress(macAddress: String) {
        this.macAddress = macAddress
    }

    fun setCommunicatingWithSensorState(state: Boolean) {
        communicatingProgressState = state
    }
}
