/*
 * Firmware category; its mutable child count starts as null.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class CategoryFirmware : FileManagerCategory(
    R.string.firmware_file,
    R.drawable.ic_category_firmware,
    null
)
