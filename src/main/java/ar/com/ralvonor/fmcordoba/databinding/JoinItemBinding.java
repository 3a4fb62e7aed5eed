/*
 * Locates the three child views of the join_item layout and holds them with its LinearLayout root.
 * The inflate overloads create the layout, optionally add it to a parent, and then go through
 * bind, which is also the entry point for an already inflated view. bind fails fast if any child
 * is absent.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.ralvonor.fmcordoba.R;

public final class JoinItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView joinIcon;

  @NonNull
  public final ImageView joinInfo;

  @NonNull
  public final TextView joinLabel;

  private JoinItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView joinIcon,
      @NonNull ImageView joinInfo, @NonNull TextView joinLabel) {
    this.rootView = rootView;
    this.joinIcon = joinIcon;
    this.joinInfo = joinInfo;
    this.joinLabel = joinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout; parent only supplies layout parameters, and
    // the add below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.join_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break leaves the labelled block with id still holding the lookup that failed, skipping the
    // constructor call.
    missingId: {
      id = R.id.join_icon;
      ImageView joinIcon = ViewBindings.findChildViewById(rootView, id);
      if (joinIcon == null) {
        break missingId;
      }

      id = R.id.join_info;
      ImageView joinInfo = ViewBindings.findChildViewById(rootView, id);
      if (joinInfo == null) {
        break missingId;
      }

      id = R.id.join_label;
      TextView joinLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinLabel == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout; any other type throws
      // ClassCastException.
      return new JoinItemBinding((LinearLayout) rootView, joinIcon, joinInfo, joinLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
