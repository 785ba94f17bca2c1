/*
 * Hosts the fuel level sensor info screens as a navigation graph, starting it with the bundle the
 * launching intent carries under "fls_info". onCreate binds the layout, attaches the view model to
 * it, sets up the graph and wires the toolbar back icon to onBackPressed. On flsInfoItemFragment,
 * back is not handled here: it is posted as an FlsInfoEvent to the companion LiveData for
 * subscribers to act on. Everywhere else, back behaves normally.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import ru.peltera.config.R
import ru.peltera.config.data.live_event.LiveEvent
import ru.peltera.config.databinding.ActivityFlsInfoBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.ui.base.IDataBinding
import ru.peltera.config.ui.base.locale.BaseLocaleActivity
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.events.FlsInfoEvent

class FlsInfoActivity :
    BaseLocaleActivity(),
    IDataBinding
{
    override fun layoutResourceId (): Int = R.layout.activity_fls_info


    private lateinit var binding:       ActivityFlsInfoBinding
    private lateinit var viewModel:     FlsInfoActivityViewModel
    private lateinit var navController: NavController



    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = setContentView (this)

        // Order matters: the view model needs binding to be set, and back handling reads
        // navController, so the graph is set up before the back icon is wired.
        attachViewModel()
        initNavController()
        initActionBar()
    }

    private fun attachViewModel()
    {
        viewModel = getViewModel (FlsInfoActivityViewModel::class.java)
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    private fun initNavController()
    {
        navController = this.findNavController (R.id.nav_host_main)
        navController.setGraph (R.navigation.fls_info_activity_graph, getStartDestinationArguments())
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.flsInfoItemFragment) {    }
        }
    }

    // Yields null when the intent has no such extra, so the start destination then gets no
    // arguments.
    private fun getStartDestinationArguments() : Bundle? = intent.getBundleExtra ("fls_info")

    private fun initActionBar()
    {
        binding.ivBack.setOnClickListener { onBackPressed() }
    }


    override fun onBackPressed() {
        when (navController.currentDestination?.id ?: null) {
            R.id.flsInfoItemFragment -> {
                postLiveEvent (FlsInfoEvent.Events.ON_ACTIVITY_BACK_PRESSED.create (null))
            }

            else -> super.onBackPressed()
        }
    }




    companion object
    {
        // Kept in the companion, so every instance and every subscriber shares one stream.
        // postValue works from any thread, and several posts before dispatch deliver only the last
        // one.
        private val _eventLiveData: MutableLiveData<LiveEvent> = MutableLiveData()
        fun subscribeOnEvents (): MutableLiveData<LiveEvent> = _eventLiveData
        fun postLiveEvent (newEvent: LiveEvent) = _eventLiveData.postValue (newEvent)
    }

}
