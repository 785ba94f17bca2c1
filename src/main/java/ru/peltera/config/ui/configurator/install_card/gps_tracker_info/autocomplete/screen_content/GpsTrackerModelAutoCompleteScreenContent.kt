package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.screen_content

import androidx.databinding.ObservableField

import java.util.Locale

import ru.peltera.config.ui.base.ScreenContent

class GpsTrackerModelAutoCompleteScreenContent : ScreenContent {
    override val isLoading: ObservableField<Boolean> = ObservableField(false)

    var gpsTrackerModelOnTextChange = ""
    fun getTrackerModelText() = gpsTrackerModelOnTextChange
    val gpsTrackerModelText = ObservableField("")

    val btnOkVisibility = ObservableField(false)
    fun changeBtnOkVisibility(gpsTrackerModel: String?) {
        btnOkVisibility.set(
            !gpsTrackerModel.isNullOrBlank() &&
            Regex("^\\S.*\$").matches(gpsTrackerModel)
        )
    }

    fun getCapitalizeGpsTrackerModel() : String{
        // Throws on empty text, so callers must check first. Example: "gps" becomes "Gps".
        return gpsTrackerModelOnTextChange.substring(0, 1).toUpperCase(Locale.getDefault()) +
                gpsTrackerModelOnTextChange.substring(1)
    }
}
