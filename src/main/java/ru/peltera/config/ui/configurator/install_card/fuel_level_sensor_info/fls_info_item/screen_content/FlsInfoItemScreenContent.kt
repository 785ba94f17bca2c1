/*
 * Holds observable UI state for one fuel level sensor entry and validates it. Setters load saved
 * values into the ObservableFields and getters read them back, while the spinner position is
 * mapped to and from model codes. Each field goes through a check function and then controlInput,
 * which sets both its check-mark flag and its error string resource. The text-change handlers run
 * the same per-field check as the user types, and checkValidAllInputData runs all four checks
 * together.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content

import android.view.View
import androidx.databinding.ObservableField
import ru.peltera.config.R
import ru.peltera.config.internal.util.getNullIfEmpty
import ru.peltera.config.internal.util.isNullOrOnlyWhiteSpaces
import ru.peltera.config.internal.util.isOnlyWhiteSpaces
import ru.peltera.config.ui.base.ScreenContent
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo

class FlsInfoItemScreenContent: ScreenContent {
    private val isLoading: ObservableField<Boolean> = ObservableField(false)

    /**
     * for sensor info child fragment UI
     */
    val sensorModelSpinnerPosition = ObservableField(0)

    // serial Number
    val sensorSerialNumberTitle = ObservableField(R.string.fuel_level_sensor_serial_number)
    val sensorSerialNumberInputData = ObservableField("")
    val sensorSerialNumberInputHint = ObservableField(R.string.enter_value)
    /**
     * Error fields hold string resource IDs, switched between empty_text and incorrect_value by
     * controlInput.
     */
    val sensorSerialNumberInputError = ObservableField(R.string.empty_text)
    val sensorSerialNumberCheckVisibility = ObservableField(false)

    // stamp 1
    val sensorStamp1Title = ObservableField(R.string.stamp_1_title)
    val sensorStamp1InputData = ObservableField("")
    val sensorStamp1InputHint = ObservableField(R.string.enter_value)
    val sensorStamp1InputError = ObservableField(R.string.empty_text)
    val sensorStamp1CheckVisibility = ObservableField(false)

    // stamp 2
    val sensorStamp2Title = ObservableField(R.string.stamp_2_title)
    val sensorStamp2InputData = ObservableField("")
    val sensorStamp2InputHint = ObservableField(R.string.not_necessary)
    val sensorStamp2InputError = ObservableField(R.string.empty_text)
    val sensorStamp2CheckVisibility = ObservableField(false)

    // additional information
    val sensorAdditionalInfoTitle = ObservableField(R.string.additional_information)
    val sensorAdditionalInfoInputData = ObservableField("")
    val sensorAdditionalInfoInputHint = ObservableField(R.string.not_necessary)
    val sensorAdditionalInfoInputError = ObservableField(R.string.empty_text)
    val sensorAdditionalInfoCheckVisibility = ObservableField(false)

    // Sensor Install place
    val sensorInstallLocationTitle = ObservableField(R.string.photo_installation_place)
    val sensorInstallLocationError = ObservableField(R.string.empty_text)

    // calibration (tarir) table
    val sensorTarirTableTitle = ObservableField(R.string.tarirovka)
    val sensorAttachTarirFileTitle = ObservableField(R.string.attach)
    val sensorCreateTarirFileTitle = ObservableField(R.string.create)
    /**
     * Set only by changeTarirFileName: true once a non-empty file name is given, false on null or
     * empty.
     */
    val taritTableIsAttached = ObservableField(false)
    val sensorTarirFileNameValue = ObservableField("")

    /**
     * Maps a model code to spinner positions 0..6 in the same order getModel reads them back; a
     * code matching none of the seven leaves the current position unchanged.
     */
    fun changeModelSpinnerPosition(sensorModel: Int) {
        if (sensorModel == RoomFlsSensorInfo.Sensor.TD_100.model) {
            sensorModelSpinnerPosition.set(0)
        } else if (sensorModel == RoomFlsSensorInfo.Sensor.TD_150.model) {
            sensorModelSpinnerPosition.set(1)
        } else if (sensorModel == RoomFlsSensorInfo.Sensor.TD_500.model) {
            sensorModelSpinnerPosition.set(2)
        } else if (sensorModel == RoomFlsSensorInfo.Sensor.TD_600.model) {
            sensorModelSpinnerPosition.set(3)
        } else if (sensorModel == RoomFlsSensorInfo.Sensor.TD_ONLINE.model) {
            sensorModelSpinnerPosition.set(4)
        } else if (sensorModel == RoomFlsSensorInfo.Sensor.TW_BLE.model) {
            sensorModelSpinnerPosition.set(5)
        } else if (sensorModel == RoomFlsSensorInfo.Sensor.TD_BLE.model) {
            sensorModelSpinnerPosition.set(6)
        }
    }

    /**
     * Turns the spinner position back into a model code. Any position outside 0..5, including
     * null, yields TD_BLE.
     */
    fun getModel(): Int = when(sensorModelSpinnerPosition.get()) {
        0 -> RoomFlsSensorInfo.Sensor.TD_100.model
        1 -> RoomFlsSensorInfo.Sensor.TD_150.model
        2 -> RoomFlsSensorInfo.Sensor.TD_500.model
        3 -> RoomFlsSensorInfo.Sensor.TD_600.model
        4 -> RoomFlsSensorInfo.Sensor.TD_ONLINE.model
        5 -> RoomFlsSensorInfo.Sensor.TW_BLE.model
        else -> RoomFlsSensorInfo.Sensor.TD_BLE.model
    }


    fun changeSerialNumber(serialNumber: String) {
        sensorSerialNumberInputData.set(serialNumber)
    }

    /**
     * A null field value reads as an empty string, so callers never get null here.
     */
    fun getSerialNumber(): String = sensorSerialNumberInputData.get() ?: ""

    fun changeStamp1Number(stamp1Number: String) {
        sensorStamp1InputData.set(stamp1Number)
    }

    fun getStamp1Number(): String = sensorStamp1InputData.get() ?: ""

    /**
     * Unlike the serial number and stamp 1 setters, this accepts null, and ObservableField stores
     * it as-is.
     */
    fun changeStamp2Number(stamp2Number: String?) {
        sensorStamp2InputData.set(stamp2Number)
    }

    fun getStamp2Number(): String? = sensorStamp2InputData.get().getNullIfEmpty()

    fun changeAdditionalInfo(additionalInfo: String?) {
        sensorAdditionalInfoInputData.set(additionalInfo)
    }

    fun getAdditionalInfo(): String? = sensorAdditionalInfoInputData.get().getNullIfEmpty()

    /**
     * A null or empty name only clears the attached flag, and sensorTarirFileNameValue keeps its
     * previous text, so getTarirFileName can still return the earlier name.
     */
    fun changeTarirFileName(tarirFileName: String?) {
        if (tarirFileName.isNullOrEmpty()) {
            taritTableIsAttached.set(false)
        } else {
            sensorTarirFileNameValue.set(tarirFileName)
            taritTableIsAttached.set(true)
        }
    }

    fun getTarirFileName(): String? = sensorTarirFileNameValue.get()

    // every field is validated so that all errors are shown at once
    fun checkValidAllInputData(): Boolean {
        // Each control call sits left of && so it runs even after an earlier field failed; e.g. a
        // bad serial number with a good stamp 1 still clears stamp 1's error while the overall
        // result stays false.
        val isSerialNumberValid = controlSerialNumber(sensorSerialNumberInputData.get())
        val isStamp1Valid = controlStamp1(sensorStamp1InputData.get()) && isSerialNumberValid
        val isStamp2Valid = controlStamp2(sensorStamp2InputData.get()) && isStamp1Valid
        return controlAdditionalInfo(sensorAdditionalInfoInputData.get()) && isStamp2Valid
    }

    /**
     * A valid field shows the check mark and blank error text, and an invalid one hides the mark
     * and shows incorrect_value.
     */
    private fun controlInput(isCorrect: Boolean, checkVisibilityField: ObservableField<Boolean>, errorInputField: ObservableField<Int>) {
        checkVisibilityField.set(isCorrect)
        errorInputField.set(
            if (isCorrect) { R.string.empty_text }
            else { R.string.incorrect_value }
        )
    }

    /**
     * Valid means non-null, not only whitespace and exactly 6 characters: "12345" and "1234567"
     * fail, "123456" passes.
     */
    private fun controlSerialNumber(serialNumber: String?): Boolean {
        val isCorrectSerialNumber = checkSerialNumberValid(serialNumber)
        controlInput(
            isCorrectSerialNumber,
            sensorSerialNumberCheckVisibility,
            sensorSerialNumberInputError
        )
        return isCorrectSerialNumber
    }

    private fun controlStamp1(stamp1: String?): Boolean {
        val isCorrectStamp1 = checkStampValid(stamp1)
        controlInput(
            isCorrectStamp1,
            sensorStamp1CheckVisibility,
            sensorStamp1InputError
        )
        return isCorrectStamp1
    }

    private fun controlStamp2(stamp2: String?): Boolean {
        val isCorrectStamp2 = checkStamp2Valid(stamp2)
        controlInput(
            isCorrectStamp2,
            sensorStamp2CheckVisibility,
            sensorStamp2InputError
        )
        return isCorrectStamp2
    }

    private fun controlAdditionalInfo(additionalInfo: String?): Boolean {
        val isCorrectAdditionalInfo = checkAdditionalInfo(additionalInfo)
        controlInput(
            isCorrectAdditionalInfo,
            sensorAdditionalInfoCheckVisibility,
            sensorAdditionalInfoInputError
        )
        return isCorrectAdditionalInfo
    }

    /**
     * The validity comes from the caller; this sets only the error text and, unlike the text
     * fields, has no check-mark flag.
     */
    fun controlIntsallLocation(recyclerValid: Boolean) {
        sensorInstallLocationError.set(
            if (recyclerValid) { R.string.empty_text }
            else { R.string.recyler_photo_error}
        )
    }

    // проверка данных
    private fun checkSerialNumberValid(serialNumber: String?): Boolean =
        serialNumber != null && !serialNumber.isOnlyWhiteSpaces() && serialNumber.length == 6

    /**
     * Requires at least six characters, each a digit, a Latin letter, a character from the escaped
     * ranges or a hyphen: "AB-123" passes, "AB 123" fails on the space and "AB12" is too short.
     */
    private fun checkStampValid(stamp: String?): Boolean =
            !stamp.isNullOrOnlyWhiteSpaces() && stamp!!.matches(Regex("^[0-9a-zA-Z\u0430-\u044f\u0410-\u044f\u0451\u0401\\-]{6,}$"))

    /**
     * Uses the same character set and minimum length as stamp 1.
     */
    private fun checkStamp2Valid(stamp2: String?): Boolean =
        !stamp2.isNullOrOnlyWhiteSpaces() && (stamp2!!.isEmpty() || stamp2.matches(Regex("^[0-9a-zA-Z\u0430-\u044f\u0410-\u044f\u0451\u0401\\-]{6,}$")))

    /**
     * Any non-blank single-line text passes, but because . does not match line terminators, a
     * value containing a newline fails the ^.*$ match.
     */
    private fun checkAdditionalInfo(additionalInfo: String?): Boolean =
        !additionalInfo.isNullOrOnlyWhiteSpaces() && additionalInfo!!.matches(Regex("^.*$"))

    /**
     * Exposes the private loading flag, which nothing in this class changes from false.
     */
    override fun isLoading(): ObservableField<Boolean> = isLoading

    override fun updateTitles(deviceType: Int) {}

    /**
     * UI methods
     */
    fun onSensorSerialNumberQuestionClick(view: View) {}

    /**
     * Revalidates the serial number on every text change, so its mark and error update
     * immediately. The returned Boolean is dropped, and start, before and count are ignored.
     */
    fun onSensorSerialNumberInputDataChange(s: CharSequence, start: Int, before: Int, count: Int) {
        controlSerialNumber(s.toString())
    }

    fun onSensorStamp1QuestionClick(view: View) {}

    /**
     * Same live check for stamp 1, and the stamp 2 and additional info handlers below follow this
     * pattern for their own fields.
     */
    fun onSensorStamp1InputDataChange(s: CharSequence, start: Int, before: Int, count: Int) {
        controlStamp1(s.toString())
    }

    fun onSensorStamp2QuestionClick(view: View) {}

    fun onSensorStamp2InputDataChange(s: CharSequence, start: Int, before: Int, count: Int) {
        controlStamp2(s.toString())
    }

    fun onSensorAdditionalInfoInputDataChange(s: CharSequence, start: Int, before: Int, count: Int) {
        controlAdditionalInfo(s.toString())
    }

    fun onSensorAdditionalInfoQuestionClick(view: View) {}
}
