/*
 * Lets the user pick a GPS tracker model from a list or by typing. The view is bound in
 * onCreateView, and the view model comes from the Kodein-supplied factory in onActivityCreated.
 * That order matters, because the list adapter and the OK handler both read the lateinit
 * viewModel. Pressing OK hides the keyboard and posts an AUTOCOMPLETE event carrying the
 * capitalized model to InstallCardActivity. It then navigates back up. Saving and removing dialog
 * state are passed to the view model.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.databinding.GpsTrackerModelAutoCompleteFragmentBinding
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.navigateUp
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.ui.base.IDataBinding
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.screen.BaseFragment
import ru.peltera.config.ui.configurator.adapter.GpsTrackerModelAutocompleteAdapter
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity

class GpsTrackerModelAutoCompleteFragment : BaseFragment(), IDataBinding, KodeinAware {

    override val kodein: Kodein by closestKodein()
    private val dataBaseViewModelFactory: PelteraDataBaseViewModelFactory by instance()
    private lateinit var binding: GpsTrackerModelAutoCompleteFragmentBinding
    /**
     * This is replaced in onCreate whenever arguments exist, and becomes an empty string if they
     * lack the "gpsTrackerModel" key.
     */
    private var gpsTrackerModel = "escortTra"
    private lateinit var viewModel: GpsTrackerModelAutoCompleteViewModel
    private var adapter: GpsTrackerModelAutocompleteAdapter? = null

    companion object {
        fun newInstance() = GpsTrackerModelAutoCompleteFragment()
    }

    override fun layoutResourceId() = R.layout.gps_tracker_model_auto_complete_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gpsTrackerModel = it.getString("gpsTrackerModel", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getDataBinding(inflater, container)
        binding.recyclerView.init()
        // The handler reads viewModel, so it depends on onActivityCreated having assigned it
        // before a tap.
        binding.btnOk.setOnClickListener {
            it.hideKeyboard()
            InstallCardActivity.postLiveEvent(
                InstallCardLiveEvent.Events.AUTOCOMPLETE.create(viewModel.screenContent.capitalizeGpsTrackerModel)
            )
            it.navigateUp()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bindings run at once, so the views show the view model's state before the adapter is
        // attached and the initial model is pushed.
        viewModel = getViewModel(this, GpsTrackerModelAutoCompleteViewModel::class.java, dataBaseViewModelFactory)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        binding.recyclerView.attachAdapater()
        // The model from the arguments is applied last, after the list has its adapter.
        viewModel.changeGpsTrackerModel(gpsTrackerModel)
    }

    /**
     * Portrait gives a single vertical list, and landscape gives a two-column grid.
     */
    private fun RecyclerView.init() {
        context.whenScreenOrientation(portrait = {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }, landscape = {
            layoutManager = GridLayoutManager(context, 2)
        })
    }
    /**
     * Inside this RecyclerView extension, adapter resolves to the RecyclerView's own property, not
     * the fragment's field.
     */
    private fun RecyclerView.attachAdapater() {
        adapter = viewModel.recyclerViewAdapter
    }

    /**
     * Puts the chosen model into the text field and moves the cursor to its end.
     */
    private fun onRecyclerItemClickListener(gpsTrackerModel: String) {
        binding.etGpsTrackerModel.setText(gpsTrackerModel)
        binding.etGpsTrackerModel.setSelection(gpsTrackerModel.length)
    }

    override fun saveRestoreDialogState(state: DialogState) {
        viewModel.saveDialogStates(state)
    }

    /**
     * The dialog is dropped from the view model's saved states and also from this fragment's
     * dialog stack.
     */
    override fun removeRestoreDialogState(tag: String) {
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag)
    }

    override fun DialogState.restore() {
        when (tag) {
        }
    }

}
