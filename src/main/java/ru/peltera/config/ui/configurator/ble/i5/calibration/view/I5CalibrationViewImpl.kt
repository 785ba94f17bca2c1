/*
 * Renders the I5 sensor calibration screen and forwards user actions to a presenter callback,
 * following the MVP split this view takes part in. onFinishInflate must run first: it stores the
 * callback and wires the action bar, the add-step row, the save button and swipe-to-delete on the
 * table. Afterwards the presenter pushes state in through attachScreenContent for a full restore,
 * or updateSensorData for live cell readings. Dialogs are kept in the base class's tagged stack,
 * so each tag is shown at most once, and their state is reported back so the presenter can keep
 * it.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.view

import android.content.Context
import android.content.ServiceConnection
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import kotlin.collections.listOf
import kotlin.math.abs

import ru.peltera.config.R
import ru.peltera.config.custom_view.SwipeHelperWithButtons
import ru.peltera.config.custom_view.UnderlayButton
import ru.peltera.config.databinding.FragmentI5CalibrationBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showDialogBluetoothIsDisabled
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.model.response_ble.i5.BleRespI5GetCellAllData
import ru.peltera.config.model.view_holder.BsBleCellFooterVH
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.i5.calibration.screen_content.I5CalibrationScreenContent

/**
 * The binding is held for the view's lifetime, and the fragment is passed on to the base view as a
 * weak reference.
 */
class I5CalibrationViewImpl(private val binding: FragmentI5CalibrationBinding, fragment: WeakReference<Fragment>):
    BaseBleMvpView<I5CalibrationView.PresenterCallback>(fragment), I5CalibrationView {

    /**
     * Resolved lazily from the root view on first use, so it stays the inflated layout's context.
     */
    override val context: Context by lazy {
        binding.root.context
    }

    /**
     * The callback is stored in the field before any wiring, because the dialog methods below read
     * the field rather than this parameter.
     */
    override fun onFinishInflate(presenterCallback: I5CalibrationView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        with(binding) {
            // настройка action bar
            containerActionbar.apply {
                configuration(
                    titleRes = R.string.tarirovka,
                    btnBackImageRes = R.drawable.arrow_back_black,
                    onBtnBackClick =  {
                        presenterCallback.onClickBtnNavBack()
                    },
                )
            }

            llAddNewItem.setOnClickListener {
                Log.e("Click_recycle", it.toString())
                etEnterStep.text
                // An empty step field is sent as 0; otherwise its text is parsed as a decimal
                // integer, so typing 25 sends 25.
                presenterCallback.onClickToAddIntermediateCalibration(
                    if (etEnterStep.text.isEmpty()){
                        0
                    }else{
                        Integer.parseInt(etEnterStep.text.toString())
                    }
                )
            }

            btnSave.setOnClickListener {
                presenterCallback.onClickToSaveCalibrationTable()
            }

            // Each swipeable row of the calibration table gets one delete underlay button, which
            // reports the adapter position of that row to the presenter; the footer holder class
            // is passed as the layout-type filter for where buttons are installed.
            SwipeHelperWithButtons(
                context = context,
                recyclerView = rvCalibrationTable,
                onInstallSwipeButtonsCallback = { _, underlayButtons ->
                    val deleteButton = UnderlayButton(
                        title = context.getString(R.string.delete),
                        font = ResourcesCompat.getFont(context, R.font.futura_pt_medium),
                        backgroundColor = ContextCompat.getColor(context, R.color.colorAccent),
                        onClick = { pos ->
                            presenterCallback.onSwipeToDeleteClick(position = pos)
                        }
                    )
                    underlayButtons.add(deleteButton)
                },
                layoutTypesFilterForSwipeButtons = listOf(BsBleCellFooterVH::class.java)
            )
        }
    }

    /**
     * With no level the plain level title is shown; otherwise the level goes through toInt, so any
     * fraction is dropped before it is formatted into the title.
     */
    override fun updateSensorData(cellResp: BleRespI5GetCellAllData) {
        with(binding){
            tvLevelTitle.text = cellResp.cell.level?.let {
                context.getString(R.string.level_with_value,it.toInt().toString())
            } ?: context.getString(R.string.level)

            // The absolute value makes the sign irrelevant: -85 gives 85 and shows not stable,
            // while -80 stays stable; a missing rssi counts as 0, which is shown as stable.
            if (abs(cellResp.cell.rssi?:0) > 80){
                tvSensorConnectState.text = context.getString(R.string.not_stable)
                tvSensorConnectState.setTextColor(ContextCompat.getColor(context,R.color.red_60))
            }else{
                tvSensorConnectState.text = context.getString(R.string.stable)
                tvSensorConnectState.setTextColor(ContextCompat.getColor(context,R.color.green_60))
            }

        }
    }

    override fun scrollAdapterToAddedPosition(position: Int) {
        binding.rvCalibrationTable.scrollToPosition(position)
    }

    /**
     * Returning early when the tag is already stacked keeps a repeated call from opening a second
     * copy of the same dialog.
     */
    override fun showDialogBluetoothIsDisable(tag: String) {
        if(containsDialogInStack(tag)){
            return
        }

        addToStack(
            dialog = context.showDialogBluetoothIsDisabled {
                // The saved dialog state is removed before navigating away, so it is not shown
                // again after the navigation.
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
            params = null,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    override fun showDialogDeviceIsDisconnect(tag: String) {
        if(containsDialogInStack(tag)){
            return
        }

        addToStack(
            dialog = context.showDialogBluetoothIsDisabled {
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onNavigateAfterDisconnectFromDevice()
            },
            tag = tag,
            params = null,
            saveDialogState = {
                presenterCallback.onSaveDialogState(it)
            }
        )
    }

    /**
     * Only the enabled flag changes here; the click listener set in onFinishInflate stays
     * attached.
     */
    override fun disableAddIntermediate() {
        binding.llAddNewItem.isEnabled = false
    }

    override fun enableAddIntermediate() {
        binding.llAddNewItem.isEnabled = true
    }

    override fun showProgress() {
        binding.containerActionbar.setProgressState(state = true)
    }

    override fun hideProgress() {
        binding.containerActionbar.setProgressState(state = false)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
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

    /**
     * Rebuilds the whole screen from the presenter's saved content: title, adapter, progress
     * state, step field and connection label, using the same rules as updateSensorData with a null
     * cell treated as missing.
     */
    override fun attachScreenContent(screenContent: I5CalibrationScreenContent) {
        with(binding) {
            tvLevelTitle.text = screenContent.cell?.cell?.level?.let {
                context.getString(R.string.level_with_value,it.toInt().toString())
            } ?: context.getString(R.string.level)

            rvCalibrationTable.adapter = screenContent.adapter
            containerActionbar.setProgressState(state = screenContent.isLoading)

            // The step is written back as its decimal text, so a step of 0 shows as 0 rather than
            // an empty field.
            etEnterStep.setText(screenContent.step.toString())

            if (abs(screenContent.cell?.cell?.rssi?:0) > 80){
                tvSensorConnectState.text = context.getString(R.string.not_stable)
                tvSensorConnectState.setTextColor(ContextCompat.getColor(context,R.color.red_60))
            }else{
                tvSensorConnectState.text = context.getString(R.string.stable)
                tvSensorConnectState.setTextColor(ContextCompat.getColor(context,R.color.green_60))
            }

        }
    }

    /**
     * Binding and unbinding go through the base view's helpers; the presenter owns the connection
     * object and passes the same one to both calls.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }
}
