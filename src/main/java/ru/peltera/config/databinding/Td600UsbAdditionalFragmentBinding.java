/*
 * Holds typed references to the views of the td_600_usb_additional_fragment layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload inflates that layout and hands
 * the root to bind. bind looks up every id under the root, wraps the three included containers in
 * their own binding classes, and passes everything to the private constructor. A missing required
 * view stops binding with a NullPointerException naming the first absent id. The barriers and two
 * of the guidelines are optional and can end up null. Once built, an instance never changes, and
 * each field points into one inflated view tree.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * public final and set once by the constructor.
 */
public final class Td600UsbAdditionalFragmentBinding implements ViewBinding {
    @Nullable
    public final Barrier barrierButtonsPassword;

    @Nullable
    public final Barrier barrierFullAndEmpty;

    @Nullable
    public final Barrier barrierPassword;

    @NonNull
    public final Barrier barrierTransmitAngle;

    @NonNull
    public final TextView btnDeletePassword;

    @NonNull
    public final TextView btnEnterPassword;

    @NonNull
    public final TextView btnInstallConfiguration;

    @NonNull
    public final TextView btnInstallPassword;

    @NonNull
    public final TextView btnInstallZeroAngle;

    /**
     * Holds the binding of an included container, not the container view itself; reach the views
     * inside through its fields. bind builds it by running ViewActionbarBinding.bind on the found
     * container.
     */
    @NonNull
    public final ViewActionbarBinding containerActionbar;

    /**
     * Built the same way as containerActionbar, from the view found under
     * container_password_control.
     */
    @NonNull
    public final ViewPasswordControlForScreenBinding containerPasswordControl;

    @NonNull
    public final ViewProgressBarBinding containerProgressBar;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final View dividerTransmitAngle;

    @NonNull
    public final EditText etNewEmptyValue;

    @NonNull
    public final EditText etNewFullValue;

    @NonNull
    public final SwitchCompat switchOffThermalCompensation;

    @NonNull
    public final SwitchCompat switchTransmitAngle;

    @NonNull
    public final TextView tvConfigurationUnitTitle;

    @NonNull
    public final TextView tvCurrentEmptyTitle;

    @NonNull
    public final TextView tvCurrentFullTitle;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvFullTitle;

    @NonNull
    public final TextView tvOffThermalCompensation;

    @NonNull
    public final TextView tvPasswordUnitTitle;

    @NonNull
    public final TextView tvTransmitAngle;

    @Nullable
    public final Guideline verticalGuide50;

    @Nullable
    public final Guideline verticalGuideCenter;

    /**
     * Required, unlike the two guidelines above it; the spelling of the name matches the resource
     * id vertival_guide_10 used in bind.
     */
    @NonNull
    public final Guideline vertivalGuide10;

    @NonNull
    public final Guideline vertivalGuide80;

    @NonNull
    public final Guideline vertivalGuide90;

    /**
     * Kept private and exposed through getRoot; typed FrameLayout because bind casts the root to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so bind is the only way to create an instance and the required references are
     * always null-checked first. The argument order must match the call in bind exactly: many
     * neighbouring parameters share a type, so a swap would still compile.
     */
    private Td600UsbAdditionalFragmentBinding(@NonNull FrameLayout rootView,
                                              @Nullable Barrier barrierButtonsPassword,
                                              @Nullable Barrier barrierFullAndEmpty,
                                              @Nullable Barrier barrierPassword,
                                              @NonNull Barrier barrierTransmitAngle,
                                              @NonNull TextView btnDeletePassword,
                                              @NonNull TextView btnEnterPassword,
                                              @NonNull TextView btnInstallConfiguration,
                                              @NonNull TextView btnInstallPassword,
                                              @NonNull TextView btnInstallZeroAngle,
                                              @NonNull ViewActionbarBinding containerActionbar,
                                              @NonNull ViewPasswordControlForScreenBinding containerPasswordControl,
                                              @NonNull ViewProgressBarBinding containerProgressBar,
                                              @NonNull View divider,
                                              @NonNull View divider2,
                                              @NonNull View dividerTransmitAngle,
                                              @NonNull EditText etNewEmptyValue,
                                              @NonNull EditText etNewFullValue,
                                              @NonNull SwitchCompat switchOffThermalCompensation,
                                              @NonNull SwitchCompat switchTransmitAngle,
                                              @NonNull TextView tvConfigurationUnitTitle,
                                              @NonNull TextView tvCurrentEmptyTitle,
                                              @NonNull TextView tvCurrentFullTitle,
                                              @NonNull TextView tvEmptyTitle,
                                              @NonNull TextView tvFullTitle,
                                              @NonNull TextView tvOffThermalCompensation,
                                              @NonNull TextView tvPasswordUnitTitle,
                                              @NonNull TextView tvTransmitAngle,
                                              @Nullable Guideline verticalGuide50,
                                              @Nullable Guideline verticalGuideCenter,
                                              @NonNull Guideline vertivalGuide10,
                                              @NonNull Guideline vertivalGuide80,
                                              @NonNull Guideline vertivalGuide90) {
        this.rootView = rootView;
        this.barrierButtonsPassword = barrierButtonsPassword;
        this.barrierFullAndEmpty = barrierFullAndEmpty;
        this.barrierPassword = barrierPassword;
        this.barrierTransmitAngle = barrierTransmitAngle;
        this.btnDeletePassword = btnDeletePassword;
        this.btnEnterPassword = btnEnterPassword;
        this.btnInstallConfiguration = btnInstallConfiguration;
        this.btnInstallPassword = btnInstallPassword;
        this.btnInstallZeroAngle = btnInstallZeroAngle;
        this.containerActionbar = containerActionbar;
        this.containerPasswordControl = containerPasswordControl;
        this.containerProgressBar = containerProgressBar;
        this.divider = divider;
        this.divider2 = divider2;
        this.dividerTransmitAngle = dividerTransmitAngle;
        this.etNewEmptyValue = etNewEmptyValue;
        this.etNewFullValue = etNewFullValue;
        this.switchOffThermalCompensation = switchOffThermalCompensation;
        this.switchTransmitAngle = switchTransmitAngle;
        this.tvConfigurationUnitTitle = tvConfigurationUnitTitle;
        this.tvCurrentEmptyTitle = tvCurrentEmptyTitle;
        this.tvCurrentFullTitle = tvCurrentFullTitle;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvFullTitle = tvFullTitle;
        this.tvOffThermalCompensation = tvOffThermalCompensation;
        this.tvPasswordUnitTitle = tvPasswordUnitTitle;
        this.tvTransmitAngle = tvTransmitAngle;
        this.verticalGuide50 = verticalGuide50;
        this.verticalGuideCenter = verticalGuideCenter;
        this.vertivalGuide10 = vertivalGuide10;
        this.vertivalGuide80 = vertivalGuide80;
        this.vertivalGuide90 = vertivalGuide90;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view that was handed to bind, which is the inflated layout root rather
        // than any parent passed to inflate.
        return rootView;
    }

