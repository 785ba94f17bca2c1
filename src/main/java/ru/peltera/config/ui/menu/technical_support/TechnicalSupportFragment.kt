/*
 * Shows a bottom sheet of support contact options. Each messenger icon posts a fragment result
 * carrying its Communication ordinal, and the sheet closes. The helpdesk icon starts the Compose
 * activity instead. The dialog is opened fully expanded and never rests in a collapsed state.
 */
package ru.peltera.config.ui.menu.technical_support

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.setFragmentResult
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.peltera.config.databinding.TechnicalSupportFragmentOldVersionBinding
import ru.peltera.config.model.fragment_result.TechSupportFragmentResult

class TechnicalSupportFragment : BottomSheetDialogFragment() {

    private lateinit var binding: TechnicalSupportFragmentOldVersionBinding

    /**
     * Ordinals serve as ids, so constant order defines them: VIBER 0, WHATS_APP 1, TELEGRAM 2.
     * Reordering the constants changes the ids that receivers match against.
     */
    enum class Communication {
        VIBER, WHATS_APP, TELEGRAM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is recreated with saved state, it dismisses itself rather than showing
        // the sheet again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TechnicalSupportFragmentOldVersionBinding.inflate(inflater, container, false)
        binding.ivViber.setOnClickListener { onCommunicationClick(Communication.VIBER.ordinal) }
        binding.ivTelegram.setOnClickListener { onCommunicationClick(Communication.TELEGRAM.ordinal) }
        binding.ivWhatsapp.setOnClickListener { onCommunicationClick(Communication.WHATS_APP.ordinal) }
        // The helpdesk client (requests, comments, reclamations) opens from the same sheet.
        binding.root.findViewById<View>(ru.peltera.config.R.id.iv_helpdesk).setOnClickListener {
            startActivity(Intent(requireContext(), TechnicalSupportComponentActivity::class.java))
            // The sheet closes once the helpdesk activity is started, so it is not left open
            // behind it.
            dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The cast expects the Material bottom sheet container to be a FrameLayout. It is
            // looked up in the show listener, when the dialog's views exist.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed height.
            behavior.skipCollapsed = true
        }

        return dialog
    }

    private fun onCommunicationClick(communicationId: Int) {
        // The receiver must listen on this exact key. The bundle carries only the channel ordinal.
        setFragmentResult(
            "TechSupportFragmentResult",
            TechSupportFragmentResult(communicationId).toBundle()
        )
        dismiss()
    }
}
