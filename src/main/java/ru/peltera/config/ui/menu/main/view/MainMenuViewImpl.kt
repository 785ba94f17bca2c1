/*
 * Implements the main menu view for an MVP presenter. When the view is inflated, it stores the
 * presenter callback, shows the action bar with a title that includes the app version, and picks a
 * list layout for the current orientation. The presenter then supplies the list adapter through
 * attachScreenContent. Snackbars and the keyboard work through the binding root, and dialog
 * removal is handed to the base class. openSocialNetworkPicker maps a communication id to one of
 * three messenger launchers.
 */
package ru.peltera.config.ui.menu.main.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.MainMenuFragmentBinding
import ru.peltera.config.internal.util.appVersion
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.openTelegram
import ru.peltera.config.internal.util.openViber
import ru.peltera.config.internal.util.openWhatsApp
import ru.peltera.config.internal.util.whenScreenOrientation
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.menu.main.screen_content.MainMenuScreenContent
import ru.peltera.config.ui.menu.technical_support.TechnicalSupportFragment

class MainMenuViewImpl(
    private val binding: MainMenuFragmentBinding,
    parentFragment: WeakReference<Fragment>
): BaseMvpFragmentView<MainMenuView.PresenterCallback>(parentFragment), MainMenuView {

    override fun onFinishInflate(presenterCallback: MainMenuView.PresenterCallback) {
        // The callback is kept in the base-class field, so later view events reach this presenter.
        this.presenterCallback = presenterCallback
        setActionBarState {
            // The title is the menu label and the formatted version string, joined by three
            // spaces.
            title = "${context.getString(R.string.menu)}   ${context.getString(
                R.string.app_version_with_value,
                appVersion(context))}"
            visibility = true
            navButtonEnabled = false
        }

        with (binding.recyclerView) {
            // Only landscape gets a two-column grid. Portrait and reverse landscape both use a
            // single vertical list.
            context.whenScreenOrientation(
                portrait = {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                },
                landscape = {
                    layoutManager = GridLayoutManager(context, 2)
                },
                reverseLandscape = {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
            )
        }
    }

    override fun attachScreenContent(screenContent: MainMenuScreenContent) {
        // Each call replaces the adapter, so the list shows whatever content was attached last.
        binding.recyclerView.adapter = screenContent.adapter
    }

    override val context: Context get() {
        // The context is read from the binding root on every access rather than being stored.
        return binding.root.context
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showProgress() {}
    override fun hideProgress() {}
    override fun hideKeyboard() { binding.root.hideKeyboard() }
    override fun removeDialog(tag: String) { removeDialogFromStack(tag) }
    override fun clearDialogsStack() { clearAlertDialogStack() }

    override fun openSocialNetworkPicker(socialId: Int) {
        // socialId is compared with Communication ordinals, the same values
        // TechnicalSupportFragment puts in its result, so TELEGRAM (2) opens the first branch. An
        // id that matches no ordinal opens nothing. Each launcher gets a lambda that shows any
        // message it reports as a short snackbar.
        when(socialId) {
            TechnicalSupportFragment.Communication.TELEGRAM.ordinal -> context.openTelegram("demo_helpdesk") { message -> showSnackBar(message) }
            TechnicalSupportFragment.Communication.WHATS_APP.ordinal -> context.openWhatsApp("+70000000000") { message -> showSnackBar(message) }
            TechnicalSupportFragment.Communication.VIBER.ordinal -> context.openViber("DemoHelpdesk") { message -> showSnackBar(message) }
        }
    }

}
