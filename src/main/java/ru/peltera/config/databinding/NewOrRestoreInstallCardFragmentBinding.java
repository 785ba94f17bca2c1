/*
 * Turns the new_or_restore_install_card_fragment layout into an object with one typed field per
 * required child view. inflate loads the layout, optionally attaches it, and passes the root to
 * bind. bind looks up fifteen child ids in a fixed order, wraps the progress-bar child in its own
 * ViewProgressBarBinding, and hands everything to the private constructor. All fields are final
 * and set only there, so an instance always holds every view. If any id is not found, bind throws
 * a NullPointerException naming that resource instead of returning.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

/**
 * Callers get instances only from inflate or bind, since the constructor is private, and read the
 * views through the public fields.
 */
public final class NewOrRestoreInstallCardFragmentBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class found under this id is accepted, and only View
   * methods are usable without a cast.
   */
  @NonNull
  public final View btnTarirovkaRestore;

  @NonNull
  public final View btnTarirovkaStart;

  /**
   * Holds the nested binding built over the child with id container_progress_bar, not that child
   * itself.
   */
  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final View dividerForBtn;

  @NonNull
  public final Flow flow2;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivTarirovkaRestore;

  @NonNull
  public final ImageView ivTarirovkaStart;

  @NonNull
  public final LinearLayout llRestoreTitleContainer;

  @NonNull
  public final LinearLayout llStartTitleContainer;

  @NonNull
  public final TextView tvTarirovkaRestore;

  @NonNull
  public final TextView tvTarirovkaRestoreHint;

  @NonNull
  public final TextView tvTarirovkaStart;

  @NonNull
  public final TextView tvTarirovkaStartHint;

  /**
   * Stores references only; the null checks happen in bind, which never calls this with a missing
   * view.
   */
  private NewOrRestoreInstallCardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnTarirovkaRestore, @NonNull View btnTarirovkaStart,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull View dividerForBtn,
      @NonNull Flow flow2, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView ivTarirovkaRestore, @NonNull ImageView ivTarirovkaStart,
      @NonNull LinearLayout llRestoreTitleContainer, @NonNull LinearLayout llStartTitleContainer,
      @NonNull TextView tvTarirovkaRestore, @NonNull TextView tvTarirovkaRestoreHint,
      @NonNull TextView tvTarirovkaStart, @NonNull TextView tvTarirovkaStartHint) {
    this.rootView = rootView;
    this.btnTarirovkaRestore = btnTarirovkaRestore;
    this.btnTarirovkaStart = btnTarirovkaStart;
    this.containerProgressBar = containerProgressBar;
    this.dividerForBtn = dividerForBtn;
    this.flow2 = flow2;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivTarirovkaRestore = ivTarirovkaRestore;
    this.ivTarirovkaStart = ivTarirovkaStart;
    this.llRestoreTitleContainer = llRestoreTitleContainer;
    this.llStartTitleContainer = llStartTitleContainer;
    this.tvTarirovkaRestore = tvTarirovkaRestore;
    this.tvTarirovkaRestoreHint = tvTarirovkaRestoreHint;
    this.tvTarirovkaStart = tvTarirovkaStart;
    this.tvTarirovkaStartHint = tvTarirovkaStartHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewOrRestoreInstallCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewOrRestoreInstallCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach set to false lets it build the root's layout params
    // from parent, while attachment stays under the flag below.
    View root = inflater.inflate(R.layout.new_or_restore_install_card_fragment, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a lookup fails the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  /**
   * Each step stores the id before looking it up so the exit path can name it. The lookup order
   * therefore decides which id is reported when several are missing: with both divider_for_btn and
   * flow2 absent, the message names divider_for_btn, since it is checked first.
   */
  @NonNull
  public static NewOrRestoreInstallCardFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_tarirovka_restore;
      // Returns null rather than throwing when no view inside rootView has this id.
      View btnTarirovkaRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnTarirovkaRestore == null) {
        break missingId;
      }

      id = R.id.btn_tarirovka_start;
      View btnTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (btnTarirovkaStart == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      // Built as soon as the child is found; if a later lookup fails, this nested binding is
      // dropped along with the rest.
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.divider_for_btn;
      View dividerForBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerForBtn == null) {
        break missingId;
      }

      id = R.id.flow2;
      // The lookup is generic in its return type, so a view of another class under this id fails
      // here with ClassCastException, not with the missing-view message.
      Flow flow2 = ViewBindings.findChildViewById(rootView, id);
      if (flow2 == null) {
        break missingId;
      }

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

      id = R.id.iv_tarirovka_restore;
      ImageView ivTarirovkaRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivTarirovkaRestore == null) {
        break missingId;
      }

      id = R.id.iv_tarirovka_start;
      ImageView ivTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTarirovkaStart == null) {
        break missingId;
      }

      id = R.id.ll_restore_title_container;
      LinearLayout llRestoreTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreTitleContainer == null) {
        break missingId;
      }

      id = R.id.ll_start_title_container;
      LinearLayout llStartTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStartTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_restore;
      TextView tvTarirovkaRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaRestore == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_restore_hint;
      TextView tvTarirovkaRestoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaRestoreHint == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_start;
      TextView tvTarirovkaStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaStart == null) {
        break missingId;
      }

      id = R.id.tv_tarirovka_start_hint;
      TextView tvTarirovkaStartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTarirovkaStartHint == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of the wrong class throws
      // ClassCastException rather than the missing-view error.
      return new NewOrRestoreInstallCardFragmentBinding((ConstraintLayout) rootView,
          btnTarirovkaRestore, btnTarirovkaStart, binding_containerProgressBar, dividerForBtn,
          flow2, guidelineEnd, guidelineStart, ivTarirovkaRestore, ivTarirovkaStart,
          llRestoreTitleContainer, llStartTitleContainer, tvTarirovkaRestore, tvTarirovkaRestoreHint,
          tvTarirovkaStart, tvTarirovkaStartHint);
    }
    // Reached only by a break, so id still holds the failing id; getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
