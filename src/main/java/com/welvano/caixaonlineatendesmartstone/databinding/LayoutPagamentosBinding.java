/*
 * Wraps the layout_pagamentos tree: a LinearLayout root holding two MaterialButtons, two
 * TextViews, a ScrollView, a TableLayout and two inner LinearLayouts. inflate builds the tree from
 * the layout and passes the root to bind. bind looks up the eight views by id and stops at the
 * first one that is absent. The resulting public fields are final and refer to the same views the
 * tree shows.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPagamentosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnConfirmar;

  @NonNull
  public final TextView lblPagamento;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout llSangria;

  @NonNull
  public final ScrollView scroll;

  /**
   * Only the TableLayout itself is bound; any rows it holds or gains later have no fields here and
   * are reached through tbItens.
   */
  @NonNull
  public final TableLayout tbItens;

  @NonNull
  public final LinearLayout topo;

  private LayoutPagamentosBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnConfirmar,
      @NonNull TextView lblPagamento, @NonNull TextView lblTotal, @NonNull LinearLayout llSangria,
      @NonNull ScrollView scroll, @NonNull TableLayout tbItens, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.lblPagamento = lblPagamento;
    this.lblTotal = lblTotal;
    this.llSangria = llSangria;
    this.scroll = scroll;
    this.tbItens = tbItens;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagamentosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and its layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagamentosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching left to addView below, the inflater returns the inflated root, which is what
    // bind needs; had it attached, it would return the parent instead.
    View root = inflater.inflate(R.layout.layout_pagamentos, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagamentosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so after a break it holds the id of the first view that
    // could not be found. The lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      MaterialButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.lblPagamento;
      TextView lblPagamento = ViewBindings.findChildViewById(rootView, id);
      if (lblPagamento == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.llSangria;
      LinearLayout llSangria = ViewBindings.findChildViewById(rootView, id);
      if (llSangria == null) {
        break missingId;
      }

      // R.id.scroll is searched only below this root, so other layouts using the same id name do
      // not interfere.
      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tbItens;
      TableLayout tbItens = ViewBindings.findChildViewById(rootView, id);
      if (tbItens == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPagamentosBinding((LinearLayout) rootView, btnCancelar, btnConfirmar,
          lblPagamento, lblTotal, llSangria, scroll, tbItens, topo);
    }
    // Only reached through a break; the id left in id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
