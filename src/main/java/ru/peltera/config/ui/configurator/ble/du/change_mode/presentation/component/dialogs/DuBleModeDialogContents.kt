/*
 * Builds the bodies of the mode-settings dialogs for angle control, bucket and plow. Each body is
 * a padded column with a filtration-level spinner row, several labelled numeric fields and a save
 * button. The wiring differs by mode. AngleControl and Plow take MutableState holders and pass
 * them to handler objects that receive both the text state and its error flag. Bucket takes plain
 * values plus callbacks, so its caller owns the text and the flags, and it builds the save action
 * inline. ValueRow never checks a value against its range: the range only reaches the placeholder
 * hint, and isError is displayed exactly as given.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.DefaultPlaceholder
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.LevelFiltrationSpinner
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.model.DuBleDataMode
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.ConfiguratorBoldText
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.component.SaveButton

/**
 * Содержимое диалога режима «Контроль угла»: уровень фильтрации, верхний и нижний пороги и
 * настраиваемый порог срабатывания. Сохранение проходит только без ошибок ввода.
 */
@Composable
internal fun AngleControlDialogContent(
    currentMode: DuBleDataMode.AngleControl,
    onSave: (DuBleDataMode.AngleControl) -> Unit,
    filtrationLevel: MutableState<Int>,
    futuraSansFamily: FontFamily,
    topTrigger: MutableState<TextFieldValue>,
    isErrorTopTrigger: MutableState<Boolean>,
    bottomTrigger: MutableState<TextFieldValue>,
    isErrorBottomTrigger: MutableState<Boolean>,
    configurableTriggerTop: MutableState<TextFieldValue>,
    isErrorConfigurableTriggerTop: MutableState<Boolean>
) {
    // The rows appear in this order: filtration level, upper and lower thresholds hinted as 1–179,
    // then the configurable trigger hinted as 0–255.
    DuBleModeDialogColumn {
        FiltrationLevelRow(filtrationLevel.value, FiltrationLevelChangeHandler(filtrationLevel))
        // Each handler is built with the error flag and the text state of its own field, and the
        // same flag's current value is passed for display.
        ValueRow(R.string.upper_threshold_value, topTrigger.value, TopTriggerChangeHandler(isErrorTopTrigger, topTrigger), isErrorTopTrigger.value, 1, 179, futuraSansFamily)
        ValueRow(R.string.lower_threshold_value, bottomTrigger.value, BottomTriggerChangeHandler(isErrorBottomTrigger, bottomTrigger), isErrorBottomTrigger.value, 1, 179, futuraSansFamily)
        ValueRow(R.string.trigger, configurableTriggerTop.value, ConfigurableTriggerTopChangeHandler(isErrorConfigurableTriggerTop, configurableTriggerTop), isErrorConfigurableTriggerTop.value, 0, 255, futuraSansFamily)
        // The click object receives currentMode, all three error flags and all four inputs, so the
        // checks and the construction of the new AngleControl happen inside AngleControlConfirm,
        // not here.
        SaveButton(
            onClick = AngleControlConfirm(
                onSave, currentMode,
                isErrorTopTrigger, isErrorBottomTrigger, isErrorConfigurableTriggerTop,
                filtrationLevel, topTrigger, bottomTrigger, configurableTriggerTop
            )
        )
    }
}

/**
 * Содержимое диалога режима «Ковш»: уровень фильтрации, дельта, интервал измерения, задержка
 * выключения и настраиваемый порог срабатывания.
 */
