/*
 * Keeps the widgets of a landscape sensor-info form in step with the observable fields of a
 * FlsInfoItemScreenContent, reached through the bound FlsInfoItemViewModel, and carries user edits
 * back into those fields. Each of the 27 watched ObservableFields owns one bit of a shared dirty
 * word (bits 0 to 26). A view-model swap sets bit 27 and a full invalidation sets bit 28.
 * onFieldChange and setViewModel only set bits; executeBindings takes and clears the word under a
 * lock, then rereads and reapplies just the values whose masks match. Five inverse listeners write
 * widget state back into the fields, four reusable text-changed stubs forward typing to the screen
 * content, and two callback objects forward the button click and spinner selection to the view
 * model. The constructor must end with invalidateAll, because only bit 28 installs the click and
 * spinner listeners.
 */
package ru.peltera.config.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import ru.peltera.config.R;
import ru.peltera.config.generated.callback.OnClickListener;
import ru.peltera.config.generated.callback.OnItemSelected;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent;

/**
 * Extends FlsInfoItemFragmentBinding, whose constructor receives the typed views. It implements
 * both callback listener interfaces so that the OnClickListener and OnItemSelected objects built
 * in the constructor, each given this as its listener, can route their events into the two
 * _internalCallback methods near the end.
 */
public class FlsInfoItemFragmentBindingLandImpl extends FlsInfoItemFragmentBinding implements OnClickListener.Listener, OnItemSelected.Listener {

    /**
     * No included layouts are declared, so sIncludes stays null and mapBindings has no include
     * entries to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to their slots in the bindings
     * array. Slots 24 to 36 line up with the casts passed to the superclass constructor; for
     * example, R.id.btn_next lands in bindings[36] and is cast to MaterialButton there.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Set to null explicitly so the static field is always assigned before mapBindings reads
        // it in the public constructor.
        sIncludes = null;
        // Slots 0 to 23 are taken by the root and by the views found through binding tags, so the
        // id-only views start at 24. Adding one here means giving it a free slot and raising the
        // array size 37 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_center, 24);
        sViewsWithIds.put(R.id.iv_question, 25);
        sViewsWithIds.put(R.id.tv_number_et_input, 26);
        sViewsWithIds.put(R.id.iv_question_stamp_number_1, 27);
        sViewsWithIds.put(R.id.stamp_1_recycler_view, 28);
        sViewsWithIds.put(R.id.iv_question_stamp_number_2, 29);
        sViewsWithIds.put(R.id.stamp_2_recycler_view, 30);
        sViewsWithIds.put(R.id.iv_question_additional_info, 31);
        sViewsWithIds.put(R.id.iv_question_install_location, 32);
        sViewsWithIds.put(R.id.install_location_recycler_view, 33);
        sViewsWithIds.put(R.id.iv_question_tarirovka, 34);
        sViewsWithIds.put(R.id.btn_next_container, 35);
        // After this block every id-only view has a fixed index. Changing an index here without
        // changing the matching cast in the private constructor would hand the superclass the
        // wrong view.
        sViewsWithIds.put(R.id.btn_next, 36);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Click callback that the full-invalidation pass attaches to btnRemoveTarirFile. It is built
     * with source id 2, but _internalCallbackOnClick does not consult that id.
     */
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Item-selected callback for spinnerSensorModel, built with source id 1. Like the click
     * callback, it reads mViewModel only when an event fires, so a later view-model swap needs no
     * re-registration.
     */
    private final AdapterViewBindingAdapter.OnItemSelected mCallback4;
    // listeners
    private FlsInfoItemFragmentBindingLandImpl.OnTextChangedImpl2 additionalInfoWatcher;
    /**
     * Each of these four stubs is created on the first pass that sees both a dirty bit 27 or 28
     * and a non-null screen content. After that it is reused; setValue repoints it at the current
     * screen content instead of allocating a new stub on each rebind.
     */
    private FlsInfoItemFragmentBindingLandImpl.OnTextChangedImpl3 serialNumberWatcher;
    /**
     * OnTextChangedImpl forwards to the stamp 1 handler and OnTextChangedImpl1 to the stamp 2
     * handler, so the class suffixes do not match the stamp numbers. OnTextChangedImpl2 and
     * OnTextChangedImpl3 serve the additional-info and serial-number boxes.
     */
    private FlsInfoItemFragmentBindingLandImpl.OnTextChangedImpl stamp1Watcher;
    private FlsInfoItemFragmentBindingLandImpl.OnTextChangedImpl1 stamp2Watcher;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is pulled from the widget when the event fires, rather than taken from the
            // watcher's arguments, and getTextString turns it into a String before the model walk
            // begins.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.screenContent
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent viewModelScreenContent = null;
            // viewModel.screenContent.sensorSerialNumberInputData
            androidx.databinding.ObservableField<java.lang.String> viewModelScreenContentSensorSerialNumberInputData = null;
            // viewModel
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;



            // Each link, view model, screen content and field, is checked in turn. If any of them
            // is null the edit is dropped: the model keeps its old value while the widget keeps
            // what the user typed.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScreenContent = viewModel.getScreenContent();

                viewModelJavaLangObjectNull = (viewModelScreenContent) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The field is looked up fresh on each event, so after a view-model swap the
                    // text goes into the new screen content's field without this listener being
                    // rebuilt.
                    viewModelScreenContentSensorSerialNumberInputData = viewModelScreenContent.getSensorSerialNumberInputData();

                    viewModelJavaLangObjectNull = (viewModelScreenContentSensorSerialNumberInputData) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // Setting the field notifies its observers, which reaches onFieldChange
                        // slot 12, sets bit 0x1000 and schedules a rebind that pushes the same
                        // string back into etInput. TextViewBindingAdapter.setText leaves the
                        // widget alone when the contents are equal, so this echo neither rewrites
                        // the text nor loops back here.
                        viewModelScreenContentSensorSerialNumberInputData.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern as etInputAttrChanged, for the additional-info box. It writes into
     * sensorAdditionalInfoInputData, which is observed in slot 25 with dirty bit 0x2000000.
     */
    private InverseBindingListener etInputAdditionalInfoAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads etInputAdditionalInfo, not etInput. Each inverse listener must read the widget
            // it is paired with in the setTextWatcher call, or one box's text would overwrite
            // another field.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInputAdditionalInfo);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.screenContent
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent viewModelScreenContent = null;
            // viewModel.screenContent.sensorAdditionalInfoInputData
            androidx.databinding.ObservableField<java.lang.String> viewModelScreenContentSensorAdditionalInfoInputData = null;
            // viewModel
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;



