package ru.peltera.config

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.peltera.config.TestScreens.idle
import ru.peltera.config.TestScreens.shownFragment
import ru.peltera.config.TestScreens.texts
import ru.peltera.config.data.database.PelteraDatabase
import ru.peltera.config.ui.configurator.building_pdf.PdfBuilderFragment
import ru.peltera.config.ui.configurator.install_card.about.AboutInstallCardFragment
import ru.peltera.config.ui.configurator.install_card.additional_information.AdditionalInformationFragment
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.TakeOrGetPhotoFragment
import ru.peltera.config.ui.configurator.install_card.finish.InstallCardFinishFragment
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.FuelLevelSensorInfoFragment
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemFragment
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.GpsTrackerInfoFragment
import ru.peltera.config.ui.configurator.install_card.gps_tracker_info.autocomplete.GpsTrackerModelAutoCompleteFragment
import ru.peltera.config.ui.configurator.install_card.installer_info.IcInstallerDataFragment
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.GpsTrackerInstallLocationFragment
import ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoFragment
import ru.peltera.config.ui.menu.MainMenuActivity
import java.io.File

/** Helpers the install card tests share: opening the card from the main menu, waiting, photos. */
object InstallCardScreens {

    val app get() = RuntimeEnvironment.getApplication() as App
    val db: PelteraDatabase get() = app.kodein.direct.instance()

