package ru.peltera.config.ui.configurator.usb.td.settings.view

import ru.peltera.config.R
import ru.peltera.config.internal.util.TitleCheckIndicator

internal object FiltrationValueIndicator : (TitleCheckIndicator) -> Unit {
    /**
     * Starts unchecked; the green and red images appear only once a success or failure state is
     * set.
     */
    override fun invoke(checkIndicator: TitleCheckIndicator) {
        checkIndicator.setCheckState(TitleCheckIndicator.State.UNCHECK)
        checkIndicator.setImageSuccessRes(R.drawable.check_green)
        checkIndicator.setImageFailureRes(R.drawable.check_red)
    }
}
