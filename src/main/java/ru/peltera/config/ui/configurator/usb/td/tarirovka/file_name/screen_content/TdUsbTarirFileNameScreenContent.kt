/*
 * Holds the radio selection that survives view recreation, plus the input checks the presenter can
 * apply before moving on.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.screen_content

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TdUsbTarirFileNameScreenContent : BaseMvpScreenContent() {

    /**
     * Starts on rb_zaliv, which matches the view's initial check, so a fresh screen and a restored
     * one agree.
     */
    var checkedRadioButtonId: Int = R.id.rb_zaliv
        private set

    fun updateRbCheckedId(checkedRadioButtonId: Int) {
        this.checkedRadioButtonId = checkedRadioButtonId

    }

    fun validateFileName(fileName: String): Boolean {
        // Both tests are needed. "  " has length 2 but is blank and fails, while "ab" passes.
        return !fileName.isBlank() && fileName.length >= 2
    }

    fun validateStep(step: Int?): Boolean {
        return step != null && step >= 1
    }

    fun validateInitialTankValue(value: Int?, tarirType: String): Boolean {
        return if (tarirType == "ZALIV") {
            true
        } else {
            // For any type other than "ZALIV" the value must be present and above 5, so 5 fails
            // and 6 passes.
            value != null && value > 5
        }
    }

}
