/*
 * Hosts the main menu screen and wires its presenter, router and view together. createMvpObjects
 * builds a router and view that hold weak references to this fragment, gets the presenter as a
 * view model, and hands it to the view as its callback. Lifecycle events are forwarded to the
 * presenter, and mvp objects are reattached on each start. Option-menu clicks, back presses and
 * the tech-support fragment result are also routed to the presenter or view. Every start also
 * requests notification permission and shows a dialog pointing to app settings when the permission
 * is still missing.
 */
package ru.peltera.config.ui.menu.main

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.MainMenuFragmentBinding
import ru.peltera.config.internal.util.findNavController
import ru.peltera.config.internal.util.getViewModel
import ru.peltera.config.internal.util.hasNotifyPermissions
import ru.peltera.config.internal.util.openApplicationSettings
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.model.activity_result_api.PermissionRequest
import ru.peltera.config.model.fragment_result.TechSupportFragmentResult
import ru.peltera.config.ui.base.mvp.MvpFragment
import ru.peltera.config.ui.menu.main.presenter.MainMenuPresenter
import ru.peltera.config.ui.menu.main.presenter.MainMenuPresenterImpl
import ru.peltera.config.ui.menu.main.router.MainMenuRouter
import ru.peltera.config.ui.menu.main.router.MainMenuRouterImpl
import ru.peltera.config.ui.menu.main.view.MainMenuViewImpl

class MainMenuFragment : MvpFragment<MainMenuFragmentBinding>() {

    override val viewBindingClass = MainMenuFragmentBinding::class.java
    /**
     * With no factory, the presenter comes from getViewModel below.
     */
    override val presenterFactory: ViewModelProvider.Factory? = null
    override val enableHandleOnBackPressed = true
    override val haveOptionsMenu = true
    override val optionsMenuRes: Int? = R.menu.main_options
    /**
     * Only results posted under these keys reach onFragmentResult.
     */
    override val fragmentResultRequestKeys: Array<String> = arrayOf(
        "TechSupportFragmentResult"
    )

    private lateinit var presenter: MainMenuPresenter
    private lateinit var router: MainMenuRouter
    private lateinit var viewImpl: MainMenuViewImpl
    private var permissions: PermissionRequest? = null

    /**
     * The view is created before the presenter exists, so onFinishInflate is called last, once
     * there is a callback to pass.
     */
    override fun MainMenuFragmentBinding.createMvpObjects() {
        router = MainMenuRouterImpl(WeakReference(findNavController()), WeakReference(this@MainMenuFragment))
        viewImpl = MainMenuViewImpl(binding, WeakReference(this@MainMenuFragment))
        presenter = getViewModel(MainMenuPresenterImpl::class.java)
        viewImpl.onFinishInflate(presenter)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // An unknown key falls through the when and is ignored.
        when (requestKey) {
            "TechSupportFragmentResult" -> {
                val result = TechSupportFragmentResult.fromBundle(bundle)
                viewImpl.openSocialNetworkPicker(result.communicationId)
            }
        }
    }

    /**
     * Returning true marks the click as consumed, while false leaves it for other handlers.
     */
    override fun handleOptionsMenuClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up button behaves the same as the system back press.
            android.R.id.home -> {
                presenter.onBackPressed()
                true
            }
            R.id.menu_notifications -> {
                presenter.onClickMenuNotificationList()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onFragmentBackPressed() {
        presenter.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is told it has started before the view and router are attached to it on
        // every start, so it must tolerate being reattached after a stop.
        presenter.onStart()
        presenter.attachMvpObjects(viewImpl, router)

        // Runs on every onStart, so the request and possible dialog repeat each time the screen
        // returns to the foreground.
        checkNotificationPermissions()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    private fun checkNotificationPermissions() {
        // Only the requested permission differs between branches; the callbacks are identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = PermissionRequest(
                javaClass.name,
                requireActivity().activityResultRegistry,
                Manifest.permission.POST_NOTIFICATIONS,
                { isGranted ->
                    context?.let { context ->
                        if (!context.hasNotifyPermissions())
                            // The callback does not use isGranted; it asks hasNotifyPermissions on
                            // a still-attached context, and does nothing once the fragment is
                            // detached.
                            showNotificationPermissionDialog()
                    }
                }
            ).apply {
                // Registered as a lifecycle observer of this fragment before the request is made.
                this@MainMenuFragment.lifecycle.addObserver(this)
                requestPermission()
            }
        } else {
            permissions = PermissionRequest(
                javaClass.name,
                requireActivity().activityResultRegistry,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                { isGranted ->
                    context?.let { context ->
                        if (!context.hasNotifyPermissions())
                            showNotificationPermissionDialog()
                    }
                }
            ).apply {
                this@MainMenuFragment.lifecycle.addObserver(this)
                requestPermission()
            }
        }
    }

    /**
     * Returns null without showing anything when the fragment has no context.
     */
    private fun showNotificationPermissionDialog() = context?.showAlertDialog(
        title = getString(R.string.attention),
        message = getString(R.string.notification_permissions_dialog_text),
        positiveBtn = getString(R.string.ok_i_got_it),
        positiveBtnClick = { _, _ ->
            activity?.openApplicationSettings(PERMISSIONS_CODE)
        }
    )

    companion object {
        // Request code handed to openApplicationSettings.
        private const val PERMISSIONS_CODE = 123
    }
}
