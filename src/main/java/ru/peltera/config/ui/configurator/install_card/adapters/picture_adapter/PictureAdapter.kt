/*
 * Backs a RecyclerView of installation pictures kept in one ordered list. The list starts with the
 * take-photo tile at index 0, then the GPS tracker install location item at index 1 when it is
 * present, then photo items. Items arrive through addPhoto, addGpsTrackerInstallLocation and
 * replaceAll, and leave by position, with a one-step undo for a single removal. Each item's
 * itemType picks the view holder and layout, and the callback must be attached before the first
 * holder is created. Several getters read the pictures back as Uris, paths, strings or JSON, and
 * they differ in whether the GPS picture is included.
 */
package ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import ru.peltera.config.R
import ru.peltera.config.databinding.PictureAdapterItemPhotoBinding
import ru.peltera.config.databinding.PictureAdapterItemTakePhotoBinding
import ru.peltera.config.internal.util.getPhotoUriArrayList
import ru.peltera.config.internal.util.isUri
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.IGpsTrackerInstallLocationCallback
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.IPictureAdapterCallback
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.PictureAdapterGpsInstallLocationViewHolder
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.PictureAdapterPhotoRestoredViewHolder
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.PictureAdapterPhotoViewHolder
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.PictureAdapterTakePhotoViewHolder
import ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.data.PictureAdapterViewHolder
import ru.peltera.config.ui.configurator.install_card.select_gps_tacker_intall_location.data.GpsTrackerInstallLocationProperties
import timber.log.Timber

/**
 * maxPhotoItems limits only the photo and restored items counted by getOnlyPhotoItemCount; the
 * take-photo tile and the GPS item do not count toward it.
 */
