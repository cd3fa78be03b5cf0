/*
 * Inflates or wraps the activity_form_itens layout and exposes its buttons, labels, layouts and
 * the ulLista RecyclerView as typed final fields. Both inflate overloads inflate without
 * attaching, add the root to the parent only on request, and then call bind. bind looks up each
 * child id in alphabetical field order and returns an instance only if all of them are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The root RelativeLayout
 * serves as both getRoot() and pesquisarProduto.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormItensBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnReceber;

  @NonNull
  public final ImageButton btnSobre;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final LinearLayout edtCupomTotais;

  @NonNull
  public final TextView lblCupom;

  @NonNull
  public final TextView lblItensTopo;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final TextView pVlrTotalPed;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child id.
   */
  @NonNull
  public final RelativeLayout pesquisarProduto;

  @NonNull
  public final LinearLayout rodape;

  @NonNull
  public final LinearLayout topo;

  @NonNull
  public final RecyclerView ulLista;

  private ActivityFormItensBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnReceber, @NonNull ImageButton btnSobre,
      @NonNull ImageButton btnVoltar, @NonNull LinearLayout edtCupomTotais,
      @NonNull TextView lblCupom, @NonNull TextView lblItensTopo, @NonNull LinearLayout llDireita,
      @NonNull LinearLayout llEsquerda, @NonNull TextView pVlrTotalPed,
      @NonNull RelativeLayout pesquisarProduto, @NonNull LinearLayout rodape,
      @NonNull LinearLayout topo, @NonNull RecyclerView ulLista) {
    this.rootView = rootView;
    this.btnReceber = btnReceber;
    this.btnSobre = btnSobre;
    this.btnVoltar = btnVoltar;
    this.edtCupomTotais = edtCupomTotais;
    this.lblCupom = lblCupom;
    this.lblItensTopo = lblItensTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.pVlrTotalPed = pVlrTotalPed;
    this.pesquisarProduto = pesquisarProduto;
    this.rodape = rodape;
    this.topo = topo;
    this.ulLista = ulLista;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormItensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormItensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. The parent, if given, only supplies
    // LayoutParams, and when attachToParent is true it must be non-null.
    View root = inflater.inflate(R.layout.activity_form_itens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormItensBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the same alphabetical order as the fields. When several views are missing,
    // the exception names the earliest one in that order.
    missingId: {
      id = R.id.btnReceber;
      AppCompatButton btnReceber = ViewBindings.findChildViewById(rootView, id);
      if (btnReceber == null) {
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

      id = R.id.lblCupom;
      TextView lblCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblCupom == null) {
        break missingId;
      }

      id = R.id.lblItensTopo;
      TextView lblItensTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblItensTopo == null) {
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

      id = R.id.pVlrTotalPed;
      TextView pVlrTotalPed = ViewBindings.findChildViewById(rootView, id);
      if (pVlrTotalPed == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and only after the nine lookups above succeed. A
      // non-RelativeLayout root then fails with ClassCastException.
      RelativeLayout pesquisarProduto = (RelativeLayout) rootView;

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

      // bind only finds the RecyclerView; nothing here sets an adapter or layout manager on it.
      id = R.id.ulLista;
      RecyclerView ulLista = ViewBindings.findChildViewById(rootView, id);
      if (ulLista == null) {
        break missingId;
      }

      return new ActivityFormItensBinding((RelativeLayout) rootView, btnReceber, btnSobre,
          btnVoltar, edtCupomTotais, lblCupom, lblItensTopo, llDireita, llEsquerda, pVlrTotalPed,
          pesquisarProduto, rodape, topo, ulLista);
    }
    // Reached only through a break, with id holding the missing view's id. The resource name gives
    // the message its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
