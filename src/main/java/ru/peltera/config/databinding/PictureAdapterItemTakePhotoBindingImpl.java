/*
 * Binds the take-photo tile layout. The constructor maps three views (root, image view,
 * viewBackground), clears their binding tags and marks everything dirty so the first pass runs.
 * setItemTakePhoto, also reached through setVariable, stores the item, raises flag 0x1 and
 * requests a rebind. executeBindings then takes and clears the dirty flags under the lock and
 * writes the item's image resource into the image view. The flags are guarded by
 * synchronized(this) because the setters and executeBindings both read and write them.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

/**
 * Shows itemTakePhoto.imageResource in the tile's image view. The click on viewBackground is set by
 * the view holder.
 */
public class PictureAdapterItemTakePhotoBindingImpl extends PictureAdapterItemTakePhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // viewBackground has no expression and takes index 2, after the root (0) and the bound
        // image view (1).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_background, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public PictureAdapterItemTakePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a three-slot array: slot 0 is the root, slot 1 the
        // bound image view and slot 2 viewBackground, found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PictureAdapterItemTakePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the item is not observed, so later changes inside it are not picked
        // up. Only a new setItemTakePhoto call causes a rebind.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The views are now held in fields, so the tags that marked them for mapBindings are
        // cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings writes the image even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 alone passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the itemTakePhoto variable id.
        if (3 == variableId) {
            setItemTakePhoto((ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemTakePhoto) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemTakePhoto(@Nullable ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemTakePhoto ItemTakePhoto) {
        this.mItemTakePhoto = ItemTakePhoto;
        synchronized(this) {
            // OR keeps an invalidate-all bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a setter called during the pass
            // sets a fresh bit and schedules another pass. Its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.peltera.config.ui.configurator.install_card.adapters.picture_adapter.PictureAdapterItemTakePhoto itemTakePhoto = mItemTakePhoto;
        int itemTakePhotoImageResource = 0;

        // Mask 0x3 covers the item flag and invalidate-all. For example, after setItemTakePhoto
        // the flags are 0x1, and 0x1 & 0x3 is non-zero, so the resource is read.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemTakePhoto != null) {
                    // read itemTakePhoto.imageResource
                    itemTakePhotoImageResource = itemTakePhoto.getImageResource();
                }
        }
        // A 0 resource (no item) clears the image.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setImageResource(itemTakePhotoImageResource);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemTakePhoto
        flag 1 (0x2L): null
    flag mapping end*/
}
