/*
 * Keeps the screen's state, which is the chosen radio button id, and the rules that check input
 * before the table screen opens.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class TarirBleFileNameScreenContent : BaseMvpScreenContent() {

    var checkedRadioButtonId: Int = R.id.rb_zaliv
        private set

    fun updateRbCheckedId(checkedRadioButtonId: Int) {
        this.checkedRadioButtonId = checkedRadioButtonId
    }

    /**
     * The input must not be blank and must have at least two characters, so " a" passes because
     * the length counts the space.
     */
    fun validateFileName(fileName: String) = fileName.isNotBlank() && fileName.length >= 2

    fun validateStep(step: Int?) = step is Int && step >= 1

    fun validateInitialTankValue(value: Int?, tarirType: String): Boolean {
        // ZALIV needs no start level. Any other type needs a value above 5, so 5 or null fails.
        return tarirType == "ZALIV" || (value is Int && value > 5)
    }
}
