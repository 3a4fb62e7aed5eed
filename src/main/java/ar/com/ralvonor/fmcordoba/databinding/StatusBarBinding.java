/*
 * Holds typed references to the views of the status_bar layout, whose root is a LinearLayout.
 * inflate inflates the layout without attaching it, optionally adds it to the given parent, and
 * hands it to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first id it cannot find. The root view is returned by getRoot and is also exposed as
 * the statusBar field.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.ralvonor.fmcordoba.R;

public final class StatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBar;

  @NonNull
  public final ImageButton statusBarClose;

  @NonNull
  public final ImageView statusBarIcon;

  @NonNull
  public final ProgressBar statusBarProgressbar;

  @NonNull
  public final TextView statusBarStatus;

  @NonNull
  public final TextView statusBarTitle;

  private StatusBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statusBar,
      @NonNull ImageButton statusBarClose, @NonNull ImageView statusBarIcon,
      @NonNull ProgressBar statusBarProgressbar, @NonNull TextView statusBarStatus,
      @NonNull TextView statusBarTitle) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.statusBarClose = statusBarClose;
    this.statusBarIcon = statusBarIcon;
    this.statusBarProgressbar = statusBarProgressbar;
    this.statusBarStatus = statusBarStatus;
    this.statusBarTitle = statusBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the returned root
    // the inflated view; inflate would otherwise return the parent.
    View root = inflater.inflate(R.layout.status_bar, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout statusBar = (LinearLayout) rootView;

      // id is assigned before each lookup, so after a break it still names the view that was
      // missing.
      id = R.id.status_bar_close;
      ImageButton statusBarClose = ViewBindings.findChildViewById(rootView, id);
      if (statusBarClose == null) {
        break missingId;
      }

      id = R.id.status_bar_icon;
      ImageView statusBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusBarIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_progressbar;
      ProgressBar statusBarProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (statusBarProgressbar == null) {
        break missingId;
      }

      id = R.id.status_bar_status;
      TextView statusBarStatus = ViewBindings.findChildViewById(rootView, id);
      if (statusBarStatus == null) {
        break missingId;
      }

      id = R.id.status_bar_title;
      TextView statusBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusBarTitle == null) {
        break missingId;
      }

      return new StatusBarBinding((LinearLayout) rootView, statusBar, statusBarClose, statusBarIcon,
          statusBarProgressbar, statusBarStatus, statusBarTitle);
    }
    // getResourceName yields the full "package:type/entry" form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