    @NonNull
    public static Td600UsbAdditionalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-generated layout params and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Td600UsbAdditionalFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Passes false for attachToRoot even when attaching, because LayoutInflater would
        // otherwise return the parent instead of the new root, and bind needs the layout root
        // itself. The parent is still passed so the root gets layout params generated from it.
        View root = inflater.inflate(R.layout.td_600_usb_additional_fragment, parent, false);
        // Attaching is done by hand after inflation; if attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so any exception it throws leaves the root
        // already attached to the parent.
        return bind(root);
    }

    /**
     * Looks up each id beneath rootView in a fixed order and stops at the first required view that
     * is absent; optional lookups never stop it. rootView must be a FrameLayout, or the cast in
     * the final constructor call throws ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static Td600UsbAdditionalFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the first missing required view.
        int id;
        // Labeled block: id is assigned before each lookup, so when a required check breaks out,
        // id still holds that view's id. For example, a missing divider2 leaves id equal to
        // R.id.divider2 and skips every later lookup. Optional lookups overwrite id as well but
        // never break, so after the block id always belongs to a required view.
        missingId: {
            // Optional view, may be null.
            id = R.id.barrier_buttons_password;
            // findChildViewById searches the views beneath rootView; for these barriers a null
            // result is simply kept.
            Barrier barrierButtonsPassword = ViewBindings.findChildViewById(rootView, id);

            // Optional view, may be null.
            id = R.id.barrier_full_and_empty;
            Barrier barrierFullAndEmpty = ViewBindings.findChildViewById(rootView, id);

            // Optional view, may be null.
            id = R.id.barrier_password;
            Barrier barrierPassword = ViewBindings.findChildViewById(rootView, id);

            id = R.id.barrier_transmit_angle;
            Barrier barrierTransmitAngle = ViewBindings.findChildViewById(rootView, id);
            // First required check; from here on, each absent required view ends binding at once
            // with its id left in id.
            if (barrierTransmitAngle == null) {
                break missingId;
            }

            id = R.id.btn_delete_password;
            TextView btnDeletePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnDeletePassword == null) {
                break missingId;
            }

            id = R.id.btn_enter_password;
            TextView btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnEnterPassword == null) {
                break missingId;
            }

            id = R.id.btn_install_configuration;
            TextView btnInstallConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (btnInstallConfiguration == null) {
                break missingId;
            }

            id = R.id.btn_install_password;
            TextView btnInstallPassword = ViewBindings.findChildViewById(rootView, id);
            if (btnInstallPassword == null) {
                break missingId;
            }

            id = R.id.btn_install_zero_angle;
            TextView btnInstallZeroAngle = ViewBindings.findChildViewById(rootView, id);
            if (btnInstallZeroAngle == null) {
                break missingId;
            }

            id = R.id.container_actionbar;
            View containerActionbar = ViewBindings.findChildViewById(rootView, id);
            if (containerActionbar == null) {
                break missingId;
            }
            // The nested binding is created right after its container passes the null check, so it
            // never receives null; it is given only that container, not the whole root.
            ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

            id = R.id.container_password_control;
            View containerPasswordControl = ViewBindings.findChildViewById(rootView, id);
            if (containerPasswordControl == null) {
                break missingId;
            }
            // Same pattern: the field stores this wrapping binding, and the raw container view is
            // not kept.
            ViewPasswordControlForScreenBinding binding_containerPasswordControl = ViewPasswordControlForScreenBinding.bind(containerPasswordControl);

            id = R.id.container_progress_bar;
            View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (containerProgressBar == null) {
                break missingId;
            }
            ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_transmit_angle;
            View dividerTransmitAngle = ViewBindings.findChildViewById(rootView, id);
            if (dividerTransmitAngle == null) {
                break missingId;
            }

            id = R.id.et_new_empty_value;
            EditText etNewEmptyValue = ViewBindings.findChildViewById(rootView, id);
            if (etNewEmptyValue == null) {
                break missingId;
            }

            id = R.id.et_new_full_value;
            EditText etNewFullValue = ViewBindings.findChildViewById(rootView, id);
            if (etNewFullValue == null) {
                break missingId;
            }

            id = R.id.switch_off_thermal_compensation;
            SwitchCompat switchOffThermalCompensation = ViewBindings.findChildViewById(rootView, id);
            if (switchOffThermalCompensation == null) {
                break missingId;
            }

            id = R.id.switch_transmit_angle;
            SwitchCompat switchTransmitAngle = ViewBindings.findChildViewById(rootView, id);
            if (switchTransmitAngle == null) {
                break missingId;
            }

            id = R.id.tv_configuration_unit_title;
            TextView tvConfigurationUnitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfigurationUnitTitle == null) {
                break missingId;
            }

            id = R.id.tv_current_empty_title;
            TextView tvCurrentEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tv_current_full_title;
            TextView tvCurrentFullTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentFullTitle == null) {
                break missingId;
            }

            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }

            id = R.id.tv_full_title;
            TextView tvFullTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFullTitle == null) {
                break missingId;
            }

            id = R.id.tv_off_thermal_compensation;
            TextView tvOffThermalCompensation = ViewBindings.findChildViewById(rootView, id);
            if (tvOffThermalCompensation == null) {
                break missingId;
            }

            id = R.id.tv_password_unit_title;
            TextView tvPasswordUnitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordUnitTitle == null) {
                break missingId;
            }

            id = R.id.tv_transmit_angle;
            TextView tvTransmitAngle = ViewBindings.findChildViewById(rootView, id);
            if (tvTransmitAngle == null) {
                break missingId;
            }

            // Optional view, may be null.
            id = R.id.vertical_guide_50;
            // Optional again: a missing guideline here leaves a null field, and the search moves
            // on to the required guidelines.
            Guideline verticalGuide50 = ViewBindings.findChildViewById(rootView, id);

            // Optional view, may be null.
            id = R.id.vertical_guide_center;
            Guideline verticalGuideCenter = ViewBindings.findChildViewById(rootView, id);

            // Required guidelines, checked last, so their absence is reported only if every
            // earlier required view was found.
            id = R.id.vertival_guide_10;
            Guideline vertivalGuide10 = ViewBindings.findChildViewById(rootView, id);
            if (vertivalGuide10 == null) {
                break missingId;
            }

            id = R.id.vertival_guide_80;
            Guideline vertivalGuide80 = ViewBindings.findChildViewById(rootView, id);
            if (vertivalGuide80 == null) {
                break missingId;
            }

            id = R.id.vertival_guide_90;
            Guideline vertivalGuide90 = ViewBindings.findChildViewById(rootView, id);
            if (vertivalGuide90 == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded, while the optional ones may still
            // be null; this cast is what requires the layout root to be a FrameLayout.
            return new Td600UsbAdditionalFragmentBinding((FrameLayout) rootView, barrierButtonsPassword,
                    barrierFullAndEmpty, barrierPassword, barrierTransmitAngle, btnDeletePassword,
                    btnEnterPassword, btnInstallConfiguration, btnInstallPassword, btnInstallZeroAngle,
                    binding_containerActionbar, binding_containerPasswordControl,
                    binding_containerProgressBar, divider, divider2, dividerTransmitAngle,
                    etNewEmptyValue, etNewFullValue, switchOffThermalCompensation,
                    switchTransmitAngle, tvConfigurationUnitTitle, tvCurrentEmptyTitle,
                    tvCurrentFullTitle, tvEmptyTitle, tvFullTitle, tvOffThermalCompensation,
                    tvPasswordUnitTitle, tvTransmitAngle, verticalGuide50, verticalGuideCenter,
                    vertivalGuide10, vertivalGuide80, vertivalGuide90);
        }
        // Turns the numeric id left by the break into its full resource name, so the message names
        // the view. getResourceName throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The name is appended to a fixed prefix; for example, a missing tv_transmit_angle gives a
        // message ending in id/tv_transmit_angle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
