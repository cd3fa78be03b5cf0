/*
 * Holds typed references to the views of the tela_quantidade layout, so callers can reach its
 * buttons, input field, labels, image and scroll container without looking each one up again. A
 * caller either inflates the layout through one of the inflate methods or passes an already
 * inflated tree to bind. Both paths end in bind, which resolves every required child once and
 * hands them to the private constructor. Every field is final and set only there, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class TelaQuantidadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLancar;

  @NonNull
  public final EditText edtQuantidade;

  @NonNull
  public final ImageView imgProduto;

  @NonNull
  public final LinearLayout lTopo;

  @NonNull
  public final TextView lblProduto;

  @NonNull
  public final TextView lblQtde;

  @NonNull
  public final TextView lblQtdeValor;

  @NonNull
  public final TextView lblQuantidade;

  @NonNull
  public final TextView lblTopo;

  @NonNull
  public final ScrollView scroll;

  private TelaQuantidadeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnLancar, @NonNull EditText edtQuantidade,
      @NonNull ImageView imgProduto, @NonNull LinearLayout lTopo, @NonNull TextView lblProduto,
      @NonNull TextView lblQtde, @NonNull TextView lblQtdeValor, @NonNull TextView lblQuantidade,
      @NonNull TextView lblTopo, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnLancar = btnLancar;
    this.edtQuantidade = edtQuantidade;
    this.imgProduto = imgProduto;
    this.lTopo = lTopo;
    this.lblProduto = lblProduto;
    this.lblQtde = lblQtde;
    this.lblQtdeValor = lblQtdeValor;
    this.lblQuantidade = lblQuantidade;
    this.lblTopo = lblTopo;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelaQuantidadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaQuantidadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while leaving attachment to the next step; parent may be null only when
    // attachToParent is false, because addView is called on it directly.
    View root = inflater.inflate(R.layout.tela_quantidade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaQuantidadeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before every lookup so that after a break it still names the view that
      // failed; if btnCancelar and btnLancar are found but edtQuantidade is not, the block exits
      // with id equal to R.id.edtQuantidade.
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

      id = R.id.edtQuantidade;
      EditText edtQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (edtQuantidade == null) {
        break missingId;
      }

      id = R.id.imgProduto;
      ImageView imgProduto = ViewBindings.findChildViewById(rootView, id);
      if (imgProduto == null) {
        break missingId;
      }

      id = R.id.lTopo;
      LinearLayout lTopo = ViewBindings.findChildViewById(rootView, id);
      if (lTopo == null) {
        break missingId;
      }

      id = R.id.lblProduto;
      TextView lblProduto = ViewBindings.findChildViewById(rootView, id);
      if (lblProduto == null) {
        break missingId;
      }

      id = R.id.lblQtde;
      TextView lblQtde = ViewBindings.findChildViewById(rootView, id);
      if (lblQtde == null) {
        break missingId;
      }

      id = R.id.lblQtdeValor;
      TextView lblQtdeValor = ViewBindings.findChildViewById(rootView, id);
      if (lblQtdeValor == null) {
        break missingId;
      }

      id = R.id.lblQuantidade;
      TextView lblQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (lblQuantidade == null) {
        break missingId;
      }

      id = R.id.lblTopo;
      TextView lblTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblTopo == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      return new TelaQuantidadeBinding((LinearLayout) rootView, btnCancelar, btnLancar,
          edtQuantidade, imgProduto, lTopo, lblProduto, lblQtde, lblQtdeValor, lblQuantidade,
          lblTopo, scroll);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
