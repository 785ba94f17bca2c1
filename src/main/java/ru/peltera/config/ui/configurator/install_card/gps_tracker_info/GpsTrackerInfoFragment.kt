/*
 * Shows the GPS tracker step of an install card as a RecyclerView whose adapter lives in
 * GpsTrackerInfoViewModel. Photos come from the camera or the gallery, and install-location and
 * model-autocomplete results come back as events. Activity-result requests are registered in
 * onCreate, but the view model is only fetched in onActivityCreated, so every callback that
 * touches viewModel depends on that step having run. All events arrive through one LiveData from
 * InstallCardActivity and are one-shot: each handler checks and then sets isUsed, so a
 * re-delivered event does nothing. Permission dialogs are tracked by tag in a stack, and their
 * states are kept in the view model so onResume can show them again.
 */
package ru.peltera.config.ui.configurator.install_card.gps_tracker_info

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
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
import ru.peltera.config.databinding.GpsTrackerInfoFragmentBinding
import ru.peltera.config.internal.util.createTempImageFileUri
import ru.peltera.config.internal.util.findSecureNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.navigateTo
import ru.peltera.config.internal.util.onBackPressedModeRestore
import ru.peltera.config.internal.util.setSoftInputMode
import ru.peltera.config.internal.util.showBottomSheetQuestion
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.model.activity_result_api.GetContentRequest
import ru.peltera.config.model.activity_result_api.PermissionMultipleRequest
import ru.peltera.config.model.activity_result_api.TakePictureRequest
import ru.peltera.config.ui.base.IDataBinding
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.install_card.ICameraAndWriteExternalStoragePermission
import ru.peltera.config.ui.base.install_card.IFullScreenImageViewer
import ru.peltera.config.ui.base.screen.ScopeFragment
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.CardViewEtWithRecyclerCallback
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.TakeOrGetPhotoFragment
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.event.TakeOrGetPhotoEvent
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties
import ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoFragment

import timber.log.Timber

