/*
 * Declares the binding for the help screen: the included action bar binding and the title and body
 * text views. The factories inflate or bind help_fragment with the default component, and all view
 * references are fixed in the constructor.
 */
package ru.peltera.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltera.config.R;

/**
 * Binding for help_fragment: the action bar, the help title and its text.
 */
public abstract class HelpFragmentBinding extends ViewDataBinding {
  /**
   * This is a nested binding for the included action bar layout, not a view; its root is the
   * included view.
   */
  @NonNull
  public final ViewActionbarBinding actionBarContainer;

  @NonNull
  public final TextView tvHelpBody;

  @NonNull
  public final TextView tvHelpTitle;

  protected HelpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewActionbarBinding actionBarContainer, TextView tvHelpBody, TextView tvHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarContainer = actionBarContainer;
    this.tvHelpBody = tvHelpBody;
    this.tvHelpTitle = tvHelpTitle;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag straight through; the one-argument overload below
    // uses null and false, so the root comes back detached.
    return ViewDataBinding.<HelpFragmentBinding>inflateInternal(inflater, R.layout.help_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelpFragmentBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from help_fragment.
    return (HelpFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.help_fragment);
  }
}
