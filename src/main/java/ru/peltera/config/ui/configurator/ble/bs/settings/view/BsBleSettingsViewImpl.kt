/*
 * Drives the settings screen for a BLE device's periodic RS-232 data output. The screen has a
 * sending-period number field, a mode spinner and a save button. onFinishInflate must run first:
 * it stores the presenter callback and wires every widget, so typed text, spinner choices and the
 * save click all go to the presenter. The presenter pushes state back through attachScreenContent
 * and the single setters, which move the spinner and update check indicators. Password dialogs are
 * kept by tag through the inherited dialog stack, and their state is saved through the presenter.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.view

import android.content.Context
import android.content.ServiceConnection
import android.text.InputType
import android.view.View
import android.widget.AdapterView

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.BsBleSettingsFragmentBinding
import ru.peltera.config.internal.util.TitleCheckIndicator
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.content
import ru.peltera.config.internal.util.clearFocus
import ru.peltera.config.internal.util.getInputTextNullable
import ru.peltera.config.internal.util.setCheckState
import ru.peltera.config.internal.util.setInputTextNullable
import ru.peltera.config.internal.util.setImageByCheck
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showDialogCreatePasswordForBleDevice
import ru.peltera.config.internal.util.showDialogEnterPasswordForBleDevice
import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.adapter.TextSpinnerArrayAdapter
import ru.peltera.config.ui.configurator.ble.bs.settings.screen_content.BsBleSettingsScreenContent

/**
 * Wraps the generated binding for the fragment layout; the fragment goes to the base view only as
 * a weak reference.
 */
