/*
 * Wraps the view tree of the activity_form_pagamento layout in one object whose final fields hold
 * the root RelativeLayout and seventeen of its descendant views, so callers look each view up only
 * once. Both inflate overloads build the tree and pass it to bind. bind can also be called
 * directly on a tree inflated elsewhere. bind resolves each id in a fixed order and then either
 * builds the binding or throws for the first absent view. The fields are assigned only in the
 * private constructor, so every instance holds a complete, non-null set of views.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormPagamentoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed RelativeLayout because bind casts the
   * tree's root to that class.
   */
  private final RelativeLayout rootView;

  public final ImageButton btnEditar;

  public final ImageButton btnItens;

  public final ImageButton btnSobre;

  public final ImageButton btnVoltar;

  public final LinearLayout edtCupomTotais;

  public final TextView edtFalta;

  public final TextView edtValorFalta;

  public final TextView lblCupom;

  public final TextView lblPagamentoTopo;

  public final LinearLayout llDireita;

  public final LinearLayout llEsquerda;

  public final LinearLayout llFalta;

  public final ImageView mostrarPagamentos;

  public final TextView pVlrTotalPed;

  public final LinearLayout rodape;

  public final LinearLayout topo;

  public final RecyclerView ulListaPagamento;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has passed
   * its null check.
   */
  private ActivityFormPagamentoBinding(RelativeLayout rootView, ImageButton btnEditar,
      ImageButton btnItens, ImageButton btnSobre, ImageButton btnVoltar,
      LinearLayout edtCupomTotais, TextView edtFalta, TextView edtValorFalta, TextView lblCupom,
      TextView lblPagamentoTopo, LinearLayout llDireita, LinearLayout llEsquerda,
      LinearLayout llFalta, ImageView mostrarPagamentos, TextView pVlrTotalPed,
      LinearLayout rodape, LinearLayout topo, RecyclerView ulListaPagamento) {
    this.rootView = rootView;
    this.btnEditar = btnEditar;
    this.btnItens = btnItens;
    this.btnSobre = btnSobre;
    this.btnVoltar = btnVoltar;
    this.edtCupomTotais = edtCupomTotais;
    this.edtFalta = edtFalta;
    this.edtValorFalta = edtValorFalta;
    this.lblCupom = lblCupom;
    this.lblPagamentoTopo = lblPagamentoTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.llFalta = llFalta;
    this.mostrarPagamentos = mostrarPagamentos;
    this.pVlrTotalPed = pVlrTotalPed;
    this.rodape = rodape;
    this.topo = topo;
    this.ulListaPagamento = ulListaPagamento;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFormPagamentoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container and the caller must place it.
    return inflate(inflater, null, false);
  }

  public static ActivityFormPagamentoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater take layout parameters
    // from the parent without adding the root; the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.activity_form_pagamento, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root may
    // already sit inside the parent.
    return bind(root);
  }

  /**
   * Expects a tree inflated from activity_form_pagamento. If the root is not a RelativeLayout, the
   * cast in the constructor call fails with ClassCastException, and this happens only after all
   * lookups pass.
   */
  public static ActivityFormPagamentoBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found. If btnItens and topo are both absent, the checks stop at btnItens and only that id is
    // reported.
    missingId: {
      id = R.id.btnEditar;
      // findChildViewById looks beneath the root and returns null when no view carries the id. The
      // result takes the type of the variable it is assigned to.
      ImageButton btnEditar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditar == null) {
        break missingId;
      }

      id = R.id.btnItens;
      ImageButton btnItens = ViewBindings.findChildViewById(rootView, id);
      if (btnItens == null) {
        break missingId;
      }

      id = R.id.btnSobre;
      ImageButton btnSobre = ViewBindings.findChildViewById(rootView, id);
      if (btnSobre == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.edtCupomTotais;
      LinearLayout edtCupomTotais = ViewBindings.findChildViewById(rootView, id);
      if (edtCupomTotais == null) {
        break missingId;
      }

      id = R.id.edtFalta;
      TextView edtFalta = ViewBindings.findChildViewById(rootView, id);
      if (edtFalta == null) {
        break missingId;
      }

      id = R.id.edtValorFalta;
      TextView edtValorFalta = ViewBindings.findChildViewById(rootView, id);
      if (edtValorFalta == null) {
        break missingId;
      }

      id = R.id.lblCupom;
      TextView lblCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblCupom == null) {
        break missingId;
      }

      id = R.id.lblPagamentoTopo;
      TextView lblPagamentoTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblPagamentoTopo == null) {
        break missingId;
      }

      id = R.id.llDireita;
      LinearLayout llDireita = ViewBindings.findChildViewById(rootView, id);
      if (llDireita == null) {
        break missingId;
      }

      id = R.id.llEsquerda;
      LinearLayout llEsquerda = ViewBindings.findChildViewById(rootView, id);
      if (llEsquerda == null) {
        break missingId;
      }

      id = R.id.llFalta;
      LinearLayout llFalta = ViewBindings.findChildViewById(rootView, id);
      if (llFalta == null) {
        break missingId;
      }

      id = R.id.mostrarPagamentos;
      ImageView mostrarPagamentos = ViewBindings.findChildViewById(rootView, id);
      if (mostrarPagamentos == null) {
        break missingId;
      }

      id = R.id.pVlrTotalPed;
      TextView pVlrTotalPed = ViewBindings.findChildViewById(rootView, id);
      if (pVlrTotalPed == null) {
        break missingId;
      }

      id = R.id.rodape;
      LinearLayout rodape = ViewBindings.findChildViewById(rootView, id);
      if (rodape == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      id = R.id.ulListaPagamento;
      RecyclerView ulListaPagamento = ViewBindings.findChildViewById(rootView, id);
      if (ulListaPagamento == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The same rootView object becomes the
      // private root.
      return new ActivityFormPagamentoBinding((RelativeLayout) rootView, btnEditar, btnItens,
          btnSobre, btnVoltar, edtCupomTotais, edtFalta, edtValorFalta, lblCupom,
          lblPagamentoTopo, llDireita, llEsquerda, llFalta, mostrarPagamentos, pVlrTotalPed,
          rodape, topo, ulListaPagamento);
    }
    // getResourceName turns the numeric id into package:id/name form, so a missing btnSobre is
    // reported by name ending in id/btnSobre, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown instead of returning null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
