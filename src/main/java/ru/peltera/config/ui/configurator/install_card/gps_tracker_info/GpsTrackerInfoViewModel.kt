/*
 * Backs the GPS tracker step of an install card form: when created it fills a four-item card
 * adapter, prefilling it from the stored row with id 0 and its picture files when the table has
 * any rows. On save it writes the pictures under an install_card/gps_tracker_info directory and
 * stores the text fields in a Room row with id 0. The order in which restoreDataIfNeeded adds the
 * items sets the indices 0 to 3. The mapping functions and the index switch in saveInputData all
 * depend on those indices, so reordering the items means updating all of them.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info

import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.R
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.internal.util.createDirectory
import ru.peltera.config.internal.util.findSecureNavController
import ru.peltera.config.internal.util.getDirectoryPath
import ru.peltera.config.internal.util.getMultipleFileWitchNameStartWith
import ru.peltera.config.internal.util.getPicturesAsBitmapList
import ru.peltera.config.internal.util.getTextData
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.saveAllToInternalStorage
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.screen_content.GpsTrackerInfoScreenContent
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerAdapter
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomGpsTrackerInfo

import timber.log.Timber

/**
 * The launch calls in this class run in the coroutine scope it inherits from ScopeViewModel.
 */
class GpsTrackerInfoViewModel(
    private val pelteraDatabase: PelteraDatabase
) : ScopeViewModel() {

    val screenContent = GpsTrackerInfoScreenContent()
    val recyclerAdapter = CardViewInstallCardRecyclerAdapter()

    init {
        // The adapter stays empty until this coroutine adds the items, so they appear after any
        // database reads finish.
        restoreDataIfNeeded()
    }


    fun onBtnNextClick(view: View) {
        // If validation fails, nothing happens here; the adapter is left to show its own state.
        if (recyclerAdapter.isAllDataEnteredCorrectly()) {
            launch {
                view.hideKeyboard()
                screenContent.loadingStart()
                // Navigation waits for this suspend call, so the pictures and the row are stored
                // before the next screen opens.
                saveInputData()
                screenContent.loadingStop()
                // The nav controller lookup may return null, and then the screen stays put after
                // saving.
                view.findSecureNavController()?.navigate(R.id.fuelLevelSensorInfoFragment)
            }
        }
    }

    private suspend fun saveInputData() {
        // Each position in the prefix array pairs with the adapter item at that index. sticker,
        // stamp and location match the prefixes the restore functions search for, and index 3 uses
        // nothing because its mapper returns no pictures.
        val directoryPath = getDirectoryPath("install_card", "gps_tracker_info")
        val pictureList = getPicturesAsBitmapList(
            recyclerAdapter,
            arrayOf("sticker", "stamp", "location", "nothing"),
            directoryPath,
            ::adapterItemToArrayString
        )
        val directory = createDirectory("install_card", "gps_tracker_info")
        // Picture failures go to the logging callback and do not stop the text from being saved.
        saveAllToInternalStorage(pictureList, ::handlePictureSavingError)


        // The id is fixed at 0, so each save writes the same row that the restore functions read
        // back.
        val roomItemBuilder = RoomGpsTrackerInfo.Builder()
            .id(0)
            .directoryPath(directory)
        // Index 2 (installation place) yields no text because adapterItemToString returns null for
        // it. For that reason the when has no branch for 2.
        getTextData(recyclerAdapter, ::adapterItemToString) { index: Int, data: String ->
            when (index) {
                0 -> roomItemBuilder.model(data)
                1 -> roomItemBuilder.stamp(data)
                3 -> roomItemBuilder.additionalInfo(data)
            }
        }
        val roomItem = roomItemBuilder.build()
        saveTextDataInDB(roomItem)
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapterItemToArrayString(index: Int, adapterItem: CardViewInstallCardRecyclerItem): Array<String>? {
        return when (index) {
            // Items 0 and 1 hold a pair whose second part is treated as the photo array, and the
            // unchecked cast relies on that. Item 2 is the title-only photo card.
            0, 1 -> (adapterItem as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).data.second as Array<String>
            2 -> (adapterItem as CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler).data
            else -> null
        }
    }

    private fun adapterItemToString(index: Int, adapterItem: CardViewInstallCardRecyclerItem): String? {
        return when (index) {
            // For items 0 and 1 the first part of the pair is the entered text; item 3 is a plain
            // text field.
            0, 1 -> (adapterItem as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).data.first
            3 -> (adapterItem as CardViewInstallCardRecyclerItem.CardViewEt).data
            else -> null
        }
    }


    private suspend fun saveTextDataInDB(gpsTrackerInfo: RoomGpsTrackerInfo) {
        // The database write runs on the IO dispatcher so the main thread is not blocked.
        withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomGpsTrackerInfoDao()
            dao.insertOrUpdateGpsTrackerInfo(gpsTrackerInfo)
        }
    }

    private fun handlePictureSavingError(throwable: Exception, description: String) {
        throwable.printStackTrace()
        Timber.d(description + " picture cant't load, because catch exception=" + Unit)
    }

    // Builds the card items, filling them with saved data if there is any
    private fun restoreDataIfNeeded() = launch {
        val doesDataExist = isDataExist()
        // The loading indicator is shown only when saved data has to be read back.
        if (doesDataExist) screenContent.loadingStart()

        // The regexes require a non-blank first character for the model and at least six letters,
        // digits or hyphens for the stamp number. The additional info field accepts any line.
        recyclerAdapter.addItems(
            CardViewInstallCardRecyclerItem.Factory.makeItem(
                R.string.gps_tracker_model,
                R.string.gps_tracker_stikers_photo,
                "^\\S.*$",
                1,
                2,
                50,
                R.string.gps_tracker_model,
                initialString = if (doesDataExist) restoreDataModel() else null,
                tooltipDescription = R.string.install_card_help_gpstracker_model_description,
                enabled = false,
            ),
            CardViewInstallCardRecyclerItem.Factory.makeItem(
                R.string.stamp_number,
                R.string.stamp_photo,
                "^[0-9a-zA-Z\u0430-\u044f\u0410-\u044f\u0451\u0401\\-]{6,}$",
                0,
                allImagesCost = 2,
                editTextMaxEms = 30,
                editTextLabel = R.string.stamp_number,
                tooltipDescription = R.string.install_card_help_gpstracker_stamp_description,
                initialString = if (doesDataExist) restoreDataStamp() else null,
            ),
            CardViewInstallCardRecyclerItem.Factory.makeItem(
                null,
                R.string.photo_installation_place,
                minImagesCost = 1,
                allImagesCost = 3,
                initialString = if (doesDataExist) restoreDataInstallLocation() else null,
                tooltipDescription = R.string.photo_installation_place,
            ),
            CardViewInstallCardRecyclerItem.Factory.makeItem(
                R.string.not_necessary,
                null,
                "^.*$",
                editTextMaxEms = 500,
                editTextLabel = R.string.additional_information,
                initialString = if (doesDataExist) restoreDataAdditionalInfo() else null,
                tooltipDescription = R.string.install_card_help_gpstracker_additional_info_description,
            )
        )
        if (doesDataExist) screenContent.loadingStop()

    }


    /**
     * This returns true when the table has any row at all. The restore functions then assume the
     * row with id 0 exists, and the !! throws if it does not.
     */
    private suspend fun isDataExist(): Boolean {
        return withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomGpsTrackerInfoDao()
            val daoLength = dao.getGpsTrackerInfo().size
            daoLength != 0
        }
    }

    /**
     * Each restore function returns a pair of saved text and photo list. The list is null when the
     * file lookup returns null.
     */
    private suspend fun restoreDataModel() = withContext(Dispatchers.IO) {
        val dao = pelteraDatabase.roomGpsTrackerInfoDao()
        val data = dao.getGpsTrackerInfoById(0)!!
        val photoArray = getMultipleFileWitchNameStartWith("sticker_", data.directoryPath)
        data.model to photoArray?.toList()
    }

    private suspend fun restoreDataStamp() = withContext(Dispatchers.IO) {
        val dao = pelteraDatabase.roomGpsTrackerInfoDao()
        val data = dao.getGpsTrackerInfoById(0)!!
        val photoArray = getMultipleFileWitchNameStartWith("stamp_", data.directoryPath)
        data.stamp to photoArray?.toList()
    }

    private suspend fun restoreDataInstallLocation() = withContext(Dispatchers.IO) {
        val dao = pelteraDatabase.roomGpsTrackerInfoDao()
        val data = dao.getGpsTrackerInfoById(0)!!
        val photoArray = getMultipleFileWitchNameStartWith("location_", data.directoryPath)
        "" to photoArray?.toList()
    }

    private suspend fun restoreDataAdditionalInfo() = withContext(Dispatchers.IO) {
        val dao = pelteraDatabase.roomGpsTrackerInfoDao()
        val data = dao.getGpsTrackerInfoById(0)!!
        // Additional info has no pictures, so the second part is always null.
        data.additionalInfo to null
    }


    /**
     * This saves like the next button, but it skips adapter validation and does not navigate. It
     * suspends, so the caller must run it in a coroutine.
     */
    suspend fun saveAndExit(currentDestinationId: Int) {
        screenContent.loadingStart()
        saveInputData()
        screenContent.loadingStop()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
