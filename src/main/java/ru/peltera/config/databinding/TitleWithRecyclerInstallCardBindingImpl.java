/*
 * Concrete binding that copies a CardViewTitleWithRecycler item into the title text, the error
 * text and the question icon's click handling. Changes are recorded as bits in mDirtyFlags:
 * setting the item sets 0x2, a change of the item's observable error-text field sets 0x1, and
 * invalidateAll sets 0x4, each followed by a rebind request. executeBindings later reads and
 * clears those bits under a lock and updates only the views whose inputs are marked. Clicks on the
 * icon return through _internalCallbackOnClick, which calls the item's onQuestionClick when an
 * item is set.
 */
package ru.peltera.config.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;
import ru.peltera.config.generated.callback.OnClickListener;
import ru.peltera.config.internal.util.BindingAdaptersKt;

public class TitleWithRecyclerInstallCardBindingImpl extends TitleWithRecyclerInstallCardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // recycler_view has an id but no expressions, so it is placed explicitly in slot 4 of the
        // bindings array; mapBindings fills slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public TitleWithRecyclerInstallCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, matching indices 0 to 4 cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TitleWithRecyclerInstallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (local field 0), used in executeBindings for the item's error-text
        // ObservableField.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags on the bound views are cleared once they are found, and the root then receives this
        // binding through setRootTag.
        this.ivQuestion.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full pass: 0x4 & 0x7 and 0x4 & 0x6 are both nonzero, so every
                // view is refreshed and the click listener is attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the recyclerItem variable; any other id returns false so the caller knows
        // this layout has no such variable.
        if (4 == variableId) {
            setRecyclerItem((ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecyclerItem(@Nullable ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler RecyclerItem) {
        this.mRecyclerItem = RecyclerItem;
        synchronized(this) {
            // Bit 0x2 falls inside both masks 0x6 and 0x7, so a new item refreshes the title and
            // the error text together.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 4 before the rebind runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerItemRecyclerErrorTextResource((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecyclerItemRecyclerErrorTextResource(androidx.databinding.ObservableField<java.lang.Integer> RecyclerItemRecyclerErrorTextResource, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which asks for a rebind; other ids change
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a change that arrives during this pass
        // sets new bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler RecyclerItem = mRecyclerItem;
        int recyclerItemRecyclerTitleTextResource = 0;
        androidx.databinding.ObservableField<java.lang.Integer> RecyclerItemRecyclerErrorTextResource = null;
        java.lang.Integer RecyclerItemRecyclerErrorTextResourceGet = null;

        // Any of the three bits needs the error text, because it depends on the item, on its field
        // and on the full pass.
        if ((dirtyFlags & 0x7L) != 0) {



                if (RecyclerItem != null) {
                    // read RecyclerItem.recyclerErrorTextResource
                    RecyclerItemRecyclerErrorTextResource = RecyclerItem.getRecyclerErrorTextResource();
                }
                // Registration runs even when the field is null, so slot 0 follows the current
                // item's field instead of the previous one's.
                updateRegistration(0, RecyclerItemRecyclerErrorTextResource);


                if (RecyclerItemRecyclerErrorTextResource != null) {
                    // read RecyclerItem.recyclerErrorTextResource.get()
                    RecyclerItemRecyclerErrorTextResourceGet = RecyclerItemRecyclerErrorTextResource.get();
                }
            // The title does not depend on bit 0x1: a pass with only the error field changed has
            // 0x1 & 0x6 = 0 and skips this read.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (RecyclerItem != null) {
                        // read RecyclerItem.recyclerTitleTextResource
                        recyclerItemRecyclerTitleTextResource = RecyclerItem.getRecyclerTitleTextResource();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback3 never changes, so it is attached only on a full pass.
            this.ivQuestion.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no item the title resource stays 0, and that value is handed to the adapter.
            BindingAdaptersKt.setTextFromAnyRes(this.mboundView1, recyclerItemRecyclerTitleTextResource);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The value passed is null when the item, its field or the field's content is null;
            // the adapter gets that value as is.
            BindingAdaptersKt.textAnyResVisibilityGoneIfEmpty(this.tvRecyclerView, RecyclerItemRecyclerErrorTextResourceGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // RecyclerItem
        ru.peltera.config.ui.configurator.install_card.installer_info.adapter.CardViewInstallCardRecyclerItem.CardViewTitleWithRecycler RecyclerItem = mRecyclerItem;
        // RecyclerItem != null
        boolean RecyclerItemJavaLangObjectNull = false;



        // The item is read once into a local, so the null check and the onQuestionClick call use
        // the same object even if setRecyclerItem runs in between; sourceId is not checked because
        // only one callback exists.
        RecyclerItemJavaLangObjectNull = (RecyclerItem) != (null);
        if (RecyclerItemJavaLangObjectNull) {



            RecyclerItem.onQuestionClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RecyclerItem.recyclerErrorTextResource
        flag 1 (0x2L): RecyclerItem
        flag 2 (0x4L): null
    flag mapping end*/
}
