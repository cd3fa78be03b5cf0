/*
 * Binds the lista_atendimento_produtos layout to public final fields. The layout is a LinearLayout
 * root with nine named views below it: three CardViews, a RelativeLayout, an ImageView and four
 * TextViews. inflate creates the root from the layout and passes it to bind, and bind can also
 * wrap a root that already exists. bind looks up each id in a fixed order and stops at the first
 * one not found. A binding is therefore built only when all nine views are present, and there is
 * no partial result.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ListaAtendimentoProdutosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardValor;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout fragPrincipal;

  @NonNull
  public final CardView imgProdImagem;

  @NonNull
  public final ImageView imgProduto;

  @NonNull
  public final TextView lblDadosAdicionais;

  @NonNull
  public final TextView lblPreco;

  @NonNull
  public final TextView lblProduto;

  @NonNull
  public final TextView lblUnidade;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ListaAtendimentoProdutosBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardValor, @NonNull CardView cardView,
      @NonNull RelativeLayout fragPrincipal, @NonNull CardView imgProdImagem,
      @NonNull ImageView imgProduto, @NonNull TextView lblDadosAdicionais,
      @NonNull TextView lblPreco, @NonNull TextView lblProduto, @NonNull TextView lblUnidade) {
    this.rootView = rootView;
    this.cardValor = cardValor;
    this.cardView = cardView;
    this.fragPrincipal = fragPrincipal;
    this.imgProdImagem = imgProdImagem;
    this.imgProduto = imgProduto;
    this.lblDadosAdicionais = lblDadosAdicionais;
    this.lblPreco = lblPreco;
    this.lblProduto = lblProduto;
    this.lblUnidade = lblUnidade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaAtendimentoProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaAtendimentoProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout parameters. The addView
    // below does the attaching and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.lista_atendimento_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaAtendimentoProdutosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so on a break it still names the view that was missing.
    // For example, if cardValor and cardView are found but frag_principal is not, id holds
    // R.id.frag_principal and the message below names it. Only the first missing view in this
    // order is reported, even when several are absent, and later views are never looked up.
    missingId: {
      id = R.id.cardValor;
      CardView cardValor = ViewBindings.findChildViewById(rootView, id);
      if (cardValor == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frag_principal;
      RelativeLayout fragPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (fragPrincipal == null) {
        break missingId;
      }

      id = R.id.imgProdImagem;
      CardView imgProdImagem = ViewBindings.findChildViewById(rootView, id);
      if (imgProdImagem == null) {
        break missingId;
      }

      id = R.id.imgProduto;
      ImageView imgProduto = ViewBindings.findChildViewById(rootView, id);
      if (imgProduto == null) {
        break missingId;
      }

      id = R.id.lblDadosAdicionais;
      TextView lblDadosAdicionais = ViewBindings.findChildViewById(rootView, id);
      if (lblDadosAdicionais == null) {
        break missingId;
      }

      id = R.id.lblPreco;
      TextView lblPreco = ViewBindings.findChildViewById(rootView, id);
      if (lblPreco == null) {
        break missingId;
      }

      id = R.id.lblProduto;
      TextView lblProduto = ViewBindings.findChildViewById(rootView, id);
      if (lblProduto == null) {
        break missingId;
      }

      id = R.id.lblUnidade;
      TextView lblUnidade = ViewBindings.findChildViewById(rootView, id);
      if (lblUnidade == null) {
        break missingId;
      }

      return new ListaAtendimentoProdutosBinding((LinearLayout) rootView, cardValor, cardView,
          fragPrincipal, imgProdImagem, imgProduto, lblDadosAdicionais, lblPreco, lblProduto,
          lblUnidade);
    }
    // getResourceName gives the id's full package:type/entry name, so the message ends in
    // something like ":id/lblPreco".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
