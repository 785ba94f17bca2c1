/*
 * Writes collected black-box lines to a new file and reports the outcome as a SavedFileResult. It
 * stops early when there is no data, when a file already exists, or when the file cannot be
 * created. Only after these checks pass are a file name generated, the content built and the
 * content written.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import android.os.Environment

import kotlin.random.Random

import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.events.CreateFileFailure
import ru.peltera.config.model.events.FileAlreadyExist
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResult

internal suspend fun TdOnlineBleBlackBoxPresenterImpl.saveDataToFile(
        portion: List<String>, sensorName: String
): SavedFileResult {
    // Empty input ends the call before the file system is touched.
    if (portion.isEmpty()) {
        return NoDataForSave
    } else {
        // The existence check looks in the downloads directory under the bare sensor name.
        if (fileProvider.isFileExistInDirectory(Environment.DIRECTORY_DOWNLOADS, sensorName)) {
            return FileAlreadyExist
        }
    }

    val fileName = createBlackBoxFileName(
            sensorName,
            Random.Default
    )
    // If the provider returns null, the call stops here and no content is built.
    val file = fileProvider.createNewFileInDirectory("null", fileName, blackBoxFileExtension) ?: return CreateFileFailure
    val fileContent = generateBlackBoxFileContent(portion)
    return writeContentInFile(file, fileContent)
        .also {
            // The buffer is cleared after writing. Because this runs inside also, the result of
            // the write is still returned.
            fileContent.clear()
        }
}
