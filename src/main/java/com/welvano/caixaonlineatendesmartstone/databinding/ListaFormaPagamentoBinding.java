/*
 * Binds the lista_forma_pagamento layout, a LinearLayout root holding one AppCompatButton with id
 * btnPagamento, to typed fields. inflate creates the root from the layout and hands it to bind,
 * and bind can also wrap an existing root. bind finds the button once, and callers then use
 * btnPagamento and getRoot.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ListaFormaPagamentoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnPagamento;

  private ListaFormaPagamentoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnPagamento) {
    this.rootView = rootView;
    this.btnPagamento = btnPagamento;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout parameters. Attaching is done by
    // addView below, and that requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.lista_forma_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaFormaPagamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnPagamento;
      AppCompatButton btnPagamento = ViewBindings.findChildViewById(rootView, id);
      if (btnPagamento == null) {
        break missingId;
      }

      return new ListaFormaPagamentoBinding((LinearLayout) rootView, btnPagamento);
    }
    // Reached only through the break above. getResourceName turns R.id.btnPagamento into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
