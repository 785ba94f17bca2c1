/*
 * Pairs a list of chart entries with a list of timestamps for a diagram.
 */
package ru.peltera.config.model

import com.github.mikephil.charting.data.Entry

class DiagramData(
    val entries: List<Entry>,
    val times: List<Long>
)
