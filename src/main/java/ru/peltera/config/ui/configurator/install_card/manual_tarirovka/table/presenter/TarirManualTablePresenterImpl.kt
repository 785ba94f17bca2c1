/*
 * Runs a screen for editing a table of TarirLine rows kept in the adapter of a lazily created
 * TarirManualTableScreenContent, either starting a new table or loading one from the file at
 * fragmentArgs.tarirFileUri. attachArguments must run before attachMvpObjects, because the table
 * setup reads fragmentArgs. Most edits to rows write the whole table back to the same file in a
 * coroutine, while showing a progress state. Open dialogs are recorded as DialogState entries,
 * cleared on pause and shown again on resume through DialogState.restore. view and router are
 * dropped on stop, and every UI call goes through a null-safe call.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.presenter

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.launch
import ru.peltera.config.R
import ru.peltera.config.internal.util.convertStringBuilderToTarirTable
import ru.peltera.config.internal.util.readContentFromFile
import ru.peltera.config.internal.util.writeContentInFile
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.base.tarirovka.table.data.TarirLine
import ru.peltera.config.ui.configurator.ble.td.tarirovka.table.view.TarirBleTableViewImpl
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.route.TarirManualTableRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.screen_content.TarirManualTableScreenContent
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.view.TarirManualTableView
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.adapter.TarirTableUsbRecyclerCallback

class TarirManualTablePresenterImpl(private val applicationContext: Application) : BaseMvpPresenter(), TarirManualTablePresenter {
    override var router: TarirManualTableRouter? = null
    override var view: TarirManualTableView? = null
    /**
     * lateinit, so reading it before attachArguments throws UninitializedPropertyAccessException;
     * initTarirTable, saving and finishing all read it.
     */
    private lateinit var fragmentArgs: TdBleTarirTableArguments

    /**
     * Created once per presenter and kept across view reattachments, so table rows, step, type and
     * progress flag outlive the view.
     */
    private val screenContent by lazy { TarirManualTableScreenContent() }

    override fun restoreDialogStates(savedDialogStates: ArrayList<DialogState>) {
        // Both supertypes provide this method, so Kotlin requires an override that picks one; the
        // TarirManualTablePresenter implementation is chosen.
        super<TarirManualTablePresenter>.restoreDialogStates(savedDialogStates)
    }

    override fun attachArguments(args: TdBleTarirTableArguments) {
        // Only the first call copies tarirType, step and initialTankLevel into screenContent;
        // later calls just swap the arguments, so values the user entered are not reset.
        if (!::fragmentArgs.isInitialized) {
            fragmentArgs = args
            screenContent.updateTarirData(args.tarirType, args.step, args.initialTankLevel)

        } else fragmentArgs = args
    }

    override fun attachMvpObjects(view: TarirManualTableView, router: TarirManualTableRouter) {
        this.view = view
        this.router = router

        this.view?.attachScreenContent(screenContent)
        // The adapter callback is attached before initTarirTable, so row removals in a loaded
        // table already reach tableCallback.
        screenContent.doOnFirstLaunch {
            screenContent.tableItemsAdapter.attachCallbackInterface(tableCallback)
            initTarirTable()
        }
    }

    private fun initTarirTable() = launch  {
        // A new table gets one starting row built from initialTankValue, and nothing is read from
        // the file.
        if (fragmentArgs.isNewTarirovka) {
            screenContent.tableItemsAdapter.addNewTarirRow(0,
                1, screenContent.initialTankValue)
            screenContent.tableItemsAdapter.installInInitialState(
                1, screenContent.initialTankValue)
        } else if (fragmentArgs.isNewTarirovka) return@launch
        else {
            setProgressState(true)
            readTarirTableFromFile()
            // Fewer than three rows are not enough to restore the table parameters
            if (screenContent.tableItemsAdapter.itemCount < 3) {
                view?.showDialogEnterMissingTarirParams("DIALOG.ENTER_MISSING_TARIR_PARAM")
            } else {
                // With three or more rows, the table parameters are derived from the rows, and the
                // dialog is still shown if some remain missing.
                screenContent.loadTarirParamFromTarirTable()
                if (screenContent.neededShowDialogMissingTarirParams()) {
                    view?.showDialogEnterMissingTarirParams("DIALOG.ENTER_MISSING_TARIR_PARAM")
                } else {
                    view?.setTarirType(screenContent.tarirType, screenContent.initialTankValue)
                    view?.updateStep(screenContent.step)
                }
            }
            // Runs after every load path, including a failed read, so the progress state is always
            // cleared.
            setProgressState(false)
        }
    }

    private fun saveTarirTableInFile() = launch  {
        setProgressState(true)
        val uri = Uri.parse(fragmentArgs.tarirFileUri)
        val dataToWrite = screenContent.tableItemsAdapter.getAllItemsAsStringBuilder()
        // The first callback shows the message it receives; the second ignores its message and
        // shows the fixed success string.
        applicationContext.writeContentInFile(
            uri,
            dataToWrite,
            { message -> view?.showSnackBar(message, null) },
            { message -> view?.showSnackBar(R.string.recording_was_successfull, null) })

        setProgressState(false)
    }

    private suspend fun readTarirTableFromFile()
    {
        val uri = Uri.parse(fragmentArgs.tarirFileUri)
        // If the read yields null, a snackbar is shown and the adapter keeps its rows; an empty
        // table then has itemCount 0 < 3, so the caller asks for the missing parameters.
        val contentFromFile = readContentFromFile(applicationContext, uri)
        if (contentFromFile == null) {
            view?.showSnackBar(R.string.reading_failure, null)
        } else {
            val tarirLineList = convertStringBuilderToTarirTable(contentFromFile)
            screenContent.tableItemsAdapter.addAllItems(tarirLineList)
        }
    }

    override fun setProgressState(state: Boolean) {
        // The flag is stored in screenContent as well as shown in the view, so it survives the
        // view being replaced.
        screenContent.setProgressState(state, null)
        if (state) view?.showProgress()
        else view?.hideProgress()
    }

    override fun onBtnBackClick() { onBackPressed() }
    override fun onStart() {}

    override fun onStop() {
        // Coroutines still running after this, such as a save, hit null references and skip their
        // UI updates.
        view = null
        router = null
    }

    override fun onResume() {
        // Replays any saved dialogs that onPause cleared from the screen.
        saveDialogStates?.let(::restoreDialogStates)
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(dialogState: DialogState) {
        saveDialogStates(dialogState)
    }

    override fun onRemoveDialogState(dialogTag: String) {
        // The dialog is removed from the saved list as well as from the screen, so it is not shown
        // again on resume.
        removeDialogState(dialogTag)
        view?.removeDialog(dialogTag)
    }

    override fun onBtnActionBarOptionsMenuClick() {
        val menuItems = mutableListOf<Pair<Int, Int>>()
        // Item ids are MenuIds ordinals, and onClickOptionsMenuItem compares against the same
        // ordinals, so both sides stay in step if the enum order changes.
        menuItems.add(TarirBleTableViewImpl.MenuIds.SAVE_IN_FILE.ordinal to R.string.save_to_file)
        menuItems.add(TarirBleTableViewImpl.MenuIds.FINISH_TARIROVKA.ordinal to R.string.finish)
        menuItems.add(TarirBleTableViewImpl.MenuIds.DIAGRAM.ordinal to R.string.diagramm)
        view?.showActionBarOptionsMenu(menuItems)
    }

    override fun onClickOptionsMenuItem(menuItemId: Int) {
        // Ids that match none of the three items are ignored; DIAGRAM passes the rows as JSON, the
        // type or an empty string, and getMaxDiapazon.
        if (menuItemId == TarirBleTableViewImpl.MenuIds.SAVE_IN_FILE.ordinal) saveTarirTableInFile()
        else if (menuItemId == TarirBleTableViewImpl.MenuIds.FINISH_TARIROVKA.ordinal) onBackPressed()
        else if (menuItemId == TarirBleTableViewImpl.MenuIds.DIAGRAM.ordinal) router?.navigateToManualDiagramScreen(
            screenContent.tableItemsAdapter.getAllItemsInJsonString(),
            screenContent.tarirType ?: "",
            screenContent.tableItemsAdapter.getMaxDiapazon()
        )
    }

    override fun onBtnChangeStepClick() { view?.showDialogChangeStep("DIALOG.CHANGE_STEP", screenContent.step) }
    override fun onBtnAddNewRowClick() {
        // Nothing is added or saved when canIAddNewRow refuses; a null step is passed as 0.
        if (screenContent.tableItemsAdapter.canIAddNewRow(screenContent.initialTankValue)) {
            screenContent.tableItemsAdapter.addNewTarirRow(
                screenContent.step ?: 0,
                1,
                screenContent.initialTankValue)
            saveTarirTableInFile()
        }
    }

    override fun onCancelRemoveTarirRowClick() {
        screenContent.tableItemsAdapter.cancelRemove()
        // The file is saved again because onRemoveItem already wrote the table without the
        // restored row.
        saveTarirTableInFile()
    }

    override fun onSwipeToRemoveTableRow(position: Int) {
        // No save here; the file is written in tableCallback.onRemoveItem.
        screenContent.tableItemsAdapter.removeAt(position)
    }

    override fun onNeededChangeStep(newStep: Int) {
        // Only changes the in-memory step; the file is not written.
        screenContent.step = newStep
        view?.updateStep(newStep)
    }

    override fun onNeededChangeTarirRow(
        tarirLine: TarirLine,
        position: Int,
        newFuel: Int,
        newLevel: Int
    ) {
        screenContent.tableItemsAdapter.changeItem(
            tarirLine, newFuel, newLevel, position)
        saveTarirTableInFile()
    }

    override fun onEnterMissingTarirParam(tarirType: String?, step: Int, initialTankValue: Int?) {
        // Replaces the parameters in screenContent and re-initializes the adapter with the entered
        // initialTankValue.
        screenContent.updateTarirData(tarirType, step, initialTankValue)
        screenContent.tableItemsAdapter.installInInitialState(
            1, initialTankValue)
        view?.setTarirType(tarirType, initialTankValue)
        view?.updateStep(step)
    }

    override fun onNeededFinishActivityAndReturnResult() {
        // Reports true only when the table has at least one row, together with the file uri.
        router?.finishActivityAndSetResult(!screenContent.tableItemsAdapter.isEmpty, fragmentArgs.tarirFileUri)
    }

    /**
     * Back never leaves directly; it only opens the exit confirmation dialog.
     */
    override fun onBackPressed() { view?.showDialogConfirmExit("DIALOG.CONFIRM_EXIT") }
    override fun DialogState.restore() {
        // Unknown tags are ignored; for CHANGE_TARIR_ROW, params must be a Pair of TarirLine and
        // position, and null params skip the dialog.
        when (tag) {
            "DIALOG.CHANGE_STEP" -> {
                view?.showDialogChangeStep(tag, params as Int?)
            }
            "DIALOG.CHANGE_TARIR_ROW" -> {
                params?.let {
                    @Suppress("UNCHECKED_CAST")
                    val tarirLineAndIndex = it as Pair<TarirLine, Int>
                    view?.showDialogChangeTarirRow(
                        tag,
                        tarirLineAndIndex.first,
                        tarirLineAndIndex.second)
                }
            }
            "DIALOG.ENTER_MISSING_TARIR_PARAM" -> {
                view?.showDialogEnterMissingTarirParams(tag)
            }
            "DIALOG.CONFIRM_EXIT" -> {
                view?.showDialogConfirmExit(tag)
            }
        }
    }

    /**
     * onClick does nothing; a long click opens the row edit dialog under the tag that restore
     * recognizes, and a removal saves the file and offers an undo snackbar.
     */
    private val tableCallback = object : TarirTableUsbRecyclerCallback {
        override fun onClick(tarirLine: TarirLine) {
        }

        override fun onLongClick(tarirLine: TarirLine, adapterPosition: Int) {
            view?.showDialogChangeTarirRow("DIALOG.CHANGE_TARIR_ROW", tarirLine, adapterPosition)
        }

        override fun onRemoveItem(position: Int) {
            saveTarirTableInFile()
            view?.showSnackBarAfterRemovedTarirRow()
        }
    }
}
