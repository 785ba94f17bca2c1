/*
 * Shows the closing screen of the install card flow and routes its clicks. onFinishInflate stores
 * the presenter callback, sets up the action bar and texts, and wires three messenger icons and
 * two buttons. The messenger icons call context helpers directly, while the two buttons only
 * forward to the presenter. Error Snackbars from the icons anchor to the clicked view, and the
 * other Snackbars anchor to binding.root. onFinishInflate has to run before any click, because
 * every listener is attached there.
 */
package ru.peltera.config.ui.configurator.install_card.finish.view

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.FinishIstallCardFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.openTelegram
import ru.peltera.config.internal.util.openViber
import ru.peltera.config.internal.util.openWhatsApp
import ru.peltera.config.internal.util.shareFile
import ru.peltera.config.internal.util.showPdfDocument
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.install_card.finish.screen_content.InstallCardFinishScreenContent

/**
 * Holds the binding strongly but receives the fragment through a WeakReference, which is passed to
 * the base class.
 */
class InstallCardFinishViewImpl(
    private val binding: FinishIstallCardFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<InstallCardFinishView.PresenterCallback>(fragment),
    InstallCardFinishView {

    /**
     * Comes from the inflated root view and serves as the receiver for the PDF and share helpers
     * below.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(
        presenterCallback: InstallCardFinishView.PresenterCallback
    ) {
        // Saved into the base class field, while the listeners below capture the parameter itself.
        this.presenterCallback = presenterCallback
        // The builder block sets the title, makes the bar visible and enables the navigation
        // button.
        setActionBarState {
            titleRes = R.string.install_card
            visibility = true
            navButtonEnabled = true
        }
        binding.apply {
            tvTitle.setText(R.string.install_card_formed)
            tvFinish1.setText(R.string.thank_you_for_your_patience)
            tvFinish2.setText(R.string.the_installation_report_functionality_detail_info)
            tvFinish3.setText(R.string.any_feedback_you_can_provide_is_welcome)
            tvFinish4.setText(R.string.what_else_would_you_like_us_to_add)
            ivViber.apply {
                setImageResource(R.drawable.ic_viber_fill_light)
                setOnClickListener {
                    // The helper hands an error message to this lambda, and `it` is the tapped
                    // icon, so the Snackbar appears from that view.
                    it.context.openViber("SampleHelpdesk") { errorMessage ->
                        Snackbar
                            .make(it, errorMessage, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            ivTelegram.apply {
                setImageResource(R.drawable.ic_telegram_fill_light)
                setOnClickListener {
                    // Uses the same error path as the Viber icon: the message is shown in a
                    // Snackbar on the tapped view.
                    it.context.openTelegram("Sample_helpdesk_assistant") { errorMessage ->
                        Snackbar
                            .make(it, errorMessage, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            ivWhatsapp.apply {
                setImageResource(R.drawable.ic_whatsapp_fill_light)
                setOnClickListener {
                    it.context.openWhatsApp("+10000000000") { errorMessage ->
                        Snackbar
                            .make(it, errorMessage, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            btnShowInstallCard.apply {
                setText(R.string.show_install_card)
                setOnClickListener {
                    // The view opens nothing here; what happens next is up to the presenter.
                    presenterCallback.onClickBtnShowPdfFile()
                }
            }
            btnFinish.apply {
                setText(R.string.finish)
                setOnClickListener {
                    presenterCallback.onClickBtnFinish()
                }
            }
        }
    }

    override fun showPdfDocument(documentUri: Uri) {
        // On failure the lambda shows a fixed English text, not a string resource.
        context.showPdfDocument(documentUri) {
            Snackbar
                .make(binding.root, "No Application Available to View PDF", Snackbar.LENGTH_SHORT)
                .show()
        }
    }

    override fun sharePdfFile(fileUriStr: String) {
        // Uri.parse accepts the string without checking it, and any error text from shareFile goes
        // to showSnackBar(String).
        context.shareFile(Uri.parse(fileUriStr)) { showSnackBar(it) }
    }

    override fun showSnackBar(message: String) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun hideKeyboard() {
        // Works through the root view, so it needs that view to be attached to a window.
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        // Passes the tag straight to the dialog stack that the base class keeps.
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    override fun attachScreenContent(
        screenContent: InstallCardFinishScreenContent
    ) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }
}
