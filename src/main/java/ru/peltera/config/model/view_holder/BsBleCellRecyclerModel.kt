/*
 * Sealed root of every row type shown in the cell list.
 */
package ru.peltera.config.model.view_holder

sealed class BsBleCellRecyclerModel
