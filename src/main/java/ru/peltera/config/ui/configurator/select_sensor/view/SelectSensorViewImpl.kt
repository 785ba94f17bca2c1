/*
 * Binds the select-sensor layout. It sets up the action bar with back and QR buttons, fills the
 * view pager with the Bluetooth and RS-485 pages, and links tabs to pages. Clicks go to the
 * presenter callback stored in onFinishInflate, so that method must run before any click can be
 * handled. Snackbars and keyboard hiding use the binding root, while dialog-stack calls go to the
 * base class.
 */
package ru.peltera.config.ui.configurator.select_sensor.view

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ru.peltera.config.R
import ru.peltera.config.databinding.FragmentSelectSensorBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.select_sensor.adapter.SelectSensorStateAdapter

class SelectSensorViewImpl(
    private val binding: FragmentSelectSensorBinding,
    private val fragment: Fragment
) : BaseMvpView<SelectSensorView.PresenterCallback>(), SelectSensorView {
    override val context: Context get() { return binding.root.context }

    /**
     * The mediator sets these as tab tags, and the selection listener matches them to tell the two
     * tabs apart; only their being distinct matters.
     */
    private val tagBLE = 101
    private val tagUSB = 102

    override fun hideProgress() { }
    override fun showProgress() { }

    override fun onFinishInflate(presenterCallback: SelectSensorView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.select_type_connection,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() },
            btnOptionsImageRes = R.drawable.ic_qr_code_actionbar,
            onBtnOptionsClick = { presenterCallback.onBtnQrCodeClick() })

        // The host fragment is passed so the adapter can manage the page fragments through that
        // fragment's child fragment manager and lifecycle.
        binding.viewPager.adapter = SelectSensorStateAdapter(fragment)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tag = tab?.tag
                // The QR options button is shown only on the Bluetooth tab and hidden on the
                // RS-485 tab; a tab without a tag leaves it unchanged.
                if (tag == tagBLE) binding.containerActionbar.btnOptionsMenu.visibility = View.VISIBLE
                else if (tag == tagUSB) binding.containerActionbar.btnOptionsMenu.visibility = View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val fTag = tab?.tag
                if (fTag == tagBLE) { } else if (fTag == tagUSB) { }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })

        // attach() requires the pager adapter to be set, which is why it comes after the line
        // above; it then makes one tab per page, tagging position 0 Bluetooth and position 1
        // RS-485.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // Настраиваем тексты вкладок
            when(position) {
                0 -> {
                    tab.setText(R.string.bluetooth)
                    tab.tag = tagBLE
                }

                1 -> {
                    tab.setText(R.string.rs_485)
                    tab.tag = tagUSB
                }
            }
        }.attach()
    }

    override fun showSnackBar(message: String) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        snackbar.show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    /**
     * Dialog removal and clearing are handed to the base class's stack helpers.
     */
    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