@Composable
internal fun AlertBucketContent(
    bucket: DuBleDataMode.Bucket,
    onClick: (DuBleDataMode.Bucket) -> Unit,
    filtrationLevel: Int,
    onFiltrationLevelChange: (Pair<Int, String>) -> Unit,
    delta: TextFieldValue,
    isErrorDelta: Boolean,
    onDeltaChange: (TextFieldValue) -> Unit,
    measurementInterval: TextFieldValue,
    isErrorMeasurementInterval: Boolean,
    onMeasurementIntervalChange: (TextFieldValue) -> Unit,
    delayOffValue: TextFieldValue,
    isErrorDelayOffValue: Boolean,
    onDelayOffValueChange: (TextFieldValue) -> Unit,
    configurableTriggerTop: TextFieldValue,
    isErrorConfigurableTriggerTop: Boolean,
    onConfigurableTriggerTopChange: (TextFieldValue) -> Unit
) {
    // Unlike AngleControlDialogContent, which takes the family as a parameter, this body builds
    // its font family itself through dialogFontFamily.
    val futuraSansFamily = dialogFontFamily()
    DuBleModeDialogColumn {
        // Values come in as plain parameters and every edit goes out through the matching
        // callback. Nothing here writes state, so the field text changes only when the caller
        // recomposes with new values.
        FiltrationLevelRow(filtrationLevel, onFiltrationLevelChange)
        ValueRow(R.string.delta, delta, onDeltaChange, isErrorDelta, 1, 179, futuraSansFamily)
        // Interval and shutdown delay are hinted as 0–65535, while delta is hinted as 1–179.
        ValueRow(R.string.measurement_interval, measurementInterval, onMeasurementIntervalChange, isErrorMeasurementInterval, 0, 65535, futuraSansFamily)
        ValueRow(R.string.delay_shutdown, delayOffValue, onDelayOffValueChange, isErrorDelayOffValue, 0, 65535, futuraSansFamily)
        ValueRow(R.string.trigger, configurableTriggerTop, onConfigurableTriggerTopChange, isErrorConfigurableTriggerTop, 0, 255, futuraSansFamily)
        SaveButton(
            onClick = {
                // Any flagged field blocks the save; the lower configurable trigger is sent as 0,
                // and mode and firmware carry over from the current mode.
                if (!isErrorDelta && !isErrorMeasurementInterval && !isErrorDelayOffValue && !isErrorConfigurableTriggerTop) {
                    // Arguments are positional. For example, level 2 with delta "15", interval
                    // "600", delay "30" and trigger "100" gives Bucket(2, 15, 600, 30, 100, 0,
                    // modeData, firmware). toInt throws NumberFormatException on empty or
                    // non-numeric text, so the caller must flag such text as an error before Save
                    // is pressed.
                    onClick(
                        DuBleDataMode.Bucket(
                            filtrationLevel,
                            delta.text.toInt(),
                            measurementInterval.text.toInt(),
                            delayOffValue.text.toInt(),
                            configurableTriggerTop.text.toInt(),
                            0,
                            bucket.modeData,
                            bucket.firmware
                        )
                    )
                }
            }
        )
    }
}

/**
 * Содержимое диалога режима «Отвал»: уровень фильтрации, пороги, задержки включения и выключения и
 * настраиваемый порог срабатывания.
 */
@Composable
internal fun AlertPlowContent(
    currentMode: DuBleDataMode.Plow,
    onClick: (DuBleDataMode.Plow) -> Unit,
    filtrationLevel: MutableState<Int>,
    topTrigger: MutableState<TextFieldValue>,
    isErrorTopTrigger: MutableState<Boolean>,
    bottomTrigger: MutableState<TextFieldValue>,
    isErrorBottomTrigger: MutableState<Boolean>,
    delayOnValue: MutableState<TextFieldValue>,
    isErrorDelayOnValue: MutableState<Boolean>,
    delayOffValue: MutableState<TextFieldValue>,
    isErrorDelayOffValue: MutableState<Boolean>,
    configurableTriggerTop: MutableState<TextFieldValue>,
    isErrorConfigurableTriggerTop: MutableState<Boolean>
) {
    // As with the bucket dialog, the font family is built locally rather than passed in.
    val futuraSansFamily = dialogFontFamily()
    DuBleModeDialogColumn {
        // Plow has its own handler classes for every field (the AlertPlow… and Plow…Changed
        // types). Each gets the field's error flag and text state.
        FiltrationLevelRow(filtrationLevel.value, AlertPlowFiltrationLevelChange(filtrationLevel))
        ValueRow(R.string.upper_threshold_value, topTrigger.value, AlertPlowTopTriggerChange(isErrorTopTrigger, topTrigger), isErrorTopTrigger.value, 1, 179, futuraSansFamily)
        ValueRow(R.string.lower_threshold_value, bottomTrigger.value, AlertPlowBottomTriggerChange(isErrorBottomTrigger, bottomTrigger), isErrorBottomTrigger.value, 1, 179, futuraSansFamily)
        ValueRow(R.string.delay_inclusion, delayOnValue.value, AlertPlowDelayOnValueChange(isErrorDelayOnValue, delayOnValue), isErrorDelayOnValue.value, 0, 65535, futuraSansFamily)
        ValueRow(R.string.delay_shutdown, delayOffValue.value, PlowDelayOffValueChanged(isErrorDelayOffValue, delayOffValue), isErrorDelayOffValue.value, 0, 65535, futuraSansFamily)
        ValueRow(R.string.trigger, configurableTriggerTop.value, PlowConfigurableTriggerTopChanged(isErrorConfigurableTriggerTop, configurableTriggerTop), isErrorConfigurableTriggerTop.value, 0, 255, futuraSansFamily)
        // In both argument groups, delay-off comes before delay-on, the reverse of the row order
        // above. Because binding is positional, any edit must keep this order aligned with
        // PlowConfirmClick's parameters.
        SaveButton(
            onClick = PlowConfirmClick(
                onClick, currentMode,
                isErrorTopTrigger, isErrorBottomTrigger, isErrorDelayOffValue, isErrorDelayOnValue, isErrorConfigurableTriggerTop,
                filtrationLevel, topTrigger, bottomTrigger, delayOffValue, delayOnValue, configurableTriggerTop
            )
        )
    }
}

