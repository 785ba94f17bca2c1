/*
 * A bottom sheet that offers two choices, taking a photo or picking one from the gallery. The
 * request code given to newInstance is kept in the fragment arguments and read back in onCreate.
 * Each button posts a TakeOrGetPhotoEvent carrying that code to InstallCardActivity's live-event
 * channel, then dismisses the sheet. Each time the dialog is shown, the sheet is forced to its
 * expanded state.
 */
package ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.peltera.config.databinding.TakeOrGetPhotoFragmentBinding
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.event.TakeOrGetPhotoEvent
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity

class TakeOrGetPhotoFragment : BottomSheetDialogFragment() {

    /**
     * Stays 0 when no arguments were set. It is copied into every posted event so the receiver can
     * tell which request this sheet answers.
     */
    private var requestCode: Int = 0
    private lateinit var binding: TakeOrGetPhotoFragmentBinding

    companion object {
        fun newInstance(requestCode: Int) =
            TakeOrGetPhotoFragment()
                .apply {
                    // Stored in arguments under "requestCode", the same key onCreate reads, so the
                    // value is restored when the fragment is recreated from its arguments.
                    arguments = bundleOf("requestCode" to requestCode)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            requestCode = it.getInt("requestCode")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TakeOrGetPhotoFragmentBinding.inflate(inflater, container, false)
        binding.btnTakePhoto.setOnClickListener { onBtnTakePhotoClick() }
        binding.btnPickFromGallery.setOnClickListener { onBtnPickFromGalleryClick() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs on every show, looking up the Material bottom sheet container inside the dialog.
        dialog.setOnShowListener { di ->
            val view =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val bsBehavior = BottomSheetBehavior.from(view)
            bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // When dragged down, the sheet goes straight to hidden instead of stopping at the
            // collapsed height.
            bsBehavior.skipCollapsed = true
        }
        return dialog
    }

    private fun onBtnTakePhotoClick() {
        // The event is posted before dismiss, so the choice reaches the activity even though the
        // sheet then closes.
        InstallCardActivity.postLiveEvent(TakeOrGetPhotoEvent.Events.TAKE_PHOTO.create(requestCode))
        dismiss()
    }

    private fun onBtnPickFromGalleryClick() {
        InstallCardActivity.postLiveEvent(TakeOrGetPhotoEvent.Events.PICK_FROM_GALLERY.create(requestCode))
        dismiss()
    }
}
