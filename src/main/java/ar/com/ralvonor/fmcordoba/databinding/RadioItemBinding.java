/*
 * Binds the radio_item layout to one RadioItem by holding the layout's progress bar, two text
 * views and two image views plus the item last set. A concrete subclass implements setRadio, and
 * getRadio only returns the stored value. The factories inflate the layout or wrap an already
 * inflated view, with the overloads that take no component forwarding to the deprecated ones using
 * DataBindingUtil's default component.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ar.com.ralvonor.fmcordoba.R;
import ar.com.ralvonor.fmcordoba.model.RadioItem;

public abstract class RadioItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar itemBuffering;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView itemPlayStop;

  @NonNull
  public final TextView itemTitle;

  /**
   * The RadioItem last given to setRadio, possibly null; it is bindable, so changes to it can be
   * announced to observers of this binding.
   */
  @Bindable
  protected RadioItem mRadio;

  /**
   * Receives the views already located in the inflated layout; _localFieldCount is how many
   * observable fields the subclass will watch.
   */
  protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar itemBuffering, TextView itemDescription, ImageView itemImage,
      ImageView itemPlayStop, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBuffering = itemBuffering;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemPlayStop = itemPlayStop;
    this.itemTitle = itemTitle;
  }

  public abstract void setRadio(@Nullable RadioItem radio);

  @Nullable
  public RadioItem getRadio() {
    return mRadio;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RadioItemBinding>inflateInternal(inflater, R.layout.radio_item, root, attachToRoot, component);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters.
    return ViewDataBinding.<RadioItemBinding>inflateInternal(inflater, R.layout.radio_item, null, false, component);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RadioItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RadioItemBinding)bind(component, view, R.layout.radio_item);
  }
}