            // A null anywhere on the path drops this edit, exactly as for the serial number.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScreenContent = viewModel.getScreenContent();

                viewModelJavaLangObjectNull = (viewModelScreenContent) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelScreenContentSensorAdditionalInfoInputData = viewModelScreenContent.getSensorAdditionalInfoInputData();

                    viewModelJavaLangObjectNull = (viewModelScreenContentSensorAdditionalInfoInputData) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelScreenContentSensorAdditionalInfoInputData.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Stamp 1 variant. It writes sensorStamp1InputData, which is observed in slot 16 with bit
     * 0x10000 and echoed back through mask 0x18010000.
     */
    private InverseBindingListener etInputStampNumber1AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads etInputStampNumber1; the matching watcher stub here is OnTextChangedImpl.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInputStampNumber1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.screenContent
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent viewModelScreenContent = null;
            // viewModel.screenContent.sensorStamp1InputData
            androidx.databinding.ObservableField<java.lang.String> viewModelScreenContentSensorStamp1InputData = null;
            // viewModel
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;



            // No view model or no screen content means the typed stamp 1 value never reaches the
            // model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScreenContent = viewModel.getScreenContent();

                viewModelJavaLangObjectNull = (viewModelScreenContent) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelScreenContentSensorStamp1InputData = viewModelScreenContent.getSensorStamp1InputData();

                    viewModelJavaLangObjectNull = (viewModelScreenContentSensorStamp1InputData) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelScreenContentSensorStamp1InputData.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Stamp 2 variant. It writes sensorStamp2InputData, which is observed in slot 3 with bit 0x8
     * and echoed back through mask 0x18000008.
     */
    private InverseBindingListener etInputStampNumber2AttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads etInputStampNumber2; the matching watcher stub here is OnTextChangedImpl1.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInputStampNumber2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.screenContent
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent viewModelScreenContent = null;
            // viewModel.screenContent.sensorStamp2InputData
            androidx.databinding.ObservableField<java.lang.String> viewModelScreenContentSensorStamp2InputData = null;
            // viewModel
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;



            // Same null walk; when it fails nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScreenContent = viewModel.getScreenContent();

                viewModelJavaLangObjectNull = (viewModelScreenContent) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelScreenContentSensorStamp2InputData = viewModelScreenContent.getSensorStamp2InputData();

                    viewModelJavaLangObjectNull = (viewModelScreenContentSensorStamp2InputData) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModelScreenContentSensorStamp2InputData.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Spinner counterpart of the text inverse listeners. It copies the selected position into
     * sensorModelSpinnerPosition, which is observed in slot 1 with bit 0x2. It is attached
     * together with mCallback4, and only when bit 28 is set.
     */
    private InverseBindingListener spinnerSensorModelPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The position is read from the widget when the event fires. getSelectedItemPosition
            // returns AdapterView.INVALID_POSITION, which is -1, when nothing is selected, and
            // that value would be stored as read.
            int callbackArg_0 = spinnerSensorModel.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel.screenContent.sensorModelSpinnerPosition
            androidx.databinding.ObservableField<java.lang.Integer> viewModelScreenContentSensorModelSpinnerPosition = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.screenContent
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent viewModelScreenContent = null;
            // viewModel
            ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;



            // Both this write and mCallback4 are skipped when there is no view model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelScreenContent = viewModel.getScreenContent();

                viewModelJavaLangObjectNull = (viewModelScreenContent) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The field is fetched on each event, so a new screen content receives the
                    // position without reattaching the listener.
                    viewModelScreenContentSensorModelSpinnerPosition = viewModelScreenContent.getSensorModelSpinnerPosition();

