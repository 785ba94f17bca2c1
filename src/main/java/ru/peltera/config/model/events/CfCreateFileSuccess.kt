/*
 * The only successful create-file outcome, holding the Uri of the file that was created.
 */
package ru.peltera.config.model.events

import android.net.Uri

class CfCreateFileSuccess(val fileUri: Uri) : CreateFileResult()
