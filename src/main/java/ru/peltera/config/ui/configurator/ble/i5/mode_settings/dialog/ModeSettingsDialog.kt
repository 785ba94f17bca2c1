/*
 * Shows a mode-settings dialog. The binding is inflated with the fragment's context, the close
 * icon is set to dismiss the dialog, and the inflated layout becomes the content of a plain
 * AlertDialog.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import ru.peltera.config.databinding.DialogModeSettingsBinding

class ModeSettingsDialog : DialogFragment() {

    private var _binding: DialogModeSettingsBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateDialog has set _binding; before that it
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogModeSettingsBinding.inflate(LayoutInflater.from(requireContext()))
        initViews()
        return activity?.let { it ->
            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private fun initViews() {
        with(binding) {
            ivClose.setOnClickListener { dismiss() }
        }
    }
}
