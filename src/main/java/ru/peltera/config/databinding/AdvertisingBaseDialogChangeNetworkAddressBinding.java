/*
 * Holds typed references to the views of the change-network-address dialog layout, whose root must
 * be a ConstraintLayout. Both inflate overloads end in bind. bind looks up five required child
 * views by id and either builds the binding or throws an exception naming the first id it could
 * not find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.peltera.config.R;

public final class AdvertisingBaseDialogChangeNetworkAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText etEnterSerialNumber;

    @NonNull
    public final ImageView ivEtInputDone;

    @NonNull
    public final TextView tvErrorEnterSerialNumber;

    @NonNull
    public final TextView tvHintSerialNumber;

    @NonNull
    public final TextView tvUnavailableNetworkAddresses;

    private AdvertisingBaseDialogChangeNetworkAddressBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextInputEditText etEnterSerialNumber, @NonNull ImageView ivEtInputDone,
            @NonNull TextView tvErrorEnterSerialNumber, @NonNull TextView tvHintSerialNumber,
            @NonNull TextView tvUnavailableNetworkAddresses) {
        this.rootView = rootView;
        this.etEnterSerialNumber = etEnterSerialNumber;
        this.ivEtInputDone = ivEtInputDone;
        this.tvErrorEnterSerialNumber = tvErrorEnterSerialNumber;
        this.tvHintSerialNumber = tvHintSerialNumber;
        this.tvUnavailableNetworkAddresses = tvUnavailableNetworkAddresses;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdvertisingBaseDialogChangeNetworkAddressBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdvertisingBaseDialogChangeNetworkAddressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used only so the root's layout params are generated for it;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.advertising_base_dialog_change_network_address, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdvertisingBaseDialogChangeNetworkAddressBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so on the first missing view the break leaves id
        // holding that view's id, and later lookups are skipped.
        missingId: {
            id = R.id.et_enter_serial_number;
            // findChildViewById searches the root's descendants, not the root itself.
            TextInputEditText etEnterSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (etEnterSerialNumber == null) {
                break missingId;
            }

            id = R.id.iv_et_input_done;
            ImageView ivEtInputDone = ViewBindings.findChildViewById(rootView, id);
            if (ivEtInputDone == null) {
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

            id = R.id.tv_unavailable_network_addresses;
            TextView tvUnavailableNetworkAddresses = ViewBindings.findChildViewById(rootView, id);
            if (tvUnavailableNetworkAddresses == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new AdvertisingBaseDialogChangeNetworkAddressBinding((ConstraintLayout) rootView,
                    etEnterSerialNumber, ivEtInputDone, tvErrorEnterSerialNumber, tvHintSerialNumber,
                    tvUnavailableNetworkAddresses);
        }
        // Converts the numeric id into its resource name for the message; if tv_hint_serial_number
        // is absent, for example, that view's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
