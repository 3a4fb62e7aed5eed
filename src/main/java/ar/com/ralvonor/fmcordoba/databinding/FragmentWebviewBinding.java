/*
 * Wraps the fragment_webview layout and exposes its back ImageView and its ObservableWebView as
 * fields. It declares no bindable variable, so it only locates views. The static factories either
 * create the layout or attach to a view already inflated from it, and those without a component
 * argument forward to the deprecated overloads with DataBindingUtil's default component.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.R;

import com.github.ksoichiro.android.observablescrollview.ObservableWebView;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView webviewBack;

  @NonNull
  public final ObservableWebView webviewWidget;

  /**
   * Takes the views already found in the layout; the subclass passes 0 for _localFieldCount
   * because nothing here is observed.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView webviewBack, ObservableWebView webviewWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewBack = webviewBack;
    this.webviewWidget = webviewWidget;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters and is left
    // detached.
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
