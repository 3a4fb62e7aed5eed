/*
 * Typed access to the views of the fragment_home layout, held in public final fields. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_home. These reach the mapper, which builds FragmentHomeBindingImpl; that
 * subclass finds the views and passes them to the protected constructor, which only stores them.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.ui.home.RadioWidget;
import ar.com.ralvonor.fmcordoba.ui.home.WebViewWidget;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout homeContentLayout;

  /**
   * This is a binding object for the included loading layout, not a View; the subclass makes it
   * with LoadingBinding.bind on the included root.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final RadioWidget radioPanel;

  @NonNull
  public final WebViewWidget webview;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeContentLayout, LoadingBinding loading, RadioWidget radioPanel,
      WebViewWidget webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentLayout = homeContentLayout;
    this.loading = loading;
    this.radioPanel = radioPanel;
    this.webview = webview;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the binding is made for the view just added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
