/*
 * Binds the lista_fechamento_numerario layout, a LinearLayout root holding two TextViews,
 * lblDescricao and lblValor, to public fields. inflate builds the root from the layout and passes
 * it to bind. bind finds both text views and only then builds the binding, so callers get both
 * labels or an exception.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ListaFechamentoNumerarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblDescricao;

  @NonNull
  public final TextView lblValor;

  private ListaFechamentoNumerarioBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblDescricao, @NonNull TextView lblValor) {
    this.rootView = rootView;
    this.lblDescricao = lblDescricao;
    this.lblValor = lblValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaFechamentoNumerarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaFechamentoNumerarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent serves only for layout parameters. The addView
    // below attaches on request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_fechamento_numerario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaFechamentoNumerarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, lblDescricao then lblValor, and id always holds the last id tried. So
    // if lblDescricao is found but lblValor is not, the exception names lblValor.
    missingId: {
      id = R.id.lblDescricao;
      TextView lblDescricao = ViewBindings.findChildViewById(rootView, id);
      if (lblDescricao == null) {
        break missingId;
      }

      id = R.id.lblValor;
      TextView lblValor = ViewBindings.findChildViewById(rootView, id);
      if (lblValor == null) {
        break missingId;
      }

      return new ListaFechamentoNumerarioBinding((LinearLayout) rootView, lblDescricao, lblValor);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
