/*
 * Holds typed references to the views of the connect-new-device dialog layout, including the
 * sensor model spinner, under a ConstraintLayout root. The inflate overloads create the layout and
 * hand its root to bind. bind resolves five required children in a fixed order and throws on the
 * first one that is absent.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.peltera.config.R;

public final class AdvertisingBaseDialogConnectNewDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText etEnterSerialNumber;

    @NonNull
    public final ImageView ivEtInputDone;

    @NonNull
    public final Spinner spinnerSensorModel;

    @NonNull
    public final TextView tvErrorEnterSerialNumber;

    @NonNull
    public final TextView tvHintSerialNumber;

    private AdvertisingBaseDialogConnectNewDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText etEnterSerialNumber, @NonNull ImageView ivEtInputDone,
            @NonNull Spinner spinnerSensorModel, @NonNull TextView tvErrorEnterSerialNumber,
            @NonNull TextView tvHintSerialNumber) {
        this.rootView = rootView;
        this.etEnterSerialNumber = etEnterSerialNumber;
        this.ivEtInputDone = ivEtInputDone;
        this.spinnerSensorModel = spinnerSensorModel;
        this.tvErrorEnterSerialNumber = tvErrorEnterSerialNumber;
        this.tvHintSerialNumber = tvHintSerialNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdvertisingBaseDialogConnectNewDeviceBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The single-argument form passes no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvertisingBaseDialogConnectNewDeviceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; the parent only supplies layout params, and
        // attaching happens below when requested.
        View root = inflater.inflate(R.layout.advertising_base_dialog_connect_new_device, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvertisingBaseDialogConnectNewDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for every missing view; falling out of it reaches the
        // throw with id set to the failing lookup.
        missingId: {
            id = R.id.et_enter_serial_number;
            TextInputEditText etEnterSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (etEnterSerialNumber == null) {
                break missingId;
            }

            id = R.id.iv_et_input_done;
            ImageView ivEtInputDone = ViewBindings.findChildViewById(rootView, id);
            if (ivEtInputDone == null) {
                break missingId;
            }

            id = R.id.spinner_sensor_model;
            // If the spinner is missing, the two TextView lookups after it never run, and the
            // message names spinner_sensor_model.
            Spinner spinnerSensorModel = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSensorModel == null) {
                break missingId;
            }

            id = R.id.tv_error_enter_serial_number;
            TextView tvErrorEnterSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorEnterSerialNumber == null) {
                break missingId;
            }

            id = R.id.tv_hint_serial_number;
            TextView tvHintSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvHintSerialNumber == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout,
            // which fails if the layout's root is of another type.
            return new AdvertisingBaseDialogConnectNewDeviceBinding((ConstraintLayout) rootView,
                    etEnterSerialNumber, ivEtInputDone, spinnerSensorModel, tvErrorEnterSerialNumber,
                    tvHintSerialNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException rather than returning a partial binding, so every public
        // field of the binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
