/*
 * Holds the state of one fuel level sensor entry: a screen content object, three picture adapters
 * with fixed photo limits, and the uri of an attached tarir table file. Stored data comes in
 * through changeViewDisplay, which pushes each field into the screen content and the adapters.
 * getFlsInfoData reads the same fields back into a new FlsInfoData. Picture removal goes to
 * whichever adapter changeLastActiveAdapter set last, so that call has to come first.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.AdapterView

import androidx.documentfile.provider.DocumentFile

import java.io.File

import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.getDirectoryPath
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.events.CreateFileFailure
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResult
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.ui.base.screen.BaseViewModel
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapter
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.IPictureAdapterCallback
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent

import timber.log.Timber

class FlsInfoItemViewModel(private val applicationContext: Application): BaseViewModel() {
    val screenContent = FlsInfoItemScreenContent()

    private val maxStamp1Photos = 2

    private val maxStamp2Photos = 2

    private val maxInstallLocationPhotos = 4

    /**
     * An empty or blank value means no tarir table is attached; getFlsInfoData saves it as null.
     */
    var tarirTableUriString = ""

    /**
     * Target of lastActivePictureAdapterRemoveIndices; onCleared drops it so the reference does
     * not outlive the view model.
     */
    private var lastActiveAdapter: PictureAdapter? = null

    val installLocationPictureAdapter = PictureAdapter(maxInstallLocationPhotos)

    val stamp1PictureAdapter = PictureAdapter(maxStamp1Photos)

    val stamp2PictureAdapter = PictureAdapter(maxStamp2Photos)

    // Copies the selected external file into the install card directory and remembers its local uri
    suspend fun saveTarirTableInInstallCardDirectory(externalFileUriString: String): SavedFileResult {
        val uri = Uri.parse(externalFileUriString)
        // If either the document wrapper or the file content cannot be obtained, NoDataForSave is
        // returned before any directory is created.
        val fileData = DocumentFile.fromSingleUri(applicationContext, uri)?: return NoDataForSave
        val content = readContentFromFile(applicationContext.applicationContext, uri)?: return NoDataForSave

        val directoryPath = getDirectoryPath("install_card", "fls_sensors_tarir_tables")
        File(directoryPath).mkdirs()
        // Only the last path component of the reported name is kept, so "a/b.csv" becomes "b.csv".
        // A blank, "." or ".." name falls back to a timestamped csv name, which keeps the copy
        // directly inside the target directory.
        val tarirFileName = fileData.name?.let { File(it).name }
            ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
            ?: "TarirFile_${System.currentTimeMillis()}.csv"
        // A NullPointerException while creating or writing the file becomes CreateFileFailure; any
        // other exception propagates to the caller.
        return try {
            val savedTarirFile = File(directoryPath, tarirFileName)
            val savedFileResult = writeContentInFile(savedTarirFile, content)
            // The stored uri changes only on success, and the screen content is not updated here,
            // unlike changeTarirTableUriString.
            if (savedFileResult is SavedFileSuccess)
                this.tarirTableUriString = Uri.fromFile(savedTarirFile).toString()
            savedFileResult
        } catch (e: NullPointerException) { CreateFileFailure }
    }

    fun changeTarirTableUriString(newUriString: String) {
        Timber.d("changeTarirTableUriString. newUriString=$newUriString")
        tarirTableUriString = newUriString
        // Marks the table as attached without checking that the uri points to a readable file.
        screenContent.taritTableIsAttached.set(true)
        screenContent.sensorTarirFileNameValue.set(getFileName(newUriString))
    }

    fun getTarirTableUri() = tarirTableUriString

    /**
     * pathSegments are already decoded, so an encoded slash turns into a real '/' inside the last
     * segment. For example, a last segment of "primary:dir/table.csv" gives "table.csv". A uri
     * with no path segments throws NoSuchElementException.
     */
    private fun getFileName(uriString: String): String {
        return Uri.parse(uriString).pathSegments.last()
            .split("/").last()
    }

    fun changeLastActiveAdapter(newActiveAdapter: PictureAdapter) {
        lastActiveAdapter = newActiveAdapter
    }

    fun lastActivePictureAdapterRemoveIndices(removedIndices: ArrayList<Int>?) {
        // Does nothing when no adapter has been set yet.
        lastActiveAdapter?.remove(removedIndices)
    }

    fun attachInstallLocationCallback(callback: IPictureAdapterCallback) =
        installLocationPictureAdapter.attachCallback(callback)

    fun controlInstallLocationValid(): Boolean {
        // Only photo items are counted, so the check passes once at least one install location
        // photo is present.
        val isValid = installLocationPictureAdapter.getOnlyPhotoItemCount() > 0
        screenContent.controlIntsallLocation(isValid)
        return isValid
    }

    fun attachStamp1Callback(callback: IPictureAdapterCallback) =
        stamp1PictureAdapter.attachCallback(callback)

    fun attachStamp2Callback(callback: IPictureAdapterCallback) =
        stamp2PictureAdapter.attachCallback(callback)

    fun checkValidAllInputData(): Boolean {
        val isValidInstallLocation = controlInstallLocationValid()
        // The non-short-circuit `and` makes sure both the screen fields and the install location
        // flag are evaluated and shown, even when the first check fails.
        return screenContent.checkValidAllInputData() and isValidInstallLocation
    }

    fun changeViewDisplay(flsInfoData: FlsInfoData?) {
        // A null argument leaves all current state untouched.
        flsInfoData?.let { safeFlsInfoData ->
            Timber.d("changeViewDisplay = $flsInfoData")
            screenContent.changeModelSpinnerPosition(safeFlsInfoData.model)
            screenContent.changeSerialNumber(safeFlsInfoData.serialNumber)
            screenContent.changeStamp1Number(safeFlsInfoData.stamp1Number)
            screenContent.changeStamp2Number(safeFlsInfoData.stamp2Number)
            screenContent.changeAdditionalInfo(safeFlsInfoData.additionalInfo)
            // A missing table location keeps whatever tarir table is already attached instead of
            // clearing it.
            safeFlsInfoData.tarirTableLocation?.let { changeTarirTableUriString(it) }
            stamp1PictureAdapter.replaceAll(safeFlsInfoData.stamp1Pictures)
            stamp2PictureAdapter.replaceAll(safeFlsInfoData.stamp2Pictures)
            installLocationPictureAdapter.replaceAll(safeFlsInfoData.installLocationPictures)
            Timber.d("flsInfoData.stamp1Pictures.size=${safeFlsInfoData.stamp1Pictures?.size}")
            Timber.d("flsInfoData.stamp2Pictures.size=${safeFlsInfoData.stamp2Pictures?.size}")
            Timber.d("flsInfoData.installLocationPictures.size=${safeFlsInfoData.installLocationPictures.size}")
        }

    }

    fun getFlsInfoData() = FlsInfoData(
        model = screenContent.getModel(),
        serialNumber = screenContent.getSerialNumber(),
        stamp1Number = screenContent.getStamp1Number(),
        stamp1Pictures = stamp1PictureAdapter.getOnlyPhotoItemsString(),
        stamp2Number = screenContent.getStamp2Number(),
        stamp2Pictures = stamp2PictureAdapter.getOnlyPhotoItemsString(),
        additionalInfo = screenContent.getAdditionalInfo(),
        installLocationPictures = installLocationPictureAdapter.getOnlyPhotoItemsString() ?: emptyArray(),
        tarirTableLocation = if (tarirTableUriString.isBlank()) null else tarirTableUriString
    )

    fun onBtnRemoveTarirFileClick(view: View) {
        view.hideKeyboard()
        // Clears both the stored uri and the shown file name, so a later getFlsInfoData reports no
        // table.
        tarirTableUriString = ""
        screenContent.taritTableIsAttached.set(false)
        screenContent.sensorTarirFileNameValue.set("")
    }

    fun onSelectSensorModelSpinnerItem(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // Only logs the position; the chosen model is read later through screenContent.getModel.
        Timber.d("onSelectSensorModelSpinnerItem.position = $pos")
    }

    override fun onCleared() {
        lastActiveAdapter = null
        super.onCleared()
    }


}
