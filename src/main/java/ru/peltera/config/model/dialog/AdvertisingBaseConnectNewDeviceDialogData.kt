/*
 * Holds the sensor choices for a new-device dialog and checks the serial number typed into it.
 * Each choice pairs a string resource shown in the spinner with a device name prefix. The adapter
 * receives the resources in list order, so a spinner position indexes straight back into the list
 * to get the matching prefix.
 */
package ru.peltera.config.model.dialog

import android.content.Context
import android.view.View
import ru.peltera.config.R
import ru.peltera.config.internal.util.isOnlyWhiteSpaces
import ru.peltera.config.internal.util.utilBsUsbSupportThBle
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.adapter.SpinnerTdModelsArrayAdapter

class AdvertisingBaseConnectNewDeviceDialogData(bsUsbFirmwareVersion: Int)
{// Constructor
    private val sensorsList: ArrayList<Pair<Int, String>> = arrayListOf()

    init {
        sensorsList.add(Pair(R.string.td_ble, "TD_"))
        sensorsList.add(Pair(R.string.du_ble, "DU_"))
        sensorsList.add(Pair(R.string.tl_ble, "TL_"))
        // The TH_ entry is added last and only when utilBsUsbSupportThBle accepts the firmware
        // version. Positions 0 to 2 mean the same thing either way.
        if(utilBsUsbSupportThBle(bsUsbFirmwareVersion))
            sensorsList.add(Pair(R.string.th_ble, "TH_"))
    }
    // END

    // Getters and setters
    private val sensorsNameArray: Array<Int>
    get() = sensorsList.map { it.first }.toTypedArray()

    /**
     * spinnerPosition must be from 0 to the list size minus one, which is 3 or 4 entries. Any
     * other value makes the list access throw.
     */
    fun getSelectedSensorNamePrefix(spinnerPosition:Int) =
        sensorsList[spinnerPosition].second
    // END

    // Adapters
    fun createBleDeviceSpinnerAdapter(context: Context) :
            SpinnerTdModelsArrayAdapter {
        return SpinnerTdModelsArrayAdapter(
            context,
            R.layout.fls_info_item_sensor_model_spinner_dropdown,
            sensorsNameArray,
            R.layout.fls_info_item_sensor_model_spinner_preview_without_themed,
            R.layout.fls_info_item_sensor_model_spinner_dropdown_without_themed)
    }
    // End
    // Validate
    fun validateSerialNumberInput(input: String?) : Boolean
    {
        // Rejects null, blank and whitespace-only text and the exact string "000000". Length is
        // not checked here, so "12" passes.
        return !input.isNullOrBlank() &&
                !input.isOnlyWhiteSpaces() &&
                input != "000000"
    }

    fun getCheckVisibilityBySerialNumberInput(input: String?): Int {
        // Shows the check mark only for a valid input of exactly six characters. For example,
        // "123456" gives VISIBLE, while "12345" and "000000" give GONE. The !! is reached only
        // after validation has ruled out null.
        return if(validateSerialNumberInput(input) && input!!.length == 6)
            View.VISIBLE
        else
            View.GONE
    }
    // END
}
