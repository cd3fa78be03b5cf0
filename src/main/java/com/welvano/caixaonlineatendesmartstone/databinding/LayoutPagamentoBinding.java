/*
 * Holds typed references to the views of the layout_pagamento tree: a LinearLayout root with two
 * MaterialButtons, an EditText, five TextViews, a ScrollView and two inner LinearLayouts. Callers
 * get an instance from inflate, which builds the tree and hands its root to bind, or from bind on
 * a tree inflated elsewhere. bind resolves the eleven views by id once. Every field is final, so
 * the instance keeps pointing at the views found at bind time.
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

public final class LayoutPagamentoBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it receives to LinearLayout, so a
   * layout with another root type cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLancar;

  @NonNull
  public final EditText edtValor;

  @NonNull
  public final TextView lblNumerario;

  @NonNull
  public final TextView lblTroco;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final TextView lblValorPagar;

  @NonNull
  public final TextView lblValorTroco;

  @NonNull
  public final LinearLayout llPagar;

  @NonNull
  public final ScrollView scrollFuncoes;

  @NonNull
  public final LinearLayout topo;

  private LayoutPagamentoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnLancar,
      @NonNull EditText edtValor, @NonNull TextView lblNumerario, @NonNull TextView lblTroco,
      @NonNull TextView lblValor, @NonNull TextView lblValorPagar, @NonNull TextView lblValorTroco,
      @NonNull LinearLayout llPagar, @NonNull ScrollView scrollFuncoes, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnLancar = btnLancar;
    this.edtValor = edtValor;
    this.lblNumerario = lblNumerario;
    this.lblTroco = lblTroco;
    this.lblValor = lblValor;
    this.lblValorPagar = lblValorPagar;
    this.lblValorTroco = lblValorTroco;
    this.llPagar = llPagar;
    this.scrollFuncoes = scrollFuncoes;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container; the caller adds getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching was asked for, so it returns the
    // layout's own root rather than the parent. The parent only supplies layout params here, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_pagamento, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first view that was not found
    // in this order. For example, if btnLancar and lblTroco were both absent, the message names
    // btnLancar and lblTroco is never searched.
    missingId: {
      id = R.id.btnCancelar;
      // The search runs over the views below rootView, not rootView itself. R.id.btnCancelar is
      // also used by other bindings, which does not clash because each search stays within its own
      // root.
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnLancar;
      MaterialButton btnLancar = ViewBindings.findChildViewById(rootView, id);
      if (btnLancar == null) {
        break missingId;
      }

      id = R.id.edtValor;
      EditText edtValor = ViewBindings.findChildViewById(rootView, id);
      if (edtValor == null) {
        break missingId;
      }

      id = R.id.lblNumerario;
      TextView lblNumerario = ViewBindings.findChildViewById(rootView, id);
      if (lblNumerario == null) {
        break missingId;
      }

      id = R.id.lblTroco;
      TextView lblTroco = ViewBindings.findChildViewById(rootView, id);
      if (lblTroco == null) {
        break missingId;
      }

      id = R.id.lblValor;
      TextView lblValor = ViewBindings.findChildViewById(rootView, id);
      if (lblValor == null) {
        break missingId;
      }

      id = R.id.lblValorPagar;
      TextView lblValorPagar = ViewBindings.findChildViewById(rootView, id);
      if (lblValorPagar == null) {
        break missingId;
      }

      id = R.id.lblValorTroco;
      TextView lblValorTroco = ViewBindings.findChildViewById(rootView, id);
      if (lblValorTroco == null) {
        break missingId;
      }

      id = R.id.llPagar;
      LinearLayout llPagar = ViewBindings.findChildViewById(rootView, id);
      if (llPagar == null) {
        break missingId;
      }

      // The resource name is scroll_funcoes while the field is scrollFuncoes, so search the layout
      // for the underscored name.
      id = R.id.scroll_funcoes;
      ScrollView scrollFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (scrollFuncoes == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast still throws ClassCastException
      // if rootView is not a LinearLayout.
      return new LayoutPagamentoBinding((LinearLayout) rootView, btnCancelar, btnLancar, edtValor,
          lblNumerario, lblTroco, lblValor, lblValorPagar, lblValorTroco, llPagar, scrollFuncoes,
          topo);
    }
    // Reached only by a break; getResourceName turns the int id into its full resource name, so
    // the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
