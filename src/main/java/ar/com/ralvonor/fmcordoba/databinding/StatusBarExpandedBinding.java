/*
 * Holds typed references to the views of the status_bar_expanded layout, whose root is a
 * RelativeLayout. inflate inflates the layout without attaching it, optionally adds it to the
 * given parent, and passes it to bind. bind resolves eight required children by id in a fixed
 * order and reports only the first one that is missing. The root is both the value of getRoot and
 * the notificationbg field, so callers reach the same RelativeLayout through either.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.ralvonor.fmcordoba.R;

public final class StatusBarExpandedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RelativeLayout notificationbg;

  @NonNull
  public final LinearLayout panelStatusBarPlayer;

  @NonNull
  public final ImageButton statusBarExpandClose;

  @NonNull
  public final ImageView statusBarExpandLogo;

  @NonNull
  public final ProgressBar statusBarExpandProgressbar;

  @NonNull
  public final TextView statusBarExpandStatus;

  @NonNull
  public final TextView statusBarExpandTitle;

  @NonNull
  public final LinearLayout textarea;

  private StatusBarExpandedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull RelativeLayout notificationbg,
      @NonNull LinearLayout panelStatusBarPlayer, @NonNull ImageButton statusBarExpandClose,
      @NonNull ImageView statusBarExpandLogo, @NonNull ProgressBar statusBarExpandProgressbar,
      @NonNull TextView statusBarExpandStatus, @NonNull TextView statusBarExpandTitle,
      @NonNull LinearLayout textarea) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.notificationbg = notificationbg;
    this.panelStatusBarPlayer = panelStatusBarPlayer;
    this.statusBarExpandClose = statusBarExpandClose;
    this.statusBarExpandLogo = statusBarExpandLogo;
    this.statusBarExpandProgressbar = statusBarExpandProgressbar;
    this.statusBarExpandStatus = statusBarExpandStatus;
    this.statusBarExpandTitle = statusBarExpandTitle;
    this.textarea = textarea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's declared layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the binding always wraps the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.status_bar_expanded, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarExpandedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so the first missing view is reported; if buttons is
      // absent, the exception names it before the root's type is ever checked.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // notificationbg is the root itself rather than a child, so no lookup or null check applies;
      // the cast fails if the root is not a RelativeLayout.
      RelativeLayout notificationbg = (RelativeLayout) rootView;

      id = R.id.panel_status_bar_player;
      LinearLayout panelStatusBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (panelStatusBarPlayer == null) {
        break missingId;
      }

      id = R.id.status_bar_expand_close;
      ImageButton statusBarExpandClose = ViewBindings.findChildViewById(rootView, id);
      if (statusBarExpandClose == null) {
        break missingId;
      }

      id = R.id.status_bar_expand_logo;
      ImageView statusBarExpandLogo = ViewBindings.findChildViewById(rootView, id);
      if (statusBarExpandLogo == null) {
        break missingId;
      }

      id = R.id.status_bar_expand_progressbar;
      ProgressBar statusBarExpandProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (statusBarExpandProgressbar == null) {
        break missingId;
      }

      id = R.id.status_bar_expand_status;
      TextView statusBarExpandStatus = ViewBindings.findChildViewById(rootView, id);
      if (statusBarExpandStatus == null) {
        break missingId;
      }

      id = R.id.status_bar_expand_title;
      TextView statusBarExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusBarExpandTitle == null) {
        break missingId;
      }

      // textarea is checked last, so it is reported only when every earlier view was found.
      id = R.id.textarea;
      LinearLayout textarea = ViewBindings.findChildViewById(rootView, id);
      if (textarea == null) {
        break missingId;
      }

      return new StatusBarExpandedBinding((RelativeLayout) rootView, buttons, notificationbg,
          panelStatusBarPlayer, statusBarExpandClose, statusBarExpandLogo,
          statusBarExpandProgressbar, statusBarExpandStatus, statusBarExpandTitle, textarea);
    }
    // The id still holds the failed lookup's resource; for example, a missing textarea makes the
    // message end in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
