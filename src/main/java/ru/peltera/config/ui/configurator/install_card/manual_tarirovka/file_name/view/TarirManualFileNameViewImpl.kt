/*
 * Binds the file-name form to its presenter in both directions. onFinishInflate stores the
 * callback, labels the widgets, selects rb_zaliv by default and attaches listeners that forward
 * user input. attachScreenContent later pushes presenter state back onto the progress bar and the
 * radio group. Checking rb_sliv shows the initial-tank-level field and checking rb_zaliv hides it,
 * so the field starts hidden to match the default. The Next button reads every field only at click
 * time and sends parsed values rather than raw text.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirNewFileNameFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content.TarirBleFileNameScreenContent

class TarirManualFileNameViewImpl(
    private val binding: TarirNewFileNameFragmentBinding,
    fragment: WeakReference<Fragment>
):
    BaseMvpFragmentView<TarirManualFileNameView.PresenterCallback>(fragment),
    TarirManualFileNameView
{
    // The context comes from the inflated root view, so it is only valid while the binding is
    // alive.
    override val context: Context
        get() = binding.root.context

    override fun onFinishInflate(presenterCallback: TarirManualFileNameView.PresenterCallback) {
        // The field keeps the callback for the base view. The listeners below capture the
        // parameter directly.
        this.presenterCallback = presenterCallback

        binding.containerActionBar.configuration(
            titleRes = R.string.tarirovka_settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )

        binding.rbSliv.setText(R.string.sliv)
        // An empty StateListDrawable draws nothing, so the default radio indicator disappears and
        // each button shows only its text.
        binding.rbSliv.buttonDrawable = StateListDrawable()

        binding.rbZaliv.setText(R.string.zaliv)
        binding.rbZaliv.buttonDrawable = StateListDrawable()

        // The default is checked before the listener is set, so this initial selection is not
        // reported to the presenter.
        binding.rgTarirovkaType.check(R.id.rb_zaliv)
        // The presenter is notified before the field's visibility changes. Any id other than the
        // two buttons leaves the visibility unchanged.
        binding.rgTarirovkaType.setOnCheckedChangeListener { _, checkedId ->
            presenterCallback.onRadioButtonChecked(checkedId)
            when(checkedId){
                R.id.rb_sliv -> binding.etTarirovkaFuelTankLevel.visibility = View.VISIBLE
                R.id.rb_zaliv -> binding.etTarirovkaFuelTankLevel.visibility = View.GONE
            }
        }

        binding.etFileName.apply {
            setHint(R.string.enter_file_name)
            visibility = View.VISIBLE
        }

        binding.etTarirovkaStep.setHint(R.string.step)

        binding.etTarirovkaFuelTankLevel.apply {
            setHint(R.string.initial_tank_value)
            // The field starts hidden to match the rb_zaliv default checked above.
            visibility = View.GONE
        }

        binding.btnNext.apply {
            setText(R.string.next)
            setOnClickListener {
                val tarirovkaFileName = binding.etFileName.text.toString()
                // toIntOrNull turns "12" into 12. An empty string, "1.5" or a value beyond the Int
                // range all become null, and that null is passed on unchanged.
                val tarirovkaStep = binding.etTarirovkaStep.text.toString().toIntOrNull()
                val tarirovkaFuelTank = binding.etTarirovkaFuelTankLevel.text.toString().toIntOrNull()
                // With no button checked (id -1), the else branch falls back to "ZALIV".
                val tarirovkaType = when(binding.rgTarirovkaType.checkedRadioButtonId){
                    R.id.rb_sliv -> "SLIV"
                    R.id.rb_zaliv -> "ZALIV"
                    else -> "ZALIV"
                }
                presenterCallback.onBtnNextClick(
                    fileName = tarirovkaFileName,
                    step = tarirovkaStep,
                    initialTankValue = tarirovkaFuelTank,
                    tarirType = tarirovkaType
                )
            }
        }

    }

    override fun attachScreenContent(screenContent: TarirBleFileNameScreenContent) {
        binding.containerProgressBar.setProgressState(
            state = screenContent.progressState,
            titleRes = screenContent.progressTitle
        )

        // RadioGroup.check does nothing when the id is already checked. Otherwise it fires the
        // listener above, which reports the id back to the presenter and toggles the tank-level
        // field.
        binding.rgTarirovkaType.check(screenContent.checkedRadioButtonId)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(state = true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(state = false)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    // The resource id is shown as it stands, and args is not used.
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    // Delegates to the base view's dialog stack.
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
