/*
 * Presenter for a BLE screen that starts work on a tarir file, either by picking a directory for a
 * new file or by picking an existing file. When the arguments mark conversion as supported, each
 * file action is first gated by a device password check. That check may show a create or enter
 * dialog, and the dialog sends a BLE command. The command callback then stores the password and
 * uses the carried actionId to resume the file request that was waiting. attachMvpObjects and
 * attachArguments must run before any clicks, and onResume/onPause attach and detach the sensor
 * service while onStop drops view and router.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.presenter

import android.app.Application
import android.content.ActivityNotFoundException
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceCommandCallback
import ru.peltera.config.internal.service.bluetooth.base.IBleServiceEventCallback
import ru.peltera.config.internal.util.launchLazy
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.events.BleEvent
import ru.peltera.config.model.events.BleEventBluetoothIsDisabled
import ru.peltera.config.model.events.BleEventDisconnectFromDevice
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseBleMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.repository.TarirBleStartRepository
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.repository.TarirBleStartRepositoryImpl
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.router.TarirBleStartRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.screen_content.TarirBleStartScreenContent
import ru.peltera.config.ui.configurator.ble.td.tarirovka.start.view.TarirBleStartView

class TarirBleStartPresenterImpl(private val applicationContext: Application):
    BaseBleMvpPresenter(), TarirBleStartPresenter, KodeinAware {

    /**
     * Nullable because onStop clears it, so every use goes through a safe call and silently does
     * nothing after the screen stops.
     */
    override var router: TarirBleStartRouter? = null
    override var view: TarirBleStartView? = null
    override val kodein: Kodein by closestKodein(applicationContext)

    /**
     * Each code doubles as an actionId that travels through the password dialog and the BLE
     * command, then comes back to handleActionAfterPasswordEnter to pick the file request.
     */
    private val REQUEST_CODE_EXISTING_TARIR_FILE = 101
    private val REQUEST_CODE_DIR_FOR_NEW_TATIR_FILE = 102

    /**
     * Set only by attachArguments, and the button handlers read it, so a click before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: TarirBleStartArguments

    /**
     * Shared with the view in attachMvpObjects, so the progress state kept here is what the view
     * renders.
     */
    private val screenContent: TarirBleStartScreenContent by lazy {TarirBleStartScreenContent()}
    private val repository: TarirBleStartRepository by lazy {TarirBleStartRepositoryImpl(applicationContext)}
    internal val passwordManager: PasswordManager by instance()


    /**
     * Bluetooth being disabled and a device disconnect both close the screen in the same way,
     * while every other event is ignored.
     */
    private val connectionStateCallback = object : IBleServiceEventCallback {
        override fun onBluetoothEvent(event: BleEvent) {
            when (event) {
                is BleEventBluetoothIsDisabled -> event.handleResponseIfNotUsed(true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
                is BleEventDisconnectFromDevice -> event.handleResponseIfNotUsed(true, launchLazy {
                    view?.hideKeyboard()
                    router?.navigateToPreviousScreen()
                })
                else -> {}
            }
        }
    }

    /**
     * Reacts only to the two password commands this presenter sends. The first block keeps the
     * sent password and resumes the pending action, and the second clears the stored password.
     */
    private val commandCallback = object : IBleServiceCommandCallback {
        override fun onCompleteResponse(event: BleCommandEvent) {
            when (event.command) {
                is BleCmdEnterPassword -> event.handleResponseIfNotUsed(false,
                    launchLazy {
                        // Progress goes off first in every block, matching the
                        // setProgressState(true) done in sendCmdEnterPassword and
                        // sendCmdCreatePassword.
                        setProgressState(false)
                        passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.password_is_enter, null)
                        // The actionId sent with the command, such as 102, re-dispatches to
                        // requestCreateNewTarirFile once the password is accepted.
                        handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).actionId)
                    },
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePassword("")
                        // Unlike the create-command second block below, this one still sets the
                        // password state to true.
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.enter_wrong_password, null)
                    })
                is BleCmdCreatePassword -> event.handleResponseIfNotUsed(false,
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
                        passwordManager.changePasswordState(true)
                        view?.showSnackBar(R.string.password_install_successfully, null)
                        handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).actionId)
                    },
                    launchLazy {
                        setProgressState(false)
                        passwordManager.changePassword("")
                        passwordManager.changePasswordState(false)
                        view?.showSnackBar(R.string.password_install_failure, null)
                    })
                else -> {}
            }
        }
    }


    /**
     * If no app can handle the directory picker, the user gets a snackbar instead of the exception
     * ending the app.
     */
    private fun requestCreateNewTarirFile() {
        try {
            router?.requestChooseFileDirectory()
        } catch (ex: ActivityNotFoundException) {
            view?.showSnackBar(R.string.action_not_support, null)
        }
    }

    private fun requestRestoreExistingTarirFile() {
        try {
            router?.requestChooseExistingFile()
        } catch (ex: ActivityNotFoundException) {
            view?.showSnackBar(R.string.action_not_support, null)
        }
    }

    // Runs onAlreadyEntered with the known password, otherwise asks the user to create or enter one
    private fun controlPasswordBleDevice(onAlreadyEntered: (password: String) -> Unit, onNeededEntered:(()->Unit)?, actionId: Int){
        // PasswordManager.control decides which lambda runs. The first two show a dialog and
        // return true, and the third forwards the entered password and returns false.
        passwordManager.control({
            // The dialog only appears when the repository flag is true. Otherwise the action runs
            // straight away with "0" as the password, which both callers here ignore.
            if(repository.bleSensorPasswordInstallState){
                onNeededEntered?.invoke()
                // The actionId rides with the dialog so the later BLE response knows which file
                // request to resume.
                view?.showDialogCreatePassword("DIALOG.CREATE_PASSWORD", null, actionId)
            } else {
                onAlreadyEntered("0")
            }
            true
        }, {
            onNeededEntered?.invoke()
            view?.showDialogEnterPassword("DIALOG.ENTER_PASSWORD", null, actionId)
            true
        }, { enteredPassword ->
            onAlreadyEntered(enteredPassword)
            false
        })
    }

    /**
     * A null actionId, or one matching neither request code, does nothing.
     */
    internal fun handleActionAfterPasswordEnter(actionId: Int?){
        when (actionId) {
            REQUEST_CODE_DIR_FOR_NEW_TATIR_FILE -> requestCreateNewTarirFile()
            REQUEST_CODE_EXISTING_TARIR_FILE -> requestRestoreExistingTarirFile()
        }
    }





    override fun onStart() {
    }

    /**
     * Callbacks are attached on both first connect and reconnect, because onPause detaches all
     * event callbacks.
     */
    override fun onFirstConnectToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    override fun onReconnectingToSensorService() {
        getSensorService()?.attachCallbacks(commandCallback, connectionStateCallback)
    }

    /**
     * With no sensor service nothing is sent and no progress is shown. Once sent, only
     * commandCallback turns progress off again.
     */
    override fun sendCmdEnterPassword(password: String, actionId: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdEnterPassword(password, actionId))
        }
    }

    override fun sendCmdCreatePassword(password: String, actionId: Int) {
        getSensorService()?.let {
            setProgressState(true)
            it.addCommand(BleCmdCreatePassword(password, actionId))
        }
    }


    /********************************************************************************************
     *
     *       MVP INTERACTIONS
     *
     *******************************************************************************************/
    override fun attachArguments(args: TarirBleStartArguments) {
        this.fragmentArgs = args
    }

    /**
     * The chosen directory goes to the file name screen, where the new file gets its name.
     */
    override fun onResultSelectDirectory(directoryUri: Uri) {
        router?.navigateToEnterFileNameScreen(directoryUri)
    }

    /**
     * The extension check ignores case, so "DATA.CSV" and "notes.txt" open the table screen. A
     * null file or name, or any other extension, shows the unsupported snackbar.
     */
    override fun onResultFilePicker(fileUri: Uri) {
        val file = DocumentFile.fromSingleUri(applicationContext, fileUri)
        when {
            file?.name?.endsWith(".csv", true) ?: false -> router?.navigateToTableScreen(fileUri)
            file?.name?.endsWith(".txt", true) ?: false -> router?.navigateToTableScreen(fileUri)
            else -> view?.showSnackBar(R.string.selected_file_is_not_support, null)
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBtnCreateNewClick() {
        // Without conversion support the password step is skipped and the picker opens at once.
        if(!fragmentArgs.isConversionSupported){
            requestCreateNewTarirFile()
        } else {
            controlPasswordBleDevice({ requestCreateNewTarirFile() }, null, REQUEST_CODE_DIR_FOR_NEW_TATIR_FILE)
        }
    }

    override fun onBtnRestoreClick() {
        if(!fragmentArgs.isConversionSupported){
            requestRestoreExistingTarirFile()
        } else{
            controlPasswordBleDevice({ requestRestoreExistingTarirFile() }, null, REQUEST_CODE_EXISTING_TARIR_FILE)
        }
    }

    override fun onCreateNewPasswordClick(password: String, actionId: Int) {
        sendCmdCreatePassword(password, actionId)
    }

    override fun onEnterPasswordClick(password: String, actionId: Int) {
        sendCmdEnterPassword(password, actionId)
    }



    /**
     * Keeps screenContent and the view in step. The screenContent state stays recorded even while
     * the view is null.
     */
    internal fun setProgressState(state: Boolean){
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress() else view?.hideProgress()
    }


    /********************************************************************************************
     *
     *       MVP LIFECYCLE
     *
     ********************************************************************************************/
    override fun attachMvpObjects(view: TarirBleStartView, router: TarirBleStartRouter) {
        this.view = view
        this.router = router
        // Binds the shared screenContent so the view reflects progress changes made through it.
        this.view!!.attachScreenContent(screenContent)
    }

    override fun onBackPressed() {
        // Pending coroutines are cancelled before leaving, so their work does not run against a
        // screen being closed.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    /**
     * Rebuilds a saved password dialog from its tag. params must be a Pair of optional title and
     * request code, and a dialog saved with null params is not restored.
     */
    override fun DialogState.restore(){
        when(tag){
            "DIALOG.CREATE_PASSWORD" -> if (params != null) {
                val (title, requestCode) = params as Pair<Int?, Int>
                view?.showDialogCreatePassword(tag, title, requestCode)
            }
            "DIALOG.ENTER_PASSWORD" -> if (params != null) {
                val (title, requestCode) = params as Pair<Int?, Int>
                view?.showDialogEnterPassword(tag, title, requestCode)
            }
        }
    }

    /**
     * After this, callbacks that still arrive reach no view or router.
     */
    override fun onStop() {
        view = null
        router = null
    }

    /**
     * Re-attaches the service connection and reopens any dialogs that were saved while paused.
     */
    override fun onResume() {
        view?.attachSensorService(this.sensorServiceConnection.getConnection())
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    /**
     * Detaching event callbacks and clearing the dialog stack here is balanced by the reconnect
     * callbacks and by dialog restore in onResume.
     */
    override fun onPause() {
        view?.detachSensorService(this.sensorServiceConnection.getConnection())
        getSensorService()?.detachAllEventCallbacks()
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    /**
     * Removes the dialog both from the saved states and from the view, so it is not restored on
     * the next resume.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
