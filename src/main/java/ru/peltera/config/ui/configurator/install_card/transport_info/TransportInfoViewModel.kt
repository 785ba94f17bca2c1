/*
 * Runs a two-field form for a vehicle's model and number. On creation it checks the database for a
 * transport row, then adds a model item and a number item to the recycler adapter, pre-filling
 * each from the stored text and from picture files in the stored directory. On the next button,
 * once the adapter reports valid input, it reads texts and pictures back out of the adapter by
 * position. It then writes the pictures to internal storage, upserts one row with id 0 and
 * navigates on. saveAndExit runs the same save without validation or navigation.
 */
package ru.peltera.config.ui.configurator.install_card.transport_info

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.internal.util.createDirectory
import ru.peltera.config.internal.util.getDirectoryPath
import ru.peltera.config.internal.util.getMultipleFileWitchNameStartWith
import ru.peltera.config.internal.util.getPicturesAsBitmapList
import ru.peltera.config.internal.util.getTextData
import ru.peltera.config.internal.util.findSecureNavController
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.saveAllToInternalStorage
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerAdapter
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomTransportInfo
import ru.peltera.config.ui.configurator.install_card.transport_info.screen_content.TransportInfoScreenContent
import timber.log.Timber

class TransportInfoViewModel(
    private val pelteraDatabase: PelteraDatabase
) : ScopeViewModel() {

    /**
     * Exposed through getScreenContent; restore and both save paths wrap their work in its
     * loadingStart and loadingStop calls.
     */
    private val screenContent = TransportInfoScreenContent()
    val recyclerAdapter = CardViewInstallCardRecyclerAdapter()
    /**
     * Requires at least four characters from digits, Latin letters, Cyrillic letters including the
     * yo pair, underscore, space or hyphen.
     */
    private val transportModelPattern =
        "^[0-9a-zA-Z\u0430-\u044f\u0410-\u044f\u0451\u0401_ \\-]{4,}$"
    /**
     * Unlike the model pattern, this one accepts any whitespace character but no underscore.
     */
    private val transportNumberPattern =
        "^[0-9a-zA-Z\u0430-\u044f\u0410-\u044f\u0451\u0401\\-\\s]{4,}$"

    init {
        // Restoring starts on construction but runs inside a coroutine, so the adapter stays empty
        // until that coroutine adds the two items.
        restoreDataIfNeeded()
    }

    fun getScreenContent(): TransportInfoScreenContent = screenContent

    private fun restoreDataIfNeeded() {
        launch {
            // The loading state is toggled only when a row exists; with none, both items get a
            // null initialString and start empty.
            val isDataExist = isDataExist()
            if (isDataExist) {
                screenContent.loadingStart()
            }
            // The model item is added before the number item, and saveInputData and both mapper
            // functions depend on that order: index 0 is the model and index 1 is the number.
            recyclerAdapter.addItem(
                CardViewInstallCardRecyclerItem.Factory.makeItem(
                    R.string.transport_model,
                    R.string.transport_model,
                    transportModelPattern,
                    0,
                    2,
                    50,
                    R.string.transport_model,
                    initialString = if (isDataExist) restoreDataModel() else null,
                    tooltipDescription = R.string.install_card_help_transport_model_description
                )
            )
            recyclerAdapter.addItem(
                CardViewInstallCardRecyclerItem.Factory.makeItem(
                    R.string.transport_number,
                    R.string.transport_number,
                    transportNumberPattern,
                    0,
                    2,
                    15,
                    R.string.transport_number,
                    initialString = if (isDataExist) restoreDataNumber() else null,
                    tooltipDescription = R.string.install_card_help_transport_number_description
                )
            )
            if (isDataExist) {
                screenContent.loadingStop()
            }
        }
    }

    /**
     * True when the table holds any row at all, not specifically id 0; the restore functions cover
     * a missing id 0 by returning an empty string with no pictures.
     */
    private suspend fun isDataExist(): Boolean {
        return withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomTransportInfoDao()
            return@withContext dao.getTransportInfo().isNotEmpty()
        }
    }

    /**
     * Pairs the stored model text with the paths of files in the row's directory whose names start
     * with "model_"; the list is null when the helper returns null.
     */
    private suspend fun restoreDataModel(): Pair<String, List<String>?> {
        return withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomTransportInfoDao()
            //we know that an entry in the database is one thus will always get what you need
            val transportInfo =
                dao.getTransportInfoById(0) ?: return@withContext Pair<String, List<String>?>(
                    "",
                    null
                )
            val directoryPath = transportInfo.directoryPath
            val dataText = transportInfo.model
            val picturePaths =
                getMultipleFileWitchNameStartWith("model_", directoryPath)
            return@withContext Pair(dataText, picturePaths?.toList())
        }
    }

    /**
     * Same lookup as restoreDataModel, but it reads the number field and the "number_" file
     * prefix.
     */
    private suspend fun restoreDataNumber(): Pair<String, List<String>?> {
        return withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomTransportInfoDao()
            //we know that an entry in the database is one thus will always get what you need
            val transportInfo =
                dao.getTransportInfoById(0) ?: return@withContext Pair<String, List<String>?>(
                    "",
                    null
                )
            val directoryPath = transportInfo.directoryPath
            val dataText = transportInfo.number
            val picturePaths =
                getMultipleFileWitchNameStartWith("number_", directoryPath)
            return@withContext Pair(dataText, picturePaths?.toList())
        }
    }

    fun onBtnNextClick(view: View) {
        // Invalid input ends the click here, with no save and no navigation.
        if (!recyclerAdapter.isAllDataEnteredCorrectly())
            return
        view.hideKeyboard()
        launch {
            screenContent.loadingStart()
            // Navigation waits for this call, which suspends through both the picture writes and
            // the database write.
            saveInputData()
            screenContent.loadingStop()
            //go next
            val navController = view.findSecureNavController()
            // Navigation is skipped when no controller is found.
            navController?.navigate(
                R.id.gpsTrackerInfoFragment
            )
        }
    }

    private suspend fun saveInputData() {
        var transportModel = ""
        var transportNumber = ""
        // index 0 is the model item, index 1 is the number item
        getTextData(recyclerAdapter, ::adapterItemToString) { index: Int, textData: String ->
            when (index) {
                0 -> {
                    transportModel = textData
                }
                1 -> {
                    transportNumber = textData
                }
            }
        }
        //save pictures
        val directoryPath = getDirectoryPath(
            "install_card",
            "transport_info"
        )
        val pictures = getPicturesAsBitmapList(
            recyclerAdapter,
            arrayOf(
                "model",
                "number"
            ),
            directoryPath,
            ::adapterItemToArrayString
        )
        // The returned path is what goes into the database row, and restore later scans it for
        // picture files.
        val savedDirectoryPath = createDirectory(
            "install_card",
            "transport_info"
        )
        // The error handler only logs, and the text row is written after this call.
        saveAllToInternalStorage(pictures, this::handlePictureSavingError)
        //save text data
        saveTextDataInDB(transportModel, transportNumber, savedDirectoryPath)
    }

    /**
     * Items at positions 0 and 1 must be CardViewEtWithRecycler, and the second half of their data
     * is cast to an array of strings; any other position yields null.
     */
    private fun adapterItemToArrayString(
        id: Int,
        data: CardViewInstallCardRecyclerItem
    ): Array<String>? {
        @Suppress("UNCHECKED_CAST")
        return when (id) {
            0,
            1,
            -> (data as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).data.second as Array<String>
            else -> return null
        }
    }

    /**
     * Uses the same cast as adapterItemToArrayString but returns the text half of the item's data.
     */
    private fun adapterItemToString(id: Int, data: CardViewInstallCardRecyclerItem): String? {
        return when (id) {
            0,
            1,
            -> (data as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).data.first
            else -> return null
        }
    }

    /**
     * The id is fixed at 0, so each save targets the single row that the restore functions read
     * back with getTransportInfoById(0).
     */
    private suspend fun saveTextDataInDB(
        transportModel: String,
        transportNumber: String,
        directoryPath: String,
    ) {
        withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomTransportInfoDao()
            dao.insertOrUpdateTransportInfo(
                RoomTransportInfo(
                    0,
                    transportModel,
                    transportNumber,
                    directoryPath
                )
            )
        }
    }

    /**
     * Prints the stack trace and logs a debug message naming the picture; nothing is rethrown.
     */
    private fun handlePictureSavingError(exception: Exception, picTitle: String) {
        exception.printStackTrace()
        Timber.d("$picTitle picture cant't load, because catch exception=$exception")
    }

    /**
     * Suspends, so it must be called from a coroutine; it saves whatever the adapter holds without
     * checking isAllDataEnteredCorrectly.
     */
    suspend fun saveAndExit(currentDestinationId: Int) {
        screenContent.loadingStart()
        saveInputData()
        screenContent.loadingStop()
    }
}
