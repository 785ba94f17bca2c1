/*
 * Confirms the "angle control" mode by acting as a no-argument function. When called, it checks
 * three shared error flags. Only if none is set does it build a DuBleDataMode.AngleControl from
 * the current field states and pass it to onClick. Since it holds MutableState references rather
 * than copied values, each call reads whatever the fields hold at that moment.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode

/**
 * Подверждения мода "Контроль угла отклонения"
 * */
internal class AngleControlConfirm(
    /**Слушатель клика*/
    private val onClick: (DuBleDataMode.AngleControl) -> Unit,
    /**Текущий мод устройства*/
    private val currentMode: DuBleDataMode.AngleControl,

    /**Наличие ошибки в верхней границе*/
    private val isErrorTopTrigger: MutableState<Boolean>,

    /**Наличие ошибки в нижней границе*/
    private val isErrorBottomTrigger: MutableState<Boolean>,

    /**Наличие ошибки в срабатывании триггера*/
    private val isErrorConfigurableTriggerTop: MutableState<Boolean>,

    filtrationLevel: MutableState<Int>,
    topTrigger: MutableState<TextFieldValue>,
    bottomTrigger: MutableState<TextFieldValue>,
    configurableTriggerTop: MutableState<TextFieldValue>,
) : () -> Unit {
    /**
     * The state fields are declared below invoke, but by the time invoke runs the constructor has
     * finished, so they are already set.
     */
    override operator fun invoke() {
        // If any flag is true, the call does nothing and onClick is never invoked.
        if (!isErrorTopTrigger.value && !isErrorBottomTrigger.value && !isErrorConfigurableTriggerTop.value) {
            // Each text is parsed with toInt, so "30" gives 30, while empty or non-numeric text
            // throws NumberFormatException. configurableTriggerBottom is always 0. modeData and
            // firmware come from currentMode unchanged.
            onClick(
                DuBleDataMode.AngleControl(
                    filtrationLevel = filtrationLevel.value,
                    topTrigger = topTrigger.value.text.toInt(),
                    bottomTrigger = bottomTrigger.value.text.toInt(),
                    configurableTriggerTop = configurableTriggerTop.value.text.toInt(),
                    configurableTriggerBottom = 0,
                    currentMode.modeData,
                    firmware = currentMode.firmware
                )
            )
        }
    }

    /**Уровень фильтрации*/
    private val filtrationLevel = filtrationLevel

    /**Верхняя граница*/
    private val topTrigger = topTrigger

    /**Нижняя граница*/
    private val bottomTrigger = bottomTrigger

    /**Верхняя граница срабатывания триггера*/
    private val configurableTriggerTop = configurableTriggerTop
}
