/*
 * Holds typed references to the views of the td_600_usb_master_fragment layout, built through
 * inflate or bind. bind looks up ten ids under a ConstraintLayout root in a fixed order and wraps
 * three included containers in their own bindings. It throws a NullPointerException naming the
 * first absent id. No view here is optional, so every field of a built instance is non-null.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class Td600UsbMasterFragmentBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; typed ConstraintLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View actionBarShadow;

    @NonNull
    public final TextView btnWriteParamsInDevice;

    @NonNull
    public final ViewActionbarBinding containerActionbar;

    /**
     * Binding for an included container, built by ViewTitleCheckEdittextBinding.bind on the found
     * view; reach the inner views through its fields.
     */
    @NonNull
    public final ViewTitleCheckEdittextBinding containerFrequencyOfIssue;

    @NonNull
    public final ViewProgressBarBinding containerProgressBar;

    @NonNull
    public final View dividerMaster;

    @NonNull
    public final View dividerRs232Frequency;

    @NonNull
    public final NestedScrollView nswContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwitchCompat switchModeMaster;

    /**
     * Private, so bind is the only caller and always runs its null checks first. The arguments are
     * positional and several share the type View, so their order must match the call in bind.
     */
    private Td600UsbMasterFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View actionBarShadow,
            @NonNull TextView btnWriteParamsInDevice,
            @NonNull ViewActionbarBinding containerActionbar,
            @NonNull ViewTitleCheckEdittextBinding containerFrequencyOfIssue,
            @NonNull ViewProgressBarBinding containerProgressBar,
            @NonNull View dividerMaster,
            @NonNull View dividerRs232Frequency,
            @NonNull NestedScrollView nswContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull SwitchCompat switchModeMaster
    ) {
        this.rootView = rootView;
        this.actionBarShadow = actionBarShadow;
        this.btnWriteParamsInDevice = btnWriteParamsInDevice;
        this.containerActionbar = containerActionbar;
        this.containerFrequencyOfIssue = containerFrequencyOfIssue;
        this.containerProgressBar = containerProgressBar;
        this.dividerMaster = dividerMaster;
        this.dividerRs232Frequency = dividerRs232Frequency;
        this.nswContainer = nswContainer;
        this.recyclerView = recyclerView;
        this.switchModeMaster = switchModeMaster;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The inflated layout root, not any parent passed to inflate.
        return rootView;
    }

    @NonNull
    public static Td600UsbMasterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Td600UsbMasterFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the call returns the layout root rather than the parent,
        // which bind needs; parent only supplies layout params here.
        View root = inflater.inflate(R.layout.td_600_usb_master_fragment, parent, false);
        // Attaching is done by hand; passing attachToParent true with a null parent throws
        // NullPointerException at addView, and a later failure in bind leaves the root already
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves ids beneath rootView in declaration order and stops at the first one not found;
     * rootView must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static Td600UsbMasterFragmentBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves the id of the first missing required view.
        int id;
        // id is set before each lookup, so a break leaves it naming the view that failed. For
        // example, a missing recycler_view leaves R.id.recycler_view and skips the switch lookup.
        missingId:
        {
            id = R.id.action_bar_shadow;
            View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
            if (actionBarShadow == null) {
                break missingId;
            }

            id = R.id.btn_write_params_in_device;
            TextView btnWriteParamsInDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteParamsInDevice == null) {
                break missingId;
            }

            id = R.id.container_actionbar;
            View containerActionbar = ViewBindings.findChildViewById(rootView, id);
            if (containerActionbar == null) {
                break missingId;
            }
            // Each nested binding is created only after its container passes the null check, and
            // it is given just that container.
            ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

            id = R.id.container_frequency_of_issue;
            View containerFrequencyOfIssue = ViewBindings.findChildViewById(rootView, id);
            if (containerFrequencyOfIssue == null) {
                break missingId;
            }
            ViewTitleCheckEdittextBinding binding_containerFrequencyOfIssue = ViewTitleCheckEdittextBinding.bind(containerFrequencyOfIssue);

            id = R.id.container_progress_bar;
            View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (containerProgressBar == null) {
                break missingId;
            }
            ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

            id = R.id.divider_master;
            View dividerMaster = ViewBindings.findChildViewById(rootView, id);
            if (dividerMaster == null) {
                break missingId;
            }

            id = R.id.divider_rs232_frequency;
            View dividerRs232Frequency = ViewBindings.findChildViewById(rootView, id);
            if (dividerRs232Frequency == null) {
                break missingId;
            }

            id = R.id.nsw_container;
            NestedScrollView nswContainer = ViewBindings.findChildViewById(rootView, id);
            if (nswContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.switch_mode_master;
            SwitchCompat switchModeMaster = ViewBindings.findChildViewById(rootView, id);
            if (switchModeMaster == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new Td600UsbMasterFragmentBinding(
                    (ConstraintLayout) rootView,
                    actionBarShadow,
                    btnWriteParamsInDevice,
                    binding_containerActionbar,
                    binding_containerFrequencyOfIssue,
                    binding_containerProgressBar,
                    dividerMaster,
                    dividerRs232Frequency,
                    nswContainer,
                    recyclerView,
                    switchModeMaster
            );

        }
        // Converts the id left by the break into its full resource name for a readable message; an
        // id unknown to these resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
