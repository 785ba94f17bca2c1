/*
 * Backs the fuel level sensor info screen. Entered sensors live in flsRecyclerAdapter, and each
 * one is persisted as a RoomFlsSensorInfo row plus stamp and location photo files under
 * install_card/fls_sensors_info/sensor_<index>, where the adapter position serves as both the row
 * id and the directory name. On creation, saved rows are read back, their photos are found again
 * by file name prefix, and the result fills the adapter. Saving replaces everything: rows are
 * deleted, photos are decoded into bitmaps, per-sensor directories are prepared, rows are inserted
 * and the bitmaps written. Database and file work runs on Dispatchers.IO, and screenContent shows
 * loading around restore and save.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info

import android.net.Uri
import android.view.View

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.internal.util.PictureForSave
import ru.peltera.config.internal.util.add
import ru.peltera.config.internal.util.createBitmapFromUri
import ru.peltera.config.internal.util.createDirectory
import ru.peltera.config.internal.util.createDirectoryIfNeeded
import ru.peltera.config.internal.util.getDirectoryPath
import ru.peltera.config.internal.util.getMultipleFileWitchNameStartWith
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.isUri
import ru.peltera.config.internal.util.navigateTo
import ru.peltera.config.internal.util.saveAllToInternalStorage
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.adapter.FlsInfoRecyclerAdapter
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoDataCollection
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.screen_content.FuelLevelSensorScreenContent
import ru.peltera.config.ui.configurator.install_card.main.database_data.RoomFlsSensorInfo

class FuelLevelSensorInfoViewModel internal constructor(
    private val pelteraDatabase: PelteraDatabase
) : ScopeViewModel() {
    /**
     * Holds the loading state and the btnAddSensorVisibility flag that this class sets.
     */
    val screenContent = FuelLevelSensorScreenContent()
    /**
     * Upper bound used by controlBtnAddSensorVisibility to hide the add button.
     */
    private val maxSensorsInViewPager = 4
    val flsRecyclerAdapter = FlsInfoRecyclerAdapter()


    init {
        launch {
            // Restoring runs only when at least one row is stored, so an empty store never toggles
            // the loading state.
            if (isDataExist()) {
                screenContent.loadingStart()
                flsRecyclerAdapter.addAll(restoreFlsInfoData())
                screenContent.loadingStop()
            }
        }
    }

    fun onBtnNextClick(view: View) {
        launch {
            view.hideKeyboard()
            // With no sensors and no earlier save nothing is written, while navigation still
            // happens.
            if (flsRecyclerAdapter.itemCount != 0 || isDataExist()) {
                screenContent.loadingStart()
                saveInputData()
                screenContent.loadingStop()
            }
            view.navigateTo(R.id.action_fuelLevelSensorInfoFragment_to_additionalInformationFragment)
        }
    }


    /**
     * The order matters. Old rows go first, photos are decoded into memory before the sensor
     * directories are prepared, and the bitmaps are written only after the rows exist.
     */
    private suspend fun saveInputData() {
        removeAllFlsInfoFromDB()
        val flsInfoDirectoryPath =
            getDirectoryPath("install_card", "fls_sensors_info")
        // These prefixes must match the ones getImages searches for in restoreFlsInfoData, or
        // saved photos are not found on restore.
        val pictureNames = arrayOf("stamp_1", "stamp_2", "location")
        // Decoding happens before clearPictureDirectories, so photos restored from the sensor
        // directories are already held as bitmaps when those directories are recreated.
        val bitmapList = getPicturesAsBitmapList(flsRecyclerAdapter, pictureNames, flsInfoDirectoryPath, "install_location")
        val flsInfoDirectory = createDirectory("install_card", "fls_sensors_info", false, true)
        clearPictureDirectories(flsRecyclerAdapter, flsInfoDirectory)
        saveTextDataInDataBase(flsRecyclerAdapter, flsInfoDirectory)
        saveAllToInternalStorage(bitmapList, ::handlePictureSavingError )
    }

    private suspend fun saveTextDataInDataBase(adapter: FlsInfoRecyclerAdapter, flsInfoDirectoryPath: String) {
        // One builder is reused for every sensor, which works only because each loop sets every
        // field again.
        val builder = RoomFlsSensorInfo.Builder()
        var sensorDirectoryPath = ""
        withContext(Dispatchers.IO) {
            adapter.items().forEachIndexed { index, flsInfoData ->
                sensorDirectoryPath = "$flsInfoDirectoryPath/sensor_$index"
                builder.id(index.toLong())
                builder.directoryPath(sensorDirectoryPath)
                builder.serialNumber(flsInfoData.serialNumber)
                builder.model(flsInfoData.model)
                builder.stamp1(flsInfoData.stamp1Number)
                builder.stamp2(flsInfoData.stamp2Number)
                builder.installLocationPicturePath("$sensorDirectoryPath/install_location")
                builder.additionalInfo(flsInfoData.additionalInfo)
                builder.tarirTablePath(flsInfoData.tarirTableLocation)
                val flsInfo = builder.build()
                saveFlsInfoInDB(flsInfo)
            }
        }
    }

    private suspend fun clearPictureDirectories(adapter: FlsInfoRecyclerAdapter, flsInfoDirectoryPath: String) {
        var flsSensorDirectoryPath = ""
        withContext(Dispatchers.IO) {
            // Each sensor gets its own sensor_<index> directory and an install_location
            // subdirectory inside it.
            adapter.items().forEachIndexed { index, _ ->
                flsSensorDirectoryPath = createDirectoryIfNeeded(
                    "${flsInfoDirectoryPath}/sensor_${index}",
                    true
                )
                createDirectoryIfNeeded("${flsSensorDirectoryPath}/install_location", true)
            }
        }

    }

    /**
     * File names combine a prefix and the photo's position. Two stamp 1 photos of sensor 1 become
     * "stamp_1_0" and "stamp_1_1" in ".../sensor_1", and location photos go to
     * ".../sensor_1/install_location".
     */
    private suspend fun getPicturesAsBitmapList(adapter: FlsInfoRecyclerAdapter, pictureNames: Array<String>, flsInfoDirectoryPath: String, locationPhotoDir: String): ArrayList<PictureForSave> {
        val pictureForSaveList =  ArrayList<PictureForSave>()
        var flsSensorDirectoryPath = ""
        withContext(Dispatchers.IO) {
            adapter.items().forEachIndexed { index, flsInfoData ->
                flsSensorDirectoryPath = "$flsInfoDirectoryPath/sensor_$index"
                // Stamp photo lists can be null, for example after a restore that found no files,
                // and are then skipped.
                flsInfoData.stamp1Pictures?.forEachIndexed { photoIndex, photoName ->
                    pictureForSaveList.add("${pictureNames[0]}_$photoIndex", flsSensorDirectoryPath, createBitmapFromUri(getUri(photoName), App.getInstance()))
                }
                flsInfoData.stamp2Pictures?.let { pictures ->
                    if (pictures.isNotEmpty()) {
                        pictures.forEachIndexed { photoIndex, photoName ->
                            pictureForSaveList.add("${pictureNames[1]}_$photoIndex", flsSensorDirectoryPath, createBitmapFromUri(getUri(photoName), App.getInstance()))
                        }
                    }
                }
                // Location photos go to the subdirectory whose path saveTextDataInDataBase stores
                // as installLocationPicturePath.
                flsInfoData.installLocationPictures.forEachIndexed { photoIndex, photoName ->
                    pictureForSaveList.add("${pictureNames[2]}_$photoIndex", "$flsSensorDirectoryPath/$locationPhotoDir", createBitmapFromUri(getUri(photoName), App.getInstance()))
                }
            }
        }
        return pictureForSaveList
    }

    /**
     * Picker results that already parse as URIs are used as they are; plain paths, such as
     * restored files, are wrapped as file URIs.
     */
    private fun getUri(string: String): Uri = if (string.isUri()) Uri.parse(string) else Uri.fromFile(File(string))

    /**
     * Everything is deleted so that sensors removed from the list, or ids left over from a longer
     * earlier list, do not survive a save.
     */
    private suspend fun removeAllFlsInfoFromDB() {
        withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomFlsSensorInfoDao()
            dao.deleteAllItems()
        }
    }


    private suspend fun saveFlsInfoInDB(roomFlsSensorInfo: RoomFlsSensorInfo) {
        withContext(Dispatchers.IO) {
            val dao = pelteraDatabase.roomFlsSensorInfoDao()
            dao.insertOrUpdateFlsSensorInfo(roomFlsSensorInfo)

        }
    }

    /**
     * Passed to saveAllToInternalStorage as its error callback; it only logs the failed picture's
     * name and exception.
     */
    private fun handlePictureSavingError(ex: Exception, sensorsPictureName: String) {
        ex.printStackTrace()
        Timber.d("$sensorsPictureName picture cant't load, because catch exception=$ex")
    }


