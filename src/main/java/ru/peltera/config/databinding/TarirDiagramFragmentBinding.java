/*
 * Gives typed access to the tarir_diagram_fragment layout: a ConstraintLayout root with two
 * included containers, a Diagramm view and a description TextView. inflate builds the hierarchy
 * and passes its root to bind. bind finds each child by id, wraps the two containers in their own
 * binding classes, and returns the holder or throws, naming the first child it cannot find.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.peltera.config.R;
import ru.peltera.config.custom_view.Diagramm;

public final class TarirDiagramFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the binding that ViewActionbarBinding.bind returns for the container_actionbar child,
   * not the child view itself.
   */
  @NonNull
  public final ViewActionbarBinding containerActionbar;

  @NonNull
  public final ViewProgressBarBinding containerProgressBar;

  @NonNull
  public final Diagramm diagrammTarirovka;

  @NonNull
  public final TextView tvChartDescription;

  private TarirDiagramFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActionbarBinding containerActionbar,
      @NonNull ViewProgressBarBinding containerProgressBar, @NonNull Diagramm diagrammTarirovka,
      @NonNull TextView tvChartDescription) {
    this.rootView = rootView;
    this.containerActionbar = containerActionbar;
    this.containerProgressBar = containerProgressBar;
    this.diagrammTarirovka = diagrammTarirovka;
    this.tvChartDescription = tvChartDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarirDiagramFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarirDiagramFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.tarir_diagram_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarirDiagramFragmentBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      id = R.id.container_actionbar;
      View containerActionbar = ViewBindings.findChildViewById(rootView, id);
      if (containerActionbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, so it is built even if a
      // later required child is missing and the method then throws.
      ViewActionbarBinding binding_containerActionbar = ViewActionbarBinding.bind(containerActionbar);

      id = R.id.container_progress_bar;
      View containerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (containerProgressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_containerProgressBar = ViewProgressBarBinding.bind(containerProgressBar);

      id = R.id.diagramm_tarirovka;
      // If the view with this id is not a Diagramm, the implicit cast of the generic result throws
      // ClassCastException instead of taking the missing-id path.
      Diagramm diagrammTarirovka = ViewBindings.findChildViewById(rootView, id);
      if (diagrammTarirovka == null) {
        break missingId;
      }

      id = R.id.tv_chart_description;
      TextView tvChartDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TarirDiagramFragmentBinding((ConstraintLayout) rootView,
          binding_containerActionbar, binding_containerProgressBar, diagrammTarirovka,
          tvChartDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