    /**
     * Each test is a new app process with its own folders: drop what statics kept from the last
     * one (the Room singleton, the card's mode, FileProvider's cached folder roots).
     */
    fun freshProcess() {
        PelteraDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        InstallCardActivity.mode = InstallCardActivity.MODE_NEW
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    /** Runs the main looper while the app's IO coroutines finish, until cond holds. */
    fun waitFor(what: String, cond: () -> Boolean) = waitFor({ what }, cond)

    fun waitFor(what: () -> String, cond: () -> Boolean) {
        var last: Result<Boolean>? = null
        repeat(500) { last = runCatching(cond); if (last!!.getOrDefault(false)) return; idle(10); Thread.sleep(10) }
        throw IllegalStateException("timed out waiting for ${what()}", last?.exceptionOrNull())
    }

    /** Main menu → "Install card" item → the InstallCardActivity it starts. */
    fun openInstallCard(): InstallCardActivity {
        // On a device the system creates manifest providers at start; Picasso.get() needs its one.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "ru.peltera.config.com.squareup.picasso")
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java).setup().visible().get().also { idle() }
        val list: RecyclerView = shownFragment(menu).requireView().findViewById(R.id.recycler_view)
        val title = menu.getString(R.string.main_menu_install_card_title)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }
            .findViewById<View>(R.id.card_view).performClick()
        idle()
        val intent = shadowOf(menu).nextStartedActivity
        return start(InstallCardActivity::class.java, intent)
    }

    private val started = HashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** Starts an activity the app asked for with this intent. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { started[it.get()] = it }.setup().visible().get()

    /** Ends every activity a test started, so none keeps observing the card's shared events. */
    fun closeAll() {
        started.values.toList().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** The system destroys an activity that finished. */
    fun close(activity: Activity) {
        check(activity.isFinishing) { "${activity.javaClass.simpleName} did not finish" }
        started.remove(activity)!!.pause().stop().destroy()
        idle()
    }

    inline fun <reified T : Fragment> waitShown(activity: FragmentActivity): T {
        waitFor({ "${T::class.simpleName} (shown: ${runCatching { shownFragment(activity) }.getOrNull()})" }) { shownFragment(activity) is T && shownFragment(activity).view != null }
        idle()
        return shownFragment(activity) as T
    }

    fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /** Lays out the list and returns its rows in order. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun EditText.type(text: String) { setText(text); idle() }

    /** A real picture file, as a camera or gallery would give. */
    fun pictureFile(name: String, color: Int = Color.BLUE): File =
        File(app.cacheDir, name).apply {
            val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

    /** What Android 14+ grants for taking and picking photos. */
    val photoPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    fun grantPhotoPermissions() = shadowOf(app).grantPermissions(*photoPermissions)

    /** Clicks the photo sheet's button (camera or gallery) that the add-photo tile opened. */
    fun choosePhotoSource(activity: FragmentActivity, camera: Boolean) {
        waitFor("photo sheet") { findSheet(activity) != null }
        val sheet = findSheet(activity)!!
        sheet.requireView().findViewById<View>(if (camera) R.id.btn_take_photo else R.id.btn_pick_from_gallery).performClick()
        idle()
    }

    private fun findSheet(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.asSequence()
            .flatMap { it.childFragmentManager.fragments.asSequence() + it }
            .flatMap { it.childFragmentManager.fragments.asSequence() + it }
            .filterIsInstance<TakeOrGetPhotoFragment>().firstOrNull { it.isAdded && it.view != null }

    /** Answers the camera intent the app started: writes a picture into its EXTRA_OUTPUT Uri. */
    fun answerCamera(activity: Activity) {
        val request = shadowOf(activity).nextStartedActivityForResult
        check(request.intent.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE) { "not a camera intent: ${request.intent}" }
        @Suppress("DEPRECATION")
        val out = request.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // The file behind the app's FileProvider Uri (res/xml/file_paths.xml).
        val root = when (out.pathSegments.first()) {
            "pictures" -> activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
            "external_cache" -> activity.externalCacheDir
            else -> error("unexpected camera Uri $out")
        }
        pictureFile("camera.jpg", Color.RED).copyTo(File(root, out.pathSegments.drop(1).joinToString("/")), overwrite = true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
    }

    /** Answers the gallery (GET_CONTENT) intent with a picture file. */
    fun answerGallery(activity: Activity, picture: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
        check(request.intent.action == Intent.ACTION_GET_CONTENT) { "not a gallery intent: ${request.intent}" }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
    }

    fun View.click() { performClick(); idle() }

    /** Swipes the list row to the left off the list, as a finger does (the list's ItemTouchHelper). */
    fun swipeAway(list: RecyclerView, row: View) {
        val y = (row.top + row.bottom) / 2f
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, t: Long) =
            android.view.MotionEvent.obtain(start, start + t, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        touch(android.view.MotionEvent.ACTION_DOWN, row.width * 0.9f, 0)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, row.width * (0.9f - 0.09f * i), 20L * i)
        touch(android.view.MotionEvent.ACTION_UP, 0f, 220)
        idle(1000)
    }

    /** The add-photo tile of a picture list. */
    fun addTile(pictures: RecyclerView): View = rows(pictures).firstNotNullOf { it.findViewById<View>(R.id.view_background) }

    /** Tile → photo sheet → camera or gallery → the picture comes back to the app. */
    fun addPhoto(card: FragmentActivity, pictures: RecyclerView, camera: Boolean = true) {
        addTile(pictures).click()
        choosePhotoSource(card, camera)
        if (camera) answerCamera(card) else answerGallery(card, pictureFile("gallery.jpg"))
    }

    fun cardItems(fragment: Fragment, count: Int): List<View> {
        val list = fragment.v<RecyclerView>(R.id.recycler_view)
        waitFor("$count card items") { list.adapter!!.itemCount == count }
        return rows(list)
    }

    // The card's steps, filled the way an installer fills them; each returns the next screen.

    fun aboutStep(card: InstallCardActivity): IcInstallerDataFragment {
        waitShown<AboutInstallCardFragment>(card).v<View>(R.id.btn_begin).click()
        return waitShown(card)
    }

    fun installerStep(card: InstallCardActivity, installer: IcInstallerDataFragment = aboutStep(card)): TransportInfoFragment {
        installer.v<EditText>(R.id.et_fio_installer).type("Ivan Petrov")
        installer.v<EditText>(R.id.et_customer).type("Acme Logistics")
        installer.v<View>(R.id.btn_begin).click()
        return waitShown(card)
    }

    fun transportStep(card: InstallCardActivity, transport: TransportInfoFragment = installerStep(card)): GpsTrackerInfoFragment {
        val items = cardItems(transport, 2)
        items[0].findViewById<EditText>(R.id.et_input).type("Volvo FH16")
        items[1].findViewById<EditText>(R.id.et_input).type("A123BC77")
        addPhoto(card, items[0].findViewById(R.id.recycler_view))
        transport.v<View>(R.id.btn_next).click()
        return waitShown(card)
    }

    /** Picks a model on the autocomplete screen the model field opens; back on the tracker screen. */
    fun pickTrackerModel(card: InstallCardActivity, gps: GpsTrackerInfoFragment, model: String): GpsTrackerInfoFragment {
        cardItems(gps, 4)[0].findViewById<EditText>(R.id.et_input).click()
        val auto = waitShown<GpsTrackerModelAutoCompleteFragment>(card)
        val list = auto.v<RecyclerView>(R.id.recycler_view)
        waitFor("model list") { rows(list).any { texts(it).contains(model) } }
        rows(list).first { texts(it).contains(model) }.click()
        auto.v<View>(R.id.btn_ok).click()
        return waitShown(card)
    }

    fun gpsStep(card: InstallCardActivity, first: GpsTrackerInfoFragment = transportStep(card)): FuelLevelSensorInfoFragment {
        waitFor("tracker models") { runBlocking { db.roomGpsTrackerModelDao().getGpsTrackerModels() }.isNotEmpty() }
        return fillTracker(card, pickTrackerModel(card, first, "Fleet Tracker Pro"))
    }

    /** Everything on the tracker step but the model: its photo, stamp, notes, place on the cab. */
    fun fillTracker(card: InstallCardActivity, gps: GpsTrackerInfoFragment): FuelLevelSensorInfoFragment {
        var items = cardItems(gps, 4)
        addPhoto(card, items[0].findViewById(R.id.recycler_view))
        items[1].findViewById<EditText>(R.id.et_input).type("ST-123456")
        items[3].findViewById<EditText>(R.id.et_input).type("Behind the dashboard")
        // The first tap on the location card opens the cab drawing; its Next returns the picture.
        addTile(items[2].findViewById(R.id.recycler_view)).click()
        waitShown<GpsTrackerInstallLocationFragment>(card).v<View>(R.id.btn_next).click()
        items = cardItems(waitShown<GpsTrackerInfoFragment>(card), 4)
        addPhoto(card, items[2].findViewById(R.id.recycler_view), camera = false)
        gps.v<View>(R.id.btn_next).click()
        return waitShown(card)
    }

    fun fillSensor(card: InstallCardActivity, item: FlsInfoItemFragment) {
        item.v<EditText>(R.id.et_input).type("123456")
        item.v<EditText>(R.id.et_input_stamp_number_1).type("PL-000111")
        item.v<EditText>(R.id.et_input_stamp_number_2).type("PL-000222")
        item.v<EditText>(R.id.et_input_additional_info).type("Left tank")
        addPhoto(card, item.v(R.id.install_location_recycler_view))
    }

    fun sensorStep(card: InstallCardActivity, list: FuelLevelSensorInfoFragment = gpsStep(card)): AdditionalInformationFragment {
        list.v<View>(R.id.btn_add_sensor).click()
        fillSensor(card, waitShown(card))
        shownFragment(card).v<View>(R.id.btn_next).click()
        waitShown<FuelLevelSensorInfoFragment>(card).v<View>(R.id.btn_next).click()
        return waitShown(card)
    }

    fun additionalStep(card: InstallCardActivity, additional: AdditionalInformationFragment = sensorStep(card)): PdfBuilderFragment {
        additional.v<View>(R.id.btn_add_sensor).click()
        cardItems(additional, 1)[0].findViewById<EditText>(R.id.et_input).type("Customer asked for two keys")
        additional.v<View>(R.id.btn_next).click()
        return waitShown(card)
    }

    /** Picks the folder on the PDF screen; the app writes the report there and shows the finish screen. */
    fun pdfStep(card: InstallCardActivity, folder: Uri, pdf: PdfBuilderFragment = additionalStep(card)): InstallCardFinishFragment {
        pdf.v<View>(R.id.btn_choose_directory).click()
        val picker = shadowOf(card).nextStartedActivityForResult
        check(picker.intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE) { "not a folder picker: ${picker.intent}" }
        shadowOf(card).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        return waitShown(card)
    }

    /**
     * A folder the user picks through the system's document picker, served like a device's storage
     * DocumentsProvider (document ids are paths under [root]). A plain provider, since Robolectric's
     * resolver calls the pre-O query form, which DocumentsProvider refuses.
     */
    class Folder : android.content.ContentProvider() {
        override fun onCreate() = true
        private fun file(uri: Uri) = File(root, DocumentsContract.getDocumentId(uri).removePrefix("root").trimStart('/'))
        private fun id(f: File) = ("root/" + f.relativeTo(root).path).trimEnd('/')
        override fun getType(uri: Uri) = file(uri).let {
            if (it.isDirectory) Document.MIME_TYPE_DIR else if (it.name.endsWith(".pdf")) "application/pdf" else "text/plain" }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val f = file(uri)
            val values = mapOf(Document.COLUMN_DOCUMENT_ID to id(f), Document.COLUMN_DISPLAY_NAME to f.name,
                Document.COLUMN_MIME_TYPE to getType(uri), Document.COLUMN_SIZE to f.length(), Document.COLUMN_LAST_MODIFIED to f.lastModified(),
                Document.COLUMN_FLAGS to (Document.FLAG_SUPPORTS_WRITE or Document.FLAG_SUPPORTS_DELETE or Document.FLAG_SUPPORTS_RENAME or Document.FLAG_DIR_SUPPORTS_CREATE))
            val columns = projection ?: values.keys.toTypedArray()
            return MatrixCursor(columns).apply { if (f.exists()) addRow(columns.map { values[it] }) }
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        /** DocumentsContract.createDocument / renameDocument arrive here as calls. */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            @Suppress("DEPRECATION") val uri = extras!!.getParcelable<Uri>("uri")!!
            val name = extras.getString(Document.COLUMN_DISPLAY_NAME)!!
            val target = when (method) {
                "android:createDocument" -> File(file(uri), name + mapOf("application/pdf" to ".pdf", "text/plain" to ".txt")[extras.getString(Document.COLUMN_MIME_TYPE)].orEmpty()).apply { createNewFile() }
                "android:renameDocument" -> File(file(uri).parentFile, name).also { file(uri).renameTo(it) }
                else -> return null
            }
            return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, id(target))) }
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "ru.peltera.config.test.documents"
            lateinit var root: File
            /** Registers the provider over a fresh folder; returns the folder's tree Uri, as the picker gives it. */
            fun install(): Uri {
                root = File(app.filesDir, "picked_folder").apply { deleteRecursively(); mkdirs() }
                Robolectric.buildContentProvider(Folder::class.java).create(AUTHORITY)
                return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root")
            }
            fun documentUri(f: File): Uri = DocumentsContract.buildDocumentUri(AUTHORITY, "root/" + f.relativeTo(root).path)
        }
    }
}
