/*
 * Reads the file named info_0 from the configured pictures directory as bytes, returning null
 * whenever getInternalFileByteArray returns null.
 */
package ru.peltera.config.model.pdf

import ru.peltera.config.internal.util.getInternalFileByteArray

private class InfoImageBytesLoader(private val picturesDirectoryPath: String) {

    fun load(): ByteArray? {
        return getInternalFileByteArray(this.picturesDirectoryPath, "info_0")
    }

}
