/*
 * Binds the layout_prompt tree to final public fields. The tree is a LinearLayout root with two
 * TextViews, an EditText, two MaterialButtons and an inner LinearLayout. inflate creates the tree
 * and calls bind, and bind may also be called on a tree inflated elsewhere. In both cases all six
 * views must exist, or a NullPointerException naming the missing id is thrown.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLancar;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout lTopo;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView titulo;

  private LayoutPromptBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnLancar, @NonNull EditText edit, @NonNull LinearLayout lTopo,
      @NonNull TextView label, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnLancar = btnLancar;
    this.edit = edit;
    this.lTopo = lTopo;
    this.label = label;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied to any container; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind casts; attaching, if
    // requested, follows by addView.
    View root = inflater.inflate(R.layout.layout_prompt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A miss breaks out with id still set to the view searched last. The first absent view is
    // reported in the order btnCancelar, btnLancar, edit, lTopo, label, titulo.
    missingId: {
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnLancar;
      MaterialButton btnLancar = ViewBindings.findChildViewById(rootView, id);
      if (btnLancar == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.lTopo;
      LinearLayout lTopo = ViewBindings.findChildViewById(rootView, id);
      if (lTopo == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for this cast
      // to succeed.
      return new LayoutPromptBinding((LinearLayout) rootView, btnCancelar, btnLancar, edit, lTopo,
          label, titulo);
    }
    // Only a failed lookup gets here, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
