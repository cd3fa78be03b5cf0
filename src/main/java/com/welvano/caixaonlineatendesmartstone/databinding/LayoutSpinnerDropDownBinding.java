/*
 * Wraps layout_spinner_drop_down, a layout made of one TextView root. There are no child fields,
 * so the binding only carries that root through getRoot.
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

public final class LayoutSpinnerDropDownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSpinnerDropDownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the TextView itself, which bind casts. Passing false keeps the inflater
    // from returning the parent instead.
    View root = inflater.inflate(R.layout.layout_spinner_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerDropDownBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, with the message rootView, because a cast alone lets null
    // through and no child lookup would touch the view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSpinnerDropDownBinding((TextView) rootView);
  }
}