                    viewModelJavaLangObjectNull = (viewModelScreenContentSensorModelSpinnerPosition) != (null);
                    if (viewModelJavaLangObjectNull) {




                        // The int is boxed into an Integer for the ObservableField. The rebind it
                        // triggers reaches setSelectedItemPosition, which only calls setSelection
                        // when the spinner is not already at that position, so the write does not
                        // bounce back as a new selection.
                        viewModelScreenContentSensorModelSpinnerPosition.set(((int) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks the inflated root into a 37-slot array: slot 0 is the
     * root FrameLayout, slots 1 to 23 are the tagged views, and slots 24 to 36 are the id-only
     * views from sViewsWithIds.
     */
    public FlsInfoItemFragmentBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so the final fields can be assigned from the mapped array in a single
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * The 27 passed up is the number of observable fields this binding can watch. It matches the
     * local field ids 0 to 26 used by onFieldChange and by the updateRegistration calls in
     * executeBindings, so adding a watched field means raising it.
     */
    private FlsInfoItemFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must follow the superclass constructor's parameter order. A
        // mismatch shows up as a ClassCastException or as a view bound to the wrong field.
        super(bindingComponent, root, 27
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (android.widget.FrameLayout) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.Spinner) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // which frees their tag property. Only views in slots 1 to 23 and the root had such
        // markers, so the id-only views are not touched.
        this.btnAttachTarirTable.setTag(null);
        this.btnOpenTarirFile.setTag(null);
        this.btnRemoveTarirFile.setTag(null);
        this.etInput.setTag(null);
        this.etInputAdditionalInfo.setTag(null);
        this.etInputStampNumber1.setTag(null);
        this.etInputStampNumber2.setTag(null);
        this.ivEtInputAdditionalInfoDone.setTag(null);
        this.ivEtInputDone.setTag(null);
        this.ivEtInputStampNumber1Done.setTag(null);
        this.ivEtInputStampNumber2Done.setTag(null);
        // The root FrameLayout is not among the superclass fields, so this class keeps its own
        // reference to it.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.spinnerSensorModel.setTag(null);
        this.tvErrorEtAdditionalInfo.setTag(null);
        this.tvErrorEtInput.setTag(null);
        this.tvErrorEtInputStampNumber1.setTag(null);
        this.tvErrorEtInputStampNumber2.setTag(null);
        this.tvErrorRecyclerView.setTag(null);
        this.tvHintAdditionalInfo.setTag(null);
        this.tvHintEditText.setTag(null);
        this.tvHintStampNumber1.setTag(null);
        this.tvHintStampNumber2.setTag(null);
        this.tvRecyclerTitle.setTag(null);
        this.tvTarirovkaTitle.setTag(null);
        // setRootTag links the root view back to this binding object, so the binding can later be
        // found from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        // Both callbacks must exist before invalidateAll. The first executeBindings pass installs
        // them under bit 28, and would otherwise attach null.
        mCallback4 = new OnItemSelected(this, 1);
        // This marks everything dirty and asks for the first pass. setViewModel alone sets only
        // bit 27, which never reaches the bit-28 block that attaches the click, spinner and
        // inverse spinner listeners.
        invalidateAll();
    }

    /**
     * Replaces the whole dirty word with bit 28 rather than OR-ing into it. Every mask tested in
     * executeBindings includes 0x10000000, so this one bit forces a full reread and the one-time
     * listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // requestRebind queues a pass instead of running executeBindings here, so several
        // invalidations before that pass are handled together.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, including the bit 28 set by the constructor. It
     * returns false only after executeBindings has swapped the word to zero and no change has
     * arrived since.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by callers that set variables by id. Only id 5 is recognised and routed
     * to setViewModel; any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable of the wrong class for id 5 fails here with a ClassCastException from the
        // cast, not with a false return.
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model without a null check. With a null view model, the next pass reads
     * every field as null, and updateRegistration with null drops the observers on the old fields.
     * Views then get null text, hint 0 and false flags, and both callbacks become no-ops.
     */
    @Override
    public void setViewModel(@Nullable ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel ViewModel) {
        // The field is assigned outside the lock, and readers copy it into a local before use, so
        // each pass and each callback works with a single view model throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 27, 0x8000000, is in every per-field mask, so the next pass rereads all 27
            // fields from the new screen content and rebinds the text watchers. It is not in the
            // 0x10000000-only mask, so the click and spinner listeners are not attached again.
            mDirtyFlags |= 0x8000000L;
        }
        // Tells observers of this binding that variable 5 changed, the same id that setVariable
        // accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called when a registered field notifies. localFieldId is the slot given to
     * updateRegistration in executeBindings, and it picks the handler that sets that field's dirty
     * bit. The unchecked casts rely on each slot always being registered with the same field type;
     * an id outside 0 to 26 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentSensorTarirFileNameValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentSensorModelSpinnerPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenContentSensorAdditionalInfoTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelScreenContentSensorStamp2InputData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelScreenContentSensorAdditionalInfoInputHint((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelScreenContentSensorInstallLocationError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelScreenContentSensorSerialNumberInputError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelScreenContentSensorStamp1Title((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelScreenContentSensorSerialNumberCheckVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelScreenContentSensorStamp2InputError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelScreenContentSensorStamp1InputError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelScreenContentSensorStamp2CheckVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelScreenContentSensorSerialNumberInputData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelScreenContentSensorSerialNumberInputHint((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelScreenContentSensorAdditionalInfoCheckVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelScreenContentTaritTableIsAttached((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelScreenContentSensorStamp1InputData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelScreenContentSensorAdditionalInfoInputError((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelScreenContentSensorAttachTarirFileTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelScreenContentSensorSerialNumberTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelScreenContentSensorTarirTableTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelScreenContentSensorStamp2InputHint((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelScreenContentSensorStamp1InputHint((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelScreenContentSensorStamp1CheckVisibility((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelScreenContentSensorInstallLocationTitle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelScreenContentSensorAdditionalInfoInputData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelScreenContentSensorStamp2Title((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id a plain ObservableField reports when its value
     * is set; any other id marks nothing and returns false. Slot n maps to bit 1 << n, so slot 0
     * here gives 0x1, which drives the btnOpenTarirFile text through mask 0x18000001.
     */
    private boolean onChangeViewModelScreenContentSensorTarirFileNameValue(androidx.databinding.ObservableField<java.lang.String> ViewModelScreenContentSensorTarirFileNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change mattered, which is what leads to a rebind
            // being requested.
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2 and feeds setSelectedItemPosition through mask 0x18000002. It is also
     * set when the spinner's inverse listener stores a new position.
     */
    private boolean onChangeViewModelScreenContentSensorModelSpinnerPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorModelSpinnerPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which drives the tvHintAdditionalInfo text through mask 0x18000004.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorAdditionalInfoTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, which drives the etInputStampNumber2 text; it is also triggered by
     * the stamp 2 inverse listener.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2InputData(androidx.databinding.ObservableField<java.lang.String> ViewModelScreenContentSensorStamp2InputData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which drives the etInputAdditionalInfo hint.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoInputHint(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorAdditionalInfoInputHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 maps to bit 0x20, which drives hidingError on tvErrorRecyclerView.
     */
    private boolean onChangeViewModelScreenContentSensorInstallLocationError(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorInstallLocationError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, which drives the tvErrorEtInput text.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberInputError(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorSerialNumberInputError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which drives the tvHintStampNumber1 text.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1Title(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorStamp1Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100, which drives the visibility of the ivEtInputDone check icon.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberCheckVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentSensorSerialNumberCheckVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200, which drives the tvErrorEtInputStampNumber2 text.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2InputError(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorStamp2InputError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, which drives the tvErrorEtInputStampNumber1 text.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1InputError(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorStamp1InputError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 maps to bit 0x800, which drives the visibility of the ivEtInputStampNumber2Done
     * icon.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2CheckVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentSensorStamp2CheckVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 maps to bit 0x1000, which drives the etInput text. Both model-side changes and the
     * etInput inverse listener land here.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberInputData(androidx.databinding.ObservableField<java.lang.String> ViewModelScreenContentSensorSerialNumberInputData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 maps to bit 0x2000, which drives the etInput hint.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberInputHint(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorSerialNumberInputHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 maps to bit 0x4000, which drives the visibility of the ivEtInputAdditionalInfoDone
     * icon.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoCheckVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentSensorAdditionalInfoCheckVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 maps to bit 0x8000. This single flag drives all three tarir-file buttons at once,
     * through mask 0x18008000.
     */
    private boolean onChangeViewModelScreenContentTaritTableIsAttached(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentTaritTableIsAttached, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 maps to bit 0x10000, which drives the etInputStampNumber1 text.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1InputData(androidx.databinding.ObservableField<java.lang.String> ViewModelScreenContentSensorStamp1InputData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 maps to bit 0x20000, which drives the tvErrorEtAdditionalInfo text.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoInputError(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorAdditionalInfoInputError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 maps to bit 0x40000, which drives the btnAttachTarirTable text.
     */
    private boolean onChangeViewModelScreenContentSensorAttachTarirFileTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorAttachTarirFileTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 maps to bit 0x80000, which drives the tvHintEditText text.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorSerialNumberTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 maps to bit 0x100000, which drives the tvTarirovkaTitle text.
     */
    private boolean onChangeViewModelScreenContentSensorTarirTableTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorTarirTableTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 maps to bit 0x200000, which drives the etInputStampNumber2 hint.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2InputHint(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorStamp2InputHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 maps to bit 0x400000, which drives the etInputStampNumber1 hint.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1InputHint(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorStamp1InputHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 maps to bit 0x800000, which drives the visibility of the ivEtInputStampNumber1Done
     * icon.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1CheckVisibility(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelScreenContentSensorStamp1CheckVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 maps to bit 0x1000000, which drives the tvRecyclerTitle text.
     */
    private boolean onChangeViewModelScreenContentSensorInstallLocationTitle(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorInstallLocationTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 maps to bit 0x2000000, which drives the etInputAdditionalInfo text and is also set
     * by its inverse listener.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoInputData(androidx.databinding.ObservableField<java.lang.String> ViewModelScreenContentSensorAdditionalInfoInputData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 maps to bit 0x4000000, the highest field bit. It sits directly below bit 27, the
     * view-model bit, so a 28th watched field would need bits 27 and 28 moved.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2Title(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScreenContentSensorStamp2Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It snapshots and clears the dirty word, rereads each field whose mask
     * matches, re-registers observers on the fields actually read, and then pushes the values into
     * views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is a local copy, so bits set during the pass do not change which blocks run
        // in it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the word inside one lock means a change that arrives during this
            // pass sets a fresh bit, and the next pass handles it instead of it being lost.
            mDirtyFlags = 0;
        }
        // field variables
        FlsInfoItemViewModel viewModel = mViewModel;
        // The defaults below are what views receive when the view model, the screen content or a
        // field is null: null for String and Integer, 0 for int and false for boolean.
        FlsInfoItemScreenContent viewModelScreenContent = null;
        String viewModelScreenContentSensorTarirFileNameValueGet = null;
        // Ints and booleans are unboxed with safeUnbox, which turns a null Integer or Boolean into
        // 0 or false instead of throwing.
        int viewModelScreenContentSensorModelSpinnerPositionGet = 0;
        Integer viewModelScreenContentSensorAdditionalInfoTitleGet = null;
        String viewModelScreenContentSensorStamp2InputDataGet = null;
        int viewModelScreenContentSensorAdditionalInfoInputHintGet = 0;
        int viewModelScreenContentSensorInstallLocationErrorGet = 0;
        Integer viewModelScreenContentSensorSerialNumberInputErrorGet = null;
        Integer viewModelScreenContentSensorStamp1TitleGet = null;
        boolean viewModelScreenContentSensorSerialNumberCheckVisibilityGet = false;
        Integer viewModelScreenContentSensorStamp2InputErrorGet = null;
        Integer viewModelScreenContentSensorStamp1InputErrorGet = null;
        boolean viewModelScreenContentSensorStamp2CheckVisibilityGet = false;
        OnTextChangedImpl stamp1TextChanged = null;
        OnTextChangedImpl1 stamp2TextChanged = null;
        OnTextChangedImpl2 additionalInfoTextChanged = null;
        OnTextChangedImpl3 serialNumberTextChanged = null;
        String viewModelScreenContentSensorSerialNumberInputDataGet = null;
        int viewModelScreenContentSensorSerialNumberInputHintGet = 0;
        boolean viewModelScreenContentSensorAdditionalInfoCheckVisibilityGet = false;
        boolean viewModelScreenContentTaritTableIsAttachedGet = false;
        String viewModelScreenContentSensorStamp1InputDataGet = null;
        Integer viewModelScreenContentSensorAdditionalInfoInputErrorGet = null;
        Integer viewModelScreenContentSensorAttachTarirFileTitleGet = null;
        Integer viewModelScreenContentSensorSerialNumberTitleGet = null;
        Integer viewModelScreenContentSensorTarirTableTitleGet = null;
        int viewModelScreenContentSensorStamp2InputHintGet = 0;
        int viewModelScreenContentSensorStamp1InputHintGet = 0;
        boolean viewModelScreenContentSensorStamp1CheckVisibilityGet = false;
        Integer viewModelScreenContentSensorInstallLocationTitleGet = null;
        String viewModelScreenContentSensorAdditionalInfoInputDataGet = null;
        Integer viewModelScreenContentSensorStamp2TitleGet = null;

        // 0x1fffffff covers bits 0 to 28, so this test passes whenever any bit is dirty. When the
        // word is zero every read is skipped, and every write below is skipped too, because each
        // write mask is tested against the same zero word.
        if ((dirtyFlags & 0x1fffffffL) != 0) {

            // The screen content is fetched once per pass and shared by all the reads. If the view
            // model is null it stays null, and every field below reads as null and is
            // unregistered.
            if (viewModel != null) {
                // read viewModel.screenContent
                viewModelScreenContent = viewModel.getScreenContent();
            }

            // Each mask is bit 28 plus bit 27 plus the field's own bit. For example, dirty = 0x1
            // after the file name changed gives 0x1 & 0x18000001 = 0x1, so only this block and the
            // btnOpenTarirFile write run, while dirty = 0x8000000 after a view-model swap matches
            // every block.
            if ((dirtyFlags & 0x18000001L) != 0) {
                ObservableField<String> viewModelScreenContentSensorTarirFileNameValue = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorTarirFileNameValue
                    viewModelScreenContentSensorTarirFileNameValue = viewModelScreenContent.getSensorTarirFileNameValue();
                }
                // updateRegistration moves the observer in slot 0 onto the field just read, or
                // removes it when that field is null. That is how a new screen content's field
                // takes over the slot from the old one. It runs even with no screen content, so
                // stale observers are dropped.
                updateRegistration(0, viewModelScreenContentSensorTarirFileNameValue);
                if (viewModelScreenContentSensorTarirFileNameValue != null) {
                    viewModelScreenContentSensorTarirFileNameValueGet = viewModelScreenContentSensorTarirFileNameValue.get();
                }
            }
            // The spinner position is read here, but the view is only updated near the end of the
            // write phase, after the listeners may have been attached in the same pass.
            if ((dirtyFlags & 0x18000002L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorModelSpinnerPosition = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorModelSpinnerPosition
                    viewModelScreenContentSensorModelSpinnerPosition = viewModelScreenContent.getSensorModelSpinnerPosition();
                }
                updateRegistration(1, viewModelScreenContentSensorModelSpinnerPosition);
                // If the field or its value is null, safeUnbox yields 0 and the spinner is asked
                // for position 0.
                viewModelScreenContentSensorModelSpinnerPositionGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorModelSpinnerPosition != null
                        ? viewModelScreenContentSensorModelSpinnerPosition.get() : null);
            }
            // Titles and errors stay as nullable Integer, unlike hints, which are unboxed to int;
            // the difference follows from the helper or setter each value is handed to.
            if ((dirtyFlags & 0x18000004L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorAdditionalInfoTitle = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorAdditionalInfoTitle
                    viewModelScreenContentSensorAdditionalInfoTitle = viewModelScreenContent.getSensorAdditionalInfoTitle();
                }
                updateRegistration(2, viewModelScreenContentSensorAdditionalInfoTitle);
                if (viewModelScreenContentSensorAdditionalInfoTitle != null) {
                    viewModelScreenContentSensorAdditionalInfoTitleGet = viewModelScreenContentSensorAdditionalInfoTitle.get();
                }
            }
            if ((dirtyFlags & 0x18000008L) != 0) {
                ObservableField<String> viewModelScreenContentSensorStamp2InputData = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp2InputData
                    viewModelScreenContentSensorStamp2InputData = viewModelScreenContent.getSensorStamp2InputData();
                }
                updateRegistration(3, viewModelScreenContentSensorStamp2InputData);
                if (viewModelScreenContentSensorStamp2InputData != null) {
                    viewModelScreenContentSensorStamp2InputDataGet = viewModelScreenContentSensorStamp2InputData.get();
                }
            }
            // Hint values are unboxed because etInputAdditionalInfo.setHint is called with an int.
            if ((dirtyFlags & 0x18000010L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorAdditionalInfoInputHint = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorAdditionalInfoInputHint
                    viewModelScreenContentSensorAdditionalInfoInputHint = viewModelScreenContent.getSensorAdditionalInfoInputHint();
                }
                updateRegistration(4, viewModelScreenContentSensorAdditionalInfoInputHint);
                viewModelScreenContentSensorAdditionalInfoInputHintGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorAdditionalInfoInputHint != null
                        ? viewModelScreenContentSensorAdditionalInfoInputHint.get() : null);
            }
            if ((dirtyFlags & 0x18000020L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorInstallLocationError = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorInstallLocationError
                    viewModelScreenContentSensorInstallLocationError = viewModelScreenContent.getSensorInstallLocationError();
                }
                updateRegistration(5, viewModelScreenContentSensorInstallLocationError);
                // The install-location error is unboxed to int, unlike the other error values kept
                // as Integer, because it goes to hidingError rather than setTextFromAnyRes.
                viewModelScreenContentSensorInstallLocationErrorGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorInstallLocationError != null
                        ? viewModelScreenContentSensorInstallLocationError.get() : null);
            }
            if ((dirtyFlags & 0x18000040L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorSerialNumberInputError = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorSerialNumberInputError
                    viewModelScreenContentSensorSerialNumberInputError = viewModelScreenContent.getSensorSerialNumberInputError();
                }
                updateRegistration(6, viewModelScreenContentSensorSerialNumberInputError);
                if (viewModelScreenContentSensorSerialNumberInputError != null) {
                    viewModelScreenContentSensorSerialNumberInputErrorGet = viewModelScreenContentSensorSerialNumberInputError.get();
                }
            }
            if ((dirtyFlags & 0x18000080L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorStamp1Title = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp1Title
                    viewModelScreenContentSensorStamp1Title = viewModelScreenContent.getSensorStamp1Title();
                }
                updateRegistration(7, viewModelScreenContentSensorStamp1Title);
                if (viewModelScreenContentSensorStamp1Title != null) {
                    viewModelScreenContentSensorStamp1TitleGet = viewModelScreenContentSensorStamp1Title.get();
                }
            }
            if ((dirtyFlags & 0x18000100L) != 0) {
                ObservableField<Boolean> viewModelScreenContentSensorSerialNumberCheckVisibility = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorSerialNumberCheckVisibility
                    viewModelScreenContentSensorSerialNumberCheckVisibility = viewModelScreenContent.getSensorSerialNumberCheckVisibility();
                }
                updateRegistration(8, viewModelScreenContentSensorSerialNumberCheckVisibility);
                viewModelScreenContentSensorSerialNumberCheckVisibilityGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorSerialNumberCheckVisibility != null
                        ? viewModelScreenContentSensorSerialNumberCheckVisibility.get() : null);
            }
            if ((dirtyFlags & 0x18000200L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorStamp2InputError = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp2InputError
                    viewModelScreenContentSensorStamp2InputError = viewModelScreenContent.getSensorStamp2InputError();
                }
                updateRegistration(9, viewModelScreenContentSensorStamp2InputError);
                if (viewModelScreenContentSensorStamp2InputError != null) {
                    viewModelScreenContentSensorStamp2InputErrorGet = viewModelScreenContentSensorStamp2InputError.get();
                }
            }
            if ((dirtyFlags & 0x18000400L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorStamp1InputError = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp1InputError
                    viewModelScreenContentSensorStamp1InputError = viewModelScreenContent.getSensorStamp1InputError();
                }
                updateRegistration(10, viewModelScreenContentSensorStamp1InputError);
                if (viewModelScreenContentSensorStamp1InputError != null) {
                    viewModelScreenContentSensorStamp1InputErrorGet = viewModelScreenContentSensorStamp1InputError.get();
                }
            }
            if ((dirtyFlags & 0x18000800L) != 0) {
                ObservableField<Boolean> viewModelScreenContentSensorStamp2CheckVisibility = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp2CheckVisibility
                    viewModelScreenContentSensorStamp2CheckVisibility = viewModelScreenContent.getSensorStamp2CheckVisibility();
                }
                updateRegistration(11, viewModelScreenContentSensorStamp2CheckVisibility);
                viewModelScreenContentSensorStamp2CheckVisibilityGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp2CheckVisibility != null
                        ? viewModelScreenContentSensorStamp2CheckVisibility.get() : null);
            }
            // Unlike the field blocks, this one has no bit of its own. It runs only on bit 27 or
            // 28, and only with a non-null screen content; otherwise the four locals stay null,
            // and the setTextWatcher calls pass null in the on-text-changed slot.
            if ((dirtyFlags & 0x18000000L) != 0 && viewModelScreenContent != null) {
                // text watchers are reused and bound to the current screen content
                stamp1TextChanged = (((stamp1Watcher == null) ? (stamp1Watcher = new OnTextChangedImpl()) : stamp1Watcher).setValue(viewModelScreenContent));
                stamp2TextChanged = (((stamp2Watcher == null) ? (stamp2Watcher = new OnTextChangedImpl1()) : stamp2Watcher).setValue(viewModelScreenContent));
                additionalInfoTextChanged = (((additionalInfoWatcher == null) ? (additionalInfoWatcher = new OnTextChangedImpl2()) : additionalInfoWatcher).setValue(viewModelScreenContent));
                serialNumberTextChanged = (((serialNumberWatcher == null) ? (serialNumberWatcher = new OnTextChangedImpl3()) : serialNumberWatcher).setValue(viewModelScreenContent));
            }
            // The serial-number field is read after the watchers are repointed; the two steps are
            // independent, since each writes only its own local.
            if ((dirtyFlags & 0x18001000L) != 0) {
                ObservableField<String> viewModelScreenContentSensorSerialNumberInputData = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorSerialNumberInputData
                    viewModelScreenContentSensorSerialNumberInputData = viewModelScreenContent.getSensorSerialNumberInputData();
                }
                updateRegistration(12, viewModelScreenContentSensorSerialNumberInputData);
                if (viewModelScreenContentSensorSerialNumberInputData != null) {
                    viewModelScreenContentSensorSerialNumberInputDataGet = viewModelScreenContentSensorSerialNumberInputData.get();
                }
            }
            if ((dirtyFlags & 0x18002000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorSerialNumberInputHint = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorSerialNumberInputHint
                    viewModelScreenContentSensorSerialNumberInputHint = viewModelScreenContent.getSensorSerialNumberInputHint();
                }
                updateRegistration(13, viewModelScreenContentSensorSerialNumberInputHint);
                viewModelScreenContentSensorSerialNumberInputHintGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorSerialNumberInputHint != null
                        ? viewModelScreenContentSensorSerialNumberInputHint.get() : null);
            }
            if ((dirtyFlags & 0x18004000L) != 0) {
                ObservableField<Boolean> viewModelScreenContentSensorAdditionalInfoCheckVisibility = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorAdditionalInfoCheckVisibility
                    viewModelScreenContentSensorAdditionalInfoCheckVisibility = viewModelScreenContent.getSensorAdditionalInfoCheckVisibility();
                }
                updateRegistration(14, viewModelScreenContentSensorAdditionalInfoCheckVisibility);
                viewModelScreenContentSensorAdditionalInfoCheckVisibilityGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorAdditionalInfoCheckVisibility != null
                        ? viewModelScreenContentSensorAdditionalInfoCheckVisibility.get() : null);
            }
            if ((dirtyFlags & 0x18008000L) != 0) {
                ObservableField<Boolean> viewModelScreenContentTaritTableIsAttached = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.taritTableIsAttached
                    viewModelScreenContentTaritTableIsAttached = viewModelScreenContent.getTaritTableIsAttached();
                }
                updateRegistration(15, viewModelScreenContentTaritTableIsAttached);
                viewModelScreenContentTaritTableIsAttachedGet = ViewDataBinding.safeUnbox(viewModelScreenContentTaritTableIsAttached != null
                        ? viewModelScreenContentTaritTableIsAttached.get() : null);
            }
            if ((dirtyFlags & 0x18010000L) != 0) {
                ObservableField<String> viewModelScreenContentSensorStamp1InputData = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp1InputData
                    viewModelScreenContentSensorStamp1InputData = viewModelScreenContent.getSensorStamp1InputData();
                }
                updateRegistration(16, viewModelScreenContentSensorStamp1InputData);
                if (viewModelScreenContentSensorStamp1InputData != null) {
                    viewModelScreenContentSensorStamp1InputDataGet = viewModelScreenContentSensorStamp1InputData.get();
                }
            }
            if ((dirtyFlags & 0x18020000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorAdditionalInfoInputError = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorAdditionalInfoInputError
                    viewModelScreenContentSensorAdditionalInfoInputError = viewModelScreenContent.getSensorAdditionalInfoInputError();
                }
                updateRegistration(17, viewModelScreenContentSensorAdditionalInfoInputError);
                if (viewModelScreenContentSensorAdditionalInfoInputError != null) {
                    viewModelScreenContentSensorAdditionalInfoInputErrorGet = viewModelScreenContentSensorAdditionalInfoInputError.get();
                }
            }
            if ((dirtyFlags & 0x18040000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorAttachTarirFileTitle = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorAttachTarirFileTitle
                    viewModelScreenContentSensorAttachTarirFileTitle = viewModelScreenContent.getSensorAttachTarirFileTitle();
                }
                updateRegistration(18, viewModelScreenContentSensorAttachTarirFileTitle);
                if (viewModelScreenContentSensorAttachTarirFileTitle != null) {
                    viewModelScreenContentSensorAttachTarirFileTitleGet = viewModelScreenContentSensorAttachTarirFileTitle.get();
                }
            }
            if ((dirtyFlags & 0x18080000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorSerialNumberTitle = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorSerialNumberTitle
                    viewModelScreenContentSensorSerialNumberTitle = viewModelScreenContent.getSensorSerialNumberTitle();
                }
                updateRegistration(19, viewModelScreenContentSensorSerialNumberTitle);
                if (viewModelScreenContentSensorSerialNumberTitle != null) {
                    viewModelScreenContentSensorSerialNumberTitleGet = viewModelScreenContentSensorSerialNumberTitle.get();
                }
            }
            if ((dirtyFlags & 0x18100000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorTarirTableTitle = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorTarirTableTitle
                    viewModelScreenContentSensorTarirTableTitle = viewModelScreenContent.getSensorTarirTableTitle();
                }
                updateRegistration(20, viewModelScreenContentSensorTarirTableTitle);
                if (viewModelScreenContentSensorTarirTableTitle != null) {
                    viewModelScreenContentSensorTarirTableTitleGet = viewModelScreenContentSensorTarirTableTitle.get();
                }
            }
            if ((dirtyFlags & 0x18200000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorStamp2InputHint = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp2InputHint
                    viewModelScreenContentSensorStamp2InputHint = viewModelScreenContent.getSensorStamp2InputHint();
                }
                updateRegistration(21, viewModelScreenContentSensorStamp2InputHint);
                viewModelScreenContentSensorStamp2InputHintGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp2InputHint != null
                        ? viewModelScreenContentSensorStamp2InputHint.get() : null);
            }
            if ((dirtyFlags & 0x18400000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorStamp1InputHint = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp1InputHint
                    viewModelScreenContentSensorStamp1InputHint = viewModelScreenContent.getSensorStamp1InputHint();
                }
                updateRegistration(22, viewModelScreenContentSensorStamp1InputHint);
                viewModelScreenContentSensorStamp1InputHintGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp1InputHint != null
                        ? viewModelScreenContentSensorStamp1InputHint.get() : null);
            }
            if ((dirtyFlags & 0x18800000L) != 0) {
                ObservableField<Boolean> viewModelScreenContentSensorStamp1CheckVisibility = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp1CheckVisibility
                    viewModelScreenContentSensorStamp1CheckVisibility = viewModelScreenContent.getSensorStamp1CheckVisibility();
                }
                updateRegistration(23, viewModelScreenContentSensorStamp1CheckVisibility);
                viewModelScreenContentSensorStamp1CheckVisibilityGet = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp1CheckVisibility != null
                        ? viewModelScreenContentSensorStamp1CheckVisibility.get() : null);
            }
            // Slot 24's bit 0x1000000 combined with bits 27 and 28 gives the mask 0x19000000.
            if ((dirtyFlags & 0x19000000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorInstallLocationTitle = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorInstallLocationTitle
                    viewModelScreenContentSensorInstallLocationTitle = viewModelScreenContent.getSensorInstallLocationTitle();
                }
                updateRegistration(24, viewModelScreenContentSensorInstallLocationTitle);
                if (viewModelScreenContentSensorInstallLocationTitle != null) {
                    viewModelScreenContentSensorInstallLocationTitleGet = viewModelScreenContentSensorInstallLocationTitle.get();
                }
            }
            // Slot 25's bit gives the mask 0x1a000000, that is 0x10000000 + 0x8000000 + 0x2000000.
            if ((dirtyFlags & 0x1a000000L) != 0) {
                ObservableField<String> viewModelScreenContentSensorAdditionalInfoInputData = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorAdditionalInfoInputData
                    viewModelScreenContentSensorAdditionalInfoInputData = viewModelScreenContent.getSensorAdditionalInfoInputData();
                }
                updateRegistration(25, viewModelScreenContentSensorAdditionalInfoInputData);
                if (viewModelScreenContentSensorAdditionalInfoInputData != null) {
                    viewModelScreenContentSensorAdditionalInfoInputDataGet = viewModelScreenContentSensorAdditionalInfoInputData.get();
                }
            }
            // Slot 26's bit gives the mask 0x1c000000, that is 0x10000000 + 0x8000000 + 0x4000000.
            if ((dirtyFlags & 0x1c000000L) != 0) {
                ObservableField<Integer> viewModelScreenContentSensorStamp2Title = null;
                if (viewModelScreenContent != null) {
                    // read viewModel.screenContent.sensorStamp2Title
                    viewModelScreenContentSensorStamp2Title = viewModelScreenContent.getSensorStamp2Title();
                }
                updateRegistration(26, viewModelScreenContentSensorStamp2Title);
                if (viewModelScreenContentSensorStamp2Title != null) {
                    viewModelScreenContentSensorStamp2TitleGet = viewModelScreenContentSensorStamp2Title.get();
                }
            }
        }
        // Write phase. Each block repeats the mask of the read block that filled its local, so a
        // view is touched only when its source value may have changed and the local holds a
        // freshly read value.
        if ((dirtyFlags & 0x18040000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.btnAttachTarirTable, viewModelScreenContentSensorAttachTarirFileTitleGet);
        }
        // One flag feeds opposite helpers: btnAttachTarirTable gets visibleIfFalse, while the open
        // and remove buttons get visibleIfTrue with the same value.
        if ((dirtyFlags & 0x18008000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfFalse(this.btnAttachTarirTable, viewModelScreenContentTaritTableIsAttachedGet);
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.btnOpenTarirFile, viewModelScreenContentTaritTableIsAttachedGet);
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleIfTrue(this.btnRemoveTarirFile, viewModelScreenContentTaritTableIsAttachedGet);
        }
        // The file-name String goes through the same setTextFromAnyRes helper that receives
        // Integer values elsewhere in this pass.
        if ((dirtyFlags & 0x18000001L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.btnOpenTarirFile, viewModelScreenContentSensorTarirFileNameValueGet);
        }
        // Bit 28 only. These listeners look up mViewModel when an event fires, so they are
        // installed once per full invalidation and keep working across view-model swaps.
        if ((dirtyFlags & 0x10000000L) != 0) {
            this.btnRemoveTarirFile.setOnClickListener(mCallback3);
            // The inverse listener is passed together with mCallback4, so one user selection both
            // notifies the view model and writes the position back into the field; no
            // nothing-selected handler is given.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerSensorModel, mCallback4, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, spinnerSensorModelPositionAttrChanged);
        }
        if ((dirtyFlags & 0x18001000L) != 0) {
            // TextViewBindingAdapter.setText compares against the current text and skips the write
            // when they are equal, which keeps the echo from the inverse listener from replacing
            // the text the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelScreenContentSensorSerialNumberInputDataGet);
        }
        if ((dirtyFlags & 0x18002000L) != 0) {
            // The int goes to setHint(int), which treats it as a string resource id.
            this.etInput.setHint(viewModelScreenContentSensorSerialNumberInputHintGet);
        }
        // Reattached on bit 27 or 28 so the watchers forward to the current screen content. Each
        // call pairs one box's on-text-changed stub with that box's inverse listener and leaves
        // the before and after hooks null.
        if ((dirtyFlags & 0x18000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, serialNumberTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputAdditionalInfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, additionalInfoTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputAdditionalInfoAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputStampNumber1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, stamp1TextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputStampNumber1AttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputStampNumber2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, stamp2TextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputStampNumber2AttrChanged);
        }
        // A change to slot 25, or the inverse listener storing the text just typed, ends up here.
        if ((dirtyFlags & 0x1a000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputAdditionalInfo, viewModelScreenContentSensorAdditionalInfoInputDataGet);
        }
        if ((dirtyFlags & 0x18000010L) != 0) {
            this.etInputAdditionalInfo.setHint(viewModelScreenContentSensorAdditionalInfoInputHintGet);
        }
        if ((dirtyFlags & 0x18010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputStampNumber1, viewModelScreenContentSensorStamp1InputDataGet);
        }
        if ((dirtyFlags & 0x18400000L) != 0) {
            this.etInputStampNumber1.setHint(viewModelScreenContentSensorStamp1InputHintGet);
        }
        if ((dirtyFlags & 0x18000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputStampNumber2, viewModelScreenContentSensorStamp2InputDataGet);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            this.etInputStampNumber2.setHint(viewModelScreenContentSensorStamp2InputHintGet);
        }
        // The check icons use visibleOrInvisible, fed by the four CheckVisibility flags, which
        // default to false when a field is missing.
        if ((dirtyFlags & 0x18004000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivEtInputAdditionalInfoDone, viewModelScreenContentSensorAdditionalInfoCheckVisibilityGet);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivEtInputDone, viewModelScreenContentSensorSerialNumberCheckVisibilityGet);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivEtInputStampNumber1Done, viewModelScreenContentSensorStamp1CheckVisibilityGet);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.visibleOrInvisible(this.ivEtInputStampNumber2Done, viewModelScreenContentSensorStamp2CheckVisibilityGet);
        }
        // In a full-invalidation pass this runs after the item-selected listener was attached
        // above, so a position change made here happens with mCallback4 already in place.
        if ((dirtyFlags & 0x18000002L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerSensorModel, viewModelScreenContentSensorModelSpinnerPositionGet);
        }
        // Error texts are nullable Integers, so a null field reaches setTextFromAnyRes as null
        // rather than 0.
        if ((dirtyFlags & 0x18020000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtAdditionalInfo, viewModelScreenContentSensorAdditionalInfoInputErrorGet);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInput, viewModelScreenContentSensorSerialNumberInputErrorGet);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInputStampNumber1, viewModelScreenContentSensorStamp1InputErrorGet);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInputStampNumber2, viewModelScreenContentSensorStamp2InputErrorGet);
        }
        // The list error arrives as an int, 0 when the field or its value is null, and goes to
        // hidingError.
        if ((dirtyFlags & 0x18000020L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.hidingError(this.tvErrorRecyclerView, viewModelScreenContentSensorInstallLocationErrorGet);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvHintAdditionalInfo, viewModelScreenContentSensorAdditionalInfoTitleGet);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvHintEditText, viewModelScreenContentSensorSerialNumberTitleGet);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvHintStampNumber1, viewModelScreenContentSensorStamp1TitleGet);
        }
        // tvHintStampNumber2 takes the stamp 2 title through mask 0x1c000000.
        if ((dirtyFlags & 0x1c000000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvHintStampNumber2, viewModelScreenContentSensorStamp2TitleGet);
        }
        if ((dirtyFlags & 0x19000000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvRecyclerTitle, viewModelScreenContentSensorInstallLocationTitleGet);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            ru.peltera.config.internal.util.BindingAdaptersKt.setTextFromAnyRes(this.tvTarirovkaTitle, viewModelScreenContentSensorTarirTableTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;

        // The source id is not checked; only the remove button is wired to this callback. With no
        // view model the click is ignored.
        if (viewModel != null) {
            viewModel.onBtnRemoveTarirFileClick(callbackArg_0);
        }
    }
    /**
     * Forwards the spinner's parent view, selected view, position and row id to the view model
     * unchanged.
     */
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel viewModel = mViewModel;

        // With no view model the selection is not reported; the inverse listener drops the
        // position in the same case.
        if (viewModel != null) {
            viewModel.onSelectSensorModelSpinnerItem(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The screen content this stub forwards to. setValue replaces it on each pass that has bit
         * 27 or 28 set and a screen content present.
         */
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        /**
         * Setter that also acts as a selector, returning the stub to attach or null.
         */
        public OnTextChangedImpl setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            // Returns null instead of itself when given null, so a caller that passes null gets no
            // stub to attach. The guard in executeBindings only calls this with a non-null screen
            // content, and onTextChanged relies on that.
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

            // Passes the new text and the start, before and count values straight through to the
            // stamp 1 handler.
            this.value.onSensorStamp1InputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Stamp 2 stub, held in stamp2Watcher and attached to etInputStampNumber2.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        public OnTextChangedImpl1 setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

            // Same pass-through, to the stamp 2 handler.
            this.value.onSensorStamp2InputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Additional-info stub, held in additionalInfoWatcher and attached to etInputAdditionalInfo.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        public OnTextChangedImpl2 setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

            // Same pass-through, to the additional-info handler.
            this.value.onSensorAdditionalInfoInputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Serial-number stub, held in serialNumberWatcher and attached to etInput.
     */
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        public OnTextChangedImpl3 setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

            // Same pass-through, to the serial-number handler.
            this.value.onSensorSerialNumberInputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
}
