/*
 * Wraps the view tree of the tela_sangria layout and exposes as final fields its two buttons, the
 * edtMotivo input, two labels, the scroll container and the topo layout. The inflate methods
 * create the tree and delegate to bind, and bind can also be called on a tree inflated elsewhere.
 * Each instance belongs to the single view tree given to the constructor.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class TelaSangriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLancar;

  @NonNull
  public final EditText edtMotivo;

  @NonNull
  public final TextView lblMotivo;

  @NonNull
  public final TextView lblSangriaTopo;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout topo;

  private TelaSangriaBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnLancar, @NonNull EditText edtMotivo, @NonNull TextView lblMotivo,
      @NonNull TextView lblSangriaTopo, @NonNull ScrollView scroll, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnLancar = btnLancar;
    this.edtMotivo = edtMotivo;
    this.lblMotivo = lblMotivo;
    this.lblSangriaTopo = lblSangriaTopo;
    this.scroll = scroll;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static TelaSangriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is detached and has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaSangriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the new view is added to parent right after inflation, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.tela_sangria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaSangriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id ahead of each search keeps it pointing at the view whose lookup may fail next,
      // which is the id reported after the block.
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

      id = R.id.edtMotivo;
      EditText edtMotivo = ViewBindings.findChildViewById(rootView, id);
      if (edtMotivo == null) {
        break missingId;
      }

      id = R.id.lblMotivo;
      TextView lblMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivo == null) {
        break missingId;
      }

      id = R.id.lblSangriaTopo;
      TextView lblSangriaTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblSangriaTopo == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      return new TelaSangriaBinding((LinearLayout) rootView, btnCancelar, btnLancar, edtMotivo,
          lblMotivo, lblSangriaTopo, scroll, topo);
    }
    // Only a break lands here, for example when topo is absent and id still holds R.id.topo; the
    // resource name of that id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