/**
 * ValueRow sets its text to FontWeight.Light, which selects the futura_pt_light face of this
 * family.
 */
@Composable
private fun dialogFontFamily() = FontFamily(
    Font(R.font.futura_pt_light, FontWeight.Light),
    Font(R.font.futura_pt_medium, FontWeight.Medium),
    Font(R.font.futura_pt_book, FontWeight.Normal)
)

/**
 * Shared frame for all three dialogs: 16 dp padding, 16 dp between children, content aligned to
 * the start.
 */
@Composable
private fun DuBleModeDialogColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // content is typed as a plain @Composable () -> Unit, not a ColumnScope extension, so the
        // rows cannot use Column-only modifiers such as weight.
        content()
    }
}

/**
 * The label has weight 1 and the spinner 1.2, so the spinner gets 1.2 / 2.2, about 55%, of the row
 * width.
 */
@Composable
private fun FiltrationLevelRow(level: Int, onSelected: (Pair<Int, String>) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ConfiguratorBoldText(
            text = stringResource(R.string.level_filtration),
            modifier = Modifier.weight(1f)
        )
        // The spinner reports a Pair<Int, String>. AngleControl and Plow pass a handler wrapping
        // their MutableState, while Bucket passes its caller's callback straight through.
        LevelFiltrationSpinner(level, onSelected, Modifier.weight(1.2f))
    }
}

/**
 * Подпись и поле ввода целого значения; подсказка показывает допустимый диапазон.
 */
@Composable
private fun ValueRow(
    label: Int,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean,
    minValue: Int,
    maxValue: Int,
    futuraSansFamily: FontFamily
) {
    // The label and the field each have weight 1, so they split the row width evenly.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        ConfiguratorBoldText(
            text = stringResource(label),
            modifier = Modifier.weight(1f)
        )
        // KeyboardType.Number only asks the soft keyboard for digits; pasted or hardware-typed
        // text can still contain anything, and all of it reaches onValueChange. The placeholder
        // built from minValue and maxValue is the only use of the range.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Light,
                fontFamily = futuraSansFamily
            ),
            placeholder = { DefaultPlaceholder(minValue, maxValue) },
            isError = isError,
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                unfocusedTextColor = MaterialTheme.colors.secondary,
                focusedTextColor = MaterialTheme.colors.secondary,
                unfocusedPlaceholderColor = MaterialTheme.colors.secondaryVariant,
                cursorColor = MaterialTheme.colors.secondaryVariant,
                focusedBorderColor = MaterialTheme.colors.secondaryVariant,
                unfocusedBorderColor = MaterialTheme.colors.secondaryVariant
            )
        )
    }
    // The spacer is a separate child of the dialog column, which also puts 16 dp on each side of
    // it. Two consecutive value rows therefore sit 16 + 8 + 16 = 40 dp apart, while the filtration
    // row is 16 dp from the first value row.
    Spacer(modifier = Modifier.height(8.dp))
}
