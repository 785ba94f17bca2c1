/*
 * Keeps the additional-information rows of the install card in a recycler adapter of at most four
 * items and stores them in the Room database plus per-row picture folders. On creation it reloads
 * stored rows into the adapter. onBtnNextClick and saveAndExit both go through saveInputData,
 * which wipes every stored row, inserts each row's text with its index as id, then writes the
 * rows' pictures to internal storage. The adapter is the shared state: saving reads from it and
 * restoring fills it.
 */
package ru.peltera.config.ui.configurator.install_card.additional_information

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.internal.util.createDirectory
import ru.peltera.config.internal.util.createDirectoryIfNeeded
import ru.peltera.config.internal.util.getDirectoryPath
import ru.peltera.config.internal.util.getMultipleFileWitchNameStartWith
import ru.peltera.config.internal.util.getPicturesAsBitmapList
import ru.peltera.config.internal.util.getTextData
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.navigateTo
import ru.peltera.config.internal.util.saveAllToInternalStorage
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.install_card.additional_information.screen_content.AdditionalInformationScreenContent
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerAdapter
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomAdditionalInfo
import timber.log.Timber

/**
 * All stored rows come from the additional-info DAO of this database, which both the save and
 * restore paths use.
 */
class AdditionalInformationViewModel(private val pelteraDatabase: PelteraDatabase) : ScopeViewModel() {

    //  CONSTANTS AND VARIABLES
    private val maxItemsInList = 4

    val screenContent = AdditionalInformationScreenContent()

    val recyclerAdapter = CardViewInstallCardRecyclerAdapter()

    //  INIT
    init {
        // Runs in a coroutine, so the adapter can still be empty for a moment after construction
        // while rows are read from the database.
        restoreData()
    }

    private fun addDefaultItems() {
        recyclerAdapter?.addItem(generateEmptyFlsItem())
    }

    private fun addNewEmptyAdditionalInfoItem() {
        recyclerAdapter?.addItem(generateEmptyFlsItem())
    }

    /**
     * restoreData builds items with these same arguments plus the restored pair, so a change here
     * must be copied there to keep new and restored rows alike.
     */
    private fun generateEmptyFlsItem(): CardViewInstallCardRecyclerItem =
            CardViewInstallCardRecyclerItem.Factory.makeItem(
                    R.string.not_necessary,
                    R.string.additional_information,
                    "^.*$",
                    0,
                    4,
                    500,
                    R.string.additional_information,
                    true,
                    tooltipDescription = R.string.install_card_help_additional_info_description
            )

    fun onBtnNextClick(view: View) {
        launch {
            view.hideKeyboard()
            // If any row fails validation, nothing is saved and the screen does not navigate.
            if (recyclerAdapter!!.isAllDataEnteredCorrectly()) {
                // Saving is skipped only for an empty list with no earlier rows. Old rows are
                // deleted inside saveInputData.
                if (recyclerAdapter.itemCount != 0 || isDataExist()) {
                    screenContent.loadingStart()
                    saveInputData()
                    screenContent.loadingStop()
                }
                view.navigateTo(R.id.action_additionalInformationFragment_to_pdfBuilderFragment)
            }
        }
    }

    fun controlBtnAddSensorVisibility() {
        // With one or more items the next button flag is set to false; with zero items it is set
        // to true.
        val condition = recyclerAdapter!!.itemCount >= 1
        when (condition) {
            true -> screenContent.btnNextVisibility.set(false)
            false -> screenContent.btnNextVisibility.set(true)
        }
    }

    //  SAVING AND RESTORE DATA
    suspend fun saveInputData() {
        //  remove all old data
        removeAllAdditionalInfoFromDB()

        //  text data
        val builder: RoomAdditionalInfo.Builder = RoomAdditionalInfo.Builder()
        // Stored rows keep paths built from this value, for example "<dir>/additional_2" for index
        // 2.
        var futureDirectoryPath = getDirectoryPath("install_card", "additional_info")
        val textSaveJobs = ArrayList<Job>()
        getTextData(
                recyclerAdapter!!,
                ::adapterItemToString
        ) { index, textData ->
            textSaveJobs.add(launch {
                // The id is the row's index, so with the table wiped first the stored ids follow
                // list positions 0, 1, 2 and so on.
                builder.id(index.toLong())
                        .info(textData)
                        .directoryPath(futureDirectoryPath + "/additional_" + index)
                // Without the earlier wipe, saving two rows after three were stored would leave
                // the old row with id 2 behind.
                saveTextDataInDB(builder.build())
            })
        }
        // The inserts run as child launches in the view model scope, so only this join makes
        // saveInputData wait until every text row is written.
        textSaveJobs.joinAll()

        //  pictureData
        val pictureBitmapAndFullNameList = getPicturesAsBitmapList(
                recyclerAdapter = recyclerAdapter,
                pictureNames = arrayOf("info"),
                futurePackageDirectoryPath = futureDirectoryPath,
                adapterItemToArrayString = ::adapterItemToArrayString,
                bitmapIdToFullName = { index, fullDirectoryPath -> fullDirectoryPath + "/additional_" + index }
        )

        // The path is replaced with the result of createDirectory, so pictures are written under
        // this value while database rows keep the value from getDirectoryPath.
        futureDirectoryPath = createDirectory("install_card",
        "additional_info",
        false,
        true
        )
        // Bitmaps are already collected at this point; this step only prepares the folders for
        // each row before writing.
        clearPictureDirectories(recyclerAdapter, futureDirectoryPath)
        // Failures for single pictures go to handlePictureSavingError instead of being thrown from
        // here.
        saveAllToInternalStorage(pictureBitmapAndFullNameList, this::handlePictureSavingError)
    }

