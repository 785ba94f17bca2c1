/*
 * Holds the state of the tracker model autocomplete screen: a loading flag, the typed text, an
 * observable text field and whether the OK button is visible.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.screen_content

import androidx.databinding.ObservableField

import java.util.Locale

import ru.peltera.config.ui.base.ScreenContent

class GpsTrackerModelAutoCompleteScreenContent : ScreenContent {
    private val isLoading: ObservableField<Boolean> = ObservableField(false)
    override fun isLoading() = isLoading

    /**
     * Plain var, not observable; trackerModelText and capitalizeGpsTrackerModel both read it.
     */
    var gpsTrackerModelOnTextChange = ""
    val trackerModelText get() = gpsTrackerModelOnTextChange
    val gpsTrackerModelText = ObservableField("")

    val btnOkVisibility = ObservableField(false)
    /**
     * Visible only for non-blank text whose first character is not whitespace and that has no line
     * break: "abc " gives true, " abc" gives false.
     */
    fun changeBtnOkVisibility(gpsTrackerModel: String?) {
        btnOkVisibility.set(
            !gpsTrackerModel.isNullOrBlank() &&
            Regex("^\\S.*\$").matches(gpsTrackerModel)
        )
    }

    /**
     * Uppercases the first character: "gt06" gives "Gt06"; the text must be non-empty, because
     * substring(0, 1) throws on "".
     */
    val capitalizeGpsTrackerModel : String get() {
        return gpsTrackerModelOnTextChange.substring(0, 1).uppercase(Locale.getDefault()) +
                gpsTrackerModelOnTextChange.substring(1)
    }
}
