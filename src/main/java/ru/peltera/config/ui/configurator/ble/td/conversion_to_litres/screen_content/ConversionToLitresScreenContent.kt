/*
 * Holds the conversion screen's state: progress and default flags, the checked radio button, the
 * entered level and litres pair, and the table adapter. currentMode keeps the last mode passed to
 * setCurrentMode. createNewMode then rebuilds that mode with the switch state applied, so
 * setCurrentMode must run first or the rebuild starts from 0.
 */
package ru.peltera.config.ui.configurator.ble.td.conversion_to_litres.screen_content

import android.view.LayoutInflater
import android.view.ViewGroup

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirovkaTableFragmentListItemBinding
import ru.peltera.config.internal.util.tdBleIsConversionLitresEnabled
import ru.peltera.config.internal.util.tdBleSetConversionLitersEnabled
import ru.peltera.config.model.view_holder.ConversionTableItem
import ru.peltera.config.model.view_holder.ConversionTableItemVH
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter

class ConversionToLitresScreenContent
{
    val maxTableSize = 50

    var progressState = false
    var defaultViewState = false
    var rbCheckedId = R.id.rb_level
    var isConversionEnabled = false      // Перевод импульсов в литры
    private var currentMode = 0
    var level = 0
    var litres = 0

    val adapter by lazy {
        BaseRecyclerAdapter<ConversionTableItem, ConversionTableItemVH>({ inflater: LayoutInflater, parent: ViewGroup, _: Int ->
            ConversionTableItemVH(TarirovkaTableFragmentListItemBinding.inflate(inflater, parent, false))
        })
    }

    // Input passes when either value is non-zero. For example, level 0 with litres 5 passes, while
    // 0 and 0 fails.
    fun isInputDataValid() = level != 0 || litres != 0

    fun setCurrentMode(mode: Int) {
        this.currentMode = mode
        isConversionEnabled = tdBleIsConversionLitresEnabled(mode)
    }

    fun createNewMode(): Int {
        return tdBleSetConversionLitersEnabled(currentMode, isConversionEnabled)
    }

    // Typed numbers go to whichever field the checked radio button selects. Any other checked id
    // leaves both values unchanged.
    fun onInputTextChange(number: Int) {
        if(rbCheckedId == R.id.rb_level)
            level = number
        else if(rbCheckedId == R.id.rb_litres)
            litres = number
    }

    fun setInputData(level: Int, litres: Int) {
        this.level = level
        this.litres = litres
    }

    fun clearInputData() {
        level = 0
        litres = 0
        // The selection also returns to the level button, the same as the initial rbCheckedId.
        rbCheckedId = R.id.rb_level
    }
}
