/*
 * Shows a calibration table in a bottom sheet, where the table arrives as one comma-separated
 * string. newInstance puts the string into the arguments bundle, and onCreate reads it back.
 * onCreateView then parses it into CalibrationTableModel rows for BSCalibrationAdapter.
 * onCreateDialog makes the sheet open collapsed each time the dialog is shown.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.buttom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.peltera.config.databinding.BottomSheetShowCalibrationTableBinding
import ru.peltera.config.ui.configurator.ble.i5.settings_cell.tarirovka_table.CalibrationTableModel

class BottomSheetCalibrationTableFragment : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetShowCalibrationTableBinding
    private lateinit var adapter: BSCalibrationAdapter
    private var calibrationTable: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null) {
            // An instance restored from saved state closes itself here, yet the arguments are
            // still read and the view is still built.
            dismiss()
        }
        arguments?.let {
            calibrationTable = it.getString(KEY_CALIBRATION_TABLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetShowCalibrationTableBinding.inflate(inflater, container, false)

        val calibrationTableModelList = ArrayList<CalibrationTableModel>()
        // Entries come in pairs: each even entry is read together with the next one, the value is the third ":"-separated part; CU50 entries are skipped
        calibrationTable?.split(",")?.let {
            it.forEachIndexed { index, s ->

                if(index % 2 == 0 && s.split(":")[0] != "CU50") {
                    // Both numbers come from the third part of their entry, so "A:B:5,C:D:7" gives
                    // a count of 5 and a voltage of 7; a part that is not a number, or an entry
                    // with fewer than three parts, throws.
                    val countPulses = s.split(":")[2].toInt()
                    // With an odd number of entries, the last even index has no partner, and this
                    // index is out of range.
                    val voltage = it[index+1].split(":")[2].toInt()

                    // The first pair, unless it is CU50, is preceded by a fixed (0, 1) row and is
                    // kept even when both values are zero.
                    if (index == 0) {
                        calibrationTableModelList.add(CalibrationTableModel(0, 1))
                        calibrationTableModelList.add(CalibrationTableModel(countPulses, voltage))
                    } else {
                        // Later pairs whose count and voltage are both 0 are dropped.
                        if (countPulses != 0 || voltage != 0) {
                            calibrationTableModelList.add(
                                CalibrationTableModel(countPulses, voltage)
                            )
                        }
                    }
                }
            }
        }

        adapter = BSCalibrationAdapter(calibrationTableModelList)
        binding.rvCalibrationTable.adapter = adapter


        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The material library hosts the sheet content in the design_bottom_sheet container;
            // if it is missing, the !! throws.
            val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(sheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        return dialog
    }

    companion object {

        private const val KEY_CALIBRATION_TABLE = "calibrationTable"

        /**
         * Passing the table through arguments rather than a constructor lets it reach onCreate
         * from the bundle.
         */
        fun newInstance(calibrationTable: String) = BottomSheetCalibrationTableFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CALIBRATION_TABLE, calibrationTable)
            }
        }
    }
}
