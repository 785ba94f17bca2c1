/*
 * Holds the editable state of the DU USB settings screen: the device mode and eight numeric
 * parameters, each kept in a SensorParamCheckedContainer. updateByAllDataResponse applies a full
 * device reading, filling every container's originalValue and moving the mode adapter's selection.
 * updateByResponseChangeMode applies a mode change alone. The validate methods turn raw text input
 * into an in-range Int or null, and returnInputDataToOriginalValue rolls all eight containers back
 * to what was last read.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.screen_content

import ru.peltera.config.R
import ru.peltera.config.data.usb.UsbDuAllDataResponse
import ru.peltera.config.model.sensors.DuMode
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent
import ru.peltera.config.ui.configurator.usb.du_180.settings.adapter.DuSettingsModeAdapter

class DuUsbSettingsScreenContent : BaseMvpScreenContent() {

    /**
     * Raw mode number as the device reports it; only setMode changes it, and it stays null until
     * the first mode is applied.
     */
    var mode: Int? = null
        private set

    /**
     * Derived from mode by setMode unless an explicit name is passed there.
     */
    var modeName: DuMode.Name? = null
        private set

    /**
     * All eight containers start with null as their value until a response sets originalValue.
     */
    val networkAddress = SensorParamCheckedContainer<Int?>(null)
    val angleTop = SensorParamCheckedContainer<Int?>(null)
    val angleBottom = SensorParamCheckedContainer<Int?>(null)
    val delta = SensorParamCheckedContainer<Int?>(null)
    val inclusionDelay = SensorParamCheckedContainer<Int?>(null)
    val shutdownDelay = SensorParamCheckedContainer<Int?>(null)
    val inclusionDelayLadle = SensorParamCheckedContainer<Int?>(null)
    val shutdownDelayLadle = SensorParamCheckedContainer<Int?>(null)

    /**
     * Created on first access, which can be the first mode update rather than the view binding;
     * the six DuMode entries are passed as varargs in this order.
     */
    val modeAdapter: DuSettingsModeAdapter by lazy {
        DuSettingsModeAdapter(
            *arrayOf(
                DuMode(
                    DuMode.Name.MASTER,
                    R.string.master,
                    R.drawable.du_mode_master,
                    0,
                    false,
                    false
                ),
                DuMode(
                    DuMode.Name.MUSOROVOZ,
                    R.string.mode_musorovoz,
                    R.drawable.du_mode_musorovoz,
                    0,
                    false,
                    false
                ),
                DuMode(
                    DuMode.Name.SAMOSVAL,
                    R.string.mode_samosval,
                    R.drawable.du_mode_samosval,
                    0,
                    false,
                    false
                ),
                DuMode(
                    DuMode.Name.FREQUENCY,
                    R.string.mode_frequency,
                    R.drawable.du_mode_frequency,
                    0,
                    false,
                    false
                ),
                DuMode(
                    DuMode.Name.LADLE,
                    R.string.mode_ladle,
                    R.drawable.du_mode_ladle,
                    0,
                    false,
                    false
                ),
                DuMode(
                    DuMode.Name.OTVAL,
                    R.string.du_mode_otval,
                    R.drawable.du_mode_otval,
                    0,
                    false,
                    false
                )
            )
        )
    }

    /**
     * Mode is applied first, then each container's originalValue. The network address arrives as
     * text and goes through toIntOrNull, so "12" becomes 12 while "" or "12a" becomes null; the
     * other fields are assigned directly.
     */
    fun updateByAllDataResponse(response: UsbDuAllDataResponse) {
        updateByResponseChangeMode(response.mode)
        networkAddress.originalValue = response.networkAddress.toIntOrNull()
        angleTop.originalValue = response.topAngle
        angleBottom.originalValue = response.bottomAngle
        delta.originalValue = response.topAngle
        inclusionDelay.originalValue = response.inclusionDelay
        shutdownDelay.originalValue = response.shutDownDelay
        inclusionDelayLadle.originalValue = response.inclusionDelayModeLadle
        shutdownDelayLadle.originalValue = response.shutDownDelayModeLadle
    }

    /**
     * Stores the raw number (from which setMode derives modeName) and hands the adapter the
     * matching name, so both hold the same mode.
     */
    fun updateByResponseChangeMode(newMode: Int) {
        setMode(newMode)
        modeAdapter.changeCurrentMode(DuMode.getDuUsbModeName(newMode))
    }

    /**
     * An explicit modeName wins; otherwise it is looked up from mode, and a null mode gives a null
     * name. For example, setMode(3) stores 3 and whatever name getDuUsbModeName(3) returns.
     */
    fun setMode(mode: Int?, modeName: DuMode.Name? = null) {
        this.mode = mode
        this.modeName = modeName ?: mode?.let { DuMode.getDuUsbModeName(it) }
    }

    /**
     * Covers the same eight containers that updateByAllDataResponse fills, so a field added there
     * needs adding here too.
     */
    fun returnInputDataToOriginalValue() {
        networkAddress.returnToOriginalState()
        angleTop.returnToOriginalState()
        angleBottom.returnToOriginalState()
        delta.returnToOriginalState()
        inclusionDelay.returnToOriginalState()
        shutdownDelay.returnToOriginalState()
        inclusionDelayLadle.returnToOriginalState()
        shutdownDelayLadle.returnToOriginalState()
    }

    /**
     * Проверяет адрес сети на валидность. Адрес сети должен быть в диапазоне от 0 до 199 (включительно).
     *
     * @param inputText входящая строка, которая будет проверяться
     * @return если строка пуста, или является null, или содержит невалидные символы, или число вне диапазона, будет возвращён **null**, в ином случае будет возвращён число, сконвертированное из String
     * */
    fun validateNetworkAddress(inputText: String?): Int? = if (
        inputText.isNullOrEmpty() ||
        inputText.toIntOrNull() == null ||
        (inputText.toInt() !in 0..199)
    ) null else inputText.toInt()

    /**
     * Same checks as validateNetworkAddress, but accepting 1..179: "0" and "180" give null, "90"
     * gives 90. Because toIntOrNull runs first and the || short-circuits, the later toInt calls
     * never throw, even on "45.5", " 5" or values beyond the Int range.
     */
    fun validateAngleValue(inputText: String?): Int? = if (
        inputText.isNullOrEmpty() ||
        inputText.toIntOrNull() == null ||
        (inputText.toInt() !in 1..179)
    ) null else inputText.toInt()

    /**
     * Accepts 1..65535 in the same way: "0" and "65536" give null, "1000" gives 1000, and "-1"
     * parses but falls outside the range, so it also gives null.
     */
    fun validateDelayValue(inputText: String?): Int? = if (
        inputText.isNullOrEmpty() ||
        inputText.toIntOrNull() == null ||
        (inputText.toInt() !in 1..65535)
    ) null else inputText.toInt()
}
