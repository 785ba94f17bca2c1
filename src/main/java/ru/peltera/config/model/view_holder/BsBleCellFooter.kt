/*
 * Single shared footer entry that ends the cell list model.
 */
package ru.peltera.config.model.view_holder

object BsBleCellFooter: BsBleCellRecyclerModel()
