/*
 * Binds one File row: an icon chosen by extension, the name, the last-modified date in the default
 * time zone and a readable size. The options icon sends the file and its adapter position to
 * longClickListener, and a tap on the card sends the file to clickListener. An
 * UPDATE_PART_OF_CONTENT payload refreshes only the icon and the two listeners, leaving the name,
 * date and size as they were.
 */
package ru.peltera.config.model.view_holder

import java.io.File
import java.util.TimeZone

import ru.peltera.config.R
import ru.peltera.config.databinding.FileManagerFileItemBinding
import ru.peltera.config.internal.util.DatePatterns
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerAdapter
import ru.peltera.config.ui.base.recycler_adapter.BaseRecyclerViewVH

class FileManagerFileVH(private val binding: FileManagerFileItemBinding)
    : BaseRecyclerViewVH<File>(binding.root) {

    // Convert file size to human readable format that's in bytes.
    // We mean only positive size.
    private fun convert(bytes: Long): String {
        return when {
            // Below 1024 the raw count is shown, and negative values also fall here, so 0 gives "0
            // b".
            bytes < 1024 -> {
                "$bytes b"
            }
            1024 <= bytes && bytes < 1048576 -> {
                // For example, 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.50 Kb". The
                // format uses the default locale, so the decimal separator may be a comma.
                val toKb: String = "%.2f".format((bytes / 1024.0))
                "$toKb Kb"
            }
            // 1048576 is 1024 squared and 1073741824 is 1024 cubed, so each branch covers one
            // power of 1024.
            1048576 <= bytes && bytes < 1073741824 -> {
                val toMb: String = "%.2f".format((bytes / (1024.0 * 1024.0)))
                "$toMb Mb"
            }
            else -> {
                // Every size from 1073741824 bytes upward is shown in Gb, so for example
                // 3221225472 bytes gives "3.00 Gb".
                val toGb: String = "%.2f".format((bytes / (1024.0 * 1024.0 * 1024.0)))
                "$toGb Gb"
            }
        }
    }

    // Get last file changing date.
    private fun getLastChanged(file: File): String =
        DatePatterns.LLLL_space_dd_dot_yyyy.format(
            milliseconds = file.lastModified(),
            timeZone = TimeZone.getDefault()
        )

    // Get file extension image.
    private fun getFileImage(file: File): Int {
        // The extension is the text after the last dot and is matched case-sensitively, so
        // "REPORT.PDF" and files without a dot get the unknown icon.
        return when (file.extension) {
            "csv" -> R.drawable.ic_file_extension_csv
            "zip" -> R.drawable.ic_file_extension_zip
            "pdf" -> R.drawable.ic_file_extension_pdf
            else -> R.drawable.ic_file_extension_unknown
        }
    }

    // Get file size.
    private fun getFileSize(file: File): String = convert(file.length())

    override fun bind(item: File,
                      communicationInterface: BaseRecyclerAdapter.CommunicationInterface<File>,
                      notifyInterface: BaseRecyclerAdapter.NotifyInterface) {
        binding.apply {

            // Set file extension image.
            ivFileExtension.setImageResource(getFileImage(item))

            // Set file name.
            tvFileName.text = item.name

            // Set file last changed date.
            tvDate.text = getLastChanged(item)

            // Set file size.
            tvFileSize.text = getFileSize(item)

            ivOptions.apply {
                setImageResource(R.drawable.more_vert_black)
                setOnClickListener {
                    // adapterPosition is read when the tap happens, not at bind time, so it
                    // reflects any moves made after binding.
                    communicationInterface.longClickListener(
                        position = adapterPosition,
                        item = item
                    )
                }
            }

            cardViewCategory.apply {
                setOnClickListener {
                    communicationInterface.clickListener(item)
                }
            }
        }
    }

    override fun bindWithPayload(payloads: MutableList<Any>,
                                 item: File,
                                 communicationInterface: BaseRecyclerAdapter.CommunicationInterface<File>,
                                 notifyInterface: BaseRecyclerAdapter.NotifyInterface) {
        when(payloads[0]) {
            BaseRecyclerAdapter.Payload.UPDATE_PART_OF_CONTENT -> {
                binding.apply {
                    // A partial update only re-attaches the listeners so that they capture the new
                    // item; the texts keep their earlier values.
                    ivOptions.apply {
                        setImageResource(R.drawable.more_vert_black)
                        setOnClickListener {
                            communicationInterface.longClickListener(
                                position = adapterPosition,
                                item = item
                            )
                        }
                    }

                    cardViewCategory.apply {
                        setOnClickListener {
                            communicationInterface.clickListener(item)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
