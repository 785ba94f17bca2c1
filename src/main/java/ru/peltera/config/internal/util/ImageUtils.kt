/*
 * Stores installation-card photos as JPEG files under the app's external Pictures directory and
 * reads them back. createDirectory prepares a root/section folder and getDirectoryPath rebuilds
 * the same path without touching disk. getPicturesAsBitmapList turns the Uri strings of each
 * adapter item into rotated bitmaps wrapped in PictureForSave, and saveAllToInternalStorage writes
 * them one by one. Saving and reading both name files with createFilePng, which appends
 * "/name.jpeg", so they locate the same files. Disk and decoding work runs on Dispatchers.IO.
 */
package ru.peltera.config.internal.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import ru.peltera.config.App
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerAdapter
import ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem
import timber.log.Timber

/**
 * Модуль ImageUtils. Утилита для работы с изображениями.
 */

/**
 * Поиск во внутреннем хранилище списка всех изображений(File) по началу названия файла
 */
suspend fun getMultipleFileWitchNameStartWith(
    fileNameStart: String,
    sectionPath: String
): ArrayList<String>? {
    // Returns null when the path is missing, is not a directory, or holds no entries. Otherwise it
    // returns the full paths of matching entries, which may be an empty list when nothing matches.
    return withContext(Dispatchers.IO) {
        try {
            val imagesFileList = ArrayList<String>()
            val sectionDirectory = File(sectionPath)
            Timber.d("sectionDirectory = ${sectionDirectory.absolutePath}")
            if (sectionDirectory.exists() && sectionDirectory.isDirectory) {
                // The directory is listed again below. If that second listing returns null, the
                // elvis returns null from the whole function.
                if (sectionDirectory.listFiles()?.isNotEmpty() == true) {
                    Timber.d("sectionDirectory is notEmpty")
                    sectionDirectory
                        .listFiles()?.forEach { imageFile ->
                            Timber.d("fileNameStart=$fileNameStart")
                            Timber.d("imageFile.name=${imageFile.name}")
                            // Only the bare name is compared, by prefix and ignoring case, so the
                            // prefix "photo" matches "Photo_1.jpeg".
                            if (imageFile.name.startsWith(fileNameStart, ignoreCase = true)) {
                                imagesFileList.add(imageFile.path)
                            }
                        } ?: return@withContext null
                    return@withContext imagesFileList
                } else {
                    return@withContext null
                }
            } else {
                return@withContext null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return@withContext null
    }
}

/**
 * Создаём temp файл для сохранения фотографии
 */
fun Context.createTempImageFile(): File? {
    // Locale.US keeps the digits ASCII whatever the device locale is.
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return try {
        // createTempFile inserts random digits between prefix and suffix, giving names like
        // JPEG_<stamp>_<digits>.jpg. A null storageDir makes it use the system temp directory
        // instead.
        File.createTempFile(
            "JPEG_${timeStamp}_", /*prefix*/
            ".jpg", /*suffix*/
            storageDir /*directory*/
        )
    } catch (e: Exception) {
        // Any failure to create the file is reported only as a null result.
        null
    }
}

/**
 * Получаем Uri на temp файл для сохранения фотографии
 */
fun Context.createTempImageFileUri(): Uri? {
    val file: File? = createTempImageFile()
    var uri: Uri? = null

    if (file != null) {
        // The authority must match the one declared for the FileProvider in the manifest,
        // otherwise getUriForFile throws. The file must also lie under the provider's configured
        // paths.
        val providerName = "ru.peltera.config"
        uri = FileProvider.getUriForFile(
            this,
            providerName,
            file
        )
    }
    // Null when the temp file could not be created.
    return uri
}

/**
 * Создание массива ссылок на URI array as JSONArray
 */
fun getPhotoUriArrayList(json: String?): ArrayList<Uri> {
    // Null or empty input gives an empty list. Malformed JSON throws JSONException, which is not
    // caught here.
    if (json.isNullOrEmpty()) return ArrayList()
    val imagesUriList = ArrayList<Uri>()
    val imagesUriJSON = JSONArray(json)
    for (i in 0 until imagesUriJSON.length()) {
        imagesUriList.add(Uri.parse(imagesUriJSON.getString(i)))
    }
    return imagesUriList
}

/**
 * Получаем картинку из ресурсов.
 * @param resource - идентификатор ресурса (изображения)
 */
fun Context.getDrawableResource(resource: Int): Drawable? {
    return ContextCompat.getDrawable(this, resource)
}

/**
 * Получения угла наклона изображения
 */
fun Context.getImageAngleRotate(photoUri: Uri): Float {
    var inputStream: InputStream? = null
    return try {
        // A provider that returns no stream gives 0 without reading Exif.
        inputStream = this.contentResolver.openInputStream(photoUri) ?: return 0f

        val ei = ExifInterface(inputStream)
        val orientation: Int = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        // Only the three pure rotations map to degrees, for use with Matrix.postRotate. Mirrored
        // or transposed orientations fall into else and give 0.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            ExifInterface.ORIENTATION_UNDEFINED -> 0f
            ExifInterface.ORIENTATION_NORMAL -> 0f
            else -> 0f
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return 0f
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * Получения угла наклона изображения
 */
fun Context.getImageAngleRotate(picturePath: String): Float {
    var inputStream: InputStream? = null
    return try {
        // A missing file throws FileNotFoundException, which the IOException catch turns into 0.
        inputStream = FileInputStream(File(picturePath))

        val ei = ExifInterface(inputStream)
        val orientation: Int = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        // Same mapping as the Uri variant: 90, 180 and 270 degrees, 0 otherwise.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            ExifInterface.ORIENTATION_UNDEFINED -> 0f
            ExifInterface.ORIENTATION_NORMAL -> 0f
            else -> 0f
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return 0f
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

/**
 * Создание папки по указанному пути
 */
suspend fun createDirectory(
    rootDirectoryName: String,
    sectionDirectoryName: String,
    isNeededClearRootDirectory: Boolean = false,
    isNeededClearSectionDirectory: Boolean = true
): String {
    // By default the root folder is kept and the section folder is wiped and recreated, so a
    // section holds only files saved after this call. The result is the section path, e.g. root
    // "cards" and section "42" give "<Pictures dir>/cards/42".
    return withContext(Dispatchers.IO) {

        val externalFilesDirPath = App.getInstance()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() +
                "/$rootDirectoryName"

        //createRootDirectoryIfNeeded
        var path = createDirectoryIfNeeded(
            externalFilesDirPath, isNeededClearRootDirectory
        )

        //createSectionDirectoryIfNeeded
        path = createDirectoryIfNeeded(
            "$path/$sectionDirectoryName", isNeededClearSectionDirectory
        )

        path
    }
}

/**
 * Returns the path whether or not mkdirs or delete succeeded. Callers get no signal of failure.
 */
suspend fun createDirectoryIfNeeded(
    path: String,
    isNeededClearDirectory: Boolean
): String {
    return withContext(Dispatchers.IO) {
        val directory = File(path)
        // A missing path, or a path that is not a directory, goes straight to mkdirs, which also
        // creates missing parents.
        if (!directory.exists() || !directory.isDirectory) {
            directory.mkdirs()
        } else {
            if (isNeededClearDirectory) {
                // File.delete removes only empty directories, so the contents are deleted first.
                removeAllFilesInThisDirectory(directory)
                // If the delete fails, the existing directory stays in place with its files
                // already removed.
                if (directory.delete()) {
                    directory.mkdirs()
                }
            }
        }
        directory.path
    }
}

/**
 * Recurses into subdirectories and deletes regular files at every depth.
 */
private fun removeAllFilesInThisDirectory(directory: File) {
    if (directory.listFiles()?.isNotEmpty() == true)
        directory.listFiles()?.forEach { file ->
            if (file.isDirectory) removeAllFilesInThisDirectory(file)
            else file.delete()
        }
}

/**
 * Uses the same formula as createDirectory, so it finds a section created earlier without creating
 * or clearing anything.
 */
suspend fun getDirectoryPath(
    rootDirectoryName: String,
    sectionDirectoryName: String
): String {
    return withContext(Dispatchers.IO) {

        //Получаем путь к основной папке
        val externalFilesDirPath = App.getInstance()
            .getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() +
                "/$rootDirectoryName"

        //getSectionDirectoryPath
        val path = "$externalFilesDirPath/$sectionDirectoryName"

        return@withContext path
    }
}

/**
 * Функция для получения Bitmap и сохранения его в локальную память устройства.
 * @param bitmap Bitmap  - Изображение в формате Bitmap.
 * @param fileName   - Имя файла.
 */
suspend fun saveImageToInternalStorage(
    fileName: String,
    directoryPath: String,
    bitmap: Bitmap,
    errorHandle: (Exception) -> Unit
) {
    withContext(Dispatchers.IO) {
        try {
            // createFilePng supplies the leading slash, so directoryPath must not end with one:
            // "<dir>/42" plus "photo_0" gives "<dir>/42/photo_0.jpeg".
            val fullPathName = directoryPath + "${createFilePng(fileName)}"
            val file = File(fullPathName)
            val fileOutputStream = FileOutputStream(file)
            // JPEG at quality 90, matching the ".jpeg" extension that createFilePng adds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // Failures go to the caller through errorHandle rather than being thrown.
            errorHandle(e)
        } catch (e: IOException) {
            e.printStackTrace()
            errorHandle(e)
        } finally {
            Timber.d("File $fileName is save successfully!")
        }
    }
}

/**
 * Функция получения массива байт по пути к файлу
 */
fun getInternalFileByteArray(
    directoryPath: String,
    fileName: String?
): ByteArray? {

    // A null or empty fileName makes directoryPath itself the file to read. Otherwise "/name.jpeg"
    // is appended, mirroring saveImageToInternalStorage.
    val fileSectionPath =
        if (fileName.isNullOrEmpty()) directoryPath else directoryPath + createFilePng(fileName)
    val file = File(fileSectionPath)
    // Missing paths and directories both give null.
    if (file.exists() && !file.isDirectory) {
        try {
            val inputStream = FileInputStream(file)
            val byteArray = inputStream.readBytes()
            inputStream.close()
            return byteArray

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
    return null
}

/**
 * Получение Bitmap по Uri
 */
suspend fun createBitmapFromUri(uri: Uri, context: Context): Bitmap? {

    /**
     * Считываем файл с Uri
     * @return bitmap
     */
    return withContext(Dispatchers.IO) {
        try {
            // A provider that returns no stream gives null.
            val imageStream = context.contentResolver.openInputStream(uri)
                ?: return@withContext null

            val options = BitmapFactory.Options().apply {
                // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
                inPreferredConfig = Bitmap.Config.RGB_565
            }

            // Content Uris are decoded at half width and half height, so 4000x3000 becomes
            // 2000x1500. Other Uris are decoded at full size.
            if (uri.toString().isUri()) {
                Timber.d("this is Uri=$uri")
                options.apply {
                    inSampleSize = 2
                }
            } else {
                Timber.d("this is File=$uri")
            }

            val bitmap = BitmapFactory.decodeStream(
                imageStream, null,
                options
            )
            imageStream.close()

            // decodeStream returns null for data it cannot decode.
            if (bitmap == null) return@withContext null

            //Смотрим угол поворота
            val rotate = context.getImageAngleRotate(uri)

            val matrix = Matrix()
            matrix.postRotate(rotate)
            // For 90 or 270 degrees the width and height swap, e.g. 2000x1500 becomes 1500x2000.
            // Filtering smooths the rotated pixels.
            val rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            /**
             * Возвращаем перевёрнутое изображение
             */
            return@withContext rotatedBitmap
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return@withContext null
        } catch (e: IOException) {
            e.printStackTrace()
            return@withContext null
        }

    }
}

private fun createFilePng(fileName: String): String {
    // Produces "/name.jpeg", so "door_0" becomes "/door_0.jpeg". Every save and read path in this
    // file builds names this way.
    return "/" + fileName + ".jpeg"
}

/**
 * Проверка, что строка является content Uri
 */
fun String.isUri(): Boolean {
    // Only the scheme prefix is checked, ignoring case. "file:" Uris and plain paths give false.
    return startsWith("content:", ignoreCase = true)
}

/**
 * Составление списка фотографий для сохранения
 */

data class PictureForSave(
    val pictureName: String,
    val pictureFuturePath: String,
    val bitmap: Bitmap
)

/**
 * Добавляет фотографию в список, если bitmap не null
 */
fun ArrayList<PictureForSave>.add(
    pictureName: String,
    pictureFuturePath: String,
    bitmap: Bitmap?
) {
    /**
     * Null bitmaps from failed decodes are skipped, so the list holds only pictures that can be
     * written.
     */
    if (bitmap != null) {
        this.add(
            PictureForSave(
                pictureName = pictureName,
                pictureFuturePath = pictureFuturePath,
                bitmap = bitmap
            )
        )
    }
}

/**
 * Each adapter item's Uri strings become pictures named "<pictureNames[index]>_<uriIndex>", all in
 * one directory. With names ["a","b"], the second Uri of item 1 becomes "b_1". pictureNames needs
 * an entry for every item that yields Uris. Decoding runs sequentially.
 */
suspend fun getPicturesAsBitmapList(
    recyclerAdapter: CardViewInstallCardRecyclerAdapter?,
    pictureNames: Array<String>,
    futurePackageDirectoryPath: String,
    adapterItemToArrayString: (index: Int, CardViewInstallCardRecyclerItem) -> Array<String>?
): List<PictureForSave> {

    // Created before withContext so that the null-adapter path can return it empty.
    val list = ArrayList<PictureForSave>()

    return withContext(Dispatchers.IO) {

        val thisList = recyclerAdapter?.items() ?: return@withContext list

        thisList.forEachIndexed { index, it ->

            val photoUriArray = adapterItemToArrayString(index, it) ?: return@forEachIndexed
            photoUriArray.forEachIndexed { uriIndex, uriString ->
                val trueName =
                    "${pictureNames[index]}_$uriIndex"
                list.add(
                    pictureName = trueName,
                    pictureFuturePath = futurePackageDirectoryPath,
                    bitmap = createBitmapFromUri(
                        uri = Uri.parse(uriString),
                        context = App.getInstance()
                    )
                )
            }

        }
        list
    }
}

/**
 * Unlike the overload above, names come from getPictureName, which tolerates a short array. The
 * directory comes from bitmapIdToFullName per item, so items can land in different folders.
 */
suspend fun getPicturesAsBitmapList(
    recyclerAdapter: CardViewInstallCardRecyclerAdapter?,
    pictureNames: Array<String>,
    futurePackageDirectoryPath: String,
    adapterItemToArrayString: (index: Int, CardViewInstallCardRecyclerItem) -> Array<String>?,
    bitmapIdToFullName: (index: Int, directoryPath: String) -> String,
): List<PictureForSave> {
    val list = ArrayList<PictureForSave>()

    return withContext(Dispatchers.IO) {

        val thisList = recyclerAdapter?.items() ?: return@withContext list

        thisList.forEachIndexed { index, it ->

            val photoUriArray = adapterItemToArrayString(index, it) ?: return@forEachIndexed
            photoUriArray.forEachIndexed { uriIndex, uriString ->
                val trueName =
                    "${getPictureName(pictureNames, index)}_$uriIndex"
                list.add(
                    pictureName = trueName,
                    pictureFuturePath = bitmapIdToFullName(index, futurePackageDirectoryPath),
                    bitmap = createBitmapFromUri(
                        uri = Uri.parse(uriString),
                        context = App.getInstance()
                    )
                )
            }

        }
        list
    }
}

/**
 * Empty array gives "", so names become "_0", "_1". One entry is shared by every index. An
 * out-of-range index logs the exception and gives "".
 */
private fun getPictureName(pictureNames: Array<String>, index: Int): String {
    return if (pictureNames.isEmpty()) "" else
        if (pictureNames.size == 1) pictureNames[0] else
            try {
                pictureNames[index]
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
}

/**
 * Passes each non-null converter result to handler with the item's original index. A null adapter
 * or null items list does nothing.
 */
fun getTextData(
    recyclerAdapter: CardViewInstallCardRecyclerAdapter?,
    converter: (index: Int, CardViewInstallCardRecyclerItem) -> String?,
    handler: (index: Int, String) -> Unit
) {
    recyclerAdapter?.items()?.forEachIndexed { index, it ->
        converter(index, it)?.let {
            handler(index, it)
        }
    }
}

suspend fun saveAllToInternalStorage(
    pictures: List<PictureForSave>,
    errorHandle: (Exception, fileName: String) -> Unit
) {
    // Pictures are saved one after another. A failure is reported and saving continues with the
    // next picture.
    pictures.forEach { pictureForSave ->
        saveImageToInternalStorage(
            fileName = pictureForSave.pictureName,
            directoryPath = pictureForSave.pictureFuturePath,
            bitmap = pictureForSave.bitmap
        ) {
            // Adds the picture name to the error so the caller knows which file failed.
            errorHandle(it, pictureForSave.pictureName)
        }
    }
}
