/*
 * Wraps the tela_suprimento layout, exposing its two buttons, two EditText inputs (edtMotivo and
 * edtValor), three labels, the scroll container and the topo layout. Layout creation in inflate
 * always ends in bind, which resolves all nine children by id before the private constructor
 * stores them. The binding is immutable once built, and getRoot returns the LinearLayout that the
 * rest of the views sit under.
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

public final class TelaSuprimentoBinding implements ViewBinding {
  /**
   * Private root, read through getRoot as the ViewBinding interface expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLancar;

  @NonNull
  public final EditText edtMotivo;

  @NonNull
  public final EditText edtValor;

  @NonNull
  public final TextView lblMotivo;

  @NonNull
  public final TextView lblSuprimentoTopo;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout topo;

  private TelaSuprimentoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnLancar, @NonNull EditText edtMotivo, @NonNull EditText edtValor,
      @NonNull TextView lblMotivo, @NonNull TextView lblSuprimentoTopo, @NonNull TextView lblValor,
      @NonNull ScrollView scroll, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnLancar = btnLancar;
    this.edtMotivo = edtMotivo;
    this.edtValor = edtValor;
    this.lblMotivo = lblMotivo;
    this.lblSuprimentoTopo = lblSuprimentoTopo;
    this.lblValor = lblValor;
    this.scroll = scroll;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root so the caller can show or attach the whole tree.
    return rootView;
  }

  @NonNull
  public static TelaSuprimentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root comes back without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaSuprimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment happens only through the explicit addView
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.tela_suprimento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaSuprimentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup so that a break leaves id naming the missing
      // view; with edtMotivo present but edtValor absent, id ends as R.id.edtValor.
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

      id = R.id.edtValor;
      EditText edtValor = ViewBindings.findChildViewById(rootView, id);
      if (edtValor == null) {
        break missingId;
      }

      id = R.id.lblMotivo;
      TextView lblMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivo == null) {
        break missingId;
      }

      id = R.id.lblSuprimentoTopo;
      TextView lblSuprimentoTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblSuprimentoTopo == null) {
        break missingId;
      }

      id = R.id.lblValor;
      TextView lblValor = ViewBindings.findChildViewById(rootView, id);
      if (lblValor == null) {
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

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new TelaSuprimentoBinding((LinearLayout) rootView, btnCancelar, btnLancar, edtMotivo,
          edtValor, lblMotivo, lblSuprimentoTopo, lblValor, scroll, topo);
    }
    // Reached only by a break; the resource name of the stored id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
