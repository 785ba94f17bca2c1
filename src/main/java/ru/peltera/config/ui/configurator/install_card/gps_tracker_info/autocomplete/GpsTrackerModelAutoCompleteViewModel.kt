package ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.GpsTrackerAutoCompleteAdapter
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.adapter.callback.OnGpsTrackerAutoCompleteClickListener
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.screen_content.GpsTrackerModelAutoCompleteScreenContent
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerModel

/**
 * Backs the model picker. It searches, adds and removes GPS tracker models in the database.
 */
class GpsTrackerModelAutoCompleteViewModel(

    // databases
    private val pelteraDatabase: PelteraDatabase

) : ScopeViewModel() {
    // receives gps tracker models found by autocomplete
    private var autoCompleteCallback: ((List<RoomGpsTrackerModel>) -> Unit)? = null
    /**
     * Replaces any earlier callback, so only one receiver gets the results.
     */
    fun attachAutoCompleteCallback(newAutoCompleteCallback: (List<RoomGpsTrackerModel>) -> Unit) {
        autoCompleteCallback = newAutoCompleteCallback
    }

    // screen content
    val screenContent = GpsTrackerModelAutoCompleteScreenContent()

    // latest model search, cancelled when a newer one starts
    private var modelSearchJob: Job? = null

    // recyclerview binder
    val recyclerViewAdapter: GpsTrackerAutoCompleteAdapter

    init {
        GpsTrackerAutoCompleteAdapter().also {
            // OnRecyclerItemClickListener
            it.attachClickListener(onRecyclerItemClickListener())

            // Empty text loads the full model list as soon as the view model is created.
            onGpsTrackerModelTextChange("", 0, 0, 0)

            recyclerViewAdapter = it
        }
    }

    // OnRecyclerItemClickListener
    private fun onRecyclerItemClickListener(): OnGpsTrackerAutoCompleteClickListener {
        return object : OnGpsTrackerAutoCompleteClickListener {
            override fun onModelClick(model: String) {
                screenContent.gpsTrackerModelText.set(model)
            }

            override fun onAddNewModelClick() {
                addNewCustomModel()

            }

            override fun removeModel(position: Int, model: RoomGpsTrackerModel) =
                removeCustomModel(position, model)
        }
    }

    //region gps tracker model to model autocomplete
    fun onAutocompleteTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        launch {
            // Blank input runs no query, and the callback is not called.
            if (s.isBlank()) return@launch

            val autocompleteModels = withContext(Dispatchers.IO) {
                val autocompleteModelDao = pelteraDatabase.roomGpsTrackerModelDao()
                // The typed text is matched as a whole model name, e.g. "GT-1".
                autocompleteModelDao.getGpsTrackerModelBy(s.toString())
            }

            autoCompleteCallback?.invoke(autocompleteModels)
            Timber.d("autocomplete results = $autocompleteModels")
        }

    }

    /** Add new custom model to database */
    private fun addNewCustomModel() {
        launch {
            // add to show loading
            screenContent.loadingStart()

            withContext(Dispatchers.IO) {
                // Marked as created by the user, built from the text currently entered.
                val newCustomModel = RoomGpsTrackerModel.Builder()
                    .model(screenContent.trackerModelText)
                    .custom(PelteraDatabase.WhoCreate.USER.id)
                    .build()

                val autocompleteModelDao = pelteraDatabase.roomGpsTrackerModelDao()
                autocompleteModelDao.insertOrUpdateGpsTrackerModel(newCustomModel)
            }

            // remove loading when finished
            screenContent.loadingStop()

            val model = screenContent.trackerModelText
            // Re-run the search with the current text so the newly saved model shows up in the
            // list.
            onGpsTrackerModelTextChange(model, 0, 0, 0)
        }
    }

    /** Remove custom model from database */
    private fun removeCustomModel(position: Int, model: RoomGpsTrackerModel) {
        launch {
            withContext(Dispatchers.IO) {
                val autocompleteModelDao = pelteraDatabase.roomGpsTrackerModelDao()
                autocompleteModelDao.deleteGpsTrackerModel(model)
            }
        }
        // The item leaves the list at once, without waiting for the database delete started above,
        // which may finish later.
        recyclerViewAdapter.removeCustomModelItem(position)
    }

    fun onGpsTrackerModelTextChange(s: CharSequence, start: Int, before: Int, count: Int) {
        screenContent.gpsTrackerModelOnTextChange = s.toString()
        screenContent.changeBtnOkVisibility(s.toString())          // change visibility
        modelSearchJob?.cancel()
        modelSearchJob = launch {
            val autocompleteModels = withContext(Dispatchers.IO) {
                val autocompleteModelDao = pelteraDatabase.roomGpsTrackerModelDao()

                // Blank text lists every model instead of filtering.
                if (s.isBlank())
                     autocompleteModelDao.getGpsTrackerModels()
                else autocompleteModelDao.getGpsTrackerModelBy(s.toString())
            }

            // show found items, or offer to add a new model if nothing was found
            if (autocompleteModels.isEmpty()) {
                // if string starts with a non-whitespace character set add custom model button

                if ("^\\S.*$".toRegex().matches(s))
                       // Reached only when no models were found and the text starts with a
                       // non-whitespace character, e.g. "GT-1" but not " GT-1". Otherwise the list
                       // keeps its previous items.
                       recyclerViewAdapter.showAddNewGpsTrackerModelInDataBase()
            } else recyclerViewAdapter.changeItems(autocompleteModels)
        }

    }

    /** Sets the given gps tracker model string
     * and refreshes the list of models for it */
    fun changeGpsTrackerModel(modelFromArguments: String) {
        // Set the field first, then refresh the list for the same string.
        screenContent.gpsTrackerModelText.set(modelFromArguments)
        onGpsTrackerModelTextChange(modelFromArguments, 0, 0, 0)
    }
}
