/*
 * Binds the installer_data_fragment layout to typed fields: two text inputs with their hint,
 * error, question and check-done views, a start button, a title, guidelines and an included
 * progress-bar layout. inflate builds the view tree and hands its root to bind, which finds each
 * child by id and passes them to the private constructor, so a binding exists only when every
 * required view was found. The progress-bar child is wrapped in its own ViewProgressBarBinding,
 * giving callers nested access. The two optional guidelines are the only fields that may be null.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.peltera.config.R;

public final class InstallerDataFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBegin;

  /**
   * This is a nested binding for the included progress-bar view, not the view itself; reach its
   * root and children through this object.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final TextInputEditText etCustomer;

  @NonNull
  public final TextInputEditText etFioInstaller;

  /**
   * Null when the inflated layout has no guideline_bottom, so check before use.
   */
  @Nullable
  public final Guideline guidelineBottom;

  /**
   * Null when the inflated layout has no guideline_center, so check before use.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivCustomerCheckDone;

  @NonNull
  public final ImageView ivCustomerQuestion;

  @NonNull
  public final ImageView ivFioCheckDone;

  @NonNull
  public final ImageView ivFioInstallerQuestion;

  @NonNull
  public final TextView tvErrorCustomer;

  @NonNull
  public final TextView tvErrorFioInstaller;

  @NonNull
  public final TextView tvHintCustomer;

  @NonNull
  public final TextView tvHintFioInstaller;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, after each required view has been found.
   */
  private InstallerDataFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBegin, @NonNull ViewProgressBarBinding containerProgressBar,
      @NonNull TextInputEditText etCustomer, @NonNull TextInputEditText etFioInstaller,
      @Nullable Guideline guidelineBottom, @Nullable Guideline guidelineCenter,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivCustomerCheckDone, @NonNull ImageView ivCustomerQuestion,
      @NonNull ImageView ivFioCheckDone, @NonNull ImageView ivFioInstallerQuestion,
      @NonNull TextView tvErrorCustomer, @NonNull TextView tvErrorFioInstaller,
      @NonNull TextView tvHintCustomer, @NonNull TextView tvHintFioInstaller,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBegin = btnBegin;
    this.containerProgressBar = containerProgressBar;
    this.etCustomer = etCustomer;
    this.etFioInstaller = etFioInstaller;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivCustomerCheckDone = ivCustomerCheckDone;
    this.ivCustomerQuestion = ivCustomerQuestion;
    this.ivFioCheckDone = ivFioCheckDone;
    this.ivFioInstallerQuestion = ivFioInstallerQuestion;
    this.tvErrorCustomer = tvErrorCustomer;
    this.tvErrorFioInstaller = tvErrorFioInstaller;
    this.tvHintCustomer = tvHintCustomer;
    this.tvHintFioInstaller = tvHintFioInstaller;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the caller attaches the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would then return the parent
    // instead of the layout root and bind would search the wrong view. The root is added below
    // instead.
    View root = inflater.inflate(R.layout.installer_data_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerDataFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    // The bottom and center guidelines are optional and may be null.
    int id;
    missingId: {
      // Lookups run in id-name order, so when several views are missing the exception names the
      // first one in this order. For example, if both tv_error_customer and tv_title are absent,
      // the message names tv_error_customer.
      id = R.id.btn_begin;
      MaterialButton btnBegin = ViewBindings.findChildViewById(rootView, id);
      if (btnBegin == null) {
        break missingId;
      }

      // The include is first looked up as a plain View, so a missing include is reported by its id
      // like any other child before it is wrapped.
      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // ViewProgressBarBinding.bind resolves the included view's own children; this binding stores
      // that result, not the raw view.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.et_customer;
      TextInputEditText etCustomer = ViewBindings.findChildViewById(rootView, id);
      if (etCustomer == null) {
        break missingId;
      }

      id = R.id.et_fio_installer;
      TextInputEditText etFioInstaller = ViewBindings.findChildViewById(rootView, id);
      if (etFioInstaller == null) {
        break missingId;
      }

      // The optional guidelines are looked up without assigning id and without a null check. Their
      // absence never leaves the block, and they are stored as null.
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, R.id.guideline_bottom);

      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_customer_check_done;
      ImageView ivCustomerCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerCheckDone == null) {
        break missingId;
      }

      id = R.id.iv_customer_question;
      ImageView ivCustomerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerQuestion == null) {
        break missingId;
      }

      id = R.id.iv_fio_check_done;
      ImageView ivFioCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (ivFioCheckDone == null) {
        break missingId;
      }

      id = R.id.iv_fio_installer_question;
      ImageView ivFioInstallerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivFioInstallerQuestion == null) {
        break missingId;
      }

      id = R.id.tv_error_customer;
      TextView tvErrorCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCustomer == null) {
        break missingId;
      }

      id = R.id.tv_error_fio_installer;
      TextView tvErrorFioInstaller = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorFioInstaller == null) {
        break missingId;
      }

      id = R.id.tv_hint_customer;
      TextView tvHintCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCustomer == null) {
        break missingId;
      }

      id = R.id.tv_hint_fio_installer;
      TextView tvHintFioInstaller = ViewBindings.findChildViewById(rootView, id);
      if (tvHintFioInstaller == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new InstallerDataFragmentBinding((ConstraintLayout) rootView, btnBegin,
          binding_containerProgressBar, etCustomer, etFioInstaller, guidelineBottom, guidelineCenter,
          guidelineEnd, guidelineStart, ivCustomerCheckDone, ivCustomerQuestion, ivFioCheckDone,
          ivFioInstallerQuestion, tvErrorCustomer, tvErrorFioInstaller, tvHintCustomer,
          tvHintFioInstaller, tvTitle);
    }
    // Reached only by a break, when id holds the id that failed; getResourceName yields a name of
    // the form "package:id/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
