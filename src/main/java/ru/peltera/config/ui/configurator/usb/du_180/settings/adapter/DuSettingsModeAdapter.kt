/*
 * Shows a list of DU modes in a RecyclerView and keeps at most one of them marked as current. A
 * mode becomes current either when its row is tapped, which also reports the mode name through the
 * callback, or through changeCurrentMode by name, which does not report it. Each change clears the
 * checked flag on the previous mode, sets it on the new one, redraws both rows and asks the
 * callback to scroll to the new index. attachCallback must run before any selection, because the
 * callback is lateinit.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.databinding.DuSettingsFragmentModeListAdapterBinding
import ru.peltera.config.model.sensors.DuMode

class DuSettingsModeAdapter(vararg initItems: DuMode)
    : RecyclerView.Adapter<DuSettingsModeAdapter.DuModeViewHolder>() {

    /**
     * The items are copied from the vararg at construction, and no method here adds or removes
     * any.
     */
    private val items: ArrayList<DuMode> = arrayListOf(*initItems)
    private var currentMode: DuMode? = null
    private lateinit var callback: DuSettingsModeAdapterCallback

    val currentDuMode: DuMode? get() = currentMode

    //region Methods
    fun attachCallback(newCallback: DuSettingsModeAdapterCallback) {
        callback = newCallback
    }

    /**
     * This is a linear search by name, and the first match wins. An unknown name leaves the
     * selection unchanged and triggers no scroll.
     */
    fun changeCurrentMode(modeName: DuMode.Name) {
        items.forEach { mode ->
            if (mode.name == modeName) {
                changeCurrentMode(mode)
                return
            }
        }
    }

    /**
     * The selection state lives in the DuMode objects' own checked field, so callers holding those
     * objects see the change.
     */
    private fun changeCurrentMode(mode: DuMode) {
        // Stop highlight outline for previous
        currentMode?.let {
            highlightOutline(it, false)
        }
        // Highlight outline for item
        currentMode = mode
        // For example, if the previous mode sits at index 0 and the new one at index 2, rows 0 and
        // 2 are refreshed and the list scrolls to 2.
        val index = highlightOutline(mode, true)
        callback.smoothScrollTo(index)
    }

    private fun highlightOutline(duMode: DuMode, checked: Boolean) : Int {
        duMode.checked = checked
        val index = items.indexOf(duMode)
        notifyItemChanged(index)
        return index
    }
    //endregion

    class DuModeViewHolder(val binding: DuSettingsFragmentModeListAdapterBinding)
        : RecyclerView.ViewHolder(binding.root) {

        // Red outline for the checked mode, otherwise depends on the app theme
        private val DuMode.backgroundResource: Int
            get() = when (checked) {
                true -> R.drawable.et_bg_stroke_red
                false -> if (App.instance.appTheme == 2) R.drawable.et_bg_stroke_night
                    else R.drawable.et_bg_stroke_day
            }

        fun bind(duMode: DuMode) {
            binding.tvModeTitle.setText(duMode.title)
            binding.decorView.visibility = if (duMode.checked) View.VISIBLE else View.INVISIBLE

            if (duMode.isAnimation) {
                // An animation that is already playing is not restarted when notifyItemChanged
                // rebinds the row.
                if (!binding.ivModeIcon.isAnimating) {
                    binding.ivModeIcon.setAnimation(duMode.iconRes)
                    binding.ivModeIcon.playAnimation()
                }
            } else {
                binding.ivModeIcon.setImageResource(duMode.iconRes)
            }

            binding.flowModeIcon.setBackgroundResource(duMode.backgroundResource)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DuModeViewHolder {
        val binding = DuSettingsFragmentModeListAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false)

        return DuModeViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DuModeViewHolder, position: Int) {
        val mode = items[position]
        holder.bind(mode)

        /** Change item here **/
        holder.itemView.setOnClickListener {
            // Tapping the already current mode does nothing, so the callback is never fired twice
            // for the same mode.
            if (mode.checked) return@setOnClickListener
            // The selection is updated first, so currentDuMode already returns the new mode when
            // onModeClick runs.
            changeCurrentMode(mode)
            callback.onModeClick(mode.name)
        }
    }
}
