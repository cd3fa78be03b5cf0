/*
 * Binds the lista layout, whose root is itself a TextView with no named views below it, so the
 * binding holds only that root. inflate creates the view and passes it to bind, which just wraps
 * it.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ListaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListaBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaBinding bind(@NonNull View rootView) {
    // No lookups are needed, so the root is the only thing checked. A null root fails here with
    // the message rootView, and a root that is not a TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListaBinding((TextView) rootView);
  }
}
