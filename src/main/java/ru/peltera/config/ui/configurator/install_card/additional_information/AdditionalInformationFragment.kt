/*
 * Shows a list of photo cards held by the view model's recycler adapter, adds photos from the
 * camera or the gallery, and removes photos or cards with an undo snackbar. A tap on the camera
 * item checks permissions and then either opens a TakeOrGetPhotoFragment chooser or asks for
 * permission. The chooser's answer comes back as a TakeOrGetPhotoEvent through
 * InstallCardActivity's event stream and starts a camera or gallery request, whose result goes to
 * adapter.addPhoto. Activity-result requests are registered in onCreate, and the view model is
 * assigned later in onActivityCreated. Open dialogs are recorded in the view model and reopened in
 * onResume.
 */
package ru.peltera.config.ui.configurator.install_card.additional_information

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.stfalcon.imageviewer.StfalconImageViewer

import kotlinx.coroutines.launch

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

import ru.peltera.config.R
import ru.peltera.config.databinding.AdditionalInformationFragmentBinding
import ru.peltera.config.internal.util.createTempImageFileUri
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.onBackPressedModeRestore
import ru.peltera.config.internal.util.setSoftInputMode
import ru.peltera.config.internal.util.showBottomSheetQuestion
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.model.activity_result_api.GetContentRequest
import ru.peltera.config.model.activity_result_api.PermissionMultipleRequest
import ru.peltera.config.model.activity_result_api.TakePictureRequest
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.install_card.ICameraAndWriteExternalStoragePermission
import ru.peltera.config.ui.base.install_card.IFullScreenImageViewer
import ru.peltera.config.ui.base.IDataBinding
import ru.peltera.config.ui.base.screen.ScopeFragment
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.adapters.card_view_adapter.CardViewEtWithRecyclerCallback
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.TakeOrGetPhotoFragment
import ru.peltera.config.ui.configurator.install_card.bottom_sheet.take_or_get_photo.event.TakeOrGetPhotoEvent
import ru.peltera.config.ui.configurator.install_card.factory.PelteraDataBaseViewModelFactory
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.transport_info.TransportInfoFragment

import timber.log.Timber

