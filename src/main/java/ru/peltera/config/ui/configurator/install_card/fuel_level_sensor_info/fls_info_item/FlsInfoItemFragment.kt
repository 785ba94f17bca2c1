/*
 * Edits one fuel level sensor entry of an install card: the sensor model spinner, three photo
 * groups (install location, stamp 1, stamp 2), an attached calibration table file and help bottom
 * sheets for each field. A photo request starts in an adapter callback, passes a permission check
 * and a take-or-get dialog carrying the group's camera request code, comes back as a
 * TakeOrGetPhotoEvent from InstallCardActivity, and ends in handleGetPictureResult, which routes
 * the picture to that group's adapter in the view model. The camera target uri and its request
 * code are kept in fields and in the saved state, so a recreated fragment can still place the
 * picture. The result-request objects must be registered in onCreate, and the view model must
 * exist (onActivityCreated) before onResume and any callbacks run. The Next button validates,
 * posts an add or update event to InstallCardActivity and navigates back.
 */
package ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.snackbar.Snackbar
import com.stfalcon.imageviewer.StfalconImageViewer

import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.data.live_event.LiveEvent
import ru.peltera.config.databinding.FlsInfoItemFragmentBinding
import ru.peltera.config.internal.util.createTempImageFileUri
import ru.peltera.config.internal.util.findSecureNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setSoftInputMode
import ru.peltera.config.internal.util.showBottomSheetQuestion
import ru.peltera.config.model.activity_result_api.GetContentRequest
import ru.peltera.config.model.activity_result_api.PermissionMultipleRequest
import ru.peltera.config.model.activity_result_api.TakePictureRequest
import ru.peltera.config.model.events.SavedFileResultFailure
import ru.peltera.config.model.events.SavedFileSuccess
import ru.peltera.config.model.factory.ContextViewModelFactory
import ru.peltera.config.ui.base.IDataBinding
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.install_card.ICameraAndWriteExternalStoragePermission
import ru.peltera.config.ui.base.install_card.IFullScreenImageViewer
import ru.peltera.config.ui.base.screen.ScopeFragment
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapter
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.IPictureAdapterCallback
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.TakeOrGetPhotoFragment
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.event.TakeOrGetPhotoEvent
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.FlsInfoActivity
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.activity.events.FlsInfoEvent
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.adapter.SpinnerTdModelsArrayAdapter
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.activity.TarirManualActivity
import ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoFragment

import timber.log.Timber

