/*
 * Binds a screen rooted in a FrameLayout to the screen content of a FlsInfoItemViewModel, and
 * sends user input back to it. The screen holds four text inputs, a spinner, tarir-file buttons,
 * titles, hints and error labels. Each of the 27 ObservableFields owns one bit of mDirtyFlags; bit
 * 27 marks a new view model and bit 28 a full refresh. Field callbacks and setViewModel set bits
 * under a lock and request a rebind. executeBindings then takes and clears the mask, re-reads only
 * the dirty fields and updates only their views. Inverse listeners and callback adapters carry
 * text, spinner position, a click and a selection back to the model.
 */
package ru.peltera.config.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ru.peltera.config.BR;
import ru.peltera.config.R;
import ru.peltera.config.generated.callback.OnClickListener;
import ru.peltera.config.generated.callback.OnItemSelected;
import ru.peltera.config.internal.util.BindingAdaptersKt;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel;
import ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent;

/**
 * Acts as the target of both callback helpers built in the constructor. A click or a spinner
 * selection therefore arrives at the _internalCallback methods below, which pass it to whichever
 * view model is current when the event fires.
 */
public class FlsInfoItemFragmentBindingImpl extends FlsInfoItemFragmentBinding implements OnClickListener.Listener, OnItemSelected.Listener {

    /**
     * Null because this layout has no included bound layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array for the views found by id. Slots 24 to 35 are
     * filled this way; for example btn_next lands in slot 35, which the constructor casts to
     * MaterialButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot put here must match the index the private constructor reads. Changing one side
        // without the other hands the base class the wrong view, or fails the cast with a
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_question, 24);
        sViewsWithIds.put(R.id.tv_number_et_input, 25);
        sViewsWithIds.put(R.id.iv_question_stamp_number_1, 26);
        sViewsWithIds.put(R.id.stamp_1_recycler_view, 27);
        sViewsWithIds.put(R.id.iv_question_stamp_number_2, 28);
        sViewsWithIds.put(R.id.stamp_2_recycler_view, 29);
        sViewsWithIds.put(R.id.iv_question_additional_info, 30);
        sViewsWithIds.put(R.id.iv_question_install_location, 31);
        sViewsWithIds.put(R.id.install_location_recycler_view, 32);
        sViewsWithIds.put(R.id.iv_question_tarirovka, 33);
        sViewsWithIds.put(R.id.btn_next_container, 34);
        sViewsWithIds.put(R.id.btn_next, 35);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Cached text-change adapters, one per input field. executeBindings creates each one on first
     * use and afterwards only re-points it at the current screen content with setValue, so binding
     * a new model allocates no new adapter.
     */
    private OnTextChangedImpl mViewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mViewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mViewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl3 mViewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    /**
     * Inverse listener for the serial-number input. On each text change it copies the EditText
     * content into screenContent.sensorSerialNumberInputData, the same field executeBindings
     * writes into etInput, which gives two-way binding.
     */
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String so it fits the ObservableField<String>.
            String etInputInput = TextViewBindingAdapter.getTextString(etInput);
            // The view model, the screen content and the field are each null-checked in turn. If
            // any of them is missing, the edit is not stored and the view keeps the typed text.
            FlsInfoItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                FlsInfoItemScreenContent screenContent = viewModel.getScreenContent();
                if (screenContent != null) {
                    ObservableField<String> sensorSerialNumberInputData = screenContent
                            .getSensorSerialNumberInputData();
                    if (sensorSerialNumberInputData != null) {
                        // Setting the field fires onFieldChange case 12, which sets bit 0x1000 and
                        // schedules a rebind. That rebind writes the same string back to etInput,
                        // where TextViewBindingAdapter.setText finds it unchanged and leaves the
                        // view alone, so the round trip ends there.
                        sensorSerialNumberInputData.set(etInputInput);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the additional-info input: the text goes to sensorAdditionalInfoInputData,
     * observed as local field 25 with dirty bit 0x2000000.
     */
    private InverseBindingListener etInputAdditionalInfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etInputAdditionalInfoInput = TextViewBindingAdapter.getTextString(etInputAdditionalInfo);
            FlsInfoItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                FlsInfoItemScreenContent screenContent = viewModel.getScreenContent();
                if (screenContent != null) {
                    ObservableField<String> sensorAdditionalInfoInputData = screenContent
                            .getSensorAdditionalInfoInputData();
                    if (sensorAdditionalInfoInputData != null) {
                        sensorAdditionalInfoInputData.set(etInputAdditionalInfoInput);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the first stamp-number input: the text goes to sensorStamp1InputData, local
     * field 16, dirty bit 0x10000.
     */
    private InverseBindingListener etInputStampNumber1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etInputStampNumber1Input = TextViewBindingAdapter.getTextString(etInputStampNumber1);
            FlsInfoItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                FlsInfoItemScreenContent screenContent = viewModel.getScreenContent();
                if (screenContent != null) {
                    ObservableField<String> sensorStamp1InputData = screenContent
                            .getSensorStamp1InputData();
                    if (sensorStamp1InputData != null) {
                        sensorStamp1InputData.set(etInputStampNumber1Input);
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the second stamp-number input: the text goes to sensorStamp2InputData,
     * local field 3, dirty bit 0x8.
     */
    private InverseBindingListener etInputStampNumber2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String etInputStampNumber2Input = TextViewBindingAdapter.getTextString(etInputStampNumber2);
            FlsInfoItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                FlsInfoItemScreenContent screenContent = viewModel.getScreenContent();
                if (screenContent != null) {
                    ObservableField<String> sensorStamp2InputData = screenContent
                            .getSensorStamp2InputData();
                    if (sensorStamp2InputData != null) {
                        sensorStamp2InputData.set(etInputStampNumber2Input);
                    }
                }
            }
        }
    };
    /**
     * Runs after a spinner selection, because executeBindings installs it as the attribute-changed
     * part of the spinner's item-selected listener, next to mCallback10.
     */
    private InverseBindingListener spinnerSensorModelandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.screenContent.sensorModelSpinnerPosition
            int spinnerSensorModelAndroidSelectedItemPosition = spinnerSensorModel.getSelectedItemPosition();
            FlsInfoItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                FlsInfoItemScreenContent screenContent = viewModel.getScreenContent();
                if (screenContent != null) {
                    ObservableField<Integer> sensorModelSpinnerPosition = screenContent.getSensorModelSpinnerPosition();
                    if (sensorModelSpinnerPosition != null) {
                        // The int position is boxed into the Integer field. When the spinner has
                        // no selection, getSelectedItemPosition gives AdapterView.INVALID_POSITION
                        // (-1), and that value is stored. The set raises bit 0x2, and the rebind
                        // calls setSelectedItemPosition with the same index.
                        sensorModelSpinnerPosition.set(spinnerSensorModelAndroidSelectedItemPosition);
                    }
                }
            }
        }
    };
    // Listeners
    private final OnClickListener mCallback11;
    /**
     * Callback helpers created once in the constructor. This one forwards spinner selections with
     * source id 1; mCallback11 forwards clicks on btnRemoveTarirFile with source id 2. Both route
     * back into this object.
     */
    private final OnItemSelected mCallback10;

