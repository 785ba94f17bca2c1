/*
 * Feeds a ViewPager2 with a fixed ten pages, each a new I5WindowCellFragment built for its
 * position, so positions run from 0 to 9.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.peltera.config.ui.configurator.ble.i5.windows.window.I5WindowCellFragment

class I5SelectWindowCellStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 10

    override fun createFragment(position: Int): Fragment = I5WindowCellFragment.newInstance(position)
}
