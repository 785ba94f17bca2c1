/*
 * Drives the install-card activity's toolbar and stories progress bar from NavController
 * destination changes. At startup the toolbar becomes the support action bar and a destination
 * listener is registered. On each change, a fixed table turns the destination id into a title, an
 * indicator state, menu-group visibility and an optional id to save, and passes them to the
 * presenter callback. The setters apply that state to the views, and attachScreenContent reapplies
 * a stored state.
 */
package ru.peltera.config.ui.configurator.install_card.main.view

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityInstallCardBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.install_card.main.screen_content.InstallCardActivityScreenContent

class InstallCardActivityViewImpl(
    private val binding: ActivityInstallCardBinding,
    private val activity: WeakReference<AppCompatActivity>,
    private val navController: NavController
) : BaseMvpView<InstallCardActivityView.PresenterCallback>(), InstallCardActivityView {

    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: InstallCardActivityView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        activity.get()?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        // Set outside the let, so the default title is applied even when the activity reference is
        // empty.
        binding.toolbar.title = context.getString(R.string.install_card)

        // NavController also calls a new listener right away if a current destination already
        // exists, so the first screen is mapped without waiting for navigation.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            onNavControllerDestinationChanged(destination.id)
        }
    }

    /**
     * Replays stored state in the order title, indicator, menu. A null stored title leaves the
     * default title set in onFinishInflate.
     */
    override fun attachScreenContent(screenContent: InstallCardActivityScreenContent) {

        setActionBarTitleRes(screenContent.actionBarTitleRes)
        setStoriesIndicatorState(
            screenContent.storiesProgressIndicatorVisibility,
            screenContent.storiesProgressIndicator
        )

        setOptionsMenuVisibility(
            screenContent.optionsMenuInputDestinationState,
            screenContent.optionsMenuShareState
        )
    }

    override fun setActionBarTitleRes(titleRes: Int?) {
        // Null is ignored, so destinations that pass null keep whatever title the toolbar last
        // showed.
        titleRes?.let {
            binding.toolbar.title = context.getString(titleRes)
        }
    }

    override fun setStoriesIndicatorState(visibilityState: Boolean, progress: Int) {
        // GONE also frees the bar's layout space, not only hiding it.
        binding.storiesProgress.setVisibility(if (visibilityState) View.VISIBLE else View.GONE)
        binding.storiesProgress.setProgress(progress)
    }

    override fun setOptionsMenuVisibility(
        menuInputDestinationState: Boolean,
        menuShareState: Boolean
    ) {
        // Acts on the toolbar's current menu, so the groups must already be inflated there for
        // this to show or hide anything.
        binding.toolbar.menu.setGroupVisible(
            R.id.input_destination_group,
            menuInputDestinationState
        )
        binding.toolbar.menu.setGroupVisible(R.id.share_group, menuShareState)
    }


    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        // args is passed as a single format argument and is not spread, so a resource with several
        // placeholders gets only this one value.
        Snackbar.make(binding.root, context.getString(message, args), Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Maps each destination to a title, indicator visibility, step number 1 to 7, input-group and
     * share-group visibility, and an id to save. For example, transportInfoFragment gives the
     * install_card title, a visible bar at 2, the input group shown and its id saved. Every branch
     * here passes false for the share group.
     */
    private fun onNavControllerDestinationChanged(destinationId: Int) {
        when (destinationId) {

            // Same values as the else branch: no title change, indicator hidden at 0, both groups
            // hidden, nothing saved.
            R.id.aboutInstallCardFragment -> presenterCallback.onNavControllerDestinationChanged(
                null,
                false,
                0,
                false,
                false,
                null
            )

            R.id.newOrRestoreInstallCardFragment -> presenterCallback.onNavControllerDestinationChanged(
                null,
                false,
                0,
                false,
                false,
                null
            )

            // Step 1 shows the indicator but passes a null title, so the toolbar keeps its earlier
            // title.
            R.id.installerDataFragment -> presenterCallback.onNavControllerDestinationChanged(
                null,
                true,
                1,
                false,
                false,
                destinationId
            )


            R.id.transportInfoFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.install_card,
                true,
                2,
                true,
                false,
                destinationId
            )


            R.id.gpsTrackerInfoFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.install_card,
                true,
                3,
                true,
                false,
                destinationId
            )

            // Sub-screens of a step hide the indicator but keep the parent step's progress value
            // and save no id.
            R.id.gpsTrackerModelAutoCompleteFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.install_card,
                false,
                3,
                false,
                false,
                null
            )

            R.id.gpsTrackerInstallLocationFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.install_card,
                false,
                3,
                false,
                false,
                null
            )


            R.id.fuelLevelSensorInfoFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.install_card,
                true,
                4,
                true,
                false,
                destinationId
            )


            // This is the only branch that switches the title away from install_card, to
            // fuel_level_sensor.
            R.id.flsInfoItemFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.fuel_level_sensor,
                false,
                4,
                false,
                false,
                null
            )


            R.id.additionalInformationFragment -> presenterCallback.onNavControllerDestinationChanged(
                R.string.install_card,
                true,
                5,
                true,
                false,
                destinationId
            )


            // Title stays unchanged, and the id is saved as for the other main steps.
            R.id.pdfBuilderFragment -> presenterCallback.onNavControllerDestinationChanged(
                null,
                true,
                6,
                false,
                false,
                destinationId
            )

            // The last step shows progress 7 but, unlike steps 1 to 6, saves no destination id.
            R.id.finishInstallCardFragment -> presenterCallback.onNavControllerDestinationChanged(
                null,
                true,
                7,
                false,
                false,
                null
            )

            else -> presenterCallback.onNavControllerDestinationChanged(
                null,
                false,
                0,
                false,
                false,
                null
            )
        }
    }
}
