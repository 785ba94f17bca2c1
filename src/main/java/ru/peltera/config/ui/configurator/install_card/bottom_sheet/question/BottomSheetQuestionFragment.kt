/*
 * Shows a bottom sheet with a title and a description, both passed as string resource ids through
 * the arguments set in newInstance. onCreate reads the ids, and onCreateView inflates the body
 * layout, fills its title and description views and adds it into the binding's content container.
 * onCreateView then returns the binding root, not the body. onCreateDialog makes the sheet open
 * fully expanded and skip the collapsed state.
 */
package ru.peltera.config.ui.configurator.install_card.bottom_sheet.question

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.peltera.config.R
import ru.peltera.config.databinding.BottomSheetQuestionFragmentBinding

class BottomSheetQuestionFragment : BottomSheetDialogFragment() {

	companion object {
		fun newInstance(@StringRes titleStringRes: Int, @StringRes descriptionStringRes: Int): BottomSheetQuestionFragment {
			val args = Bundle()
			val fragment = BottomSheetQuestionFragment()

			args.putInt("titleStringRes", titleStringRes)
			args.putInt("descriptionStringRes", descriptionStringRes)
			fragment.arguments = args
			return fragment
		}
	}

	private lateinit var binding: BottomSheetQuestionFragmentBinding

	private var bodyResourceId: Int = R.layout.install_card_transport_model_bottom_sheet
	private val titlePattern: String = "%s:"

	@StringRes private var titleResource: Int = 0
	@StringRes private var descriptionResource: Int = 0
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// When the fragment is recreated with saved state, the dialog is dismissed rather than
		// rebuilt.
		if (savedInstanceState != null) dismiss()

		arguments?.let {
			titleResource = it.getInt("titleStringRes")
			descriptionResource = it.getInt("descriptionStringRes")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = BottomSheetQuestionFragmentBinding.inflate(inflater, container, false)
		// The body is inflated without a parent, so its root layout params are not applied; it is
		// attached to the container by hand below.
		return inflater.inflate(bodyResourceId, null, false)
			.apply {
				// Through titlePattern, a title string such as Model is shown as Model: with a
				// trailing colon.
				findViewById<TextView>(R.id.tv_title).text = String.format(titlePattern, getString(titleResource))
				findViewById<TextView>(R.id.tv_description).text = getString(descriptionResource)
				binding.contentContainer.addView(this)
			}.let {
				binding.root
			}
	}
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return super.onCreateDialog(savedInstanceState).apply {
			setOnShowListener {
				val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
				val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
				bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
				bottomSheetBehavior.skipCollapsed = true
			}
		}
	}

	override fun onResume() {
		super.onResume()

	}
}
