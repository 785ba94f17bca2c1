/*
 * Binds the installer data form: two text fields, their help icons, error labels, check marks and
 * a next button. Each keystroke goes to the presenter callback, and the presenter pushes back
 * error text and check states through the per-field setters. attachScreenContent reapplies a whole
 * saved state at once. onFinishInflate must run before any other call, because it stores the
 * presenterCallback that every listener and onOptionsSaveAndExit use.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.view

import android.content.Context
import androidx.core.view.isInvisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import kotlin.random.Random
import ru.peltera.config.R
import ru.peltera.config.databinding.InstallerDataFragmentBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.internal.util.showBottomSheetQuestion
import ru.peltera.config.ui.base.mvp.view.BaseMvpFragmentView
import ru.peltera.config.ui.configurator.install_card.installer_info.screen_content.IcInstallerDataScreenContent

class IcInstallerDataViewImpl(
    private val binding: InstallerDataFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseMvpFragmentView<IcInstallerDataView.PresenterCallback>(fragment),
    IcInstallerDataView {

    override val context: Context
        get() = binding.root.context

    // Случайный идентификатор, передаваемый презентеру вместе с введенными данными
    private val randId: Long = Random.nextLong(0, 1000)

    /**
     * The callback is stored before any listener is attached. The listeners read presenterCallback
     * when the event fires, not when they are attached.
     */
    override fun onFinishInflate(presenterCallback: IcInstallerDataView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        setActionBarState {
            titleRes = R.string.install_card
            visibility = true
            navButtonEnabled = true
        }

        binding.tvTitle.setText(R.string.installer_customer)
        binding.tvHintFioInstaller.setText(R.string.fio_installer)
        binding.ivFioInstallerQuestion.setOnClickListener {
            fragment?.showBottomSheetQuestion(
                R.string.fio_installer,
                R.string.install_card_help_installer_fio_description
            )
        }
        binding.etFioInstaller.setHint(R.string.set_name)
        // This also fires when setInputData calls setText, so filling the fields from code sends
        // the same change callbacks as typing does.
        binding.etFioInstaller.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onInputTextChangeFio(text)
        }
        // Every field starts with an empty error text and a hidden check mark until the presenter
        // reports a state.
        binding.tvErrorFioInstaller.setText(R.string.empty_text)
        binding.ivFioCheckDone.setImageResource(R.drawable.ic_check_with_green_bg)
        // isInvisible keeps the icon's layout space, so the row does not shift when the check mark
        // later appears.
        binding.ivFioCheckDone.isInvisible = true

        binding.tvHintCustomer.setText(R.string.customer)
        binding.ivCustomerQuestion.setOnClickListener {
            fragment?.showBottomSheetQuestion(
                R.string.customer,
                R.string.install_card_help_customer_description
            )
        }
        binding.etCustomer.setHint(R.string.set_company)
        binding.etCustomer.doOnTextChanged { text, _, _, _ ->
            presenterCallback.onInputTextChangeCustomer(text)
        }
        binding.tvErrorCustomer.setText(R.string.empty_text)
        binding.ivCustomerCheckDone.setImageResource(R.drawable.ic_check_with_green_bg)
        binding.ivCustomerCheckDone.isInvisible = true

        binding.btnBegin.setText(R.string.further)
        binding.btnBegin.setOnClickListener {
            // The keyboard is hidden before the presenter is called, so it is already gone if the
            // presenter moves to another screen.
            it.hideKeyboard()
            presenterCallback.onBtnNextClick(
                binding.etFioInstaller.text,
                binding.etCustomer.text,
                randId
            )
        }
    }

    /**
     * Unlike the per-field setters, every value here is non-null, so both errors and both check
     * marks are overwritten with the saved state.
     */
    override fun attachScreenContent(screenContent: IcInstallerDataScreenContent) {
        // Showing progress also disables btnBegin, so the next button cannot be clicked again
        // while work is in progress.
        if (screenContent.progressState)
            showProgress()
        else
            hideProgress()

        setStateCheckDoneFio(screenContent.checkDoneFioState)
        setStateCheckDoneCustomer(screenContent.checkDoneCustomerState)
        setInputErrorFio(screenContent.inputErrorFio)
        setInputErrorCustomer(screenContent.inputErrorCustomer)
    }

    override fun setInputData(
        textFio: CharSequence,
        textCustomer: CharSequence
    ) {
        binding.etFioInstaller.setText(textFio)
        binding.etCustomer.setText(textCustomer)
    }

    /**
     * A null argument leaves that part unchanged. For example, setInputFioState(null, true) shows
     * the check mark and keeps the current error text.
     */
    override fun setInputFioState(errorMessage: Int?, checkDoneState: Boolean?) {
        errorMessage?.let { setInputErrorFio(it) }
        checkDoneState?.let { setStateCheckDoneFio(it) }
    }

    override fun setInputCustomerState(errorMessage: Int?, checkDoneState: Boolean?) {
        errorMessage?.let { setInputErrorCustomer(it) }
        checkDoneState?.let { setStateCheckDoneCustomer(it) }
    }

    /**
     * Sends the current field texts, not the last text values sent by the change callbacks,
     * together with the same randId used by the next button.
     */
    override fun onOptionsSaveAndExit() {
        hideKeyboard()
        presenterCallback.onClickOptionsSaveAndExit(
            binding.etFioInstaller.text,
            binding.etCustomer.text,
            randId
        )
    }

    private fun setInputErrorFio(errorText: Int) {
        binding.tvErrorFioInstaller.setText(errorText)
    }

    private fun setInputErrorCustomer(errorText: Int) {
        binding.tvErrorCustomer.setText(errorText)
    }

    private fun setStateCheckDoneFio(state: Boolean) {
        // A true state shows the icon and a false state hides it, without removing its layout
        // space.
        binding.ivFioCheckDone.isInvisible = !state
    }

    private fun setStateCheckDoneCustomer(state: Boolean) {
        binding.ivCustomerCheckDone.isInvisible = !state
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
        binding.btnBegin.isEnabled = false
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
        binding.btnBegin.isEnabled = true
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, BaseTransientBottomBar.LENGTH_SHORT).show()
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
}
