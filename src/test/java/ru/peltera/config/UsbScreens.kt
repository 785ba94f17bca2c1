package ru.peltera.config

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import ru.peltera.config.TestScreens.shownFragment
import ru.peltera.config.TestScreens.texts
import ru.peltera.config.TestScreens.viewWithText
import ru.peltera.config.device.UsbRs485Adapter
import ru.peltera.config.device.UsbSensor
import ru.peltera.config.internal.service.usb.UsbServiceOnCallback
import ru.peltera.config.ui.configurator.activity.ConfiguratorActivity
import ru.peltera.config.ui.configurator.usb.select_device.SelectUsbDeviceFragment

/**
 * What the USB screen tests share: the app's USB service created once and handed to every screen
 * that binds it, the configurator opened on its RS-485 page, and a looper run that lets the
 * stand-in's answers (read on the app's reader thread) arrive.
 */
object UsbScreens {

    /** Creates the service and makes bindService (as the USB screens call it) connect to it. */
    fun bindUsbService(): ServiceController<UsbServiceOnCallback> {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(UsbServiceOnCallback::class.java).create()
        val intent = Intent(app, UsbServiceOnCallback::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, UsbServiceOnCallback::class.java), controller.get().onBind(intent)
        )
        return controller
    }

    /**
     * Per test: [sensors] plugged in on an RS-485 adapter, with the app's USB service bound; after it,
     * the service destroyed and the adapter unplugged. Declared before the settle rule, so it ends first.
     */
    class PluggedIn(vararg sensors: UsbSensor) : org.junit.rules.ExternalResource() {
        val adapter = UsbRs485Adapter(*sensors)
        private lateinit var service: ServiceController<UsbServiceOnCallback>

        override fun before() {
            service = bindUsbService()
            adapter.plugIn()
        }

        override fun after() {
            service.destroy()
            adapter.unplug()
        }
    }

    /** The configurator as the main menu starts it, on a phone with USB host. */
    fun configurator(): ConfiguratorActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_USB_HOST, true)
        return Robolectric.buildActivity(ConfiguratorActivity::class.java).setup().visible().get().also { await(300) { false } }
    }

    /** Picks the RS-485 tab and clicks the sensor titled [titleRes]: the app connects and routes. */
    fun clickUsbSensor(activity: ConfiguratorActivity, titleRes: Int) {
        val select = shownFragment(activity).requireView()
        select.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        await(300) { false }
        val usbPage = shownFragment(activity).childFragmentManager.fragments.first { it is SelectUsbDeviceFragment }
        val list = usbPage.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val title = activity.getString(titleRes)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(title) }.performClick()
    }

    /** Connects to the sensor titled [titleRes] and returns the screen the app routed to. */
    fun connect(activity: ConfiguratorActivity, titleRes: Int): Fragment {
        clickUsbSensor(activity, titleRes)
        check(await { shownFragment(activity).javaClass.simpleName !in CONNECTING }) {
            "still on ${shownFragment(activity)}, sent ${UsbRs485Adapter.current?.received}"
        }
        return shownFragment(activity)
    }

    /** Clicks the view showing exactly [text] under [root], or its nearest ancestor that listens for clicks. */
    fun click(root: View, text: String) {
        val view = viewWithText(root, text) ?: error("no \"$text\" in ${texts(root)}")
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** Clicks the bottom-menu entry (or any view) with this text on the shown screen, then runs the looper. */
    fun clickText(activity: ConfiguratorActivity, textRes: Int) {
        click(shownFragment(activity).requireView(), activity.getString(textRes))
        await(300) { false }
    }

    /** Runs the main looper (its clock too) until [done] or about [timeoutMs] of real time have passed. */
    fun await(timeoutMs: Long = 20000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            TestScreens.idle(50)
            if (done()) return true
            Thread.sleep(5)
        }
        return done()
    }

    /** Waits until the window (screen, snackbar) shows [text]. */
    fun awaitText(activity: ConfiguratorActivity, text: String): Boolean =
        await { texts(activity.window.decorView).contains(text) }

    /** Every text shown by the screen now. */
    fun shown(activity: ConfiguratorActivity): List<String> = texts(shownFragment(activity).requireView())

    /** Fills the password dialog shown last (create: both fields, enter: one) and presses its positive button. */
    fun answerPasswordDialog(password: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        check(dialog.isShowing) { "no password dialog" }
        listOf(R.id.et_enter_password, R.id.et_repeat_password)
            .mapNotNull { dialog.findViewById<EditText>(it) }.forEach { it.setText(password) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(300) { false }
    }

    /** The first text field under this view group (an input row of a settings screen). */
    fun ViewGroup.editText(): EditText = (0 until childCount).map { getChildAt(it) }.firstNotNullOf {
        it as? EditText ?: (it as? ViewGroup)?.runCatching { editText() }?.getOrNull()
    }

    private val CONNECTING = setOf("SelectSensorFragment", "ConnectToUsbSensorFragment")
}

/**
 * The documents side of a folder the system picker hands out, over a temporary folder: the app
 * creates and renames its file through DocumentsContract calls and reads its type and flags; the
 * stream it writes is the one Robolectric's content resolver hands out ([written]).
 */
class FolderDocuments : ContentProvider() {
    val root: File = Files.createTempDirectory("saf").toFile()

    override fun onCreate() = true

    /** DocumentsContract's createDocument and renameDocument ("android:…Document", Uri in "uri"). */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val uri = BundleCompat.getParcelable(extras!!, "uri", Uri::class.java)!!
        val name = extras.getString(Document.COLUMN_DISPLAY_NAME)!!
        if (method == "android:renameDocument") file(uri).renameTo(File(root, name)) else File(root, name).createNewFile()
        return bundleOf("uri" to DocumentsContract.buildDocumentUriUsingTree(uri, name))
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        MatrixCursor(projection ?: arrayOf(Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS)).apply {
            if (file(uri).exists()) newRow().add(Document.COLUMN_MIME_TYPE, "text/plain").add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_WRITE)
        }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    private fun file(uri: Uri) = File(root, DocumentsContract.getDocumentId(uri))

    companion object {
        private const val AUTHORITY = "ru.peltera.config.test.documents"

        /** Registers the provider; [treeUri] is what the folder picker returns. */
        fun install(): FolderDocuments = Robolectric.buildContentProvider(FolderDocuments::class.java).create(AUTHORITY).get()

        val treeUri: Uri get() = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "top")

        /** What the app writes to the document [name] in the folder; each open for writing starts anew. */
        fun written(name: String): () -> String {
            var last = ByteArrayOutputStream()
            val uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, name)
            shadowOf(RuntimeEnvironment.getApplication().contentResolver)
                .registerOutputStreamSupplier(uri) { ByteArrayOutputStream().also { last = it } }
            return { last.toString() }
        }
    }
}
