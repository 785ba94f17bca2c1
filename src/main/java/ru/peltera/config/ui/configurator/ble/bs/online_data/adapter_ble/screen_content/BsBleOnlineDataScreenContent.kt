/*
 * Holds the online data screen's state: the latest all-data response, a progress flag, the MAC
 * address and the adapter that lists active cells. Each response given to updateCellsData is
 * stored and mapped into cell items that fill or merge into the adapter. The firmware version is
 * read live from the stored response.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.screen_content

import ru.peltera.config.model.response_ble.bs.BleRespBsGetAllData
import ru.peltera.config.model.response_ble.bs.BsBleCell
import ru.peltera.config.model.view_holder.BsBleCellFooter
import ru.peltera.config.model.view_holder.BsBleCellItem
import ru.peltera.config.model.view_holder.BsBleCellRecyclerModel
import ru.peltera.config.model.view_holder.BsBleCellRecyclerModelVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class BsBleOnlineDataScreenContent: BaseMvpScreenContent() {

    var communicatingProgressState = false
        private set
    var lastCellsDataResponse: BleRespBsGetAllData? = null
        private set
    var macAddress: String? = null

    /**
     * This is null until the first updateCellsData call, because it is derived from the stored
     * response rather than kept separately.
     */
    val firmwareVersion: Int? get() = lastCellsDataResponse?.bleBaseFirmwareVersion

    /**
     * Items map to the ITEM view type and the footer to FOOTER. The when has no else branch, so a
     * new BsBleCellRecyclerModel subtype needs its own branch here.
     */
    val adapter = BaseRecyclerAdapter<BsBleCellRecyclerModel, BsBleCellRecyclerModelVH>(
        createViewHolder = { inflater, container, viewType ->
            BsBleCellRecyclerModelVH.create(inflater, container, viewType)
        },
        getItemViewType = { _, item ->
            when (item) {
                is BsBleCellItem -> BaseRecyclerAdapter.ViewType.ITEM.viewType
                is BsBleCellFooter -> BaseRecyclerAdapter.ViewType.FOOTER.viewType
            }
        }
    )

    fun updateCellsData(allDataResponse: BleRespBsGetAllData) {
        lastCellsDataResponse = allDataResponse
        // An empty adapter marks the first response: the list is replaced and the footer appended,
        // so three active cells give three items plus a footer. Later responses only merge the
        // cells, so the footer is not added again.
        if (adapter.itemCount == 0) {
            adapter.replace(mapToBsBleCellItem(allDataResponse.activeCells))
            adapter.addFooter(BsBleCellFooter)
        } else {
            adapter.mergeWith(mapToBsBleCellItem(allDataResponse.activeCells))
        }
    }

    private fun mapToBsBleCellItem(list: List<BsBleCell>): List<BsBleCellRecyclerModel> {
        return list.map { cell ->
            BsBleCellItem(
                cellNumber = cell.cellNumber,
                deviceType = cell.deviceType,
                sensorName = cell.sensorName,
                macAddress = cell.macAddress,
                batteryVoltage = cell.batteryVoltage,
                rssi = cell.rssi,
                firmwareVersion = cell.firmwareVersion
            )
        }
    }

    fun setCommunicatingWithSensorState(state: Boolean) {
        communicatingProgressState = state
    }
}