class FlsInfoItemFragment : ScopeFragment(),
     IDataBinding,
    ICameraAndWriteExternalStoragePermission,
    IFullScreenImageViewer,
    KodeinAware {

    /**
     * The DI container is taken from the nearest enclosing Kodein scope; presenterFactory below
     * resolves from it lazily, on first access.
     */
    override val kodein: Kodein by closestKodein()

    private val presenterFactory: ContextViewModelFactory
            by instance()

    /**
     * Null only when the fragment has no arguments. Bundle.getInt returns 0 for a missing key, so
     * any arguments bundle yields a number here.
     */
    private var positionInList: Int? = null

    private lateinit var binding: FlsInfoItemFragmentBinding
    private lateinit var viewModel: FlsInfoItemViewModel
    private lateinit var takePictureRequest: TakePictureRequest
    private lateinit var pickImageFromGalleryRequest: GetContentRequest

    private var flsInfoData: FlsInfoData? = null

    /**
     * Held for IFullScreenImageViewer, which creates and shows the viewer over a picture adapter's
     * photo items.
     */
    override var imageVeiwer: StfalconImageViewer<Any>? = null

    /**
     * Camera target uri and the request code of the group it belongs to. Both are written to the
     * saved state so the camera result can still be placed after recreation.
     */
    private var imageUri: Uri? = null
    private var imageRequestCode: Int? = null

    override fun layoutResourceId(): Int = R.layout.fls_info_item_fragment

    companion object {
        fun newInstance() = FlsInfoItemFragment()
    }

    // Maps the camera request code of a photo group to the gallery request code of the same group
    private fun getRequestCodePickGallery(requestCode: Int?): Int {
        // Any code other than the first two falls to the stamp 2 gallery code, including null.
        // Example: 102 (stamp 1 camera) maps to 105, and 103 maps to 106.
        return when (requestCode) {
            RequestCodes.TAKE_PHOTO_INSTALL_LOCATION.code ->  RequestCodes.PICK_GALLERY_INSTALL_LOCATION.code
            RequestCodes.TAKE_PHOTO_STAMP_1.code -> RequestCodes.PICK_GALLERY_STAMP_1.code
            else -> RequestCodes.PICK_GALLERY_STAMP_2.code
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = savedInstanceState?.getParcelable("image_uri")
        // getInt gives 0 when the key was never saved, so 0 becomes null. Every real request code
        // is 101 or higher.
        imageRequestCode = savedInstanceState?.getInt("image_request_code")?.takeIf { it != 0 }
        arguments?.let {
            flsInfoData = FlsInfoData.Factory.makeFrom(it)
            // A missing key gives 0 here, not null.
            positionInList = it.getInt("position_in_list")
            Timber.d("position_in_list = $positionInList")
        }

        // The registry key is the class name. When the callback gives no request code, the code
        // stored before the camera was launched is used instead, together with the stored
        // imageUri.
        takePictureRequest = TakePictureRequest(javaClass.name, requireActivity().activityResultRegistry) {
            handleGetPictureResult(imageUri, it ?: imageRequestCode)
        }
        // Added as a lifecycle observer so the request follows the fragment's lifecycle; the same
        // holds for the gallery and permission requests below.
        lifecycle.addObserver(takePictureRequest)

        pickImageFromGalleryRequest = GetContentRequest(javaClass.name, requireActivity().activityResultRegistry) { imageFileUri, _, requestCode ->
            handleGetPictureResult(imageFileUri, requestCode)
        }
        lifecycle.addObserver(pickImageFromGalleryRequest)

        permissionMultipleRequest = PermissionMultipleRequest(javaClass.name, requireActivity().activityResultRegistry, cameraAndWriteExternalStoragePermissions) {
            // The camera and every picture permission must be granted. If any is denied, the
            // no-permission dialog is shown.
            if (!PermissionMultipleRequest.isAllAllPermissionGranted(it)) {
                dialogNoCameraAndWriteExternalStoragePermission()
            }
        }

        lifecycle.addObserver(permissionMultipleRequest)
    }

    /**
     * The request code is written only when present, which is why onCreate reads an absent value
     * back as 0 and drops it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("image_uri", imageUri)
        imageRequestCode?.let { outState.putInt("image_request_code", it) }
    }

    /**
     * Initialized in onCreate, before any view or callback can use it.
     */
    private lateinit var permissionMultipleRequest: PermissionMultipleRequest

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = getDataBinding(layoutInflater, container)

        binding.btnAttachTarirTable.setOnClickListener {
            openSelectManualTarirActivity()
        }

        binding.btnOpenTarirFile.setOnClickListener {
            openShowManualTarirTable()
        }

        binding.btnNext.setOnClickListener {
            onBtnNextClick(it)
        }

        // Each help icon passes its own view id, which showBottomSheetQuestion turns into a title
        // and description pair.
        binding.ivQuestion.setOnClickListener { showBottomSheetQuestion(it.id) }
        binding.ivQuestionStampNumber1.setOnClickListener { showBottomSheetQuestion(it.id) }
        binding.ivQuestionStampNumber2.setOnClickListener { showBottomSheetQuestion(it.id) }
        binding.ivQuestionAdditionalInfo.setOnClickListener { showBottomSheetQuestion(it.id) }
        binding.ivQuestionInstallLocation.setOnClickListener { showBottomSheetQuestion(it.id) }
        binding.ivQuestionTarirovka.setOnClickListener { showBottomSheetQuestion(it.id) }

        // The spinner needs only a context and the binding, not the view model, so it can be set
        // up here before the view model exists.
        initSensorModelSpinner()


        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is created only here, so every method that uses it must run after
        // onActivityCreated. executePendingBindings applies the new binding values right away, not
        // on the next frame.
        viewModel = getViewModel(FlsInfoItemViewModel::class.java, presenterFactory)
        binding.viewModel = viewModel
        binding.executePendingBindings()

        // Callbacks are attached before the recycler views get the adapters, so clicks on the
        // first items already reach this fragment.
        viewModel.attachInstallLocationCallback(photoInstallLocationCallback())
        viewModel.attachStamp1Callback(photoStamp1Callback())
        viewModel.attachStamp2Callback(photoStamp2Callback())

        initInstallLocationRecyclerView()
        initStamp1RecyclerView()
        initStamp2RecyclerView()

        // flsInfoData is null when there were no arguments; the view model receives it as is.
        viewModel.changeViewDisplay(flsInfoData)

        // Uses the view lifecycle owner, so the subscription ends with the view rather than with
        // the fragment.
        subscribeToActivityEvents()


    }

    override fun onResume() {
        super.onResume()
        // Observed only while resumed and removed in onPause, so only the visible fragment reacts
        // to photo choices. A newly added observer receives the last event again, which the isUsed
        // flag in openGallery and openPhoneCamera guards against.
        InstallCardActivity.subscribeOnEvents().observe(this, takeOrGetPhotoEventObserver())

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Dialog states are kept in the view model, so dialogs open before a configuration change
        // are shown again here.
        viewModel.saveDialogStates?.let { restoreDialogStates(it) }

    }

    override fun onPause() {
        super.onPause()
        InstallCardActivity.subscribeOnEvents().removeObservers(this)
    }

    private fun subscribeToActivityEvents() {
        FlsInfoActivity.subscribeOnEvents()
            .observe(this.viewLifecycleOwner) {
                // Only ON_ACTIVITY_BACK_PRESSED is acted on; every other event is ignored.
                when(it) {
                    is FlsInfoEvent -> {
                        when(it.event) {
                            FlsInfoEvent.Events.ON_ACTIVITY_BACK_PRESSED -> onActivityBackPressed(it)
                            else -> { }
                        }
                    }
                    else -> { }
                }
            }
    }

    private fun onActivityBackPressed(event: FlsInfoEvent) {
        // The flag keeps a re-delivered back-press event from finishing the activity again after
        // the observer is attached anew.
        if (event.isUsed) return else {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            event.isUsed = true
        }
    }

    private fun onBtnNextClick(view: View) {
        view.hideKeyboard()

        // Nothing is posted and no navigation happens while any input is invalid.
        if (!viewModel.checkValidAllInputData()) return

        val flsInfoData = viewModel.getFlsInfoData()

        // Without a list position the entry is added as new; otherwise it replaces the item at
        // that position, sent as a Pair of data and position.
        if (positionInList == null) {
            InstallCardActivity.postLiveEvent(InstallCardLiveEvent.Events.ADD_NEW_FLS_ITEM.create(flsInfoData))
        } else {
            InstallCardActivity.postLiveEvent(
                InstallCardLiveEvent.Events.UPDATE_FLS_ITEM
                    .create(Pair(flsInfoData, positionInList)))
        }

        // Runs only after the event is posted, so the receiving screen already holds the new data
        // when it comes back into view.
        view.findSecureNavController()?.navigateUp()
    }

    private fun initSensorModelSpinner() {
        // The order of these ids sets the spinner positions, so index 0 is TD-100 and index 6 is
        // TD-BLE; reordering shifts every stored selection.
        val sensorModelData = arrayOf(
            R.string.td_100,
            R.string.td_150,
            R.string.td_500,
            R.string.td_600,
            R.string.td_online,
                R.string.tw_ble,
                R.string.td_ble
        )
        // Skipped when the fragment is not attached to a context, which leaves the spinner without
        // an adapter.
        context?.let {
            val adapter = SpinnerTdModelsArrayAdapter(
                it,
                R.layout.fls_info_item_sensor_model_spinner_dropdown,
                sensorModelData,
                R.layout.fls_info_item_sensor_model_spinner_preview,
                R.layout.fls_info_item_sensor_model_spinner_dropdown
            )
            binding.spinnerSensorModel.adapter = adapter
        }
    }

    private fun initInstallLocationRecyclerView() {
        val recyclerView = binding.installLocationRecyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = viewModel.installLocationPictureAdapter
        // Turning off change animations makes an updated item redraw in place instead of
        // cross-fading; the cast assumes the default item animator.
        recyclerView.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Same setup as the install location list, bound to the stamp 1 adapter.
     */
    private fun initStamp1RecyclerView() {
        val recyclerView = binding.stamp1RecyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = viewModel.stamp1PictureAdapter
        recyclerView.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Same setup as the install location list, bound to the stamp 2 adapter.
     */
    private fun initStamp2RecyclerView() {
        val recyclerView = binding.stamp2RecyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = viewModel.stamp2PictureAdapter
        recyclerView.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Camera and gallery results for the same group end up in the same adapter. Only the install
     * location group re-runs its validation, and a null or unknown code (for example 107) is
     * ignored.
     */
    private fun handleGetPictureResult(imageUri: Uri?, requestCode: Int?) {
        when (requestCode) {
            RequestCodes.TAKE_PHOTO_INSTALL_LOCATION.code -> {
                viewModel.installLocationPictureAdapter.addPhoto(imageUri)
                viewModel.controlInstallLocationValid()
            }
            RequestCodes.TAKE_PHOTO_STAMP_1.code -> viewModel.stamp1PictureAdapter.addPhoto(imageUri)
            RequestCodes.TAKE_PHOTO_STAMP_2.code -> viewModel.stamp2PictureAdapter.addPhoto(imageUri)
            RequestCodes.PICK_GALLERY_INSTALL_LOCATION.code -> {
                viewModel.installLocationPictureAdapter.addPhoto(imageUri)
                viewModel.controlInstallLocationValid()
            }
            RequestCodes.PICK_GALLERY_STAMP_1.code -> viewModel.stamp1PictureAdapter.addPhoto(imageUri)
            RequestCodes.PICK_GALLERY_STAMP_2.code -> viewModel.stamp2PictureAdapter.addPhoto(imageUri)
        }
    }

    /**
     * Only the calibration table request is handled here; photos arrive through the result-request
     * objects set up in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("onActivityResult. requestCode=$requestCode | dataIsNull=${data == null}")

        if (requestCode == RequestCodes.ATTACH_TARIR_TABLE.code
            && Activity.RESULT_OK == resultCode && data != null) {
            
            Timber.d("tarirTableFile is attached")

            // A result without the file uri extra is only logged and changes nothing.
            data.getStringExtra("tarirovka_file_uri")?.let {
                Timber.d("tarirovkaFileUriString=$it")
                createInternalTarirTableFile(it)

            } ?: Timber.d("intent not contains tarirovka_file_uri")
        }
    }

    /**
     * Copies the selected external file into the install card directory inside a coroutine. On
     * success the attached flag, the shown file name and flsInfoData's table location are updated;
     * the last step is skipped when flsInfoData is null. On failure the flag is cleared and the
     * error message is shown.
     */
    private fun createInternalTarirTableFile(externalFileUriStr: String) {
        launch {
            val result = viewModel.saveTarirTableInInstallCardDirectory(externalFileUriStr)

            when (result) {
                is SavedFileSuccess -> {
                    viewModel.screenContent.taritTableIsAttached.set(true)

                    viewModel.screenContent
                        .sensorTarirFileNameValue
                        .set(result.fileName)

                    flsInfoData?.tarirTableLocation = viewModel.getTarirTableUri()
                }
                is SavedFileResultFailure -> {
                    viewModel.screenContent.taritTableIsAttached.set(false)
                    Snackbar.make(binding.root, result.errorMessage, Snackbar.LENGTH_SHORT).show()
                }
            }

        }

    }

    /**
     * Both this and openShowManualTarirTable use the same request code, so a table chosen from
     * either screen returns through onActivityResult.
     */
    private fun openSelectManualTarirActivity() {
        activity?.let {
            val intent = Intent(it, TarirManualActivity::class.java)
            startActivityForResult(intent, RequestCodes.ATTACH_TARIR_TABLE.code)
        }
    }

    /**
     * Passes the current table uri so the activity opens the already attached table.
     */
    private fun openShowManualTarirTable() {
        activity?.let {
            val intent = Intent(it, TarirManualActivity::class.java).apply {
                putExtra("tarirovka_file_uri", viewModel.getTarirTableUri())
            }
            startActivityForResult(intent, RequestCodes.ATTACH_TARIR_TABLE.code)
        }
    }

    /**
     * The viewer receives only photo items, so the adapter position is shifted down by one:
     * position 1 opens the first photo. The adapter is also recorded as last active, which
     * removePhotosByIndicesArray later acts on.
     */
    private fun photoInstallLocationCallback() = object : IPictureAdapterCallback {
        override fun onPhotoClick(itemPosition: Int) {
            viewModel.installLocationPictureAdapter.let {
                openFullScreenImageViewer(itemPosition - 1, it)
                viewModel.changeLastActiveAdapter(it)
            }
        }

        override fun onAddNewPhotoClick() {
            // When the adapter refuses a new photo, the click does nothing. The camera request
            // code tells the rest of the flow which group the picture belongs to.
            if (viewModel.installLocationPictureAdapter.canAddNewPhoto()) {
                checkPermissionOrOpenCamera(RequestCodes.TAKE_PHOTO_INSTALL_LOCATION.code)
            }
        }

        override fun onRemovePhotoClick(itemPosition: Int) {
            // Validation runs after the removal and again after an undo, because the install
            // location group takes part in input validation. The stamp groups pass empty
            // functions.
            removePhotoFromAdapter(itemPosition, viewModel.installLocationPictureAdapter) {
                viewModel.controlInstallLocationValid()
            }
        }
    }

    private fun photoStamp1Callback() = object : IPictureAdapterCallback {
        override fun onPhotoClick(itemPosition: Int) {
            viewModel.stamp1PictureAdapter.let {
                openFullScreenImageViewer(itemPosition - 1, it)
                viewModel.changeLastActiveAdapter(it)
            }
        }

        override fun onAddNewPhotoClick() {
            if (viewModel.stamp1PictureAdapter.canAddNewPhoto()) {
                checkPermissionOrOpenCamera(RequestCodes.TAKE_PHOTO_STAMP_1.code)
            }
        }

        override fun onRemovePhotoClick(itemPosition: Int) {
            removePhotoFromAdapter(itemPosition, viewModel.stamp1PictureAdapter) {
            }
        }
    }

    private fun photoStamp2Callback() = object : IPictureAdapterCallback {
        override fun onPhotoClick(itemPosition: Int) {
            viewModel.stamp2PictureAdapter.let {
                openFullScreenImageViewer(itemPosition - 1, it)
                viewModel.changeLastActiveAdapter(it)
            }
        }

        override fun onAddNewPhotoClick() {
            if (viewModel.stamp2PictureAdapter.canAddNewPhoto()) {
                checkPermissionOrOpenCamera(RequestCodes.TAKE_PHOTO_STAMP_2.code)
            }
        }

        override fun onRemovePhotoClick(itemPosition: Int) {
            removePhotoFromAdapter(itemPosition, viewModel.stamp2PictureAdapter) {
            }
        }
    }

    private fun openFullScreenImageViewer(itemPosition: Int, pictureAdapter: PictureAdapter) {
        activity?.let {
            createFullScreenImageviewer(it, itemPosition, pictureAdapter.getOnlyPhotoItems())
        }
    }

    /**
     * With both permissions granted, the take-or-get dialog opens for this group; otherwise the
     * permission flow starts. Nothing happens when the fragment is detached.
     */
    private fun checkPermissionOrOpenCamera(requestCode: Int) {
        context?.let {
            if (it.hasCameranAndWriteExternalStoragePermissions()) {
                showSelectPictureLoadingDialog(requestCode)
            } else {
                requestPermissionWithRationale()
            }
        }
    }

    private fun removePhotoFromAdapter(
        itemPosition: Int, pictureAdapter: PictureAdapter,
        controlValidateAdpaterFunction: () -> Unit
    ) {

        // The item is removed before validation runs, so validation sees the list without it.
        pictureAdapter.remove(itemPosition)
        controlValidateAdpaterFunction()

        snackbar = Snackbar.make(binding.root, "Фотография удалена", Snackbar.LENGTH_LONG)
        // Undo action restores the removed photo and re-runs the validation
        snackbar?.setAction("Отмена") {
            pictureAdapter.restoreLastRemovedItem()
            controlValidateAdpaterFunction()
        }
        snackbar?.show()
    }

    /**
     * Only PICK_FROM_GALLERY and TAKE_PHOTO are handled; the event data carries the group's camera
     * request code.
     */
    private fun takeOrGetPhotoEventObserver(): Observer<LiveEvent> {
        return Observer {
            when (it) {
                is TakeOrGetPhotoEvent -> {
                    when (it.event) {
                        TakeOrGetPhotoEvent.Events.PICK_FROM_GALLERY -> openGallery(it)
                        TakeOrGetPhotoEvent.Events.TAKE_PHOTO -> openPhoneCamera(it)
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The tag names the bottom sheet in the child fragment manager; the request code is handed to
     * it through newInstance.
     */
    private fun showSelectPictureLoadingDialog(requestCode: Int) {
        TakeOrGetPhotoFragment.newInstance(requestCode)
            .show(
                childFragmentManager,
                "selectPictureLoadingDialog"
            )
    }

    /**
     * The camera code in the event data is turned into the gallery code, e.g. 101 becomes 104. The
     * event is marked used even when the data is null, so it is never handled twice.
     */
    private fun openGallery(event: TakeOrGetPhotoEvent) {
        if (event.isUsed) return else {
            (event.data as Int?)?.let {
                pickImageFromGalleryRequest.request("image/*", getRequestCodePickGallery(it))
            }
            event.isUsed = true
        }
    }

    /**
     * A temp file uri is created as the camera target. It and the code are stored before
     * launching, so the result can be matched after recreation. If no uri can be created, an error
     * is shown. The event is marked used on every path.
     */
    private fun openPhoneCamera(event: TakeOrGetPhotoEvent) {
        if (event.isUsed) return else {
            (event.data as Int?)?.let {
                val uri = context?.createTempImageFileUri()
                if (uri != null) {
                    imageUri = uri
                    imageRequestCode = it
                    takePictureRequest.request(uri, it)
                    event.isUsed = true
                    return
                } else {
                    Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_SHORT).show()
                }
            }
            event.isUsed = true
        }
    }

    private fun dialogCameraAndWriteExternalStoragePermissionExplanation() {

        // An explanation dialog already in the stack is not shown a second time.
        if (containsDialogInStack("DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION")) return

        // The dialog reuses TransportInfoFragment's permission request code and is recorded in the
        // dialog stack under its tag so it can be restored later.
        val fragment = showCameraAndWriteExternalStoragePermissionExplanationDialog(
            this,
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION",
            TransportInfoFragment.RequestCodes.PERMISSION.code
        )
        this.addToStack(fragment, "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION")
    }

    private fun dialogNoCameraAndWriteExternalStoragePermission() {
        // Same duplicate guard as the explanation dialog, here for the dialog shown after
        // permissions were denied.
        if (containsDialogInStack("DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION")) return

        val fragment = showNoCameraAndWriteExternalStoragePermissionDialog(
            this,
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION",
            TransportInfoFragment.RequestCodes.PERMISSION.code
        )
        this.addToStack(fragment, "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION")
    }

    /**
     * When the system says a rationale should be shown, the explanation dialog comes first;
     * otherwise the permissions are requested directly.
     */
    override fun requestPermissionWithRationale() {
        if (shouldShowRequestCameranAndWriteExternalStoragePermissionRationale()) {
            dialogCameraAndWriteExternalStoragePermissionExplanation()
        } else {
            permissionMultipleRequest.requestPermission()
        }
    }

    override fun removeDialogState(tag: String) {
        removeRestoreDialogState(tag)
    }

    /**
     * Acts on whichever adapter last opened the full screen viewer, as set in the onPhotoClick
     * callbacks.
     */
    override fun removePhotosByIndicesArray(removedIndices: ArrayList<Int>) {
        viewModel.lastActivePictureAdapterRemoveIndices(removedIndices)
    }

    private fun showBottomSheetQuestion(viewId: Int) {
        // Only the six help icons have listeners; any other id maps to a pair of zero resource
        // ids.
        val (titleRes, descriptionRes) = when (viewId) {
            R.id.iv_question -> Pair(
                R.string.fuel_level_sensor_serial_number,
                R.string.install_card_help_fls_serial_number_description
            )
            R.id.iv_question_stamp_number_1 -> Pair(
                R.string.stamp_1_title,
                R.string.install_card_help_fls_stamp1_description
            )
            R.id.iv_question_stamp_number_2 -> Pair(
                R.string.stamp_2_title,
                R.string.install_card_help_fls_stamp2_description
            )
            R.id.iv_question_additional_info -> Pair(
                R.string.additional_information,
                R.string.install_card_help_fls_additional_info_description
            )
            R.id.iv_question_install_location -> Pair(
                R.string.photo_installation_place,
                R.string.install_card_help_fls_install_location_description
            )
            R.id.iv_question_tarirovka -> Pair(
                R.string.tarirovka,
                R.string.install_card_help_fls_tarirovka_description
            )
            else -> Pair(0, 0)
        }
        showBottomSheetQuestion(titleRes, descriptionRes)
    }

    /**
     * Stored in the view model, so the state outlives configuration changes and is read back in
     * onResume.
     */
    override fun saveRestoreDialogState(state: DialogState) {
        viewModel.saveDialogStates(state)
    }

    /**
     * Removes the saved state and the stack entry together, so the dialog is neither restored nor
     * treated as already shown.
     */
    override fun removeRestoreDialogState(tag: String) {
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag)
    }

    override fun DialogState.restore() {
        // Tags are matched to the two permission dialogs; an unknown tag is ignored.
        when (tag) {
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION" -> {
                dialogCameraAndWriteExternalStoragePermissionExplanation()
            }
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION" -> {
                dialogNoCameraAndWriteExternalStoragePermission()
            }
        }
    }

    /**
     * All seven codes differ, and none is 0, which onCreate relies on to tell a saved code from a
     * missing one. Camera codes 101 to 103 pair with gallery codes 104 to 106 in
     * getRequestCodePickGallery.
     */
    enum class RequestCodes(val code: Int) {
        TAKE_PHOTO_INSTALL_LOCATION(101),
        TAKE_PHOTO_STAMP_1(102),
        TAKE_PHOTO_STAMP_2(103),
        PICK_GALLERY_INSTALL_LOCATION(104),
        PICK_GALLERY_STAMP_1(105),
        PICK_GALLERY_STAMP_2(106),
        ATTACH_TARIR_TABLE(107)
    }

}
