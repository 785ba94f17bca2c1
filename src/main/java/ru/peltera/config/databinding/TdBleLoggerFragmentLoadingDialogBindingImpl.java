/*
 * Shows a download's progress in a progress bar and two text views, using three observable fields
 * of BleLoggerProgressDialogData. setData stores the data object and raises flag 0x8.
 * executeBindings reads the three fields, registers them as local fields 0 to 2, and writes each
 * view whose flags are set. When one of those fields changes, onFieldChange raises only that
 * field's bit, so the next pass rewrites just the matching view.
 */
package ru.peltera.config.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.peltera.config.R;
import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLoggerProgressDialogData;

/**
 * Binds the progress value, the progress text and the package size of a download to the dialog.
 */
public class TdBleLoggerFragmentLoadingDialogBindingImpl extends TdBleLoggerFragmentLoadingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The stop button has no expression, so it is mapped by id into slot 4, after the root and
        // the three bound views.
        sViewsWithIds.put(R.id.btn_stop, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public TdBleLoggerFragmentLoadingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the progress bar, 2 and 3 the text views, and 4 the
        // stop button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TdBleLoggerFragmentLoadingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observable field of the data object.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all flag, and it passes all three masks in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        if (ru.peltera.config.BR.data == variableId) {
            setData((BleLoggerProgressDialogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable BleLoggerProgressDialogData Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x8 is part of every mask, so a new data object rewrites all three views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ru.peltera.config.BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only changes reported for the whole object (BR._all) on fields 0 to 2 count, which is
        // how ObservableField.set notifies.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == ru.peltera.config.BR._all) {
            synchronized(this) {
                    // Bit n marks local field n. For example, a change to progressText (field 1)
                    // sets 0x2.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BleLoggerProgressDialogData Data = mData;
        ObservableField<Integer> DataProgressValue = null;
        ObservableField<String> DataProgressText = null;
        ObservableField<String> DataPackageSize = null;

        if (Data != null) {
            DataProgressValue = Data.getProgressValue();
            DataProgressText = Data.getProgressText();
            DataPackageSize = Data.getPackageSize();
        }
        // Registration runs on every pass, even when only one view is dirty. After a data swap
        // this drops the old fields and observes the new ones, and a null data object unregisters
        // all three.
        updateRegistration(0, DataProgressValue);
        updateRegistration(1, DataProgressText);
        updateRegistration(2, DataPackageSize);
        // 0x19 is progressValue (0x1) + data (0x8) + invalidate-all (0x10). The masks 0x1a and
        // 0x1c do the same for progressText and packageSize.
        if ((dirtyFlags & 0x19L) != 0) {
            Integer progress = DataProgressValue != null ? DataProgressValue.get() : null;
            // A missing data object or a null progress value shows 0.
            this.mboundView1.setProgress(progress != null ? progress : 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, DataProgressText != null ? DataProgressText.get() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, DataPackageSize != null ? DataPackageSize.get() : null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data.progressValue
        flag 1 (0x2L): Data.progressText
        flag 2 (0x4L): Data.packageSize
        flag 3 (0x8L): Data
        flag 4 (0x10L): null
    flag mapping end*/
}
