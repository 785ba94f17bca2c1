/*
 * Saves a bitmap as a picture in a GpsTracker subfolder of the app's external pictures directory,
 * working on the IO dispatcher, and reports the written file to observers.
 * saveBitmapToExternalStorage drives the flow: it raises the screen content's loading flag,
 * empties and recreates the folder, builds a timestamped file name, and compresses the bitmap into
 * that file. It then clears the flag and posts a PICTURE_IS_SAVE_IN_STORAGE event through
 * liveDataEvent. The event uses postValue because the work runs off the main thread.
 */
package ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.peltera.config.data.live_event.LiveEvent
import ru.peltera.config.ui.base.screen.ScopeViewModel
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.screen_content.GpsTrackerInstallLocationScreenContent

class GpsTrackerInstallLocationViewModel : ScopeViewModel() {

    /**
     * Written only through postLiveEvent; observers see it read-only as liveDataEvent.
     */
    private val _liveDataEvent = MutableLiveData<LiveEvent>()
    val liveDataEvent: LiveData<LiveEvent>
        get() = _liveDataEvent

    val screenContent = GpsTrackerInstallLocationScreenContent()

    fun saveBitmapToExternalStorage(bitmap: Bitmap, context: Context) {
        launch(Dispatchers.IO) {
            screenContent.isLoading().set(true)

            val picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val gpsTrackerInstallLocationPath = "$picturesDirectory/GpsTracker"
            val gpsTrackerInstallLocationFile =
                "${createGpsTrackerDirectory(gpsTrackerInstallLocationPath)}${createBitmapFileName()}"
            val file = File(gpsTrackerInstallLocationFile)
            try {
                val fOut: OutputStream = FileOutputStream(file)
                // Quality 90 on the 0–100 compression scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut)
                fOut.close()
            } catch (e: FileNotFoundException) {
                screenContent.isLoading().set(false)
                e.printStackTrace()
            } catch (e: IOException) {
                screenContent.isLoading().set(false)
                e.printStackTrace()
            } finally {
                screenContent.isLoading().set(false)
                // The finally block runs after a successful write and after either caught
                // exception, so each time it is reached the event carries this file.
                postLiveEvent(InstallCardLiveEvent.Events.PICTURE_IS_SAVE_IN_STORAGE.create(file))
            }
        }
    }

    // Recreates the directory empty, so only the latest picture is kept
    private fun createGpsTrackerDirectory(gpsTrackerPath: String): String {
        val gpsTracker = File(gpsTrackerPath)
        // Only an existing directory is cleared; a missing path or a plain file goes straight to
        // mkdirs.
        if (gpsTracker.exists() && gpsTracker.isDirectory) {
            removeAllFilesInThisDirectory(gpsTracker)

            // delete succeeds only on an empty directory, so this depends on the files having just
            // been removed.
            if (gpsTracker.delete()) gpsTracker.mkdirs()
        }
        // mkdirs returns false if the folder already exists, so running it after the recreate
        // above does no harm.
        gpsTracker.mkdirs()

        return gpsTracker.path
    }

    private fun removeAllFilesInThisDirectory(gpsTracker: File) {
        // listFiles returns null on an I/O error, so the check covers that case as well as an
        // empty folder.
        val gpsTrackerDirectoryFiles = gpsTracker.listFiles()
        if (gpsTrackerDirectoryFiles != null && gpsTrackerDirectoryFiles.isNotEmpty()) {
            for (file in gpsTrackerDirectoryFiles) {
                file.delete()
            }
        }
    }

    private fun createBitmapFileName(): String {
        val currentTime = System.currentTimeMillis()
        // The millisecond timestamp gives each save a distinct name.
        return "/gps_tracker_install_location_$currentTime.png"
    }

    private fun postLiveEvent(newLiveEvent: InstallCardLiveEvent) {
        _liveDataEvent.postValue(newLiveEvent)
    }

}
