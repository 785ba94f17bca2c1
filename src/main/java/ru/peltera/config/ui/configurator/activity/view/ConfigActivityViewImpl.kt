/*
 * Binds the configurator activity layout to its presenter. It fills the drawer's expandable list
 * with a support group, a flashlight group and, for a Russian system locale, an extra-features
 * group, then routes each child tap by id to one presenter callback. onFinishInflate must set the
 * presenter callback before any tap or dialog button is used, since every handler here calls it.
 * The two permission dialogs are kept in the base view's dialog stack by tag, so a repeated show
 * request is dropped. The presenter is told to save or forget each dialog's state.
 */
package ru.peltera.config.ui.configurator.activity.view

import android.content.Context
import android.view.View
import android.widget.ExpandableListView
import androidx.core.view.GravityCompat
import com.google.android.material.snackbar.Snackbar
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.databinding.ActivityConfiguratorBinding
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.showAlertDialog
import ru.peltera.config.internal.util.systemLocaleIs
import ru.peltera.config.model.list_item.TitleItem
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.activity.screen_content.ConfigActivityScreenContent
import ru.peltera.config.ui.configurator.adapter.AdapterDrawerLayout

internal class ConfigActivityViewImpl(
    private val binding: ActivityConfiguratorBinding
) : BaseMvpView<ConfigActivityView.PresenterCallback>(),
    ConfigActivityView {

    override val context: Context = binding.root.context

    /**
     * Headers in display order; assigned only inside getDrawerItems, so reading it before
     * onFinishInflate would fail as an uninitialized lateinit.
     */
    private lateinit var listDataHeader: ArrayList<TitleItem>

    /**
     * Returning true marks every child click as handled, including ids that match no branch.
     */
    private val onExpandableListChildClick: ExpandableListView.OnChildClickListener by lazy {
        ExpandableListView.OnChildClickListener { _, _, _, _, childId: Long ->
            when (childId) {
                // These branches match only if the adapter reports each child TitleItem's id as
                // its child id; header ids such as TECHNICAL_SUPPORT never arrive here.
                ExpandableListIds.WHATS_APP.id,
                ExpandableListIds.VIBER.id,
                ExpandableListIds.TELEGRAM.id -> onTechnicalSupportClick(childId)
                ExpandableListIds.FLASH_LIGHT_ON.id,
                ExpandableListIds.FLASH_LIGHT_OFF.id -> onFlashLightClick(childId)
                ExpandableListIds.ADDITIONAL_ACTION_INSTALL_CARD.id -> onAdditionalFeaturesClick(childId)
            }
            return@OnChildClickListener true
        }
    }

    override fun onFinishInflate(presenterCallback: ConfigActivityView.PresenterCallback) {
        this.presenterCallback = presenterCallback
        binding.root.findViewById<ExpandableListView>(R.id.drawer_list).run {
            // Arguments are evaluated left to right, so getDrawerItems assigns listDataHeader
            // before the second argument reads it; swapping them would read the field before it is
            // set.
            setAdapter(AdapterDrawerLayout().apply { attachChilds(getDrawerItems(), listDataHeader) })
            setOnChildClickListener(onExpandableListChildClick)
        }
    }

    /**
     * Left empty: this view takes nothing from the screen content.
     */
    override fun attachScreenContent(screenContent: ConfigActivityScreenContent) {

    }

    /**
     * START is layout-relative, so the drawer sits on the right in right-to-left layouts.
     */
    override fun changeDrawerOpenState() {
        if (binding.drawerContainer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            openDrawer()
        }
    }

    override fun openDrawer() {
        binding.drawerContainer.openDrawer(GravityCompat.START)
    }

    override fun closeDrawer() {
        binding.drawerContainer.closeDrawer(GravityCompat.START)
    }

    /**
     * Confirming clears the saved state and then asks the presenter to request the permission with
     * the same code; a cancel only clears the state.
     */
    override fun showDialogCameraExplanation(tag: String, requestCode: Int) {
        // Skips when a dialog with this tag is already stacked, so repeated calls show a single
        // dialog.
        if (containsDialogInStack(tag)) return

        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.for_flashlight_needed_camera_permission,
            positiveBtn = R.string.ok_i_got_it,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogRequestCameraPermission(requestCode)
                dialog.dismiss()
            },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(tag, requestCode) {
            // Once stacked, the dialog's state is handed to the presenter to keep.
            presenterCallback.onSaveDialogState(it)
        }
    }

    /**
     * Settings clears the state and asks the presenter to open system settings with requestCode.
     * Cancel uses dialog.cancel() rather than dismiss(), so it takes the cancel path like a back
     * press.
     */
    override fun showDialogNoCameraPermission(tag: String, requestCode: Int) {
        if (containsDialogInStack(tag)) return

        context.showAlertDialog(
            title = R.string.attention,
            message = R.string.for_turn_on_flashlight_go_to_the_settings,
            positiveBtn = R.string.settings,
            positiveBtnClick = { dialog, _ ->
                presenterCallback.onRemoveDialogState(tag)
                presenterCallback.onDialogRequestOpenAppSystemSettings(requestCode)
                dialog.dismiss()
            },
            negativeBtn = R.string.cancel,
            negativeBtnClick = { dialog, _ ->
                dialog.cancel()
            },
            cancelable = true,
            cancelListener = { presenterCallback.onRemoveDialogState(tag) }
        ).addToStack(tag, requestCode) {
            presenterCallback.onSaveDialogState(it)
        }
    }

    override fun showSnackBar(message: String) {
        Snackbar.make((binding.root as View), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * args goes in as a single format argument, so a null fills a %s placeholder with the text
     * "null".
     */
    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make((binding.root as View), context.getString(message, args), Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * Both progress hooks do nothing on this screen.
     */
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun hideKeyboard() {
        (binding.root as View).hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Each of these three handlers re-checks the id its caller already matched; an id outside its
     * own set is ignored.
     */
    private fun onFlashLightClick(childId: Long) {
        when (childId) {
            ExpandableListIds.FLASH_LIGHT_ON.id -> presenterCallback.onDrawerClickEnableFlashLight()
            ExpandableListIds.FLASH_LIGHT_OFF.id -> presenterCallback.onDrawerClickDisableFlashLight()
        }
    }

    private fun onAdditionalFeaturesClick(childId: Long) {
        when (childId) {
            ExpandableListIds.ADDITIONAL_ACTION_INSTALL_CARD.id -> presenterCallback.onDrawerClickOpenInstallCard()
        }
    }

    private fun onTechnicalSupportClick(childId: Long) {
        when (childId) {
            ExpandableListIds.WHATS_APP.id -> presenterCallback.onDrawerClickOpenWhatsApp()
            ExpandableListIds.VIBER.id -> presenterCallback.onDrawerClickOpenViber()
            ExpandableListIds.TELEGRAM.id -> presenterCallback.onDrawerClickOpenTelegram()
        }
    }

    /**
     * Builds the header-to-children map for the adapter and, as a side effect, replaces
     * listDataHeader with a new list. With a Russian locale there are three headers (support,
     * flashlight, extra features); otherwise there are two.
     */
    private fun getDrawerItems(): HashMap<TitleItem, List<TitleItem>> {
        listDataHeader = ArrayList()
        val listDataChild = HashMap<TitleItem, List<TitleItem>>()

        listDataHeader.add(
            TitleItem(
                context.getString(R.string.tech_support),
                ExpandableListIds.TECHNICAL_SUPPORT.id
            )
        )
        listDataHeader.add(
            TitleItem(
                context.getString(R.string.flashlight),
                ExpandableListIds.FLASH_LIGHT.id
            )
        )
        // The same locale check is repeated below to add this header's single install-card child.
        if (context.systemLocaleIs(App.Locale.LANGUAGE_RUS.localeCode)) {
            listDataHeader.add(
                TitleItem(
                    context.getString(R.string.additional_features),
                    ExpandableListIds.ADDITIONAL_ACTION.id
                )
            )
        }

        val technicalSupport = arrayListOf(
            TitleItem("WhatsApp", ExpandableListIds.WHATS_APP.id),
            TitleItem("Viber", ExpandableListIds.VIBER.id),
            TitleItem("Telegram", ExpandableListIds.TELEGRAM.id),
        )

        val flashLight = arrayListOf(
            TitleItem(
                context.getString(R.string.on),
                ExpandableListIds.FLASH_LIGHT_ON.id
            ),
            TitleItem(
                context.getString(R.string.off),
                ExpandableListIds.FLASH_LIGHT_OFF.id
            )
        )

        // Indexes 0 and 1 are valid because those two headers are always added first; lookups by
        // header rely on TitleItem's equals and hashCode.
        listDataChild[listDataHeader[0]] = technicalSupport
        listDataChild[listDataHeader[1]] = flashLight

        if (context.systemLocaleIs(App.Locale.LANGUAGE_RUS.localeCode)) {
            // Finds the header by id rather than assuming index 2; if no such header exists,
            // nothing is added.
            val additionalAction = listDataHeader
                .withIndex()
                .firstOrNull { it.value.id == ExpandableListIds.ADDITIONAL_ACTION.id }
            additionalAction?.run {
                listDataChild[listDataHeader[additionalAction.index]] = arrayListOf(
                    TitleItem(
                        context.getString(R.string.install_card),
                        ExpandableListIds.ADDITIONAL_ACTION_INSTALL_CARD.id
                    )
                )
            }
        }

        return listDataChild
    }

    /**
     * Ids are Long to match the child id the click listener receives, and they must stay unique
     * because clicks are dispatched on id alone.
     */
    private enum class ExpandableListIds(val id: Long) {
        TECHNICAL_SUPPORT(101),
        WHATS_APP(102),
        TELEGRAM(103),
        VIBER(104),
        FLASH_LIGHT(105),
        FLASH_LIGHT_ON(106),
        FLASH_LIGHT_OFF(107),
        ADDITIONAL_ACTION(117),
        ADDITIONAL_ACTION_INSTALL_CARD(118),
    }
}