class BsBleSettingsViewImpl(
    private val binding: BsBleSettingsFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseBleMvpView<BsBleSettingsView.PresenterCallback>(fragment), BsBleSettingsView {

    /**
     * Taken from the binding root, so it is usable as soon as the binding exists.
     */
    override val context: Context get() =
        binding.root.context

    override fun onFinishInflate(presenterCallback: BsBleSettingsView.PresenterCallback) {
        // Stored before any wiring, because the listeners below call back through this same
        // callback.
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.settings,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = presenterCallback::onBtnBackClick
        )

        binding.tvSettingsRs232UnitTitle.setText(R.string.periodic_data_sending_setting)

        // The period field accepts at most three digits, and its hint shows the range 1..120.
        binding.containerInputPeriodRs232.content {
            title { setTextRes(R.string.sending_period) }
            inputText {
                setInputType(InputType.TYPE_CLASS_NUMBER)
                setDigitsRegex(Regex("[0-9]+"))
                setMaxLength(3)
            }
            checkIndicator {
                // Starts unchecked until setCheckedStatePeriod232 receives a state from the
                // presenter.
                setCheckState(TitleCheckIndicator.State.UNCHECK)
                setImageSuccessRes(R.drawable.check_green)
                setImageFailureRes(R.drawable.check_red)
            }
            inputHint { setHint(context.getString(R.string.count_of_seconds_with_value, "1..120"))}
            onInputText(presenterCallback::onTextChangePeriodValue)
        }

        binding.tvRs232ModeTitle.text = StringBuilder().apply {
            append("${context.getString(R.string.mode)} ")
            append(context.getString(R.string.rs_232))
        }
        // The mode check icon stays hidden until setCheckedStateMode232 reports a changed
        // parameter.
        binding.ivCheckRs232Mode.apply {
            visibility = View.INVISIBLE
            setImageByCheck(false)
        }

        with(binding.spRs232ModeValue) {
            // Each pair holds a mode code and its label. The codes 0..5 match the list positions,
            // so the spinner position and the mode code are the same number.
            val items = arrayListOf(
                0 to R.string.periodic_data_output_disabled,
                1 to R.string.output_value_of_level_and_average_temperature_from_td_sensors,
                2 to R.string.output_of_average_value_of_level_and_temperature_from_td_sensors,
                3 to R.string.data_output_separately_for_each_td_sensor,
                4 to R.string.issuance_data_for_all_bound_sensors_using_lls_protocol,
                5 to R.string.issuing_data_of_all_attached_sensors
            )
            // The second lambda makes each item's id its mode code, which is why selectedItemId
            // can be read as the mode when saving.
            val adapter = TextSpinnerArrayAdapter(
                items,
                { textView, item -> textView.setText(item.second) },
                { _, item -> item.first.toLong() },
                context,
                R.layout.ble_settings_fragment_spinner_item
            )
            this.adapter = adapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The adapter records the new position before the presenter hears of the
                    // change.
                    adapter.setSelectedItemPosition(position)
                    // Sends both the position and the mode code; picking the fourth entry sends
                    // (3, 3).
                    presenterCallback.onSpinnerItemSelectedModeRs232(position, id.toInt())
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        binding.btnSaveChangesInSensor.apply {
            setText(R.string.save_to_sensor)
            setOnClickListener { btn ->
                btn.hideKeyboard()
                binding.containerInputPeriodRs232.clearFocus()
                // period is null when the field is empty. mode comes from the selected item's id,
                // so it is the mode code and not a raw index.
                presenterCallback.onBtnSaveChangesInSensor(
                    period = binding.containerInputPeriodRs232.getInputTextNullable(),
                    mode = binding.spRs232ModeValue.selectedItemId.toInt()
                )
            }
        }
    }

    /**
     * Progress is updated first, then the spinner selection, then both check indicators.
     */
    override fun attachScreenContent(screenContent: BsBleSettingsScreenContent) {
        binding.containerProgressBar.setProgressState(
            state = screenContent.progressState,
            titleRes = screenContent.progressTitle
        )

        // Changing the spinner selection can fire the listener set in onFinishInflate, which
        // reports the mode back to the presenter.
        setSpMode232SelectedItem(screenContent.rs232Mode.currentValue)
        setCheckedStateMode232(screenContent.rs232Mode)
        setCheckedStatePeriod232(screenContent.rs232Period)
    }

    override fun setSpMode232SelectedItem(mode: Int?) {
        // A null mode falls back to position 0, the entry for periodic output disabled.
        binding.spRs232ModeValue.setSelection(mode ?: 0, true)
    }

    override fun setCheckedStatePeriod232(checkedContainer: SensorParamCheckedContainer<Int?>) {
        // TitleCheckIndicator.getCheckState merges the checked flag and the visibility flag into
        // one indicator state. The success and failure images are set again on each call.
        binding.containerInputPeriodRs232.setCheckState {
            setCheckState(
                TitleCheckIndicator.getCheckState(
                    checkedContainer.checkedState,
                    checkedContainer.checkedVisible
                )
            )
            setImageSuccessRes(R.drawable.check_green)
            setImageFailureRes(R.drawable.check_red)
        }
    }

    override fun setCheckedStateMode232(checkedContainer: SensorParamCheckedContainer<Int>) {
        // The icon only shows whether the mode has changed; its image stays the one set to false
        // during inflation.
        binding.ivCheckRs232Mode.visibility =
            if (checkedContainer.isParamChanged) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A null period is passed on as null text.
     */
    override fun setPeriod232Value(period: Int?) =
        binding.containerInputPeriodRs232.setInputTextNullable(period?.toString())

    override fun showDialogCreatePassword(tag: String, errorStringResources: Int?, actionId: Int) {
        // If a dialog with this tag is already in the stack, the method returns at once, so
        // repeated calls never open a duplicate.
        if (containsDialogInStack(tag)) return
        // The error resource and actionId are stored with the dialog as params. saveDialogState
        // hands the dialog's state to the presenter so it can be shown again later.
        addToStack(
            dialog = context.showDialogCreatePasswordForBleDevice(
                onCreatePassword = { presenterCallback.onCreateNewPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ),
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Unlike the create-password dialog, this one also receives errorStringResources, so it can
     * show an error from a failed attempt.
     */
    override fun showDialogEnterPassword(tag: String, errorStringResources: Int?, actionId: Int) {
        if (containsDialogInStack(tag)) return
        addToStack(
            dialog = context.showDialogEnterPasswordForBleDevice(
                errorStringResources = errorStringResources,
                onEnterPassword = { presenterCallback.onEnterPasswordClick(it, actionId) },
                onRemoveDialogState = { presenterCallback.onRemoveDialogState(tag) },
                cancelable = true
            ),
            tag = tag,
            params = Pair(errorStringResources, actionId),
            saveDialogState = { presenterCallback.onSaveDialogState(it) }
        )
    }

    /**
     * Both delegate to the progress container with a plain on/off flag.
     */
    override fun showProgress() = binding.containerProgressBar.setProgressState(true)
    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)

    /**
     * Binding and unbinding the sensor service are passed to the base view's helpers.
     */
    override fun attachSensorService(connection: ServiceConnection) = bindSensorService(connection)
    override fun detachSensorService(connection: ServiceConnection) = unbindSensorService(connection)

    override fun showInputErrorPeriodValue(errorMessage: Int?) {}

    /**
     * A short snackbar anchored to the screen's root view.
     */
    override fun showSnackBar(message: String) =
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    override fun showSnackBar(message: Int, args: Any?) =
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    override fun hideKeyboard() = binding.root.hideKeyboard()

    /**
     * Removes one dialog by its tag; clearDialogsStack drops every dialog that is tracked.
     */
    override fun removeDialog(tag: String) = removeDialogFromStack(tag)
    override fun clearDialogsStack() = clearAlertDialogStack()
}
