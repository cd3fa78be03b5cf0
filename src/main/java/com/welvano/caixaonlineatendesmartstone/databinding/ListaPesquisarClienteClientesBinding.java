/*
 * Binds the lista_pesquisar_cliente_clientes layout to public fields. The layout is a LinearLayout
 * root with eight named views below it: a CardView, two LinearLayouts, a RelativeLayout and four
 * TextViews (lblCgc, lblCgcCaption, lblNome, lblNomeCaption). inflate creates the root from the
 * layout and passes it to bind, and bind can also wrap an existing root. bind checks each view in
 * a fixed order and builds the binding only after all eight are found, so every public field is
 * non-null.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ListaPesquisarClienteClientesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * edtLinha1 and edtLinha2 are LinearLayout containers, not text inputs, because that is the type
   * bind looks them up as.
   */
  @NonNull
  public final LinearLayout edtLinha1;

  @NonNull
  public final LinearLayout edtLinha2;

  @NonNull
  public final RelativeLayout fragPesquisarCliente;

  @NonNull
  public final TextView lblCgc;

  @NonNull
  public final TextView lblCgcCaption;

  @NonNull
  public final TextView lblNome;

  @NonNull
  public final TextView lblNomeCaption;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private ListaPesquisarClienteClientesBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout edtLinha1, @NonNull LinearLayout edtLinha2,
      @NonNull RelativeLayout fragPesquisarCliente, @NonNull TextView lblCgc,
      @NonNull TextView lblCgcCaption, @NonNull TextView lblNome,
      @NonNull TextView lblNomeCaption) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.edtLinha1 = edtLinha1;
    this.edtLinha2 = edtLinha2;
    this.fragPesquisarCliente = fragPesquisarCliente;
    this.lblCgc = lblCgc;
    this.lblCgcCaption = lblCgcCaption;
    this.lblNome = lblNome;
    this.lblNomeCaption = lblNomeCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaPesquisarClienteClientesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaPesquisarClienteClientesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout parameters. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_pesquisar_cliente_clientes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaPesquisarClienteClientesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id in place. For example,
    // if cardView, edtLinha1 and edtLinha2 are found but frag_pesquisar_cliente is absent, the
    // error names frag_pesquisar_cliente and the later views are never looked up.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edtLinha1;
      LinearLayout edtLinha1 = ViewBindings.findChildViewById(rootView, id);
      if (edtLinha1 == null) {
        break missingId;
      }

      id = R.id.edtLinha2;
      LinearLayout edtLinha2 = ViewBindings.findChildViewById(rootView, id);
      if (edtLinha2 == null) {
        break missingId;
      }

      id = R.id.frag_pesquisar_cliente;
      RelativeLayout fragPesquisarCliente = ViewBindings.findChildViewById(rootView, id);
      if (fragPesquisarCliente == null) {
        break missingId;
      }

      id = R.id.lblCgc;
      TextView lblCgc = ViewBindings.findChildViewById(rootView, id);
      if (lblCgc == null) {
        break missingId;
      }

      id = R.id.lblCgcCaption;
      TextView lblCgcCaption = ViewBindings.findChildViewById(rootView, id);
      if (lblCgcCaption == null) {
        break missingId;
      }

      id = R.id.lblNome;
      TextView lblNome = ViewBindings.findChildViewById(rootView, id);
      if (lblNome == null) {
        break missingId;
      }

      id = R.id.lblNomeCaption;
      TextView lblNomeCaption = ViewBindings.findChildViewById(rootView, id);
      if (lblNomeCaption == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if bind is given a root that is not a
      // LinearLayout.
      return new ListaPesquisarClienteClientesBinding((LinearLayout) rootView, cardView, edtLinha1,
          edtLinha2, fragPesquisarCliente, lblCgc, lblCgcCaption, lblNome, lblNomeCaption);
    }
    // getResourceName gives the failing id as package:type/entry, so the message ends in, for
    // example, ":id/lblNome".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
