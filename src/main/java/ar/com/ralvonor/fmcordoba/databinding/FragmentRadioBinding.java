/*
 * Typed access to the fragment_radio layout, exposing its RecyclerView as radioItemsRecycler. Each
 * inflate and bind overload passes R.layout.fragment_radio to ViewDataBinding.inflateInternal or
 * bind. The object therefore comes from the mapper's fragment_radio case, which builds
 * FragmentRadioBindingImpl after checking the root's tag. The protected constructor only stores
 * the view that the subclass finds.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.ralvonor.fmcordoba.R;

public abstract class FragmentRadioBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView radioItemsRecycler;

  protected FragmentRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView radioItemsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioItemsRecycler = radioItemsRecycler;
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRadioBinding>inflateInternal(inflater, R.layout.fragment_radio, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the deprecated overload with the default component; there is no parent, so
    // nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRadioBinding>inflateInternal(inflater, R.layout.fragment_radio, null, false, component);
  }

  @NonNull
  public static FragmentRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view has no tag or has a tag other than "layout/fragment_radio_0",
    // so a mismatched view never reaches the cast.
    return (FragmentRadioBinding)bind(component, view, R.layout.fragment_radio);
  }
}