    private suspend fun clearPictureDirectories(adapter: CardViewInstallCardRecyclerAdapter, additionalInfoDirectory: String) {
        withContext(Dispatchers.IO) {
            // Uses the same "/additional_<index>" naming as the directoryPath stored for each row.
            adapter.items().forEachIndexed { index, adapterItem ->
                val picturePackagePath = additionalInfoDirectory + "/additional_" + index
                createDirectoryIfNeeded(picturePackagePath, true)
            }
        }
    }

    fun adapterItemToString(index: Int, adapterItem: CardViewInstallCardRecyclerItem): String? {
        // The cast throws a ClassCastException for any item that is not CardViewEtWithRecycler;
        // the first element of the pair is the entered text.
        val data: Pair<String?, Array<String>?> = (adapterItem as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).data
        return data.first
    }

    fun adapterItemToArrayString(index: Int, adapterItem: CardViewInstallCardRecyclerItem): Array<String>? {
        val data: Pair<String?, Array<String>?> = (adapterItem as CardViewInstallCardRecyclerItem.CardViewEtWithRecycler).data
        return data.second
    }

    suspend fun saveTextDataInDB(additionalInfo: RoomAdditionalInfo) {
        withContext(Dispatchers.IO) {
            pelteraDatabase.roomAdditionalInfoDao().insertOrUpdateAdditionalInfo(additionalInfo)
        }
    }

    private suspend fun removeAllAdditionalInfoFromDB() {
        withContext(Dispatchers.IO) {
            pelteraDatabase.roomAdditionalInfoDao().deleteAllItems()
        }
    }


    /**
     * Only logs the error, so a failed picture leaves nothing on screen and does not stop the save
     * from finishing.
     */
    fun handlePictureSavingError(error: Exception, sectionTitle: String) {
        error.printStackTrace()
        Timber.d("$sectionTitle picture cant't load, because catch exception=$error")
    }

    fun onBtnAddClick(view: View) {

        when {
        (recyclerAdapter?.itemCount != maxItemsInList) -> {
            addNewEmptyAdditionalInfoItem()
        }
        else -> {
            //do nothing
        }
        }
    }

    //  recycler adapter actions
    private fun restoreData() {
        launch {
            // When the table is empty the adapter is left with no rows.
            if (isDataExist()) {
                screenContent.loadingStart()

                val addInfoAndImagePath: List<Pair<String, List<String>?>> = restoreDataAdditionalInfo()
                // Each pair becomes one item in stored order, carrying the text and the picture
                // paths found for that row.
                addInfoAndImagePath.forEach { informationAndPicturePath ->
                    recyclerAdapter!!.addItem(newItem = CardViewInstallCardRecyclerItem.Factory.makeItem(
                            R.string.not_necessary,
                            R.string.additional_information,
                            "^.*$",
                            0,
                            4,
                            500,
                            R.string.additional_information,
                            true,
                            informationAndPicturePath,
                            tooltipDescription = R.string.install_card_help_additional_info_description
                    ))

                }
                screenContent.loadingStop()
            }
        }
    }

    /**
     * Loads every row only to test whether the list is empty.
     */
    private suspend fun isDataExist() :Boolean {
        return withContext(Dispatchers.IO) {
            pelteraDatabase.roomAdditionalInfoDao().getAdditionalInfo().isNotEmpty()
        }
    }

    private suspend fun restoreDataAdditionalInfo(): List<Pair<String, List<String>?>> {
        val resultList = ArrayList<Pair<String, List<String>?>>()
        // Runs on the IO dispatcher because it reads the database and also searches the file
        // system for each row.
        return withContext(Dispatchers.IO) {
            val additionalInfoList: List<RoomAdditionalInfo> = pelteraDatabase.roomAdditionalInfoDao().getAdditionalInfo()
            additionalInfoList.forEach { roomAdditionalInfo ->
                val pictureList = getMultipleFileWitchNameStartWith("info_", roomAdditionalInfo.directoryPath)
                // A null file list is passed on as null rather than as an empty list. Files are
                // matched by the "info_" name prefix inside the directoryPath that saveInputData
                // stored.
                resultList.add(roomAdditionalInfo.info to pictureList?.toList())
            }
            resultList
        }
    }

    /**
     * Unlike onBtnNextClick, this does not check isAllDataEnteredCorrectly and does not navigate;
     * it only saves.
     */
    suspend fun saveAndExit(currentDestinationId: Int) {
        // Like onBtnNextClick, this writes nothing when the list is empty and nothing was
        // stored before.
        if (recyclerAdapter!!.itemCount != 0 || isDataExist()) {
            screenContent.loadingStart()
            saveInputData()
            screenContent.loadingStop()
        }
    }

}
