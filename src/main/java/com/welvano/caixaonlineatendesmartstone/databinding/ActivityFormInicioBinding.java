/*
 * Inflates or wraps the activity_form_inicio layout and exposes its root, an ImageView named logo
 * and a ProgressBar. The inflate overloads feed the root into bind, which looks up the two child
 * views and fails with a NullPointerException naming the first one missing. fragInicio and
 * getRoot() return the same RelativeLayout.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormInicioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragInicio;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityFormInicioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragInicio, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fragInicio = fragInicio;
    this.logo = logo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormInicioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_form_inicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormInicioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException before logo or progressBar is checked.
      RelativeLayout fragInicio = (RelativeLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityFormInicioBinding((RelativeLayout) rootView, fragInicio, logo,
          progressBar);
    }
    // id still holds the lookup that failed. If logo is missing, the message names logo even when
    // progressBar is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