class PictureAdapter(private val maxPhotoItems: Int) :
    RecyclerView.Adapter<PictureAdapterViewHolder>() {

    private val items: ArrayList<PictureAdapterItem> = ArrayList()
    /**
     * Holds the position and item from the latest remove(position) call for
     * restoreLastRemovedItem; remove(itemsIndices) does not set it.
     */
    private var lastItemRemoved: Pair<Int, PictureAdapterItem>? = null

    init {
        // A fresh adapter therefore holds exactly one item, which is why the size == 1 checks in
        // the getPicturesUri methods mean "no pictures".
        items.add(ViewTypes.TAKE_PHOTO.create(R.drawable.ic_take_photo))
    }

    /**
     * Handed to every view holder at creation, so onCreateViewHolder throws if it runs before
     * attachCallback.
     */
    private lateinit var callback: IPictureAdapterCallback

    /**
     * Each type value is the RecyclerView view type that getItemViewType returns and
     * onCreateViewHolder matches.
     */
    enum class ViewTypes(val type: Int) {
        PHOTO(0),
        PHOTO_RESTORED(1),
        TAKE_PHOTO(2),
        PICK_GPS_TRACKER_INSTALL_LOCATON(3);

        /**
         * resource must suit the case: a Uri for PHOTO, a String path for PHOTO_RESTORED,
         * properties for the GPS item, and an Int drawable for TAKE_PHOTO. Any mismatch throws
         * ClassCastException.
         */
        fun create(resource: Any): PictureAdapterItem = when (this) {
            PHOTO -> PictureAdapterItemPhoto(resource as Uri, this.type)
            PHOTO_RESTORED -> PictureAdapterItemPhotoRestored(resource as String, this.type)
            PICK_GPS_TRACKER_INSTALL_LOCATON -> PictureAdapterItemGpsTracker(resource as GpsTrackerInstallLocationProperties, this.type)
            else -> PictureAdapterItemTakePhoto(resource as Int, this.type)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureAdapterViewHolder =
        LayoutInflater.from(parent.context).let { inflater ->
            when (viewType) {
                ViewTypes.PHOTO.type -> {
                    PictureAdapterPhotoViewHolder(
                        PictureAdapterItemPhotoBinding.inflate(inflater, parent, false), callback
                    )
                }
                ViewTypes.PHOTO_RESTORED.type -> {
                    PictureAdapterPhotoRestoredViewHolder(
                        PictureAdapterItemPhotoBinding.inflate(inflater, parent, false), callback
                    )
                }
                // Restored and GPS items reuse the photo layout, and any view type other than 0, 1
                // or 3 gets the take-photo holder.
                ViewTypes.PICK_GPS_TRACKER_INSTALL_LOCATON.type -> {
                    PictureAdapterGpsInstallLocationViewHolder(
                        PictureAdapterItemPhotoBinding.inflate(inflater, parent, false), callback
                    )
                }
                else -> {
                   PictureAdapterTakePhotoViewHolder(
                        PictureAdapterItemTakePhotoBinding.inflate(inflater, parent, false), callback
                    )
                }
            }
        }


    override fun onBindViewHolder(holder: PictureAdapterViewHolder, position: Int) =
        holder.bind(items[position])


    override fun getItemViewType(position: Int) = items[position].itemType

    override fun getItemCount() = items.size

    fun attachCallback(newCallback: IPictureAdapterCallback) {
        callback = newCallback
    }

    fun attachCallback(newCallback: IGpsTrackerInstallLocationCallback) {
        // Throws ClassCastException unless the object also implements IPictureAdapterCallback.
        callback = newCallback as IPictureAdapterCallback
    }


    // Position 1 is kept for the GPS tracker install location item when it is present
    private fun addNewItemToStart(newItem: PictureAdapterItem, index: Int = 1) {
        // Only the default index is shifted. With the GPS item at 1, a photo lands at 2, so photos
        // are inserted newest first just below it; any other index is used as given.
        if (index == 1 && containsGpsTrackerInstallLocationPicker()) {
            items.add(index + 1, newItem)
            notifyItemInserted(index + 1)
        } else {
            items.add(index, newItem)
            notifyItemInserted(index)
        }
    }

    fun containsGpsTrackerInstallLocationPicker() = items.any { it.itemType == ViewTypes.PICK_GPS_TRACKER_INSTALL_LOCATON.type }

    fun addGpsTrackerInstallLocation(gpsTrackerProperties: GpsTrackerInstallLocationProperties?) {
        if (containsGpsTrackerInstallLocationPicker()) {
            Timber.d("old gpsTrackerInstallLocation is removed")
            // This assumes the GPS item sits at index 1, where addNewItemToStart puts it. Removing
            // first means the check below finds no GPS item, so the new one goes back to 1 rather
            // than 2.
            items.removeAt(1)
            notifyItemRemoved(1)
        }
        if (gpsTrackerProperties != null) {
            Timber.d("add new gpsTrackerInstallLocation item")
            addNewItemToStart(ViewTypes.PICK_GPS_TRACKER_INSTALL_LOCATON.create(gpsTrackerProperties))
        }
    }

    fun addPhoto(photoUri: Uri?, index: Int = 1) {
        // A null uri adds nothing.
        photoUri?.let {
            Timber.d("addPhoto. photoUri = $it")
            addNewItemToStart(PictureAdapterItem.makeItem(it), index)
        }
    }

    fun addPhoto(picturePath: String, index: Int = 1) {
        Timber.d("addPhoto. picturePath = $picturePath")
        // A path ending in location_0.jpeg comes back as the GPS item with zero coordinates, not
        // as a photo.
        if (picturePath.endsWith("location_0.jpeg")) {
            addNewItemToStart(
                ViewTypes.PICK_GPS_TRACKER_INSTALL_LOCATON.create(
                    GpsTrackerInstallLocationProperties(picturePath, 0F, 0F)
                ), 1
            )
        } else {
            addNewItemToStart(PictureAdapterItem.makeItem(picturePath), index)
        }
    }

    fun remove(position: Int) {
        val item = items[position]
        lastItemRemoved = Pair(position, item)
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Indices count from the first slot after the take-photo tile, hence the +1. When that slot
     * holds the GPS item, the slot after it is removed instead. Indices are applied in the given
     * order against the list as each removal shortens it. For example, with [take, gps, A, B] and
     * [0], position 1 is the GPS item, so A at position 2 is removed.
     */
    fun remove(itemsIndices: ArrayList<Int>?) {
        if (itemsIndices == null) return
        for (integer in itemsIndices) {
            // An index past the end is skipped rather than thrown.
            if (integer + 1 > items.lastIndex) {
                continue
            }
            if (items[integer + 1] is PictureAdapterItemGpsTracker) {
                if (integer + 2 <= items.lastIndex) {
                    items.removeAt(integer + 2)
                    notifyItemRemoved(integer + 2)
                }
                continue
            }
            items.removeAt(integer + 1)
            notifyItemRemoved(integer + 1)
        }
    }

    fun replaceAll(newItems: Array<String>?) {
        // Null or empty input leaves the list unchanged, so this cannot clear the photos.
        if (newItems.isNullOrEmpty()) return

        // remove all new and restored photo items
        items.removeAll { it is PictureAdapterItemPhoto || it is PictureAdapterItemPhotoRestored }

        notifyDataSetChanged()

        // New items are appended in array order after the take-photo tile and any GPS item, unlike
        // addPhoto, which inserts near the top. Blank strings are skipped.
        for (newItem in newItems) {
            if (newItem.isBlank()) {
                continue
            }

            val isUri = newItem.isUri()

            // Strings accepted by isUri become PHOTO items, and all other strings are kept as file
            // paths.
            if (isUri) {
                items.add(ViewTypes.PHOTO.create(Uri.parse(newItem)))
            } else {
                items.add(ViewTypes.PHOTO_RESTORED.create(newItem))
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Returns a mix of Uri objects and path strings, including the GPS picture path. It is null
     * when the list has one item or yields no pictures.
     */
    fun getPicturesUri2(): Array<Any>? {
        if (items.size == 1) {
            return null
        }

        val result = ArrayList<Any>()
        for (item in items) {
            if (item is PictureAdapterItemPhoto) {
                result.add(item.photoUri)
            } else if (item is PictureAdapterItemPhotoRestored) {
                result.add(item.picturePath)
            }
            else if (item is PictureAdapterItemGpsTracker) {
                result.add(item.gpsTrackerProperies.picturePath)
            }
        }

        if (result.size == 0) {
            return null
        }

        return result.toTypedArray()
    }

    fun getPicturesUri(): Array<String>? {
        if (items.size == 1) {
            return null
        }

        val result = ArrayList<String>()
        for (item in items) {
            if (item is PictureAdapterItemPhoto) {
                result.add(item.photoUri.toString())
            } else if (item is PictureAdapterItemPhotoRestored) {
                result.add(Uri.fromFile(File(item.picturePath)).toString())
            }
            else if (item is PictureAdapterItemGpsTracker) {
                result.add(Uri.fromFile(File(item.gpsTrackerProperies.picturePath)).toString())
            }
        }

        if (result.size == 0) {
            return null
        }

        return result.toTypedArray()
    }

    fun restoreLastRemovedItem() {
        lastItemRemoved?.run {
            // Reinserts at the recorded position, and the record stays set afterwards. If the list
            // has since shrunk below that position, add throws IndexOutOfBoundsException.
            items.add(first, second)
            notifyItemInserted(first)
        }
    }

    fun getOnlyPhotoItemCount(): Int {
        // Counts only photo and restored items. Two photos, one restored item and a GPS item give
        // 3.
        return items.count { it is PictureAdapterItemPhoto } + items.count { it is PictureAdapterItemPhotoRestored }

    }

    fun isOnlyPhotItemsCountValid(minimumItemsCount: Int): Boolean {
        return getOnlyPhotoItemCount() >= minimumItemsCount
    }

    /**
     * Expects every item past index 0, other than the GPS item, to be a photo item. Restored items
     * are written as file: URIs.
     */
    fun getItemsAsJsonArray(): String {
        Timber.d("array.size = ${items.size}")
        if (items.isNotEmpty()) {
            val array = JSONArray()
            // Starting at 1 skips the take-photo tile, and the GPS item is skipped by its type.
            for (i in 1 until items.size) {
                val item = items[i]
                if (item is PictureAdapterItemPhotoRestored) {
                    array.put(Uri.fromFile(File(item.picturePath)))
                } else if (item.itemType != ViewTypes.PICK_GPS_TRACKER_INSTALL_LOCATON.type) {
                    array.put((item as PictureAdapterItemPhoto).photoUri)
                }
            }
            return array.toString()
        }
        // The empty string comes back only for an empty list; with just the take-photo tile the
        // result is [].
        return ""
    }

    @Throws(JSONException::class)
    fun getPhotoItemsAsArrayList(): ArrayList<Uri> {
        // Builds the list by passing the text from getItemsAsJsonArray to getPhotoUriArrayList, so
        // it covers the same items: photos plus restored paths as file: URIs, without the GPS
        // item.
        return getPhotoUriArrayList(getItemsAsJsonArray())
    }

    fun getOnlyPhotoItems(): ArrayList<Any> {
        val onlyPhotoItems = ArrayList<Any>()
        // Items are selected by itemType rather than class, so each item's itemType must match its
        // class for the casts to hold. The GPS picture is left out here, unlike in
        // getPicturesUri2.
        for (i in 0 until items.size) {
            val itemViewType = items[i].itemType
            if (itemViewType == ViewTypes.PHOTO.type) {
                onlyPhotoItems.add((items[i] as PictureAdapterItemPhoto).photoUri)
            } else if (itemViewType == ViewTypes.PHOTO_RESTORED.type) {
                onlyPhotoItems.add((items[i] as PictureAdapterItemPhotoRestored).picturePath)
            }
        }
        return onlyPhotoItems
    }

    /**
     * A string form of getOnlyPhotoItems: Uris go through toString, and restored paths stay raw
     * paths rather than file: URIs.
     */
    fun getOnlyPhotoItemsString(): Array<String> {
        val onlyPhotoItems = ArrayList<String>()
        for (i in 0 until items.size) {
            val itemViewType = items[i].itemType
            if (itemViewType == ViewTypes.PHOTO.type) {
                onlyPhotoItems.add((items[i] as PictureAdapterItemPhoto).photoUri.toString())
            } else if (itemViewType == ViewTypes.PHOTO_RESTORED.type) {
                onlyPhotoItems.add((items[i] as PictureAdapterItemPhotoRestored).picturePath)
            }
        }
        return onlyPhotoItems.toTypedArray()
    }

    /**
     * With maxPhotoItems 5 and five photos counted, this returns false; the GPS item never blocks
     * a new photo.
     */
    fun canAddNewPhoto(): Boolean {
        return getOnlyPhotoItemCount() < maxPhotoItems
    }
}
