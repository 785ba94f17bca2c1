/*
 * Binds the calibration file-name layout and turns user input into presenter calls.
 * onFinishInflate must run first, because it stores the callback, sets texts, and installs every
 * listener. When the radio group changes, the presenter is notified and the tank-level field is
 * shown for rb_sliv and hidden for rb_zaliv. Next reads the three text fields and the checked
 * radio id, then passes them on unvalidated. attachScreenContent reapplies the progress state and
 * the saved radio id from TdUsbTarirFileNameScreenContent. The other overrides hand work to
 * BaseUsbMvpViewNew helpers or show a short Snackbar.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.view

import android.content.Context
import android.content.ServiceConnection
import android.graphics.drawable.StateListDrawable

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirNewFileNameFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.screen_content.TdUsbTarirFileNameScreenContent

class TdUsbTarirFileNameViewImpl(
    private val binding: TarirNewFileNameFragmentBinding,
    fragment: WeakReference<Fragment>,
) : BaseUsbMvpViewNew<TdUsbTarirFileNameView.PresenterCallback>(fragment), TdUsbTarirFileNameView {

    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TdUsbTarirFileNameView.PresenterCallback) {
        // The listeners below call the parameter directly, while the stored copy serves the base
        // class.
        this.presenterCallback = presenterCallback

        binding.containerActionBar.configuration(
            titleRes = R.string.tarirovka_settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() }
        )

        binding.rbSliv.apply {
            setText(R.string.sliv)
            // An empty StateListDrawable has no states, so no radio circle is drawn and only the
            // text shows.
            buttonDrawable = StateListDrawable()
        }

        binding.rbZaliv.apply {
            setText(R.string.zaliv)
            buttonDrawable = StateListDrawable()
        }

        binding.rgTarirovkaType.apply {
            // The default is checked before the listener is attached, so this first check reaches
            // neither the presenter nor the visibility logic.
            check(R.id.rb_zaliv)
            setOnCheckedChangeListener { _, id ->
                presenterCallback.onRadioButtonChecked(id)
                when (id) {
                    R.id.rb_sliv -> binding.etTarirovkaFuelTankLevel.isVisible = true
                    R.id.rb_zaliv -> binding.etTarirovkaFuelTankLevel.isVisible = false
                }
            }
        }

        binding.etFileName.apply {
            setHint(R.string.enter_file_name)
            isVisible = true
        }

        binding.etTarirovkaStep.apply {
            setHint(R.string.step)
        }

        binding.etTarirovkaFuelTankLevel.apply {
            setHint(R.string.initial_tank_value)
            // Hidden at start because rb_zaliv is the default. The checked-change listener alone
            // toggles it afterwards.
            isVisible = false
        }

        binding.btnNext.apply {
            setText(R.string.next)
            setOnClickListener {
                val fileName = binding.etFileName.text.toString()
                // toIntOrNull turns "" or "3a" into null instead of throwing, and "3" into 3.
                val step = binding.etTarirovkaStep.text.toString().toIntOrNull()
                // This field is read even when hidden, so stale text can reach the presenter for
                // "ZALIV".
                val initialTankValue = binding.etTarirovkaFuelTankLevel.text.toString().toIntOrNull()
                val tarirType = when (binding.rgTarirovkaType.checkedRadioButtonId) {
                    R.id.rb_sliv -> "SLIV"
                    R.id.rb_zaliv -> "ZALIV"
                    else -> "ZALIV"
                }
                presenterCallback.onBtnNextClick(
                    fileName = fileName,
                    step = step,
                    initialTankValue = initialTankValue,
                    tarirType = tarirType
                )
            }
        }
    }

    override fun attachScreenContent(screenContent: TdUsbTarirFileNameScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        // The listener is installed by now. Checking an id that differs from the current one
        // therefore fires it, which updates the presenter and the tank field's visibility
        // together.
        binding.rgTarirovkaType.check(screenContent.checkedRadioButtonId)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // message is a string resource id, passed to the Snackbar overload that resolves it.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

}
