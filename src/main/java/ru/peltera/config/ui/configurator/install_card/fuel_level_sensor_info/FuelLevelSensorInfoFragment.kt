/*
 * Shows a list of fuel level sensor entries in a RecyclerView whose adapter is held by the view
 * model. Entries are added or changed in two ways: from events published by InstallCardActivity,
 * and from activity results that carry a "fls_info" bundle. The binding and layout manager are set
 * up in onCreateView, but the view model only exists after onActivityCreated. So attaching the
 * adapter, subscribing to events and everything in onResume must run after that point. Each event
 * handler checks and then sets isUsed, so an event object that is delivered again is ignored.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.launch

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.databinding.FuelLevelSensorInfoFragmentBinding
import ru.peltera.config.internal.util.findSecureNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.navigateTo
import ru.peltera.config.internal.util.onBackPressedModeRestore
import ru.peltera.config.internal.util.setSoftInputMode
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.ui.base.IDataBinding
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.screen.ScopeFragment
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.FlsInfoActivity
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.adapter.FlsInfoRecyclerCallback
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity

import timber.log.Timber

class FuelLevelSensorInfoFragment : ScopeFragment(), IDataBinding, KodeinAware {

    override val kodein by closestKodein()

    private lateinit var binding: FuelLevelSensorInfoFragmentBinding
    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FuelLevelSensorInfoViewModel

    private val pelteraDatabaseViewModelFactory: PelteraDataBaseViewModelFactory by instance()

    @LayoutRes
    override fun layoutResourceId() = R.layout.fuel_level_sensor_info_fragment

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = getDataBinding(layoutInflater, container)

        // Only the layout manager is set here; the adapter is attached later, once the view model
        // exists.
        init(binding.recyclerView)

        binding.btnAddSensor.setOnClickListener(::onBtnAddSensorClick)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter is owned by the view model rather than the fragment, so the list contents
        // are not held in this view.
        viewModel = getViewModel(
                                FuelLevelSensorInfoViewModel::class.java,
                                pelteraDatabaseViewModelFactory)

        binding.viewModel = viewModel
        // Applies the viewModel variable to the layout now instead of on the next frame, before
        // the adapter is attached.
        binding.executePendingBindings()

        attachAdapter(binding.recyclerView)
        subscribeToInstallCardActivityEvent()
    }

    override fun onResume() {
        super.onResume()

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Dialog states are only restored when the view model has stored some; a null value skips
        // restoring.
        viewModel.saveDialogStates?.let { restoreDialogStates(it) }
    }

    private fun subscribeToInstallCardActivityEvent() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed and
        // is added again on the next onActivityCreated.
        InstallCardActivity.subscribeOnEvents().observe(viewLifecycleOwner) { event ->
            if (event is InstallCardLiveEvent) {
                when (event.event) {
                    InstallCardLiveEvent.Events.ADD_NEW_FLS_ITEM -> onAddNewFlsItem(event)
                    InstallCardLiveEvent.Events.UPDATE_FLS_ITEM -> onUpdateFlsItem(event)
                    InstallCardLiveEvent.Events.SAVE_AND_EXIT -> saveAndExit(event)
                    InstallCardLiveEvent.Events.ON_BACKPRESSED_MODE_RESTORE -> onBackPressedModeRestore(event)
                    else -> { }
                }
            }
        }
    }

    /**
     * Runs in a coroutine so the view model's save can finish before the activity is closed.
     */
    private fun saveAndExit(event: InstallCardLiveEvent) = launch {
        if (event.isUsed) return@launch

        viewModel.saveAndExit(R.id.fuelLevelSensorInfoFragment)

        activity?.finish()

        event.isUsed = true
    }

    private fun onBackPressedModeRestore(event: InstallCardLiveEvent) {
        if (event.isUsed) return

        // Delegates to the view extension, passing the gpsTrackerInfoFragment destination id as it
        // stands.
        binding.root.onBackPressedModeRestore(R.id.gpsTrackerInfoFragment)

        event.isUsed = true
    }

    private fun onAddNewFlsItem(event: InstallCardLiveEvent) {
        if (event.isUsed) return

        // The payload must be a FlsInfoData; any other type throws ClassCastException.
        viewModel.flsRecyclerAdapter.addNewItem(flsInfo = event.data as FlsInfoData)
        // Recomputed after every change in item count, because the add button depends on how many
        // sensors are listed.
        viewModel.controlBtnAddSensorVisibility()

        event.isUsed = true
    }

    private fun onUpdateFlsItem(event: InstallCardLiveEvent) {
        if (event.isUsed) return

        // Generic types are erased, so only the Pair itself is checked at runtime; first is the
        // new item and second is the list position it replaces.
        val data = event.data as Pair<FlsInfoData, Int>
        viewModel.flsRecyclerAdapter.updateItem(data.first, data.second)

        event.isUsed = true
    }

    /**
     * Lets onActivityResult tell a newly created sensor apart from an edited one.
     */
    enum class RequestCodes(val code: Int) {
        CREATE_NEW_FLS(101),
        UPDATE_FLS(102),
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("onActivityResult. requestCode=${requestCode}")

        // Results with any other request code, a non-OK result code, or null data are dropped.
        if (requestCode == RequestCodes.CREATE_NEW_FLS.code) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                addNewFlsItemInRecycler(data)
            }
        } else if (requestCode == RequestCodes.UPDATE_FLS.code) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                updateFlsItemInRecycler(data)
            }
        }
    }

    private fun addNewFlsItemInRecycler(intent: Intent) {
        // Nothing happens when the intent has no "fls_info" bundle.
        intent.getBundleExtra("fls_info")?.let { bundle ->
            viewModel.flsRecyclerAdapter.addNewItem(flsInfo = FlsInfoData.makeFrom(bundle))
            viewModel.controlBtnAddSensorVisibility()
        }
    }

    private fun updateFlsItemInRecycler(intent: Intent) {
        val bundle = intent.getBundleExtra("fls_info")
        // Bundle.getInt returns 0 when the key is missing, so this is null only when the bundle is
        // null. For example, a bundle without "position_in_list" updates item 0.
        val positionOfItem = bundle?.getInt("position_in_list")
        Timber.d("updateFlsItemInRecycler, position = $positionOfItem")

        if (bundle != null && positionOfItem != null) {
            viewModel.flsRecyclerAdapter.updateItem(FlsInfoData.makeFrom(bundle), positionOfItem)
        }
    }

    companion object {
        fun newInstance() = FuelLevelSensorInfoFragment()
    }

    private fun init(recyclerView: RecyclerView) {
        val context = recyclerView.context

        // The first lambda sets up a single vertical list and the second a two-column grid; which
        // one runs depends on the current screen orientation.
        context.whenScreenOrientation({
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        }, {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        })

        DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL).apply {
            ContextCompat.getDrawable(recyclerView.context, R.drawable.transparent_divider_item_decoration)?.let {
                setDrawable(it)
            }
        }
    }

    private fun attachAdapter(recyclerView: RecyclerView) {
        // The callback is attached again each time the view is recreated, so item clicks reach the
        // current fragment and binding.
        val adapter = viewModel.flsRecyclerAdapter
        recyclerView.adapter = adapter
        adapter.attachCallback( flsInfoRecyclerCallback())
    }

    private fun flsInfoRecyclerCallback() = object : FlsInfoRecyclerCallback {
        override fun onClickOpen(flsInfo: FlsInfoData, position: Int) {
            // If no nav controller is found, the click does nothing.
            binding.root.findSecureNavController()?.let { navController ->
                navController.navigate(R.id.action_fuelLevelSensorInfoFragment_to_flsInfoItemFragment,
                        flsInfo.toBundle().apply {
                            // The edit screen gets the item's position under the same key that
                            // updateFlsItemInRecycler reads back.
                            putInt("position_in_list", position)
                        })
            }
        }

        override fun onClickRemove(position: Int) {
            // The item is removed right away; pressing the snackbar's action calls
            // restoreLastRemovedItem and recomputes the button visibility again.
            viewModel.flsRecyclerAdapter.removeItem(position)
            viewModel.controlBtnAddSensorVisibility()

            snackbar = Snackbar.make(binding.root, "Датчик №", Snackbar.LENGTH_LONG).apply {
                setAction("Отмена") {
                    viewModel.flsRecyclerAdapter.restoreLastRemovedItem()
                    viewModel.controlBtnAddSensorVisibility()
                }
            }
            snackbar?.show()
        }
    }

    private fun onBtnAddSensorClick(view: View) {
        view.hideKeyboard()
        // Navigates without a bundle, so the item screen opens with no sensor data and no list
        // position.
        view.navigateTo(R.id.action_fuelLevelSensorInfoFragment_to_flsInfoItemFragment)
    }

    /**
     * Passes the optional bundle as the "fls_info" extra. The result comes back to
     * onActivityResult with the given request code.
     */
    private fun openFlsInfoActivity(requestCode: Int, flsInfoInBundle: Bundle? = null) {
        this.activity?.let {
            val intent = Intent(it, FlsInfoActivity::class.java)
            flsInfoInBundle?.let { bundle ->
                intent.putExtra("fls_info", bundle)
            }
            startActivityForResult(intent, requestCode)
        }
    }

    override fun saveRestoreDialogState(state: DialogState) {
        // Kept in the view model so that onResume can restore the dialogs after the view is
        // rebuilt.
        viewModel.saveDialogStates(state)
    }

    override fun removeRestoreDialogState(tag: String) {
        // Removes the state from the view model first and then the dialog from the stack, so
        // onResume will not bring it back.
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag)
    }

    override fun DialogState.restore() {
    }
}
