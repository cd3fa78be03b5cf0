/*
 * Gives typed access to the layout_loader view: inflate builds the tree and passes it to bind,
 * which checks for the message view before constructing. The root LinearLayout is exposed twice,
 * as getRoot and as layoutLoader, and both refer to the same object.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class LayoutLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayout layoutLoader;

  @NonNull
  public final TextView loaderMensagem;

  private LayoutLoaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutLoader,
      @NonNull TextView loaderMensagem) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
    this.loaderMensagem = loaderMensagem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoaderBinding bind(@NonNull View rootView) {
    // The root view itself is the loader layout; only the message view is looked up.
    int id;
    missingId: {
      // Taken from the root by casting rather than by lookup, because findChildViewById searches
      // only the descendants of the root, never the root itself.
      LinearLayout layoutLoader = (LinearLayout) rootView;

      // The only lookup here, so a missing-view error from this binding can only name
      // loader_mensagem.
      id = R.id.loader_mensagem;
      TextView loaderMensagem = ViewBindings.findChildViewById(rootView, id);
      if (loaderMensagem == null) {
        break missingId;
      }

      return new LayoutLoaderBinding((LinearLayout) rootView, layoutLoader, loaderMensagem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