class AdditionalInformationFragment : ScopeFragment(), IDataBinding,
    ICameraAndWriteExternalStoragePermission, IFullScreenImageViewer, KodeinAware {

    /**
     * Set in onCreateView, so the snackbars and the back-press restore that use it need the view
     * to exist.
     */
    private lateinit var binding: AdditionalInformationFragmentBinding
    /**
     * Assigned in onActivityCreated; the result callbacks built in onCreate read it, so they rely
     * on a result arriving only after that.
     */
    lateinit var viewModel: AdditionalInformationViewModel

    /**
     * The file URI handed to the camera. It is saved under "image_uri" so that the take-picture
     * callback still knows where the photo was written after the fragment is recreated.
     */
    private var imageUri: Uri? = null
    override var imageVeiwer: StfalconImageViewer<Any>? = null

    private lateinit var permissionMultipleRequest: PermissionMultipleRequest
    private lateinit var takePictureRequest: TakePictureRequest
    private lateinit var pickImageFromGalleryRequest: GetContentRequest
    override val kodein: Kodein by closestKodein()

    /**
     * Injected lazily from the closest Kodein container and used only to build the view model.
     */
    private val pelteraDatabaseViewModelFactory: PelteraDataBaseViewModelFactory by instance()

    override fun layoutResourceId() = R.layout.additional_information_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = savedInstanceState?.getParcelable("image_uri")
        // The callback ignores its argument and adds imageUri whenever it is set. Because imageUri
        // is a mutable property it can't be smart-cast, hence the !! after the null check.
        takePictureRequest = TakePictureRequest(javaClass.name, requireActivity().activityResultRegistry)
        { _ ->
            if (imageUri == null) {
                Timber.d("TakePictureRequest.uri=NULL")
            } else {
                viewModel.recyclerAdapter.addPhoto(imageUri!!)
            }
        }.also { lifecycle.addObserver(it) }


        // Only a non-null URI is added, so a cancelled pick changes nothing.
        pickImageFromGalleryRequest = GetContentRequest(javaClass.name, requireActivity().activityResultRegistry)
        { uri, filesize, fileFormat ->
            uri?.let {
                viewModel.recyclerAdapter.addPhoto(uri)
            }
        }.also { lifecycle.addObserver(it) }


        // If any requested permission is denied, the no-permission dialog is shown. When all are
        // granted nothing more happens here, and the user taps the camera item again.
        permissionMultipleRequest = PermissionMultipleRequest(javaClass.name,
            requireActivity().activityResultRegistry,
            cameraAndWriteExternalStoragePermissions
        ) { grantResult ->
            if (!PermissionMultipleRequest.isAllAllPermissionGranted(grantResult)) {
                dialogNoCameraAndWriteExternalStoragePermission()
            }
        }.also { lifecycle.addObserver(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("image_uri", imageUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout manager is set here, but the adapter is attached in onActivityCreated because
        // it lives in the view model, which exists only from then on.
        binding = getDataBinding(inflater, container)
        init(binding.recyclerView)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel =
            getViewModel(this, AdditionalInformationViewModel::class.java, pelteraDatabaseViewModelFactory)
        binding.viewModel = viewModel

        // Applies the newly set viewModel to the views at once instead of at the next frame.
        binding.executePendingBindings()

        attachAdapter(binding.recyclerView)

        // Subscribed with viewLifecycleOwner, so observation stops when the view is destroyed and
        // starts again with a new view.
        subscribeOnInstallCardActivityEvents()
    }

    override fun onResume() {
        super.onResume()
        setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        // Reopens any dialogs recorded through saveRestoreDialogState before the fragment was
        // recreated.
        viewModel.saveDialogStates?.let { restoreDialogStates(it) }
    }

    /**
     * Subscribes to the [InstallCardActivity] events
     */
    private fun subscribeOnInstallCardActivityEvents() {
        // Each handler checks and sets the event's isUsed flag, so an event delivered again to a
        // new observer is acted on only once.
        InstallCardActivity.subscribeOnEvents().observe(viewLifecycleOwner){ event ->
            when {
                (event is TakeOrGetPhotoEvent) -> {
                    when (event.event) {
                        TakeOrGetPhotoEvent.Events.PICK_FROM_GALLERY -> openGallery(event)
                        TakeOrGetPhotoEvent.Events.TAKE_PHOTO -> openPhoneCamera(event)
                        else -> Unit
                    }
                }

                (event is InstallCardLiveEvent) -> {
                    when (event.event) {
                        InstallCardLiveEvent.Events.SAVE_AND_EXIT -> saveAndExit(event)

                        InstallCardLiveEvent.Events.ON_BACKPRESSED_MODE_RESTORE -> onBackPressedModeRestore(event)

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Runs in a coroutine because viewModel.saveAndExit suspends. The activity is finished only
     * after the save returns, and the event is then marked used.
     */
    private fun saveAndExit(event: InstallCardLiveEvent) {
        launch {
            if (event.isUsed)
                return@launch

            viewModel.saveAndExit(R.id.additionalInformationFragment)
            activity?.finish()

            event.isUsed = true
        }
    }

    private fun onBackPressedModeRestore(event: InstallCardLiveEvent) {
        if (event.isUsed)
            return

        // Restores back-press mode on the root view, passing the fuelLevelSensorInfoFragment id.
        binding.root.onBackPressedModeRestore(R.id.fuelLevelSensorInfoFragment)

        event.isUsed = true
    }

    private fun showSelectPictureLoadingDialog() {
        // Opens the chooser whose PICK_FROM_GALLERY or TAKE_PHOTO choice comes back as a
        // TakeOrGetPhotoEvent.
        TakeOrGetPhotoFragment.newInstance(0)
            .show(childFragmentManager, "selectPictureLoadingDialog")
    }

    private fun openGallery(event: TakeOrGetPhotoEvent) {
        if (event.isUsed)
            return

        pickImageFromGalleryRequest.request("image/*")

        event.isUsed = true
    }

    private fun openPhoneCamera(event: TakeOrGetPhotoEvent) {
        if (event.isUsed)
            return

        // When the context is gone or no temp URI can be created, an error snackbar is shown
        // instead. In both cases the event is marked used.
        context?.createTempImageFileUri()?.let {
            imageUri = it
            takePictureRequest.request(it)
        } ?: let {
            Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_SHORT).show()
        }

        event.isUsed = true
    }

    private fun init(recyclerView: RecyclerView) {
        // Portrait shows a single vertical column; landscape shows a two-column grid.
        recyclerView.context.whenScreenOrientation(
            portrait = {
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            },
            landscape = {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            }
        )

        val itemDecoration = DividerItemDecoration(recyclerView.context, LinearLayoutManager.HORIZONTAL)
            .also {
                ContextCompat.getDrawable(recyclerView.context, R.drawable.transparent_divider_item_decoration)
                    ?.let { drawable -> it.setDrawable(drawable) }
            }
    }

    private fun attachAdapter(recyclerView: RecyclerView) {
        // The adapter belongs to the view model and can outlive this fragment, so each new view
        // hands it this fragment's click callback.
        viewModel.recyclerAdapter.let {
            recyclerView.adapter = it
            it.attachCallback(photoLentaClickCallback)
        }
    }

    /**
     * The tag check stops a second copy from opening when the dialog is both restored in onResume
     * and triggered again. addToStack records the shown dialog under the same tag.
     */
    private fun dialogCameraAndWriteExternalStoragePermissionExplanation() {
        if (containsDialogInStack("DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION"))
            return

        addToStack(
            showCameraAndWriteExternalStoragePermissionExplanationDialog(
                fragment = this,
                tag = "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION",
                requestCameraAndWriteExternalStoragePermissionCode = TransportInfoFragment.RequestCodes.PERMISSION.code
            ),
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION"
        )
    }

    private fun dialogNoCameraAndWriteExternalStoragePermission() {
        if (containsDialogInStack("DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION"))
            return

        addToStack(
            showNoCameraAndWriteExternalStoragePermissionDialog(
                fragment = this,
                tag = "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION",
                requestCameraAndWriteExternalStoragePermissionCode = TransportInfoFragment.RequestCodes.PERMISSION.code
            ),
            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION"
        )
    }

    /**
     * Receives clicks from the adapter's cards and photos. Each action that needs a context does
     * nothing once the fragment is detached.
     */
    private val photoLentaClickCallback = object : CardViewEtWithRecyclerCallback {
        override fun onQuestionClick(titleResource: Int, descriptionResource: Int) {
            showBottomSheetQuestion(titleResource, descriptionResource)
        }

        // With permissions granted, the photo-source chooser opens. Otherwise the request goes
        // through requestPermissionWithRationale.
        override fun openCamera() {
            context?.let {
                if (it.hasCameranAndWriteExternalStoragePermissions()) {
                    showSelectPictureLoadingDialog()
                } else {
                    requestPermissionWithRationale()
                }
            }
        }

        override fun openFullScreenPhotoViewer(
            selectedItemPosition: Int,
            images: ArrayList<Any>
        ) {
            context?.let {
                createFullScreenImageviewer(
                    context = it,
                    selectedItemPosition = selectedItemPosition,
                    images = images
                )
            }
        }

        // Shows a long "deleted" snackbar whose cancel action calls restoreLastRemovedPhoto on the
        // adapter. The snackbar is kept in the snackbar property.
        override fun removePhotoClick() {
            snackbar = context?.let {
                Snackbar.make(
                    binding.root,
                    it.getString(R.string.deleted),
                    Snackbar.LENGTH_LONG
                )
            }
            snackbar?.setAction(context?.getString(R.string.cancel)) {
                viewModel.recyclerAdapter?.restoreLastRemovedPhoto()
            }
            snackbar?.show()
        }

        // Removes the card at position first, then offers the same undo, which calls
        // restoreLastRemovedItem.
        override fun removeCardView(position: Int) {
            viewModel.recyclerAdapter?.let { adapter ->
                adapter.removeItem(position)
                snackbar = context?.let {
                    Snackbar.make(
                        binding.root,
                        it.getString(R.string.deleted),
                        Snackbar.LENGTH_LONG
                    )
                }
                snackbar?.setAction(context?.getString(R.string.cancel)) {
                    viewModel.recyclerAdapter.restoreLastRemovedItem()
                }
                snackbar?.show()
            }
        }
    }

    /**
     * If the platform asks for a rationale, the explanation dialog is shown first. Otherwise the
     * system permission request starts at once.
     */
    override fun requestPermissionWithRationale() {
        val requestRationale = shouldShowRequestCameranAndWriteExternalStoragePermissionRationale()
        if (requestRationale) {
            dialogCameraAndWriteExternalStoragePermissionExplanation()
        } else {
            permissionMultipleRequest.requestPermission()
        }
    }

    override fun removeDialogState(tag: String) {
        removeRestoreDialogState(tag)
    }

    /**
     * Passes the whole list of indices to the adapter in one call.
     */
    override fun removePhotosByIndicesArray(removedIndices: ArrayList<Int>) {
        viewModel.recyclerAdapter?.removePhoto(
            removedIndices
        )
    }

    /**
     * Kept in the view model so the state outlives recreation and onResume can reopen the dialog.
     */
    override fun saveRestoreDialogState(state: DialogState) {
        viewModel.saveDialogStates(state)
    }

    /**
     * Also drops the tag from the dialog stack, so containsDialogInStack no longer blocks the
     * dialog from being shown again.
     */
    override fun removeRestoreDialogState(tag: String) {
        viewModel.removeDialogState(tag)
        removeDialogFromStack(tag = tag)
    }

    /**
     * Maps a saved tag to the method that reopens its dialog. Tags not listed here are ignored.
     */
    override fun DialogState.restore() {
        when (this.tag) {
            "DIALOG_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION_EXPLANATION" -> {
                dialogCameraAndWriteExternalStoragePermissionExplanation()
            }

            "DIALOG_NO_CAMERA_AND_WRITE_EXTERNAL_STORAGE_PERMISSION" -> {
                dialogNoCameraAndWriteExternalStoragePermission()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no bundle.
         */
        fun newInstance(
        ): AdditionalInformationFragment {
            return AdditionalInformationFragment()
        }
    }
}
