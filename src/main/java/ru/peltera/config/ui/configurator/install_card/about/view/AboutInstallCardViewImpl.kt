/*
 * Renders the install-card about screen from a view binding. onFinishInflate stores the presenter
 * callback, configures the action bar, fills the texts and images, and forwards begin-button
 * clicks to the presenter. The second description is built as a spannable string with two inline
 * app icons. Progress, snackbars, the keyboard and dialogs are handled through binding helpers or
 * the BaseMvpFragmentView base.
 */
package ru.peltera.config.ui.configurator.install_card.about.view

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.databinding.AboutInstallCardFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.install_card.about.screen_content.AboutInstallCardScreenContent

class AboutInstallCardViewImpl(
    private val binding: AboutInstallCardFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<AboutInstallCardView.PresenterCallback>(fragment),
    AboutInstallCardView {

    override val context: Context = binding.root.context

    /**
     * Stores the callback on the base, and the button listener captures the parameter itself, so
     * clicks reach this callback even if the field is reassigned later.
     */
    override fun onFinishInflate(presenterCallback: AboutInstallCardView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        setActionBarState {
            titleRes = R.string.install_card
            visibility = true
            navButtonEnabled = true
        }

        binding.tvTitle.setText(R.string.installer_card_will_allow_you)
        binding.ivDescriptionOne.setImageResource(R.drawable.ic_book_install_card)
        binding.tvDescriptionOne.setText(R.string.about_install_card_description_1)
        binding.ivDescriptionTwo.setImageResource(R.drawable.ic_airplane_install_card)
        // BufferType.SPANNABLE keeps the builder's ImageSpans so the icons render inside the text.
        binding.tvDescriptionTwo.setText(getGenerateDescriptionTwoText(), TextView.BufferType.SPANNABLE)
        binding.tvBtnBeginDescription.setText(R.string.for_this_you_need_to_go_6_simple_steps)

        binding.btnBegin.apply {
            this.setText(R.string.to_begin)
            this.setOnClickListener {
                presenterCallback.onClickBtnBegin()
            }
        }
    }

    /**
     * Applies only the content's progressState to the progress container.
     */
    override fun attachScreenContent(screenContent: AboutInstallCardScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)
    }

    /**
     * Builds part one, then two icon spans over spaces, then part two. Example with part1 of
     * length 10: four spaces make the length 14 and lastIndex 13, so the WhatsApp span covers only
     * index 12, the third space. Three more spaces make lastIndex 16, and the Telegram span covers
     * index 15. Each span leaves one plain space after it, so later appends fall outside it
     * despite SPAN_INCLUSIVE_INCLUSIVE.
     */
    private fun getGenerateDescriptionTwoText(): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append()

        val part1 = context.getString(R.string.about_install_card_description_2_1)
        val whatsAppIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_whats_app_18dp)
        val telegramIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_telegram_app_18dp)

        builder.append(part1)
        // Each icon replaces the last character of the spaces appended just before it
        builder.append("    ")
        builder.setSpan(ImageSpan(context, whatsAppIcon), builder.lastIndex - 1, builder.lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.append("   ")
        builder.setSpan(ImageSpan(context, telegramIcon), builder.lastIndex - 1, builder.lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.append(" ")
        builder.append(" " + context.getString(R.string.about_install_card_description_2_2))

        return builder
    }

    override fun showProgress() = binding.containerProgressBar.setProgressState(true)
    override fun hideProgress() = binding.containerProgressBar.setProgressState(false)
    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }
    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }
    override fun removeDialog(tag: String) = this.removeDialogFromStack(tag)
    override fun clearDialogsStack() = clearAlertDialogStack()
}
