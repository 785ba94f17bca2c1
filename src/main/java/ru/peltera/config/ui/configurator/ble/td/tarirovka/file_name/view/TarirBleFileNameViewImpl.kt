/*
 * Builds the file-name screen on a view binding and turns user input into presenter calls.
 * onFinishInflate must run first. It stores the callback, sets texts and hints, wires the radio
 * group and the Next button, and hides the start-level field while ZALIV is chosen. On Next, the
 * raw field texts are parsed and sent to the presenter without any checks. attachScreenContent
 * then restores the progress state and the saved radio choice. Progress, snackbars, keyboard and
 * dialogs are handled on binding.root or through BaseBleMvpView helpers.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view

import android.content.Context
import android.content.ServiceConnection
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirNewFileNameFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.screen_content.TarirBleFileNameScreenContent
import ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.view.TarirBleFileNameView.PresenterCallback

class TarirBleFileNameViewImpl(
    private val binding: TarirNewFileNameFragmentBinding,
    parentFragment: WeakReference<Fragment>
) : BaseBleMvpView<PresenterCallback>(parentFragment), TarirBleFileNameView {

    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: PresenterCallback) {
        this.presenterCallback = presenterCallback
        binding.apply {
            containerActionBar.configuration(
                titleRes = R.string.tarirovka_settings,
                btnBackImageRes = R.drawable.arrow_back_black,
                onBtnBackClick = { presenterCallback.onBtnBackClick() },
            )
            rbSliv.setText(R.string.sliv)
            // An empty StateListDrawable draws nothing, so the default radio circle is hidden and
            // only the text shows.
            rbSliv.buttonDrawable = StateListDrawable()
            rbZaliv.setText(R.string.zaliv)
            rbZaliv.buttonDrawable = StateListDrawable()
            // This runs before the listener is attached, so the default choice does not reach the
            // presenter. It matches the screen content's default, rb_zaliv.
            rgTarirovkaType.check(R.id.rb_zaliv)
            // RadioGroup calls this only when the choice changes. Checking the id that is already
            // checked does nothing.
            rgTarirovkaType.setOnCheckedChangeListener { _, checkedId ->
                presenterCallback.onRadioButtonChecked(checkedId)
                // The initial tank level is only needed for the "sliv" type
                when (checkedId) {
                    // The level field is shown only for rb_sliv. Its text is still read on Next
                    // even when the field is hidden.
                    R.id.rb_sliv -> {
                        etTarirovkaFuelTankLevel.visibility = View.VISIBLE
                    }
                    R.id.rb_zaliv -> {
                        etTarirovkaFuelTankLevel.visibility = View.GONE
                    }
                }
            }
            etFileName.apply {
                setHint(R.string.enter_file_name)
                visibility = View.VISIBLE
            }
            etTarirovkaStep.setHint(R.string.step)
            etTarirovkaFuelTankLevel.apply {
                setHint(R.string.initial_tank_value)
                visibility = View.GONE
            }
            btnNext.apply {
                setText(R.string.next)
                setOnClickListener {
                    val fileName = binding.etFileName.text.toString()
                    // toIntOrNull gives null for empty text, for text like "2.5", and for numbers
                    // beyond the Int range.
                    val tarirovkaStep = binding.etTarirovkaStep.text.toString().toIntOrNull()
                    val tarirovkaFuelTankLevel =
                        binding.etTarirovkaFuelTankLevel.text.toString().toIntOrNull()
                    // Any state other than rb_sliv, including no selection (-1), maps to ZALIV.
                    val tarirovkaType =
                        if (binding.rgTarirovkaType.checkedRadioButtonId == R.id.rb_sliv) {
                            "SLIV"
                        } else {
                            "ZALIV"
                        }
                    presenterCallback.onBtnNextClick(
                        fileName,
                        tarirovkaStep,
                        tarirovkaFuelTankLevel,
                        tarirovkaType
                    )
                }
            }
        }
    }

    override fun attachScreenContent(screenContent: TarirBleFileNameScreenContent) {
        binding.containerProgressBar.setProgressState(
            screenContent.progressState,
            screenContent.progressTitle
        )
        // If the saved id is rb_zaliv, nothing changes and the field stays hidden. If it is
        // rb_sliv, the listener runs, shows the field and reports the id to the presenter again.
        binding.rgTarirovkaType.check(screenContent.checkedRadioButtonId)
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun attachSensorService(connection: ServiceConnection) =
        bindSensorService(connection)

    override fun detachSensorService(connection: ServiceConnection) =
        unbindSensorService(connection)

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(@StringRes message: Int, args: Any?) {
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
