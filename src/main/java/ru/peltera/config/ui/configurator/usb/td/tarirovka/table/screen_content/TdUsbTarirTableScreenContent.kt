/*
 * Holds the state of the USB tarir table screen: the table adapter, readings copied from the
 * sensor's all-data response, the tarir parameters, and the derived calibration and error flags.
 * Every all-data update or stability change reruns the level check, which sets or clears haveError
 * and errorStringRes together. Tarir parameters come either from updateTarirData, which clamps the
 * step, or from the table rows through loadTarirParamFromTarirTable.
 * neededShowDialogMissingTarirParams then reports whether a required parameter is still missing.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.screen_content

import androidx.annotation.StringRes
import ru.peltera.config.R
import ru.peltera.config.data.usb.UsbAllDataResponse
import ru.peltera.config.internal.util.isNeededCalibrate
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.TarirorvkaTableUsbRecyclerAdapter

class TdUsbTarirTableScreenContent : BaseMvpScreenContent() {

    /**
     * Created on first use and kept for the lifetime of this object, so its rows are what
     * loadTarirParamFromTarirTable reads.
     */
    val tableItemsAdapter: TarirorvkaTableUsbRecyclerAdapter by lazy {
        TarirorvkaTableUsbRecyclerAdapter()
    }

    var networkAddress: String? = null
        private set

    var level: Int? = null
        private set

    /**
     * Holds 1023 until the first all-data response replaces it.
     */
    var maxLevel: Int = 1023
        private set

    var temperature: Int? = null
        private set

    var serialNumber: Int? = null
        private set

    var communicatingState: Boolean = false

    var filtrationValue: Int? = null
        private set

    var tarirType: String? = null

    var step: Int? = null

    var initialTankValue: Int? = null

    var isNeededCalibrate: Boolean = false
        private set

    var neededRecommendOnFiltration: Boolean = false

    var isStable: Boolean? = null
        private set

    var haveError: Boolean = false
        private set

    @StringRes
    var errorStringRes: Int? = null

    fun setSerialNumber(sensorSerialNumber: Int) {
        serialNumber = sensorSerialNumber
    }

    fun updateByAllDataResponse(response: UsbAllDataResponse) {

        networkAddress = response.networkAddress
        level = response.level
        temperature = response.temperature

        val empty = response.empty
        val full = response.full
        val currentLevel = response.currentLevel.toIntSecure(1)

        // Calibration need is recomputed on every response from the empty and full values against
        // the current count.
        isNeededCalibrate = isNeededCalibrate(
            empty = empty,
            full = full,
            cnt = currentLevel
        )

        this.filtrationValue = response.filtration

        this.maxLevel = response.maxLevel

        // The check uses the level and maxLevel just stored, so the error fields match the latest
        // response.
        checkLevelForErrors(level, maxLevel)
    }

    fun updateStableState(state: Boolean) {
        isStable = state
        checkLevelForErrors(level, maxLevel)
    }

    private fun checkLevelForErrors(
        newLevel: Int?,
        maxLevel: Int
    ) {

        // When maxLevel is 64999, the level codes are not treated as errors and both error fields
        // are cleared.
        if (maxLevel == 64999) {

            haveError = false
            errorStringRes = null

            return
        }

        // Level values 6500 and 7000 are reported for a broken pipe and a short circuit
        when (newLevel) {
            6500 -> {
                haveError = true
                errorStringRes = R.string.pipe_break
            }
            7000 -> {
                haveError = true
                errorStringRes = R.string.short_circuit
            }
            else -> {
                haveError = false
                errorStringRes = null
            }
        }
    }

    fun updateTarirData(
        tarirType: String?,
        step: Int?,
        initialTankValue: Int?
    ) {

        this.tarirType = tarirType

        // Clamps the step to 0..999: null or negative becomes 0, and 1000 or more becomes 999, so
        // 1500 is stored as 999. After this call the step is never null.
        this.step = when {
            step == null -> 0
            step >= 1000 -> 999
            step < 0 -> 0
            else -> step
        }

        this.initialTankValue = initialTankValue
    }

    fun loadTarirParamFromTarirTable() {

        val tableStep = tableItemsAdapter.calculateStep()

        // A computed step below 1 is stored as null, so the missing-parameters check counts it as
        // missing.
        step = if (tableStep < 1) {
            null
        } else {
            tableStep
        }

        tarirType = tableItemsAdapter.calculateTarirType().let {
            if (it.isNullOrBlank()) null else it
        }

        // Only the "SLIV" type keeps an initial tank value; for any other type or a null type it
        // is cleared.
        initialTankValue = if (tarirType == "SLIV") tableItemsAdapter.getInitialTankValue() else null
    }

    fun neededShowDialogMissingTarirParams(): Boolean {
        return when {
            tarirType == null || step == null -> true

            tarirType == "SLIV" && initialTankValue == null  -> true

            else -> false
        }
    }

}