class GpsTrackerInfoFragment : ScopeFragment(), IDataBinding, ICameraAndWriteExternalStoragePermission,
    IFullScreenImageViewer, KodeinAware {
    companion object {
        fun newInstance() = GpsTrackerInfoFragment()
    }

    private lateinit var binding: GpsTrackerInfoFragmentBinding
    /**
     * Uri of the temp file handed to the camera. It is saved under "image_uri" so that the
     * take-picture callback still knows which file to add after the fragment is recreated while
     * the camera is open.
     */
    private var imageUri: Uri? = null
    override var imageVeiwer: StfalconImageViewer<Any>? = null

    private lateinit var permissionMultipleRequest: PermissionMultipleRequest
    private lateinit var pickImageFromGalleryRequest: GetContentRequest
    private lateinit var takePictureRequest: TakePictureRequest
    lateinit var viewModel: GpsTrackerInfoViewModel

    override val kodein: Kodein by closestKodein()
    private val pelteraDatabaseViewModelFactory: PelteraDataBaseViewModelFactory by instance()

    override fun layoutResourceId(): Int = R.layout.gps_tracker_info_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the requests are registered, because a pending camera result can be
        // delivered to the callback registered just below.
        imageUri = savedInstanceState?.getParcelable("image_uri")
        // Registered on the activity's registry under this class name and bound to the fragment
        // lifecycle. The callback adds the stored imageUri to the adapter whenever it is non-null.
        takePictureRequest =
            TakePictureRequest(
                javaClass.name,
                requireActivity().activityResultRegistry
            )
            {
                if (imageUri == null) {
                    Timber.d("TakePictureRequest.uri=NULL")
                } else {
                    with(viewModel.recyclerAdapter) {
                        addPhoto(imageUri!!)
                    }
                }
            }
            .apply(lifecycle::addObserver)

        // Gallery result: a null uri, such as when the picker is cancelled, adds nothing.
        pickImageFromGalleryRequest =
            GetContentRequest(
                javaClass.name,
                requireActivity().activityResultRegistry
            )
            { uri: Uri?, _, _ ->
                if (uri != null) viewModel.recyclerAdapter.addPhoto(uri)
            }
            .apply(lifecycle::addObserver)

        // Asks for the camera and write-storage permissions together; if the check on the result
        // map fails, it shows the no-permission dialog.
        permissionMultipleRequest =
            PermissionMultipleRequest(
                javaClass.name,
                requireActivity().activityResultRegistry,
                cameraAndWriteExternalStoragePermissions
            )
            { grandResult: Map<String, @JvmSuppressWildcards Boolean> ->
                if (!PermissionMultipleRequest.isAllAllPermissionGranted(grandResult)) {
                    dialogNoCameraAndWriteExternalStoragePermission()
                }
            }
            .apply(lifecycle::addObserver)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept in step with the restore in onCreate: same key, and a null uri is stored as null.
        outState.putParcelable("image_uri", imageUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the layout manager is set here; the adapter is attached in onActivityCreated, once
        // the view model exists.
        binding = getDataBinding<GpsTrackerInfoFragmentBinding>(layoutInflater, container).apply {
            init(this.recyclerView)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the keyboard pans this screen instead of resizing it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Shows again any dialogs whose states were saved in the view model, for example before a
        // rotation.
        viewModel.saveDialogStates?.run(::restoreDialogStates)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built through the injected factory and scoped to this fragment, so the adapter (with its
        // photos) and the saved dialog states outlive configuration changes.
        this.viewModel = getViewModel(
            this,
            GpsTrackerInfoViewModel::class.java,
            pelteraDatabaseViewModelFactory
        )

        this.binding.viewModel = this.viewModel
        // Applies the binding at once, before the adapter is attached.
        binding.executePendingBindings()

        binding.recyclerView.apply {
            attachAdapter(this)
        }

        subscribeOnInstallCardActivityEvents()
    }

    private fun subscribeOnInstallCardActivityEvents() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view. Other event
        // classes, and other enum values of these two, fall through and are ignored.
        InstallCardActivity.subscribeOnEvents()
            .observe(viewLifecycleOwner, { it ->
                when (it) {
                    is InstallCardLiveEvent ->
                        when (it.event) {
                            InstallCardLiveEvent.Events.GPS_TRACKER_INSTALL_LOCATION_PICTURE -> onGpsTrackerInstallLocationPicture(
                                it
                            )
                            InstallCardLiveEvent.Events.SAVE_AND_EXIT -> saveAndExit(it)
                            InstallCardLiveEvent.Events.ON_BACKPRESSED_MODE_RESTORE -> onBackPressedModeRestore(
                                it
                            )
                            InstallCardLiveEvent.Events.AUTOCOMPLETE -> onModelAutoComplete(it)
                            else -> {
                            }
                        }
                    is TakeOrGetPhotoEvent ->
                        when (it.event) {
                            TakeOrGetPhotoEvent.Events.PICK_FROM_GALLERY -> openGallery(it)
                            TakeOrGetPhotoEvent.Events.TAKE_PHOTO -> openPhoneCamera(it)
                            else -> {
                            }
                        }
                }
            })
    }

    private fun saveAndExit(event: InstallCardLiveEvent) {
        // Runs in a coroutine because viewModel.saveAndExit suspends. It saves under this
        // fragment's destination id, finishes the activity, and only then marks the event as used.
        launch {
            if (event.isUsed) return@launch
            viewModel.saveAndExit(R.id.gpsTrackerInfoFragment)
            activity?.finish()
            event.isUsed = true
        }
    }

    private fun onBackPressedModeRestore(event: InstallCardLiveEvent) {
        if (event.isUsed) return
        // Passes the id of the transport info destination to the back-press restore helper.
        binding.root.onBackPressedModeRestore(R.id.transportInfoFragment)
        event.isUsed = true
    }

    private fun onModelAutoComplete(event: InstallCardLiveEvent) {
        if (event.isUsed) return
        // data must be a String here; any other type throws ClassCastException.
        viewModel.recyclerAdapter?.changeEditTextInputData(event.data as String)
        event.isUsed = true
    }

    private fun onGpsTrackerInstallLocationPicture(event: InstallCardLiveEvent) {
        if (event.isUsed) return
        Timber.d("InstallCardLiveEvent.onGpsTrackerInstallLocationPicture catch")
        // data must be GpsTrackerInstallLocationProperties; any other type throws at this cast.
        val gpsTrackerProperties = event.data as GpsTrackerInstallLocationProperties
        Timber.d("gpsTrackerProperties.isNull=false")
        viewModel.recyclerAdapter?.addGpsTrackerInstallLocation(gpsTrackerProperties)
        event.isUsed = true
    }

    private fun init(recyclerView: RecyclerView) {
        // One branch gives a vertical list and the other a two-column grid, chosen by the current
        // screen orientation.
        recyclerView.context.whenScreenOrientation(
            {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            },
            {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            })
        val itemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL)
        // Gives the decoration a transparent drawable when that resource can be loaded.
        ContextCompat.getDrawable(recyclerView.context, R.drawable.transparent_divider_item_decoration)?.run(itemDecoration::setDrawable)
        (recyclerView.itemAnimator as SimpleItemAnimator).apply {
            this.supportsChangeAnimations = false
        }
    }

    private fun attachAdapter(recyclerView: RecyclerView) {
        with(recyclerView) {
            // The adapter belongs to the view model, so the same adapter is reattached to each new
            // view, and the callback is attached again each time.
            val recyclerAdapter = viewModel.recyclerAdapter
            adapter = recyclerAdapter
            recyclerAdapter.attachCallback(photoLentaClickCallback)
        }
    }

    // PHOTO LENTA CLICK CALLBACK
    private val photoLentaClickCallback = object : CardViewEtWithRecyclerCallback {
        // With both permissions granted it opens the camera-or-gallery chooser; otherwise it goes
        // through the rationale check. Nothing happens once the fragment is detached and context
        // is null.
        override fun openCamera() {
            context?.run {
                if (hasCameranAndWriteExternalStoragePermissions()) {
                    showSelectPictureLoadingDialog()
                } else {
                    // Qualified so the fragment's method is called rather than one resolved on the
                    // Context receiver.
                    this@GpsTrackerInfoFragment.requestPermissionWithRationale()
                }
            }
        }

        override fun openFullScreenPhotoViewer(selectedItemPosition: Int, images: ArrayList<Any>) {
            context?.let { createFullScreenImageviewer(it, selectedItemPosition, images) }
        }

        override fun removePhotoClick() {
            // Kept in the snackbar property. Its Undo action ("Отмена") asks the adapter to
            // restore the last removed photo.
            snackbar = Snackbar.make(binding.root, "Фотография удалена", Snackbar.LENGTH_LONG)
            snackbar?.apply {
                setAction("Отмена") {
                    viewModel.recyclerAdapter?.restoreLastRemovedPhoto()
                }
                show()
            }
        }

        // Passes the current position through; null means the picker opens with no arguments.
        override fun openGpsTrackerIstallLocationPicker(gpsTrackerProperties: GpsTrackerInstallLocationProperties?) {
            openGpsTrackerInstallLocationPicker(gpsTrackerProperties)
        }

        override fun onQuestionClick(titleResource: Int, descriptionResource: Int) {
            showBottomSheetQuestion(titleResource, descriptionResource)
        }

        override fun onEditTextClick(editTextInputData: String) {
            // Sends the current text as "gpsTrackerModel"; the chosen model comes back later as an
            // AUTOCOMPLETE event.
            binding.root.navigateTo(
                R.id.action_gpsTrackerInfoFragment_to_gpsTrackerModelAutoCompleteFragment,
                Bundle().apply { putString("gpsTrackerModel", editTextInputData) })
        }
    }
    // PHOTO LENTA CLICK CALLBACK

    // NAVIGATION
    private fun openGpsTrackerInstallLocationPicker(gpsTrackerProperties: GpsTrackerInstallLocationProperties?) {
        // If no nav controller is found, nothing happens. The bundle carries only x and y, and it
        // is built only when properties exist.
        binding.root
            .findSecureNavController()
            ?.navigate(
                R.id.action_gpsTrackerInfoFragment_to_gpsTrackerInstallLocationFragment,
                gpsTrackerProperties?.run {
                    Bundle().apply {
                        putFloat("x", x)
                        putFloat("y", y)
                    }
                }
            )
    }
    // NAVIGATION

    // TAKE PICTURE FROM CAMERA OR GET A PICTURE FROM FILE
    private fun showSelectPictureLoadingDialog() {
        // The user's choice comes back as a TakeOrGetPhotoEvent, handled in
        // subscribeOnInstallCardActivityEvents.
        TakeOrGetPhotoFragment.newInstance(0).show(childFragmentManager, "selectPictureLoadingDialog")
    }

    private fun openGallery(event: TakeOrGetPhotoEvent) {
        if (event.isUsed) return
        // Limits the picker to image MIME types.
        pickImageFromGalleryRequest.request("image/*")
        event.isUsed = true
    }

    private fun openPhoneCamera(event: TakeOrGetPhotoEvent) {
        if (event.isUsed) return
        // A temp file uri is needed for the camera to write into; if it cannot be created, an
        // error snackbar is shown instead. In either case the event is marked as used.
        val uri = context?.createTempImageFileUri()

        if (uri !=null) {
            // Stored before launching so that both the result callback and onSaveInstanceState can
            // see it.
            imageUri = uri
            takePictureRequest.request(uri)
        } else {
            Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_SHORT).show()
        }

        event.isUsed = true
    }
    // TAKE PICTURE FROM CAMERA OR GET A PICTURE FROM FILE

    // TAKE PICTURE FROM CAMERA PERMISSION
    private fun dialogCameraAndWriteExternalStoragePermissionExplanation() {
        // The tag guards against stacking a second copy of the same dialog. The shown dialog is
        // pushed on the stack under that same tag, and the request code is taken from
        // TransportInfoFragment.
        if (containsDialogInStack("DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION")) return
        showCameraAndWriteExternalStoragePermissionExplanationDialog(
            this,
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION",
            TransportInfoFragment.RequestCodes.PERMISSION.code)
            .let { addToStack(it, "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION") }
    }

    private fun dialogNoCameraAndWriteExternalStoragePermission() {
        // Same guard-by-tag pattern as the explanation dialog, using the no-permission tag.
        if (containsDialogInStack("DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION")) return
        showNoCameraAndWriteExternalStoragePermissionDialog(
            this,
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION",
            TransportInfoFragment.RequestCodes.PERMISSION.code)
            .let { addToStack(it, "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION") }
    }

    override fun requestPermissionWithRationale() {
        // When a rationale should be shown, the explanation dialog comes first; otherwise the
        // system permission request is launched directly.
        val rationale = shouldShowRequestCameranAndWriteExternalStoragePermissionRationale()
        if (rationale) {
            dialogCameraAndWriteExternalStoragePermissionExplanation()
        } else if (!rationale) {
            permissionMultipleRequest.requestPermission()
        }
    }
    // TAKE PICTURE FROM CAMERA PERMISSION

    // DIALOG STATE
    override fun saveRestoreDialogState(state: DialogState) {
        // Stored in the view model so the dialog can be rebuilt in onResume after recreation.
        viewModel.saveDialogStates(state)
    }

    override fun removeRestoreDialogState(tag: String) {
        // Clears the state in both places: the view model, so it is not restored later, and the
        // dialog stack, so the tag guard allows the dialog again.
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag)
    }

    override fun removeDialogState(tag: String) {
        removeRestoreDialogState(tag)
    }
    // DIALOG STATE

    // RESTORE DIALOG STATE
    override fun DialogState.restore() {
        // Rebuilds a dialog from its saved tag; tags other than these two are ignored.
        when (this.tag) {
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION" -> dialogCameraAndWriteExternalStoragePermissionExplanation()
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION" -> dialogNoCameraAndWriteExternalStoragePermission()
        }
    }
    // RESTORE DIALOG STATE

    override fun removePhotosByIndicesArray(removedIndices: ArrayList<Int>) {
        // Removes the photos at the given adapter indices.
        viewModel.recyclerAdapter.removePhoto(removedIndices)
    }

}
