/*
 * Writes black box lines to a new file and reports the outcome as a SavedFileResult. The checks
 * run in order: an empty list gives NoDataForSave, then an existing file named after the sensor in
 * Downloads gives FileAlreadyExist, then a failed creation gives CreateFileFailure, and otherwise
 * the write's own result is returned.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

import android.os.Environment

import kotlin.collections.emptyList
import kotlin.text.clear

import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.events.CreateFileFailure
import ru.peltera.config.model.events.FileAlreadyExist
import ru.peltera.config.model.events.NoDataForSave
import ru.peltera.config.model.events.SavedFileResult

@Suppress("BlockingMethodInNonBlockingContext")
internal suspend fun TdOnlineBleLoggerPresenterImpl.saveDataToFile(portion: List<String>, sensorName: String): SavedFileResult {
   // return status of the saved file.
   // will create a file only if the file does not exist
   if (portion.isEmpty()) return NoDataForSave
   val dir = Environment.DIRECTORY_DOWNLOADS
   if (fileProvider.isFileExistInDirectory(dir, sensorName)) return FileAlreadyExist
   // The name uses the text before the first comma of the first and last lines, so "0013,21.5"
   // gives "0013", and a line with no comma is used whole.
   val fileName = createBlackBoxFileName(
      sensorName,
      portion.first().substringBefore(","),
      portion.last().substringBefore(",")
   )
   val file = fileProvider.createNewFileInDirectory("null", fileName, blackBoxFileExtension) ?: return CreateFileFailure
   val fileContent = generateBlackBoxFileContent(portion)
   val result = writeContentInFile(file, fileContent)
   emptyList<String>()
   fileContent.clear()
   return result
}
