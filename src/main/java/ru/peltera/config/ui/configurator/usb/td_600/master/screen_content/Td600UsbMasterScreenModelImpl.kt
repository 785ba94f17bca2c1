/*
 * Keeps the state for a TD-600 USB master screen: the mode and filtration containers read from the
 * sensor, a communication flag, the RS-232 issue frequency and the child sensor cells shown
 * through a recycler adapter. updateAfterAllDataResponse fills the containers and cells, the
 * setters then edit them in place, and configChildSensorCellsInHex and generateNewWmValueHex16
 * turn the edited state back into hex strings. Until updateAfterAllDataResponse has run, the
 * mode-related calls do nothing or return null.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.screen_content

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.model.sensors.SensorTd600UsbFiltrationContainer
import ru.peltera.config.model.sensors.SensorTd600UsbModeContainer
import ru.peltera.config.model.view_holder.Td600ChildSensorModel
import ru.peltera.config.model.view_holder.Td600ChildSensorVH
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

import timber.log.Timber

class Td600UsbMasterScreenModelImpl : BaseMvpScreenContent(), Td600UsbMasterScreenModel {

    // ========================= MODEL: вариативные переменные
    override var communicatingWithSensorState: Boolean = false
        private set

    private var filtrationContainer: SensorTd600UsbFiltrationContainer? = null
    private var modeContainer: SensorTd600UsbModeContainer? = null

    /**
     * Replaced by entry 0 of the list passed to updateSlaveSensorList; the address stays nullable,
     * and null is written as FF.
     */
    private var mainCellConfig: Pair<Boolean, Int?> = Pair(true, 255) // по умолчанию мастер включен и использует сетевой адрес "FF"

    /**
     * The container holds both the value read from the sensor (originalValue) and the edited one
     * (currentValue).
     */
    override val rs232FrequencyOfIssue = SensorParamCheckedContainer<Int?>(null)

    // ===================== MODEL: геттеры (публичные)
    override val modeMasterState: Boolean
        get() = modeContainer?.isMasterModeEnabled ?: false

    /**
     * The item factory builds cells numbered 1 to 7; the master cell is not part of this list.
     */
    override val adapter: BaseRecyclerAdapter<Td600ChildSensorModel, Td600ChildSensorVH> by lazy {
        BaseRecyclerAdapter(
                { inflater: LayoutInflater, parent: ViewGroup, _: Int -> Td600ChildSensorVH(inflater, parent) },
                { IntRange(start = 1, endInclusive = 7).map { Td600ChildSensorModel(it) }}) // 1 - 7
    }

    /**
     * Only enabled cells count, and an enabled cell whose address is null is dropped by
     * mapNotNull.
     */
    val usedChildSensorNetworkAddresses: List<Int> get() = adapter.items
            .filter { it.isEnabled }
            .mapNotNull { it.networkAddress }

    // пары (включена, сетевой адрес) для дочерних ячеек
    private fun getConfigChildSensorCells(): List<Pair<Boolean, Int?>> = adapter.items.map { Pair(it.isEnabled, it.networkAddress) }

    /**
     * All enabled flags come first, then all addresses, one byte each, with the main cell ahead of
     * the child cells in adapter order. With 7 children this is 16 bytes, or 32 characters.
     * Example: main (true, 255), cell 1 (true, 16), the rest (false, null) gives
     * "0101000000000000" followed by "ff10ffffffffffff".
     */
    val configChildSensorCellsInHex: String get() = StringBuilder(32).apply {
        val enabledBuilder = StringBuilder(16)
        val networkAddressesBuilder = StringBuilder(16)

        // для main cell в 1 байте формата hex16: возможные значения: 00 или 01(enabled)
        enabledBuilder.append((if (mainCellConfig.first) 1 else 0).toString(16).addZeroToStartForU8())
        networkAddressesBuilder.append((mainCellConfig.second ?: 255).toString(16).addZeroToStartForU8())

        getConfigChildSensorCells().forEach { (enabled, networkAddr) ->
            enabledBuilder.append((if (enabled) 1 else 0).toString(16).addZeroToStartForU8())
            networkAddressesBuilder.append((networkAddr ?: 255).toString(16).addZeroToStartForU8()) // если не назначено никакого адреса (по умолчанию), то будет - FF
        }

        append(enabledBuilder)
                .append(networkAddressesBuilder)
    }.toString()


    // ============================================= MODEL: сеттеры

    fun updateAfterAllDataResponse(modeContainer: SensorTd600UsbModeContainer,
                                   filtrationContainer: SensorTd600UsbFiltrationContainer,
                                   slaveSensorsList: List<Pair<Boolean, Int?>>) {
        this.modeContainer = modeContainer
        this.filtrationContainer = filtrationContainer
        updateSlaveSensorList(slaveSensorsList)
    }

    fun updateSlaveSensorList(slaveSensorsList: List<Pair<Boolean, Int?>>) {
        if (slaveSensorsList.isEmpty().not())
            // Index n in the list is matched to the cell whose cellNumber is n, so with cells
            // numbered 1 to 7, entry 0 only sets mainCellConfig.
            mainCellConfig = slaveSensorsList[0] // первая ячейка всегда мастер
        slaveSensorsList.forEachIndexed { index, pair ->
            adapter.findAndNotifyChangeItem({ it.cellNumber == index }) {
                // The pair is (enabled, address), but update takes the address first.
                it.update(pair.second, pair.first)
            }
        }
    }

    fun setCommunicatingState(state: Boolean) {
        communicatingWithSensorState = state
    }

    fun saveModeMasterState(state: Boolean) {
        // Does nothing while no mode container has been received.
        modeContainer?.apply { isMasterModeEnabled = state }
    }

    fun saveNewRs232FrequencyOfIssue(frequency: Int?) {
        rs232FrequencyOfIssue.currentValue = frequency
    }

    fun saveOriginalRs232FrequencyOfIssue(frequency: Int) {
        rs232FrequencyOfIssue.originalValue = frequency
    }

    /**
     * No update block is passed, so the cell model is left as it is and only its view is
     * re-notified, redrawing the switch from the stored state.
     */
    fun resetChildSensorCellSwitchToOriginalState(childSensorCellNumber: Int) {
        Timber.d("Изменения применены:${adapter.findAndNotifyChangeItem({ it.cellNumber == childSensorCellNumber })}")
    }

    fun enableChildSensorCell(childSensorCellNumber: Int, cellNetworkAddress: Int) {
        adapter.findAndNotifyChangeItem({ it.cellNumber == childSensorCellNumber }) {
            it.update(cellNetworkAddress, true)
        }
    }

    /**
     * Uses the one-argument Int update, so the enabled flag is not passed here.
     */
    fun setChildSensorCellNetworkAddress(childSensorCellNumber: Int, newCellNetworkAddress: Int) {
        adapter.findAndNotifyChangeItem({ it.cellNumber == childSensorCellNumber }) {
            it.update(newCellNetworkAddress)
        }
    }

    fun disableChildSensorCell(childSensorCellNumber: Int) {
        adapter.findAndNotifyChangeItem({ it.cellNumber == childSensorCellNumber }) {
            it.update(false)
        }
    }

    /**
     * Returns null if either container is missing; the filtration hex is fed into the mode
     * container's own encoding.
     */
    fun generateNewWmValueHex16(): String? {
        val modeContainer = modeContainer ?: return null
        val filtrationContainer = filtrationContainer ?: return null
        return modeContainer.generateWmValueHex16(filtrationContainer.generateFiltrationInHex())
    }

    /**
     * Accepts 1 to 65535 inclusive, the non-zero range of an unsigned 16-bit value, so 0 is
     * rejected.
     */
    fun validateRs232FrequencyOfIssue(frequency: Int): Boolean =
            frequency in 1..65535
}
