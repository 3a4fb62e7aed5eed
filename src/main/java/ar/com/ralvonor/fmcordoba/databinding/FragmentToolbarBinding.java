/*
 * Binds the fragment_toolbar layout to a ToolbarViewModel by holding its four toolbar views and
 * the current view model. The static factories either inflate the layout or wrap a view already
 * inflated from it. Each factory without a component argument passes DataBindingUtil's default
 * component to the deprecated overload, which does the work through ViewDataBinding. The concrete
 * subclass implements setViewModel and turns the model's LiveData into view visibility.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.ui.toolbar.ToolbarViewModel;

public abstract class FragmentToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ProgressBar itemBuffering;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView profile;

  /**
   * Latest model passed to setViewModel, possibly null; it is marked bindable so changes to it can
   * be announced under the viewModel property id.
   */
  @Bindable
  protected ToolbarViewModel mViewModel;

  /**
   * Receives the views already found in the inflated layout; _localFieldCount tells the base class
   * how many observable fields the subclass watches.
   */
  protected FragmentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ProgressBar itemBuffering, ImageView pause, ImageView profile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.itemBuffering = itemBuffering;
    this.pause = pause;
    this.profile = profile;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root view stays detached.
    return ViewDataBinding.<FragmentToolbarBinding>inflateInternal(inflater, R.layout.fragment_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolbarBinding>inflateInternal(inflater, R.layout.fragment_toolbar, null, false, component);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentToolbarBinding)bind(component, view, R.layout.fragment_toolbar);
  }
}