// restore data region
    private suspend fun isDataExist(): Boolean = withContext(Dispatchers.IO) {
        // Reads all rows only to test whether any exist.
        val dao = pelteraDatabase.roomFlsSensorInfoDao()
        return@withContext dao.getFlsSensorInfo().isNotEmpty()
    }

    private suspend fun restoreFlsInfoData(): ArrayList<FlsInfoData> {
        val builder =
            FlsInfoData.Builder()
        val flsInfoDataList = arrayListOf<FlsInfoData>()
        return withContext(Dispatchers.IO) {
            val roomFlsSensorInfoDao = pelteraDatabase.roomFlsSensorInfoDao()
            // The DAO's row order becomes the adapter order. All builder fields are set again for
            // each row because the builder is shared.
            roomFlsSensorInfoDao.getFlsSensorInfo().forEach {
                builder
                    .model(it.model)
                    .serialNumber(it.serialNumber)
                    .stamp1Number(it.stamp1)
                    .stamp2Number(it.stamp2)
                    .additionalInfo(it.additionalInfo)
                    .tarirTableLocation(it.tarirTablePath)
                    .stamp1Pictures(getImages("stamp_1", it.directoryPath))
                    .stamp2Pictures(getImages("stamp_2", it.directoryPath))
                    .installLocationPictures(getImages("location", it.installLocationPicturePath))

                flsInfoDataList.add(builder.build())
            }
            flsInfoDataList
        }
    }

    /**
     * Matches files whose names start with the prefix plus "_", which is the naming used by
     * getPicturesAsBitmapList. Returns null when the lookup helper returns null.
     */
    private suspend fun getImages(pictureName: String, pictureDirectoryPath: String): Array<String>? {
        val pictures = getMultipleFileWitchNameStartWith(
            fileNameStart = "${pictureName}_",
            sectionPath = pictureDirectoryPath
        )
        Timber.d("pictures = $pictures")
        Timber.d("pictures.size = ${pictures?.size}")
        return pictures?.toTypedArray()
    }
    // end of restore data region

    fun controlBtnAddSensorVisibility() {
        // With 4 sensors the add button is hidden; with 3 it is shown again.
        if (flsRecyclerAdapter.itemCount >= maxSensorsInViewPager) {
            screenContent.btnAddSensorVisibility.set(false)
        } else {
            screenContent.btnAddSensorVisibility.set(true)
        }
    }

    /**
     * Uses the same condition as onBtnNextClick, so an emptied list with stored rows still saves
     * and wipes those rows. It does not navigate, and it suspends the caller until the save
     * finishes.
     */
    suspend fun saveAndExit(currentDestinationId: Int) {
        if (flsRecyclerAdapter.itemCount != 0 || isDataExist()) {
            screenContent.loadingStart()
                saveInputData()
            screenContent.loadingStop()
        }
    }

    /**
     * Returns null when the adapter is empty; otherwise it returns a collection over an array
     * built from the adapter's items.
     */
    private fun cteateFlsInfoCollection(): FlsInfoDataCollection? {
        var flsInterfaceCollection: FlsInfoDataCollection? = null
        if (flsRecyclerAdapter.itemCount > 0) {
            flsInterfaceCollection = FlsInfoDataCollection(
                flsRecyclerAdapter.items().toTypedArray()
            )
        }
        return flsInterfaceCollection
    }
    override fun onCleared() {
        super.onCleared()
        clearedViewModelResource()
    }

    private fun clearedViewModelResource() {

    }
}
