/*
 * Shows a list of photo cards for the install card, fills them from the camera or the gallery, and
 * saves the data when the host activity asks for it. The work runs in order: onCreate registers
 * the camera, gallery and permission result requests; onCreateView inflates the binding and sets
 * up the list layout; onActivityCreated gets the view model, binds it, attaches its adapter and
 * subscribes to InstallCardActivity events. A card's camera tap opens a bottom sheet, and the
 * sheet's choice comes back as a TakeOrGetPhotoEvent through the same activity event stream. The
 * photo list and the dialog states live in the view model. imageUri is shared between
 * openPhoneCamera and the camera callback and is kept across recreation.
 */
package ru.peltera.config.ui.configurator.install_card.transport_info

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
import ru.peltera.config.databinding.TransportInfoFragmentBinding
import ru.peltera.config.internal.util.createTempImageFileUri
import ru.peltera.config.internal.util.getViewModel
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

import timber.log.Timber

/**
 * Vehicle data of the install card: model and plate number, each with its photos. Next saves them
 * and goes on to the GPS tracker data.
 */
class TransportInfoFragment : ScopeFragment(), IDataBinding, ICameraAndWriteExternalStoragePermission,
    IFullScreenImageViewer, KodeinAware {
    companion object {
        fun newInstance() = TransportInfoFragment()
    }

    /**
     * Request codes shared by the install card screens.
     */
    enum class RequestCodes(val code: Int) {
        /**
         * Passed as the request code to both permission dialogs.
         */
        PERMISSION(100)
    }

    private lateinit var binding: TransportInfoFragmentBinding
    /**
     * Target file of the pending camera shot; it is kept in the saved state under "image_uri" so
     * the result can still be matched after the fragment is recreated while the camera is open.
     */
    private var imageUri: Uri? = null
    override var imageVeiwer: StfalconImageViewer<Any>? = null

    private lateinit var permissionMultipleRequest: PermissionMultipleRequest
    private lateinit var pickImageFromGalleryRequest: GetContentRequest
    private lateinit var takePictureRequest: TakePictureRequest
    /**
     * Assigned only in onActivityCreated, so any code that reads it must run after that step.
     */
    lateinit var viewModel: TransportInfoViewModel

    override val kodein: Kodein by closestKodein()
    /**
     * Comes from the closest Kodein and is passed to getViewModel.
     */
    private val pelteraDatabaseViewModelFactory: PelteraDataBaseViewModelFactory by instance()

    override fun layoutResourceId(): Int = R.layout.transport_info_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera target written by onSaveInstanceState; it is null on a first start.
        imageUri = savedInstanceState?.getParcelable("image_uri")
        // The camera result is matched to the photo through imageUri, which openPhoneCamera sets
        // just before launching the camera. The photo goes to the card that asked for it.
        takePictureRequest =
            TakePictureRequest(
                javaClass.name,
                requireActivity().activityResultRegistry
            )
            {
                // With no stored target there is nothing to attach, so the result is only logged.
                if (imageUri == null) {
                    Timber.d("TakePictureRequest.uri=NULL")
                } else {
                    viewModel.recyclerAdapter.addPhoto(imageUri!!)
                }
            }
            .apply(lifecycle::addObserver)

        // A null uri, as when nothing is picked, adds nothing.
        pickImageFromGalleryRequest =
            GetContentRequest(
                javaClass.name,
                requireActivity().activityResultRegistry
            )
            { uri: Uri?, _, _ ->
                if (uri != null) viewModel.recyclerAdapter.addPhoto(uri)
            }
            .apply(lifecycle::addObserver)

        // Asks for the permissions in cameraAndWriteExternalStoragePermissions together; if any is
        // refused, the no-permission dialog is shown, and if all are granted nothing else happens
        // until the next tap.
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
        outState.putParcelable("image_uri", imageUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created before the view model exists; its viewModel variable is set later
        // in onActivityCreated.
        binding = getDataBinding<TransportInfoFragmentBinding>(layoutInflater, container).apply {
            init(this.recyclerView)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Dialog states are kept in the view model so they survive view recreation.
        viewModel.saveDialogStates?.run(::restoreDialogStates)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built through the Kodein-provided factory, so the adapter and dialog states survive view
        // recreation.
        this.viewModel = getViewModel(
            this,
            TransportInfoViewModel::class.java,
            pelteraDatabaseViewModelFactory
        )

        this.binding.viewModel = this.viewModel
        // Pushes the newly set view model into the views at once, before the adapter is attached.
        binding.executePendingBindings()

        binding.recyclerView.apply {
            attachAdapter(this)
        }

        // Observing with viewLifecycleOwner ties the subscription to this view, so each recreated
        // view subscribes again.
        subscribeOnInstallCardActivityEvents()
    }

    private fun subscribeOnInstallCardActivityEvents() {
        // The activity's LiveData redelivers its last value to each new observer, so every handler
        // checks and sets event.isUsed.
        InstallCardActivity.subscribeOnEvents()
            .observe(viewLifecycleOwner, { it ->
                when (it) {
                    is InstallCardLiveEvent ->
                        when (it.event) {
                            InstallCardLiveEvent.Events.SAVE_AND_EXIT -> saveAndExit(it)
                            InstallCardLiveEvent.Events.ON_BACKPRESSED_MODE_RESTORE -> onBackPressedModeRestore(
                                it
                            )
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

    /**
     * Runs in a coroutine, and the event is marked used only after the save and finish, so a
     * redelivered event that comes before then can start a second save.
     */
    private fun saveAndExit(event: InstallCardLiveEvent) {
        launch {
            if (event.isUsed) return@launch
            // Saves under this fragment's id, and the activity is closed once the save has
            // returned.
            viewModel.saveAndExit(R.id.transportInfoFragment)
            activity?.finish()
            event.isUsed = true
        }
    }

    private fun onBackPressedModeRestore(event: InstallCardLiveEvent) {
        if (event.isUsed) return
        // Points back navigation at installerDataFragment.
        binding.root.onBackPressedModeRestore(R.id.installerDataFragment)
        event.isUsed = true
    }

    /**
     * Only the list's look is set here; the adapter is attached later, once the view model exists.
     */
    private fun init(recyclerView: RecyclerView) {
        // A single vertical list in portrait and a two-column grid in landscape.
        recyclerView.context.whenScreenOrientation(
            {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            },
            {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            })
        val itemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL)
        ContextCompat.getDrawable(recyclerView.context, R.drawable.transparent_divider_item_decoration)?.run(itemDecoration::setDrawable)
        (recyclerView.itemAnimator as SimpleItemAnimator).apply {
            // With change animations off, an updated card is redrawn in place instead of
            // cross-fading.
            this.supportsChangeAnimations = false
        }
    }

    private fun attachAdapter(recyclerView: RecyclerView) {
        with(recyclerView) {
            // The adapter is owned by the view model; the callback is attached again each time so
            // it points at the current fragment.
            val recyclerAdapter = viewModel.recyclerAdapter
            adapter = recyclerAdapter
            // Attached again on each new view so that card taps reach the current fragment.
            recyclerAdapter.attachCallback(photoLentaClickCallback)
        }
    }

    // PHOTO LENTA CLICK CALLBACK
    private val photoLentaClickCallback = object : CardViewEtWithRecyclerCallback {
        // With permissions granted, a card's camera tap opens the camera-or-gallery sheet; without
        // them it goes through requestPermissionWithRationale.
        override fun openCamera() {
            context?.run {
                if (hasCameranAndWriteExternalStoragePermissions()) {
                    showSelectPictureLoadingDialog()
                } else {
                    this@TransportInfoFragment.requestPermissionWithRationale()
                }
            }
        }

        override fun openFullScreenPhotoViewer(position: Int, photosUri: ArrayList<Any>) {
            context?.let { createFullScreenImageviewer(it, position, photosUri) }
        }

        override fun removePhotoClick() {
            // The snackbar is stored in the shared snackbar property; its undo action puts back
            // the photo removed last.
            snackbar = Snackbar.make(binding.root, R.string.deleted, Snackbar.LENGTH_LONG)
            snackbar?.apply {
                setAction(R.string.cancel) {
                    viewModel.recyclerAdapter.restoreLastRemovedPhoto()
                }
                show()
            }
        }

        override fun onQuestionClick(titleResource: Int, descriptionResource: Int) {
            // Shows the title and description resources the card passes in.
            showBottomSheetQuestion(titleResource, descriptionResource)
        }
    }
    // PHOTO LENTA CLICK CALLBACK

    // TAKE PICTURE FROM CAMERA OR GET A PICTURE FROM FILE
    private fun showSelectPictureLoadingDialog() {
        TakeOrGetPhotoFragment.newInstance(0).show(childFragmentManager, "selectPictureLoadingDialog")
    }

    private fun openGallery(event: TakeOrGetPhotoEvent) {
        if (event.isUsed) return
        pickImageFromGalleryRequest.request("image/*")
        event.isUsed = true
    }

    private fun openPhoneCamera(event: TakeOrGetPhotoEvent) {
        if (event.isUsed) return
        // Null when the fragment has no context or no temp file could be made.
        val uri = context?.createTempImageFileUri()

        if (uri != null) {
            // Stored before the launch so the camera callback knows which file to add.
            imageUri = uri
            takePictureRequest.request(uri)
        } else {
            Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_SHORT).show()
        }

        // The event is marked used on both paths, so a redelivered event does not start the camera
        // again.
        event.isUsed = true
    }
    // TAKE PICTURE FROM CAMERA OR GET A PICTURE FROM FILE

    // TAKE PICTURE FROM CAMERA PERMISSION
    private fun dialogCameraAndWriteExternalStoragePermissionExplanation() {
        // If a dialog with this tag is already on the stack, nothing new is shown; this also stops
        // restoreDialogStates from showing it twice.
        if (containsDialogInStack("DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION")) return
        showCameraAndWriteExternalStoragePermissionExplanationDialog(
            this,
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION",
            RequestCodes.PERMISSION.code)
            .let { addToStack(it, "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION") }
    }

    private fun dialogNoCameraAndWriteExternalStoragePermission() {
        if (containsDialogInStack("DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION")) return
        showNoCameraAndWriteExternalStoragePermissionDialog(
            this,
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION",
            RequestCodes.PERMISSION.code)
            .let { addToStack(it, "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION") }
    }

    /**
     * When the system wants a rationale, the explanation dialog is shown instead of the system
     * prompt.
     */
    override fun requestPermissionWithRationale() {
        // The explanation dialog comes first when the system asks for a rationale.
        if (shouldShowRequestCameranAndWriteExternalStoragePermissionRationale()) {
            dialogCameraAndWriteExternalStoragePermissionExplanation()
        } else {
            permissionMultipleRequest.requestPermission()
        }
    }
    // TAKE PICTURE FROM CAMERA PERMISSION

    // DIALOG STATE
    override fun saveRestoreDialogState(state: DialogState) {
        // Dialog states go to the view model, and onResume gives them back to restoreDialogStates.
        viewModel.saveDialogStates(state)
    }

    override fun removeRestoreDialogState(tag: String) {
        // The tag is cleared from the view model and from the local dialog stack, so the dialog is
        // neither restored nor treated as still open.
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag)
    }

    override fun removeDialogState(tag: String) {
        // Both ways of removing a dialog state lead to the same cleanup.
        removeRestoreDialogState(tag)
    }

    override fun DialogState.restore() {
        // Shows the dialog again by its saved tag; any other tag is ignored.
        when (this.tag) {
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION" -> dialogCameraAndWriteExternalStoragePermissionExplanation()
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION" -> dialogNoCameraAndWriteExternalStoragePermission()
        }
    }
    // DIALOG STATE

    override fun removePhotosByIndicesArray(removedIndices: ArrayList<Int>) {
        // Removes from the adapter the photos at the given indices.
        viewModel.recyclerAdapter.removePhoto(removedIndices)
    }
}
