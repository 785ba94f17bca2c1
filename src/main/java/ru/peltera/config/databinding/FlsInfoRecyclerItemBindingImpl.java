/*
 * Concrete binding that writes a FlsInfoData into the item's model and serial number texts.
 * setFlsInfo stores the data, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. When the rebind runs, executeBindings takes and clears the flags under the object lock,
 * reads the serial number and model resource from the data, formats the serial with the
 * number_symbol string and writes both views. The dirty flags are the state shared between the
 * setters and the rebind, so every read and write of them is synchronized.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltera.config.R;

public class FlsInfoRecyclerItemBindingImpl extends FlsInfoRecyclerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Slots 0 to 2 are not listed here: they
        // hold the root and the two text views this class writes to, giving ten slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fls_number_in_list, 3);
        sViewsWithIds.put(R.id.tv_fls_number_value, 4);
        sViewsWithIds.put(R.id.iv_fls_model_triangle_down, 5);
        sViewsWithIds.put(R.id.view_fls_model_divider, 6);
        sViewsWithIds.put(R.id.view_fls_serial_number_divider, 7);
        sViewsWithIds.put(R.id.btn_open, 8);
        sViewsWithIds.put(R.id.btn_delete, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FlsInfoRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each index from 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlsInfoRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange always returning false. Each cast
        // index matches sViewsWithIds; for example, btnDelete comes from slot 9 and btnOpen from
        // slot 8.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once the views are mapped, their tags are no longer needed and are cleared.
        this.mboundView0.setTag(null);
        this.tvFlsModel.setTag(null);
        this.tvFlsSerialNumber.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Forces a first pass even if setFlsInfo is never called. This also replaces the all-ones
        // starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Because 0x2 lies inside the 0x3 mask, the next pass
                // writes both texts even when no data has been set.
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
        // 2 is the id of the flsInfo variable, the same id passed to notifyPropertyChanged. Any
        // other id returns false and changes nothing, while a value of the wrong type fails the
        // cast.
        if (2 == variableId) {
            setFlsInfo((ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlsInfo(@Nullable ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData FlsInfo) {
        this.mFlsInfo = FlsInfo;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a setFlsInfo call right after construction leaves the
            // flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of variable 2 are notified before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then clear, inside the lock: a setter that runs during binding sets fresh bits
            // that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingEx = null;
        ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.data.FlsInfoData flsInfo = mFlsInfo;
        int androidXDatabindingEx1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the serial stays null and the model id stays 0, yet the
                // formatting below still runs with that null argument.
                if (flsInfo != null) {
                    // read flsInfo.serialNumber
                    androidXDatabindingEx = flsInfo.getSerialNumber();
                    // read flsInfo.modelResourceString()
                    androidXDatabindingEx1 = flsInfo.modelResourceString();
                }


                // read @string/number_symbol
                androidXDatabindingEx = java.lang.String.format(tvFlsSerialNumber.getResources().getString(R.string.number_symbol), androidXDatabindingEx);
        }
        // This repeats the same 0x3 test, so both views are written whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives the int from modelResourceString, which is 0 when no data is set.
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvFlsModel, androidXDatabindingEx1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlsSerialNumber, androidXDatabindingEx);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
