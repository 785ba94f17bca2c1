/*
 * Gives typed access to the views of bottom_sheet_question_fragment, whose root is a
 * NestedScrollView. Of the five public fields, four are found by id under the root, and
 * mainContainer is the root itself, so mainContainer and getRoot return the same object. inflate
 * creates the tree and hands it to bind. bind resolves the ids in order and throws on the first
 * absent one, so no binding is built with a missing view.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;

public final class BottomSheetQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * This is the same object as rootView, so code may use either one.
   */
  @NonNull
  public final NestedScrollView mainContainer;

  @NonNull
  public final View viewDecor;

  private BottomSheetQuestionFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout contentContainer, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull NestedScrollView mainContainer,
      @NonNull View viewDecor) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.mainContainer = mainContainer;
    this.viewDecor = viewDecor;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_question_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQuestionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view, reported below.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // The root view itself is the main container.
      NestedScrollView mainContainer = (NestedScrollView) rootView;

      // This lookup runs after the root cast above, so a root that is not a NestedScrollView fails
      // with ClassCastException before view_decor is checked.
      id = R.id.view_decor;
      View viewDecor = ViewBindings.findChildViewById(rootView, id);
      if (viewDecor == null) {
        break missingId;
      }

      return new BottomSheetQuestionFragmentBinding((NestedScrollView) rootView, contentContainer,
          guidelineEnd, guidelineStart, mainContainer, viewDecor);
    }
    // Reached only after a break; id then holds whichever of content_container, guideline_end,
    // guideline_start or view_decor was absent first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
