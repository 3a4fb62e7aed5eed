/*
 * Holds the loading layout's LinearLayout root and its single TextView, found through bind. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent only on request,
 * then bind it.
 */
package ar.com.ralvonor.fmcordoba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.ralvonor.fmcordoba.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cargandoContenido;

  private LoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView cargandoContenido) {
    this.rootView = rootView;
    this.cargandoContenido = cargandoContenido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it directly.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView; if the text view is absent the block is left
      // and a NullPointerException names its id.
      id = R.id.cargando_contenido;
      TextView cargandoContenido = ViewBindings.findChildViewById(rootView, id);
      if (cargandoContenido == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new LoadingBinding((LinearLayout) rootView, cargandoContenido);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