    /**
     * Bit set of pending work. Bits 0 to 26 match local field ids 0 to 26, bit 27 (0x8000000)
     * marks a new view model, and bit 28 (0x10000000) marks a full refresh. The start value -1 has
     * every bit set until invalidateAll in the constructor replaces it. It is read and written
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point for an inflated root. mapBindings walks the root and fills a 36-slot array.
     * Slots 0 to 23 hold the views whose tags the private constructor clears; slots 24 to 35 come
     * from sViewsWithIds.
     */
    public FlsInfoItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Hands each slot, cast to its view type, to the base class in the order its constructor
     * expects. The count 27 must equal the number of local field ids that onFieldChange handles (0
     * to 26). One position is passed as null instead of a slot.
     */
    private FlsInfoItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                27, // number of observed fields
                (MaterialButton) bindings[21],
                (MaterialButton) bindings[35],
                (FrameLayout) bindings[34],
                (MaterialButton) bindings[22],
                (ImageView) bindings[23],
                (EditText) bindings[3],
                (EditText) bindings[15],
                (EditText) bindings[7],
                (EditText) bindings[11],
                null,
                (RecyclerView) bindings[32],
                (ImageView) bindings[17],
                (ImageView) bindings[5],
                (ImageView) bindings[9],
                (ImageView) bindings[13],
                (ImageView) bindings[24],
                (ImageView) bindings[30],
                (ImageView) bindings[31],
                (ImageView) bindings[26],
                (ImageView) bindings[28],
                (ImageView) bindings[33],
                (Spinner) bindings[2],
                (RecyclerView) bindings[27],
                (RecyclerView) bindings[29],
                (TextView) bindings[16],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[12],
                (TextView) bindings[19],
                (TextView) bindings[14],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[10],
                (TextView) bindings[25],
                (TextView) bindings[18],
                (TextView) bindings[20]
        );
        // Once the lookup is done, the tag of every view in slots 0 to 23 is reset to null,
        // starting here with the three tarir buttons.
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
        // The root FrameLayout is kept in a field of its own rather than passed to the base class;
        // no expression binds to it.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnItemSelected(this, 1);
        invalidateAll();
    }

    /**
     * Assigns bit 28 alone rather than OR-ing it in. Nothing is lost, because every mask
     * executeBindings tests includes 0x10000000. For example, 0x18000001 & 0x10000000 is non-zero,
     * so the file-name block runs on a full refresh too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000000L;
        }
        // Schedules a binding pass instead of running it now, so several changes that arrive
        // before the pass runs share one pass.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains. Since sIncludes is null, no child bindings need
     * checking as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5, the same id setViewModel announces. For any other id it returns
     * false and changes nothing. A non-null object of another type passed with id 5 fails the cast
     * with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.FlsInfoItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 27 (0x8000000). That bit is in every property mask of
     * executeBindings, so the next pass re-reads and re-registers all 27 fields and rebuilds the
     * text watchers. Only the 0x10000000 block that installs the click and spinner listeners is
     * skipped; those listeners look up mViewModel when an event fires.
     */
    @Override
    public void setViewModel(@Nullable FlsInfoItemViewModel ViewModel) {
        // Written outside the lock; the dirty bit set next is what makes the following pass read
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        // Tells observers of this binding that property 5 changed, before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered observable reports a change. localFieldId is the
     * slot that was given to updateRegistration in executeBindings, and case n always routes to
     * the handler that sets bit 1 << n. Returning true asks for a rebind; an id outside 0 to 26
     * returns false. The unchecked casts rely on each slot being registered with a field of the
     * matching type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenContentSensorTarirFileNameValue((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenContentSensorModelSpinnerPosition((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenContentSensorAdditionalInfoTitle((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelScreenContentSensorStamp2InputData((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelScreenContentSensorAdditionalInfoInputHint((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelScreenContentSensorInstallLocationError((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelScreenContentSensorSerialNumberInputError((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelScreenContentSensorStamp1Title((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelScreenContentSensorSerialNumberCheckVisibility((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelScreenContentSensorStamp2InputError((ObservableField<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelScreenContentSensorStamp1InputError((ObservableField<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelScreenContentSensorStamp2CheckVisibility((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelScreenContentSensorSerialNumberInputData((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelScreenContentSensorSerialNumberInputHint((ObservableField<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelScreenContentSensorAdditionalInfoCheckVisibility((ObservableField<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelScreenContentTaritTableIsAttached((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelScreenContentSensorStamp1InputData((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelScreenContentSensorAdditionalInfoInputError((ObservableField<Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelScreenContentSensorAttachTarirFileTitle((ObservableField<Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelScreenContentSensorSerialNumberTitle((ObservableField<Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelScreenContentSensorTarirTableTitle((ObservableField<Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelScreenContentSensorStamp2InputHint((ObservableField<Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelScreenContentSensorStamp1InputHint((ObservableField<Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelScreenContentSensorStamp1CheckVisibility((ObservableField<Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelScreenContentSensorInstallLocationTitle((ObservableField<Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelScreenContentSensorAdditionalInfoInputData((ObservableField<String>) object, fieldId);
            case 26 :
                return onChangeViewModelScreenContentSensorStamp2Title((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the id that ObservableField.set reports; any other
     * fieldId returns false and no rebind follows. Example: a new tarir file name sets bit 0x1, so
     * the next executeBindings runs only the 0x18000001 blocks and rewrites the text of
     * btnOpenTarirFile.
     */
    private boolean onChangeViewModelScreenContentSensorTarirFileNameValue(ObservableField<String> ViewModelScreenContentSensorTarirFileNameValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x2: the next pass re-reads the spinner position, unboxes it and applies it with
     * setSelectedItemPosition.
     */
    private boolean onChangeViewModelScreenContentSensorModelSpinnerPosition(ObservableField<Integer> ViewModelScreenContentSensorModelSpinnerPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x4: the additional-info title is re-read and passed to setTextFromAnyRes for
     * tvHintAdditionalInfo.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoTitle(ObservableField<Integer> ViewModelScreenContentSensorAdditionalInfoTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x8: the second stamp text is re-read and written into etInputStampNumber2. The stamp-2
     * inverse listener also raises this bit on each edit.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2InputData(ObservableField<String> ViewModelScreenContentSensorStamp2InputData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x10: the additional-info hint is unboxed and set as the hint of etInputAdditionalInfo.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoInputHint(ObservableField<Integer> ViewModelScreenContentSensorAdditionalInfoInputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x20: the install-location error is unboxed to an int and handed to hidingError for
     * tvErrorRecyclerView.
     */
    private boolean onChangeViewModelScreenContentSensorInstallLocationError(ObservableField<Integer> ViewModelScreenContentSensorInstallLocationError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x40: the serial-number error value goes to setTextFromAnyRes for tvErrorEtInput.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberInputError(ObservableField<Integer> ViewModelScreenContentSensorSerialNumberInputError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x80: the first stamp title goes to setTextFromAnyRes for tvHintStampNumber1.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1Title(ObservableField<Integer> ViewModelScreenContentSensorStamp1Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x100: the serial-number check flag, false when null, is passed to visibleOrInvisible
     * for ivEtInputDone.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberCheckVisibility(ObservableField<Boolean> ViewModelScreenContentSensorSerialNumberCheckVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x200: the second stamp error goes to tvErrorEtInputStampNumber2.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2InputError(ObservableField<Integer> ViewModelScreenContentSensorStamp2InputError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x400: the first stamp error goes to tvErrorEtInputStampNumber1.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1InputError(ObservableField<Integer> ViewModelScreenContentSensorStamp1InputError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x800: the second stamp check flag is passed to visibleOrInvisible for
     * ivEtInputStampNumber2Done.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2CheckVisibility(ObservableField<Boolean> ViewModelScreenContentSensorStamp2CheckVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x1000: the etInput inverse listener also raises it, so each keystroke in the serial
     * field schedules one rebind that writes the same text back to etInput.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberInputData(ObservableField<String> ViewModelScreenContentSensorSerialNumberInputData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x2000: the serial-number hint is unboxed and set on etInput.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberInputHint(ObservableField<Integer> ViewModelScreenContentSensorSerialNumberInputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x4000: the additional-info check flag is passed to visibleOrInvisible for
     * ivEtInputAdditionalInfoDone.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoCheckVisibility(ObservableField<Boolean> ViewModelScreenContentSensorAdditionalInfoCheckVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x8000 is the only field that feeds three views. Its unboxed flag is sent to
     * visibleIfFalse for btnAttachTarirTable and to visibleIfTrue for btnOpenTarirFile and
     * btnRemoveTarirFile.
     */
    private boolean onChangeViewModelScreenContentTaritTableIsAttached(ObservableField<Boolean> ViewModelScreenContentTaritTableIsAttached, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x10000: the inverse listener of etInputStampNumber1 also raises it; the rebind writes
     * the stored text into that field.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1InputData(ObservableField<String> ViewModelScreenContentSensorStamp1InputData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x20000: the additional-info error goes to tvErrorEtAdditionalInfo.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoInputError(ObservableField<Integer> ViewModelScreenContentSensorAdditionalInfoInputError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x40000: the attach-file title goes to the text of btnAttachTarirTable.
     */
    private boolean onChangeViewModelScreenContentSensorAttachTarirFileTitle(ObservableField<Integer> ViewModelScreenContentSensorAttachTarirFileTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x80000: the serial-number title goes to tvHintEditText.
     */
    private boolean onChangeViewModelScreenContentSensorSerialNumberTitle(ObservableField<Integer> ViewModelScreenContentSensorSerialNumberTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x100000: the tarir-table title goes to tvTarirovkaTitle.
     */
    private boolean onChangeViewModelScreenContentSensorTarirTableTitle(ObservableField<Integer> ViewModelScreenContentSensorTarirTableTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x200000: the second stamp hint is unboxed and set on etInputStampNumber2.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2InputHint(ObservableField<Integer> ViewModelScreenContentSensorStamp2InputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x400000: the first stamp hint is unboxed and set on etInputStampNumber1.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1InputHint(ObservableField<Integer> ViewModelScreenContentSensorStamp1InputHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x800000: the first stamp check flag is passed to visibleOrInvisible for
     * ivEtInputStampNumber1Done.
     */
    private boolean onChangeViewModelScreenContentSensorStamp1CheckVisibility(ObservableField<Boolean> ViewModelScreenContentSensorStamp1CheckVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x1000000: the install-location title goes to tvRecyclerTitle.
     */
    private boolean onChangeViewModelScreenContentSensorInstallLocationTitle(ObservableField<Integer> ViewModelScreenContentSensorInstallLocationTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x2000000: the etInputAdditionalInfo inverse listener also raises it; the rebind writes
     * the stored text back into that field.
     */
    private boolean onChangeViewModelScreenContentSensorAdditionalInfoInputData(ObservableField<String> ViewModelScreenContentSensorAdditionalInfoInputData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
                return false;
    }
    /**
     * Bit 0x4000000 is the highest field bit. Its masks read 0x1c000000 because 0x4000000 plus bit
     * 27 (0x8000000) and bit 28 (0x10000000) carries into the top hex digit. The title goes to
     * tvHintStampNumber2.
     */
    private boolean onChangeViewModelScreenContentSensorStamp2Title(ObservableField<Integer> ViewModelScreenContentSensorStamp2Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
                return false;
    }

    /**
     * Runs one scheduled binding pass. It reads the model only for dirty bits, keeps each listener
     * slot pointed at the current model's field, and then pushes each freshly read value into its
     * view.
     */
    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step. A change that arrives while this
        // pass runs sets a fresh bit and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one model even if setViewModel
        // runs meanwhile.
        FlsInfoItemViewModel viewModel = mViewModel;
        FlsInfoItemScreenContent viewModelScreenContent = null;

        // Every value local starts as null, 0 or false and is filled only when its bit is set. The
        // view update for a value uses the identical mask, so a default reaches a view only when
        // the model really lacks that value.
        ObservableField<String> viewModelScreenContentSensorTarirFileNameValue = null;
        String viewModelScreenContentSensorTarirFileNameValueGet = null;
        ObservableField<Integer> viewModelScreenContentSensorModelSpinnerPosition = null;
        Integer viewModelScreenContentSensorModelSpinnerPositionGet = null;
        int viewModelScreenContentSensorModelSpinnerPositionUnbox = 0;
        ObservableField<Integer> viewModelScreenContentSensorAdditionalInfoTitle = null;
        Integer viewModelScreenContentSensorAdditionalInfoTitleGet = null;
        ObservableField<String> viewModelScreenContentSensorStamp2InputData = null;
        String viewModelScreenContentSensorStamp2InputDataGet = null;
        ObservableField<Integer> viewModelScreenContentSensorAdditionalInfoInputHint = null;
        Integer viewModelScreenContentSensorAdditionalInfoInputHintGet = null;
        int viewModelScreenContentSensorAdditionalInfoInputHintUnbox = 0;
        ObservableField<Integer> viewModelScreenContentSensorInstallLocationError = null;
        Integer viewModelScreenContentSensorInstallLocationErrorGet = null;
        int viewModelScreenContentSensorInstallLocationErrorUnbox = 0;
        ObservableField<Integer> viewModelScreenContentSensorSerialNumberInputError = null;
        Integer viewModelScreenContentSensorSerialNumberInputErrorGet = null;
        ObservableField<Integer> viewModelScreenContentSensorStamp1Title = null;
        Integer viewModelScreenContentSensorStamp1TitleGet = null;
        ObservableField<Boolean> viewModelScreenContentSensorSerialNumberCheckVisibility = null;
        Boolean viewModelScreenContentSensorSerialNumberCheckVisibilityGet = null;
        boolean viewModelScreenContentSensorSerialNumberCheckVisibilityUnbox = false;
        ObservableField<Integer> viewModelScreenContentSensorStamp2InputError = null;
        Integer viewModelScreenContentSensorStamp2InputErrorGet = null;
        ObservableField<Integer> viewModelScreenContentSensorStamp1InputError = null;
        Integer viewModelScreenContentSensorStamp1InputErrorGet = null;
        ObservableField<Boolean> viewModelScreenContentSensorStamp2CheckVisibility = null;
        Boolean viewModelScreenContentSensorStamp2CheckVisibilityGet = null;
        boolean viewModelScreenContentSensorStamp2CheckVisibilityUnbox = false;
        OnTextChangedImpl viewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = null;
        OnTextChangedImpl1 viewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = null;
        OnTextChangedImpl2 viewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = null;
        OnTextChangedImpl3 viewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = null;
        ObservableField<String> viewModelScreenContentSensorSerialNumberInputData = null;
        String viewModelScreenContentSensorSerialNumberInputDataString = null;
        ObservableField<Integer> viewModelScreenContentSensorSerialNumberInputHint = null;
        Integer viewModelScreenContentSensorSerialNumberInputHintGet = null;
        int viewModelScreenContentSensorSerialNumberInputHintUnbox = 0;
        ObservableField<Boolean> viewModelScreenContentSensorAdditionalInfoCheckVisibility = null;
        Boolean viewModelScreenContentSensorAdditionalInfoCheckVisibilityGet = null;
        boolean viewModelScreenContentSensorAdditionalInfoCheckVisibilityUnbox = false;
        ObservableField<Boolean> viewModelScreenContentTaritTableIsAttached = null;
        Boolean viewModelScreenContentTaritTableIsAttachedGet = null;
        boolean viewModelScreenContentTaritTableIsAttachedUnbox = false;
        ObservableField<String> viewModelScreenContentSensorStamp1InputData = null;
        String viewModelScreenContentSensorStamp1InputDataString = null;
        ObservableField<Integer> viewModelScreenContentSensorAdditionalInfoInputError = null;
        Integer viewModelScreenContentSensorAdditionalInfoInputErrorGet = null;
        ObservableField<Integer> viewModelScreenContentSensorAttachTarirFileTitle = null;
        Integer viewModelScreenContentSensorAttachTarirFileTitleGet = null;
        ObservableField<Integer> viewModelScreenContentSensorSerialNumberTitle = null;
        Integer viewModelScreenContentSensorSerialNumberTitleGet = null;
        ObservableField<Integer> viewModelScreenContentSensorTarirTableTitle = null;
        Integer viewModelScreenContentSensorTarirTableTitleGet = null;
        ObservableField<Integer> viewModelScreenContentSensorStamp2InputHint = null;
        Integer viewModelScreenContentSensorStamp2InputHintGet = null;
        int viewModelScreenContentSensorStamp2InputHintUnbox = 0;
        ObservableField<Integer> viewModelScreenContentSensorStamp1InputHint = null;
        Integer viewModelScreenContentSensorStamp1InputHintGet = null;
        int viewModelScreenContentSensorStamp1InputHintUnbox = 0;
        ObservableField<Boolean> viewModelScreenContentSensorStamp1CheckVisibility = null;
        Boolean viewModelScreenContentSensorStamp1CheckVisibilityGet = null;
        boolean viewModelScreenContentSensorStamp1CheckVisibilityUnbox = false;
        ObservableField<Integer> viewModelScreenContentSensorInstallLocationTitle = null;
        Integer viewModelScreenContentSensorInstallLocationTitleGet = null;
        ObservableField<String> viewModelScreenContentSensorAdditionalInfoInputData = null;
        String viewModelScreenContentSensorAdditionalInfoInputDataGet = null;
        ObservableField<Integer> viewModelScreenContentSensorStamp2Title = null;
        Integer viewModelScreenContentSensorStamp2TitleGet = null;

        // 0x1fffffff covers bits 0 to 28, so any pending work at all enters the read phase.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


                // With no view model, the screen content stays null and every getter below is
                // skipped. Each updateRegistration then receives null, and the views get the null,
                // 0 or false defaults.
                if (viewModel != null) {
                    // read viewModel.screenContent
                    viewModelScreenContent = viewModel.getScreenContent();
                }


                // Mask 0x18000001 is bit 28, bit 27 and field bit 0. The file name is re-read on a
                // full refresh, on a new view model, or when the field itself changes.
                if ((dirtyFlags & 0x18000001L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorTarirFileNameValue
                            viewModelScreenContentSensorTarirFileNameValue = viewModelScreenContent.getSensorTarirFileNameValue();
                        }
                        // Points listener slot 0 at the current field and drops the one from a
                        // previous model. A null field unregisters the slot, so a replaced model
                        // can no longer trigger rebinds here.
                        updateRegistration(0, viewModelScreenContentSensorTarirFileNameValue);


                        if (viewModelScreenContentSensorTarirFileNameValue != null) {
                            // read viewModel.screenContent.sensorTarirFileNameValue.get()
                            viewModelScreenContentSensorTarirFileNameValueGet = viewModelScreenContentSensorTarirFileNameValue.get();
                        }
                }
                // Mask 0x18000002, field bit 1: the spinner position, registered in slot 1.
                if ((dirtyFlags & 0x18000002L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorModelSpinnerPosition
                            viewModelScreenContentSensorModelSpinnerPosition = viewModelScreenContent.getSensorModelSpinnerPosition();
                        }
                        updateRegistration(1, viewModelScreenContentSensorModelSpinnerPosition);


                        if (viewModelScreenContentSensorModelSpinnerPosition != null) {
                            // read viewModel.screenContent.sensorModelSpinnerPosition.get()
                            viewModelScreenContentSensorModelSpinnerPositionGet = viewModelScreenContentSensorModelSpinnerPosition.get();
                        }

                        // safeUnbox turns a null Integer into 0, so a field holding null makes the
                        // spinner select index 0.
                        viewModelScreenContentSensorModelSpinnerPositionUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorModelSpinnerPositionGet);
                }
                // Mask 0x18000004, field bit 2: the additional-info title, kept boxed because
                // setTextFromAnyRes takes the Integer.
                if ((dirtyFlags & 0x18000004L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoTitle
                            viewModelScreenContentSensorAdditionalInfoTitle = viewModelScreenContent.getSensorAdditionalInfoTitle();
                        }
                        updateRegistration(2, viewModelScreenContentSensorAdditionalInfoTitle);


                        if (viewModelScreenContentSensorAdditionalInfoTitle != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoTitle.get()
                            viewModelScreenContentSensorAdditionalInfoTitleGet = viewModelScreenContentSensorAdditionalInfoTitle.get();
                        }
                }
                // Mask 0x18000008, field bit 3: the second stamp text, registered in slot 3 and
                // read as a String.
                if ((dirtyFlags & 0x18000008L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp2InputData
                            viewModelScreenContentSensorStamp2InputData = viewModelScreenContent.getSensorStamp2InputData();
                        }
                        updateRegistration(3, viewModelScreenContentSensorStamp2InputData);


                        if (viewModelScreenContentSensorStamp2InputData != null) {
                            // read viewModel.screenContent.sensorStamp2InputData.get()
                            viewModelScreenContentSensorStamp2InputDataGet = viewModelScreenContentSensorStamp2InputData.get();
                        }
                }
                // Mask 0x18000010, field bit 4: the additional-info hint.
                if ((dirtyFlags & 0x18000010L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoInputHint
                            viewModelScreenContentSensorAdditionalInfoInputHint = viewModelScreenContent.getSensorAdditionalInfoInputHint();
                        }
                        updateRegistration(4, viewModelScreenContentSensorAdditionalInfoInputHint);


                        if (viewModelScreenContentSensorAdditionalInfoInputHint != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoInputHint.get()
                            viewModelScreenContentSensorAdditionalInfoInputHintGet = viewModelScreenContentSensorAdditionalInfoInputHint.get();
                        }

                        // Unboxed because setHint takes an int resource id; a null value becomes
                        // 0.
                        viewModelScreenContentSensorAdditionalInfoInputHintUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorAdditionalInfoInputHintGet);
                }
                // Mask 0x18000020, field bit 5: the install-location error.
                if ((dirtyFlags & 0x18000020L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorInstallLocationError
                            viewModelScreenContentSensorInstallLocationError = viewModelScreenContent.getSensorInstallLocationError();
                        }
                        updateRegistration(5, viewModelScreenContentSensorInstallLocationError);


                        if (viewModelScreenContentSensorInstallLocationError != null) {
                            // read viewModel.screenContent.sensorInstallLocationError.get()
                            viewModelScreenContentSensorInstallLocationErrorGet = viewModelScreenContentSensorInstallLocationError.get();
                        }

                        // A null error becomes 0 before hidingError receives it.
                        viewModelScreenContentSensorInstallLocationErrorUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorInstallLocationErrorGet);
                }
                // Mask 0x18000040, field bit 6: the serial-number error, passed on boxed.
                if ((dirtyFlags & 0x18000040L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorSerialNumberInputError
                            viewModelScreenContentSensorSerialNumberInputError = viewModelScreenContent.getSensorSerialNumberInputError();
                        }
                        updateRegistration(6, viewModelScreenContentSensorSerialNumberInputError);


                        if (viewModelScreenContentSensorSerialNumberInputError != null) {
                            // read viewModel.screenContent.sensorSerialNumberInputError.get()
                            viewModelScreenContentSensorSerialNumberInputErrorGet = viewModelScreenContentSensorSerialNumberInputError.get();
                        }
                }
                // Mask 0x18000080, field bit 7: the first stamp title.
                if ((dirtyFlags & 0x18000080L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp1Title
                            viewModelScreenContentSensorStamp1Title = viewModelScreenContent.getSensorStamp1Title();
                        }
                        updateRegistration(7, viewModelScreenContentSensorStamp1Title);


                        if (viewModelScreenContentSensorStamp1Title != null) {
                            // read viewModel.screenContent.sensorStamp1Title.get()
                            viewModelScreenContentSensorStamp1TitleGet = viewModelScreenContentSensorStamp1Title.get();
                        }
                }
                // Mask 0x18000100, field bit 8: the serial-number check flag.
                if ((dirtyFlags & 0x18000100L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorSerialNumberCheckVisibility
                            viewModelScreenContentSensorSerialNumberCheckVisibility = viewModelScreenContent.getSensorSerialNumberCheckVisibility();
                        }
                        updateRegistration(8, viewModelScreenContentSensorSerialNumberCheckVisibility);


                        if (viewModelScreenContentSensorSerialNumberCheckVisibility != null) {
                            // read viewModel.screenContent.sensorSerialNumberCheckVisibility.get()
                            viewModelScreenContentSensorSerialNumberCheckVisibilityGet = viewModelScreenContentSensorSerialNumberCheckVisibility.get();
                        }

                        // A null Boolean becomes false before visibleOrInvisible receives it.
                        viewModelScreenContentSensorSerialNumberCheckVisibilityUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorSerialNumberCheckVisibilityGet);
                }
                // Mask 0x18000200, field bit 9: the second stamp error.
                if ((dirtyFlags & 0x18000200L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp2InputError
                            viewModelScreenContentSensorStamp2InputError = viewModelScreenContent.getSensorStamp2InputError();
                        }
                        updateRegistration(9, viewModelScreenContentSensorStamp2InputError);


                        if (viewModelScreenContentSensorStamp2InputError != null) {
                            // read viewModel.screenContent.sensorStamp2InputError.get()
                            viewModelScreenContentSensorStamp2InputErrorGet = viewModelScreenContentSensorStamp2InputError.get();
                        }
                }
                // Mask 0x18000400, field bit 10: the first stamp error.
                if ((dirtyFlags & 0x18000400L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp1InputError
                            viewModelScreenContentSensorStamp1InputError = viewModelScreenContent.getSensorStamp1InputError();
                        }
                        updateRegistration(10, viewModelScreenContentSensorStamp1InputError);


                        if (viewModelScreenContentSensorStamp1InputError != null) {
                            // read viewModel.screenContent.sensorStamp1InputError.get()
                            viewModelScreenContentSensorStamp1InputErrorGet = viewModelScreenContentSensorStamp1InputError.get();
                        }
                }
                // Mask 0x18000800, field bit 11: the second stamp check flag, unboxed to false
                // when null.
                if ((dirtyFlags & 0x18000800L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp2CheckVisibility
                            viewModelScreenContentSensorStamp2CheckVisibility = viewModelScreenContent.getSensorStamp2CheckVisibility();
                        }
                        updateRegistration(11, viewModelScreenContentSensorStamp2CheckVisibility);


                        if (viewModelScreenContentSensorStamp2CheckVisibility != null) {
                            // read viewModel.screenContent.sensorStamp2CheckVisibility.get()
                            viewModelScreenContentSensorStamp2CheckVisibilityGet = viewModelScreenContentSensorStamp2CheckVisibility.get();
                        }

                        viewModelScreenContentSensorStamp2CheckVisibilityUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp2CheckVisibilityGet);
                }
                // The four text-change adapters are re-pointed only on a full refresh or a new
                // view model, and only when screen content exists. Otherwise their locals stay
                // null, and the watchers installed below get no forwarding part. Each cached
                // adapter is created on first use, then reused through setValue.
                if ((dirtyFlags & 0x18000000L) != 0 && viewModelScreenContent != null) {



                            // read viewModel.screenContent::onSensorStamp1InputDataChange
                            viewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = (((mViewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModelScreenContent));
                            // read viewModel.screenContent::onSensorStamp2InputDataChange
                            viewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = (((mViewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mViewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModelScreenContent));
                            // read viewModel.screenContent::onSensorAdditionalInfoInputDataChange
                            viewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = (((mViewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mViewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModelScreenContent));
                            // read viewModel.screenContent::onSensorSerialNumberInputDataChange
                            viewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding = (((mViewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl3()) : mViewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModelScreenContent));
                }
                // Mask 0x18001000 is bits 28, 27 and 12: the serial-number text for etInput, read
                // as a String.
                if ((dirtyFlags & 0x18001000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorSerialNumberInputData
                            viewModelScreenContentSensorSerialNumberInputData = viewModelScreenContent.getSensorSerialNumberInputData();
                        }
                        updateRegistration(12, viewModelScreenContentSensorSerialNumberInputData);


                        if (viewModelScreenContentSensorSerialNumberInputData != null) {
                            // read viewModel.screenContent.sensorSerialNumberInputData.get()
                            viewModelScreenContentSensorSerialNumberInputDataString = viewModelScreenContentSensorSerialNumberInputData.get();
                        }
                }
                // Mask 0x18002000, field bit 13: the serial-number hint, unboxed for setHint.
                if ((dirtyFlags & 0x18002000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorSerialNumberInputHint
                            viewModelScreenContentSensorSerialNumberInputHint = viewModelScreenContent.getSensorSerialNumberInputHint();
                        }
                        updateRegistration(13, viewModelScreenContentSensorSerialNumberInputHint);


                        if (viewModelScreenContentSensorSerialNumberInputHint != null) {
                            // read viewModel.screenContent.sensorSerialNumberInputHint.get()
                            viewModelScreenContentSensorSerialNumberInputHintGet = viewModelScreenContentSensorSerialNumberInputHint.get();
                        }

                        viewModelScreenContentSensorSerialNumberInputHintUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorSerialNumberInputHintGet);
                }
                // Mask 0x18004000, field bit 14: the additional-info check flag.
                if ((dirtyFlags & 0x18004000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoCheckVisibility
                            viewModelScreenContentSensorAdditionalInfoCheckVisibility = viewModelScreenContent.getSensorAdditionalInfoCheckVisibility();
                        }
                        updateRegistration(14, viewModelScreenContentSensorAdditionalInfoCheckVisibility);


                        if (viewModelScreenContentSensorAdditionalInfoCheckVisibility != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoCheckVisibility.get()
                            viewModelScreenContentSensorAdditionalInfoCheckVisibilityGet = viewModelScreenContentSensorAdditionalInfoCheckVisibility.get();
                        }

                        viewModelScreenContentSensorAdditionalInfoCheckVisibilityUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorAdditionalInfoCheckVisibilityGet);
                }
                // Mask 0x18008000, field bit 15: the tarir-table flag. It is unboxed once here and
                // shared by the three button updates below.
                if ((dirtyFlags & 0x18008000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.taritTableIsAttached
                            viewModelScreenContentTaritTableIsAttached = viewModelScreenContent.getTaritTableIsAttached();
                        }
                        updateRegistration(15, viewModelScreenContentTaritTableIsAttached);


                        if (viewModelScreenContentTaritTableIsAttached != null) {
                            // read viewModel.screenContent.taritTableIsAttached.get()
                            viewModelScreenContentTaritTableIsAttachedGet = viewModelScreenContentTaritTableIsAttached.get();
                        }

                        viewModelScreenContentTaritTableIsAttachedUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentTaritTableIsAttachedGet);
                }
                // Mask 0x18010000, field bit 16: the first stamp text.
                if ((dirtyFlags & 0x18010000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp1InputData
                            viewModelScreenContentSensorStamp1InputData = viewModelScreenContent.getSensorStamp1InputData();
                        }
                        updateRegistration(16, viewModelScreenContentSensorStamp1InputData);


                        if (viewModelScreenContentSensorStamp1InputData != null) {
                            // read viewModel.screenContent.sensorStamp1InputData.get()
                            viewModelScreenContentSensorStamp1InputDataString = viewModelScreenContentSensorStamp1InputData.get();
                        }
                }
                // Mask 0x18020000, field bit 17: the additional-info error.
                if ((dirtyFlags & 0x18020000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoInputError
                            viewModelScreenContentSensorAdditionalInfoInputError = viewModelScreenContent.getSensorAdditionalInfoInputError();
                        }
                        updateRegistration(17, viewModelScreenContentSensorAdditionalInfoInputError);


                        if (viewModelScreenContentSensorAdditionalInfoInputError != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoInputError.get()
                            viewModelScreenContentSensorAdditionalInfoInputErrorGet = viewModelScreenContentSensorAdditionalInfoInputError.get();
                        }
                }
                // Mask 0x18040000, field bit 18: the attach-file title.
                if ((dirtyFlags & 0x18040000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorAttachTarirFileTitle
                            viewModelScreenContentSensorAttachTarirFileTitle = viewModelScreenContent.getSensorAttachTarirFileTitle();
                        }
                        updateRegistration(18, viewModelScreenContentSensorAttachTarirFileTitle);


                        if (viewModelScreenContentSensorAttachTarirFileTitle != null) {
                            // read viewModel.screenContent.sensorAttachTarirFileTitle.get()
                            viewModelScreenContentSensorAttachTarirFileTitleGet = viewModelScreenContentSensorAttachTarirFileTitle.get();
                        }
                }
                // Mask 0x18080000, field bit 19: the serial-number title.
                if ((dirtyFlags & 0x18080000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorSerialNumberTitle
                            viewModelScreenContentSensorSerialNumberTitle = viewModelScreenContent.getSensorSerialNumberTitle();
                        }
                        updateRegistration(19, viewModelScreenContentSensorSerialNumberTitle);


                        if (viewModelScreenContentSensorSerialNumberTitle != null) {
                            // read viewModel.screenContent.sensorSerialNumberTitle.get()
                            viewModelScreenContentSensorSerialNumberTitleGet = viewModelScreenContentSensorSerialNumberTitle.get();
                        }
                }
                // Mask 0x18100000, field bit 20: the tarir-table title.
                if ((dirtyFlags & 0x18100000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorTarirTableTitle
                            viewModelScreenContentSensorTarirTableTitle = viewModelScreenContent.getSensorTarirTableTitle();
                        }
                        updateRegistration(20, viewModelScreenContentSensorTarirTableTitle);


                        if (viewModelScreenContentSensorTarirTableTitle != null) {
                            // read viewModel.screenContent.sensorTarirTableTitle.get()
                            viewModelScreenContentSensorTarirTableTitleGet = viewModelScreenContentSensorTarirTableTitle.get();
                        }
                }
                // Mask 0x18200000, field bit 21: the second stamp hint.
                if ((dirtyFlags & 0x18200000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp2InputHint
                            viewModelScreenContentSensorStamp2InputHint = viewModelScreenContent.getSensorStamp2InputHint();
                        }
                        updateRegistration(21, viewModelScreenContentSensorStamp2InputHint);


                        if (viewModelScreenContentSensorStamp2InputHint != null) {
                            // read viewModel.screenContent.sensorStamp2InputHint.get()
                            viewModelScreenContentSensorStamp2InputHintGet = viewModelScreenContentSensorStamp2InputHint.get();
                        }

                        viewModelScreenContentSensorStamp2InputHintUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp2InputHintGet);
                }
                // Mask 0x18400000, field bit 22: the first stamp hint.
                if ((dirtyFlags & 0x18400000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp1InputHint
                            viewModelScreenContentSensorStamp1InputHint = viewModelScreenContent.getSensorStamp1InputHint();
                        }
                        updateRegistration(22, viewModelScreenContentSensorStamp1InputHint);


                        if (viewModelScreenContentSensorStamp1InputHint != null) {
                            // read viewModel.screenContent.sensorStamp1InputHint.get()
                            viewModelScreenContentSensorStamp1InputHintGet = viewModelScreenContentSensorStamp1InputHint.get();
                        }

                        viewModelScreenContentSensorStamp1InputHintUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp1InputHintGet);
                }
                // Mask 0x18800000, field bit 23: the first stamp check flag.
                if ((dirtyFlags & 0x18800000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp1CheckVisibility
                            viewModelScreenContentSensorStamp1CheckVisibility = viewModelScreenContent.getSensorStamp1CheckVisibility();
                        }
                        updateRegistration(23, viewModelScreenContentSensorStamp1CheckVisibility);


                        if (viewModelScreenContentSensorStamp1CheckVisibility != null) {
                            // read viewModel.screenContent.sensorStamp1CheckVisibility.get()
                            viewModelScreenContentSensorStamp1CheckVisibilityGet = viewModelScreenContentSensorStamp1CheckVisibility.get();
                        }

                        viewModelScreenContentSensorStamp1CheckVisibilityUnbox = ViewDataBinding.safeUnbox(viewModelScreenContentSensorStamp1CheckVisibilityGet);
                }
                // From field 24 upward the field bit reaches the top hex digit: 0x1000000 plus
                // 0x18000000 gives 0x19000000.
                if ((dirtyFlags & 0x19000000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorInstallLocationTitle
                            viewModelScreenContentSensorInstallLocationTitle = viewModelScreenContent.getSensorInstallLocationTitle();
                        }
                        updateRegistration(24, viewModelScreenContentSensorInstallLocationTitle);


                        if (viewModelScreenContentSensorInstallLocationTitle != null) {
                            // read viewModel.screenContent.sensorInstallLocationTitle.get()
                            viewModelScreenContentSensorInstallLocationTitleGet = viewModelScreenContentSensorInstallLocationTitle.get();
                        }
                }
                // 0x1a000000 is 0x18000000 plus field bit 25 (0x2000000): the additional-info
                // text.
                if ((dirtyFlags & 0x1a000000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoInputData
                            viewModelScreenContentSensorAdditionalInfoInputData = viewModelScreenContent.getSensorAdditionalInfoInputData();
                        }
                        updateRegistration(25, viewModelScreenContentSensorAdditionalInfoInputData);


                        if (viewModelScreenContentSensorAdditionalInfoInputData != null) {
                            // read viewModel.screenContent.sensorAdditionalInfoInputData.get()
                            viewModelScreenContentSensorAdditionalInfoInputDataGet = viewModelScreenContentSensorAdditionalInfoInputData.get();
                        }
                }
                // 0x1c000000 is 0x18000000 plus field bit 26 (0x4000000): the second stamp title.
                if ((dirtyFlags & 0x1c000000L) != 0) {


                        if (viewModelScreenContent != null) {
                            // read viewModel.screenContent.sensorStamp2Title
                            viewModelScreenContentSensorStamp2Title = viewModelScreenContent.getSensorStamp2Title();
                        }
                        updateRegistration(26, viewModelScreenContentSensorStamp2Title);


                        if (viewModelScreenContentSensorStamp2Title != null) {
                            // read viewModel.screenContent.sensorStamp2Title.get()
                            viewModelScreenContentSensorStamp2TitleGet = viewModelScreenContentSensorStamp2Title.get();
                        }
                }
        }
        // The apply phase tests the same masks as the read phase, so a view is touched only when
        // the value it shows was just read.
        if ((dirtyFlags & 0x18040000L) != 0) {
            // Passes the boxed Integer, which is null when the model, the screen content or the
            // field is missing.
            BindingAdaptersKt.setTextFromAnyRes(this.btnAttachTarirTable, viewModelScreenContentSensorAttachTarirFileTitleGet);
        }
        if ((dirtyFlags & 0x18008000L) != 0) {
            // One flag drives all three tarir buttons: the attach button through visibleIfFalse,
            // and the open and remove buttons through visibleIfTrue.
            BindingAdaptersKt.visibleIfFalse(this.btnAttachTarirTable, viewModelScreenContentTaritTableIsAttachedUnbox);
            BindingAdaptersKt.visibleIfTrue(this.btnOpenTarirFile, viewModelScreenContentTaritTableIsAttachedUnbox);
            BindingAdaptersKt.visibleIfTrue(this.btnRemoveTarirFile, viewModelScreenContentTaritTableIsAttachedUnbox);
        }
        // The text of btnOpenTarirFile depends on bit 0, while its visibility above depends on bit
        // 15. A file-name change therefore leaves visibility alone.
        if ((dirtyFlags & 0x18000001L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.btnOpenTarirFile, viewModelScreenContentSensorTarirFileNameValueGet);
        }
        // Bit 28 alone: the remove-click and spinner listeners are installed only on a full
        // refresh, not on each model swap, because the callbacks resolve mViewModel when an event
        // fires.
        if ((dirtyFlags & 0x10000000L) != 0) {
            this.btnRemoveTarirFile.setOnClickListener(mCallback11);
            // No nothing-selected handler is passed. On a selection the adapter notifies both
            // mCallback10 and the spinner inverse listener, so onSelectSensorModelSpinnerItem and
            // sensorModelSpinnerPosition both see the new index.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerSensorModel, mCallback10, null, spinnerSensorModelandroidSelectedItemPositionAttrChanged);
        }
        // Bit 12 or a refresh: the serial-number text is written into etInput.
        if ((dirtyFlags & 0x18001000L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged. This
            // keeps the cursor in place while typing and stops the inverse listener from echoing
            // the same value.
            TextViewBindingAdapter.setText(this.etInput, viewModelScreenContentSensorSerialNumberInputDataString);
        }
        // The hint update uses its own bit 13, independent of the text bit 12.
        if ((dirtyFlags & 0x18002000L) != 0) {
            // setHint(int) resolves a string resource id.
            this.etInput.setHint(viewModelScreenContentSensorSerialNumberInputHintUnbox);
        }
        // Installs on each input a watcher: its on-text-changed part forwards to the screen
        // content, and its attribute-changed part is the matching inverse listener. It runs again
        // for a new model, so the forwarding targets that model's screen content.
        if ((dirtyFlags & 0x18000000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelScreenContentOnSensorSerialNumberInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding, (TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputAdditionalInfo, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelScreenContentOnSensorAdditionalInfoInputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding, (TextViewBindingAdapter.AfterTextChanged)null, etInputAdditionalInfoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputStampNumber1, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelScreenContentOnSensorStamp1InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding, (TextViewBindingAdapter.AfterTextChanged)null, etInputStampNumber1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputStampNumber2, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelScreenContentOnSensorStamp2InputDataChangeAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedAndroidxDatabindingViewDataBinding, (TextViewBindingAdapter.AfterTextChanged)null, etInputStampNumber2androidTextAttrChanged);
        }
        // Mask 0x1a000000, bits 28, 27 and 25, matches the read block for the additional-info
        // text.
        if ((dirtyFlags & 0x1a000000L) != 0) {
            TextViewBindingAdapter.setText(this.etInputAdditionalInfo, viewModelScreenContentSensorAdditionalInfoInputDataGet);
        }
        // The additional-info hint follows bit 4, separate from its text bit 25.
        if ((dirtyFlags & 0x18000010L) != 0) {
            this.etInputAdditionalInfo.setHint(viewModelScreenContentSensorAdditionalInfoInputHintUnbox);
        }
        // The first stamp text follows bit 16; its own inverse listener raises that bit on each
        // edit.
        if ((dirtyFlags & 0x18010000L) != 0) {
            TextViewBindingAdapter.setText(this.etInputStampNumber1, viewModelScreenContentSensorStamp1InputDataString);
        }
        // The first stamp hint follows bit 22.
        if ((dirtyFlags & 0x18400000L) != 0) {
            this.etInputStampNumber1.setHint(viewModelScreenContentSensorStamp1InputHintUnbox);
        }
        // The second stamp text uses the low field bit 0x8, while its hint below uses 0x200000, so
        // the two change independently.
        if ((dirtyFlags & 0x18000008L) != 0) {
            TextViewBindingAdapter.setText(this.etInputStampNumber2, viewModelScreenContentSensorStamp2InputDataGet);
        }
        if ((dirtyFlags & 0x18200000L) != 0) {
            this.etInputStampNumber2.setHint(viewModelScreenContentSensorStamp2InputHintUnbox);
        }
        // Each check icon follows its own Boolean, which is false when the model or field is
        // missing.
        if ((dirtyFlags & 0x18004000L) != 0) {
            BindingAdaptersKt.visibleOrInvisible(this.ivEtInputAdditionalInfoDone, viewModelScreenContentSensorAdditionalInfoCheckVisibilityUnbox);
        }
        if ((dirtyFlags & 0x18000100L) != 0) {
            BindingAdaptersKt.visibleOrInvisible(this.ivEtInputDone, viewModelScreenContentSensorSerialNumberCheckVisibilityUnbox);
        }
        if ((dirtyFlags & 0x18800000L) != 0) {
            BindingAdaptersKt.visibleOrInvisible(this.ivEtInputStampNumber1Done, viewModelScreenContentSensorStamp1CheckVisibilityUnbox);
        }
        if ((dirtyFlags & 0x18000800L) != 0) {
            BindingAdaptersKt.visibleOrInvisible(this.ivEtInputStampNumber2Done, viewModelScreenContentSensorStamp2CheckVisibilityUnbox);
        }
        // Applies the stored index to the spinner. A null field or a missing model gives index 0.
        if ((dirtyFlags & 0x18000002L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.spinnerSensorModel, viewModelScreenContentSensorModelSpinnerPositionUnbox);
        }
        // Each error label receives its boxed Integer, which can be null, through
        // setTextFromAnyRes.
        if ((dirtyFlags & 0x18020000L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtAdditionalInfo, viewModelScreenContentSensorAdditionalInfoInputErrorGet);
        }
        if ((dirtyFlags & 0x18000040L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInput, viewModelScreenContentSensorSerialNumberInputErrorGet);
        }
        if ((dirtyFlags & 0x18000400L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInputStampNumber1, viewModelScreenContentSensorStamp1InputErrorGet);
        }
        if ((dirtyFlags & 0x18000200L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvErrorEtInputStampNumber2, viewModelScreenContentSensorStamp2InputErrorGet);
        }
        // hidingError receives the unboxed int, which is 0 when the error field or the model is
        // missing.
        if ((dirtyFlags & 0x18000020L) != 0) {
            BindingAdaptersKt.hidingError(this.tvErrorRecyclerView, viewModelScreenContentSensorInstallLocationErrorUnbox);
        }
        // Title and hint labels follow; each updates only on its own field bit or on bits 27 and
        // 28.
        if ((dirtyFlags & 0x18000004L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvHintAdditionalInfo, viewModelScreenContentSensorAdditionalInfoTitleGet);
        }
        if ((dirtyFlags & 0x18080000L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvHintEditText, viewModelScreenContentSensorSerialNumberTitleGet);
        }
        if ((dirtyFlags & 0x18000080L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvHintStampNumber1, viewModelScreenContentSensorStamp1TitleGet);
        }
        // Mask 0x1c000000 matches the read block for field 26.
        if ((dirtyFlags & 0x1c000000L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvHintStampNumber2, viewModelScreenContentSensorStamp2TitleGet);
        }
        // Mask 0x19000000 matches the read block for field 24.
        if ((dirtyFlags & 0x19000000L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvRecyclerTitle, viewModelScreenContentSensorInstallLocationTitleGet);
        }
        if ((dirtyFlags & 0x18100000L) != 0) {
            BindingAdaptersKt.setTextFromAnyRes(this.tvTarirovkaTitle, viewModelScreenContentSensorTarirTableTitleGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId, AdapterView callbackArg_0, View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // sourceId is ignored because mCallback10, source 1, is the only selection source. With no
        // view model the selection is dropped; otherwise the adapter view, item view, position and
        // row id go to onSelectSensorModelSpinnerItem unchanged.
        FlsInfoItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSelectSensorModelSpinnerItem(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Only mCallback11, source 2, the click listener on btnRemoveTarirFile, reaches here. The
        // clicked view is passed on, and nothing happens when no view model is set.
        FlsInfoItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onBtnRemoveTarirFileClick(callbackArg_0);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The screen content this adapter forwards to; it changes only through setValue.
         */
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        /**
         * Returns null instead of this for null content, so a caller gets no forwarding listener
         * rather than one that would dereference null. executeBindings calls it only with non-null
         * content.
         */
        public OnTextChangedImpl setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // viewModel.screenContent::onSensorStamp1InputDataChange
            value.onSensorStamp1InputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Same shape as OnTextChangedImpl, but forwards to onSensorStamp2InputDataChange and is
     * installed on etInputStampNumber2.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        /**
         * Stores the content, and hands back null for null content so that no forwarding listener
         * is installed.
         */
        public OnTextChangedImpl1 setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // viewModel.screenContent::onSensorStamp2InputDataChange
            value.onSensorStamp2InputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Same shape again, forwarding to onSensorAdditionalInfoInputDataChange; it is installed on
     * etInputAdditionalInfo.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        /**
         * Stores the content; null content yields a null listener.
         */
        public OnTextChangedImpl2 setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // viewModel.screenContent::onSensorAdditionalInfoInputDataChange
            value.onSensorAdditionalInfoInputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
    /**
     * Same shape again, forwarding to onSensorSerialNumberInputDataChange; it is installed on
     * etInput.
     */
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value;
        /**
         * Stores the content; null content yields a null listener, so etInput then has only the
         * inverse listener in its watcher.
         */
        public OnTextChangedImpl3 setValue(ru.peltera.config.ui.configurator.install_card.fuel_level_sensor_info.fls_info_item.screen_content.FlsInfoItemScreenContent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
            // viewModel.screenContent::onSensorSerialNumberInputDataChange
            value.onSensorSerialNumberInputDataChange(callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
        }
    }
}
