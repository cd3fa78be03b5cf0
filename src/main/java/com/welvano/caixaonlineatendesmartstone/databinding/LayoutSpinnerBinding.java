/*
 * Binds the layout_spinner layout, whose root is a single CheckedTextView with no child views to
 * resolve. inflate creates it, and bind only checks the root for null and casts it.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvano.caixaonlineatendesmartstone.R;

public final class LayoutSpinnerBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private LayoutSpinnerBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpinnerBinding bind(@NonNull View rootView) {
    // No children are looked up, so apart from the cast this is the only check. A null root gives
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; getRoot then returns this same
    // CheckedTextView.
    return new LayoutSpinnerBinding((CheckedTextView) rootView);
  }
}
