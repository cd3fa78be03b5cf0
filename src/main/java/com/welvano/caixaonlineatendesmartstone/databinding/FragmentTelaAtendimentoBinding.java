/*
 * Holds typed references to the views of the fragment_tela_atendimento layout, so callers reach
 * them through fields instead of repeated id lookups. A caller can inflate the layout with either
 * inflate method, and both end in bind. A caller can also hand an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order and builds the object through
 * the private constructor only if every one is found; otherwise it throws with the name of the
 * first id not found. Once built, the root and every field are final and never change.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

/**
 * Every field is final and non-null after construction, and each refers to a view inside the tree
 * headed by rootView, so a binding stays tied to one inflated layout and a new layout needs a new
 * binding.
 */
public final class FragmentTelaAtendimentoBinding implements ViewBinding {
  /**
   * Top of the bound view tree, returned by getRoot; the same object is also exposed as
   * fragAtendimento.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final ImageButton btnCliente;

  @NonNull
  public final ImageButton btnInserir;

  @NonNull
  public final ImageButton btnNFCe;

  @NonNull
  public final ImageButton btnPesquisar;

  @NonNull
  public final ImageButton btnSMS;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final CardView ccClienteSet;

  @NonNull
  public final CardView ccVendedorSet;

  @NonNull
  public final EditText edtCodigoBarra;

  @NonNull
  public final LinearLayout edtCupom;

  @NonNull
  public final LinearLayout edtCupomTotais;

  @NonNull
  public final EditText edtPesquisaRefinada;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final RelativeLayout fragAtendimento;

  @NonNull
  public final ImageView imgDelivery;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgPagar;

  @NonNull
  public final ImageView imgPedido;

  @NonNull
  public final ImageView inserirPedido;

  @NonNull
  public final LinearLayout lTopo1;

  @NonNull
  public final LinearLayout lTopo2;

  @NonNull
  public final LinearLayout lTopo3;

  @NonNull
  public final LinearLayout lblClienteSet;

  @NonNull
  public final TextView lblClienteSetValor;

  @NonNull
  public final TextView lblCupom;

  @NonNull
  public final TextView lblMenuDesc;

  @NonNull
  public final LinearLayout lblVendedorSet;

  @NonNull
  public final TextView lblVendedorSetValor;

  @NonNull
  public final LinearLayout llL1;

  @NonNull
  public final LinearLayout llL2;

  @NonNull
  public final LinearLayout llR1;

  @NonNull
  public final LinearLayout llR2;

  @NonNull
  public final TextView numAtendimento;

  @NonNull
  public final TextView pVlrTotalPed;

  @NonNull
  public final RecyclerView ulLista;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing and only stores each reference.
   */
  private FragmentTelaAtendimentoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCamera, @NonNull ImageButton btnCliente,
      @NonNull ImageButton btnInserir, @NonNull ImageButton btnNFCe,
      @NonNull ImageButton btnPesquisar, @NonNull ImageButton btnSMS,
      @NonNull ImageButton btnVoltar, @NonNull CardView ccClienteSet,
      @NonNull CardView ccVendedorSet, @NonNull EditText edtCodigoBarra,
      @NonNull LinearLayout edtCupom, @NonNull LinearLayout edtCupomTotais,
      @NonNull EditText edtPesquisaRefinada, @NonNull RelativeLayout fragAtendimento,
      @NonNull ImageView imgDelivery, @NonNull ImageView imgEdit, @NonNull ImageView imgPagar,
      @NonNull ImageView imgPedido, @NonNull ImageView inserirPedido, @NonNull LinearLayout lTopo1,
      @NonNull LinearLayout lTopo2, @NonNull LinearLayout lTopo3, @NonNull LinearLayout lblClienteSet,
      @NonNull TextView lblClienteSetValor, @NonNull TextView lblCupom,
      @NonNull TextView lblMenuDesc, @NonNull LinearLayout lblVendedorSet,
      @NonNull TextView lblVendedorSetValor, @NonNull LinearLayout llL1, @NonNull LinearLayout llL2,
      @NonNull LinearLayout llR1, @NonNull LinearLayout llR2, @NonNull TextView numAtendimento,
      @NonNull TextView pVlrTotalPed, @NonNull RecyclerView ulLista) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCliente = btnCliente;
    this.btnInserir = btnInserir;
    this.btnNFCe = btnNFCe;
    this.btnPesquisar = btnPesquisar;
    this.btnSMS = btnSMS;
    this.btnVoltar = btnVoltar;
    this.ccClienteSet = ccClienteSet;
    this.ccVendedorSet = ccVendedorSet;
    this.edtCodigoBarra = edtCodigoBarra;
    this.edtCupom = edtCupom;
    this.edtCupomTotais = edtCupomTotais;
    this.edtPesquisaRefinada = edtPesquisaRefinada;
    this.fragAtendimento = fragAtendimento;
    this.imgDelivery = imgDelivery;
    this.imgEdit = imgEdit;
    this.imgPagar = imgPagar;
    this.imgPedido = imgPedido;
    this.inserirPedido = inserirPedido;
    this.lTopo1 = lTopo1;
    this.lTopo2 = lTopo2;
    this.lTopo3 = lTopo3;
    this.lblClienteSet = lblClienteSet;
    this.lblClienteSetValor = lblClienteSetValor;
    this.lblCupom = lblCupom;
    this.lblMenuDesc = lblMenuDesc;
    this.lblVendedorSet = lblVendedorSet;
    this.lblVendedorSetValor = lblVendedorSetValor;
    this.llL1 = llL1;
    this.llL2 = llL2;
    this.llR1 = llR1;
    this.llR2 = llR2;
    this.numAtendimento = numAtendimento;
    this.pVlrTotalPed = pVlrTotalPed;
    this.ulLista = ulLista;
  }

  /**
   * The cast in bind guarantees that this top view is a RelativeLayout, which is why the return
   * type can be narrower than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the inflated root gets no layout params from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static FragmentTelaAtendimentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelaAtendimentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it, which leaves the attach step below under this method's
    // control.
    View root = inflater.inflate(R.layout.fragment_tela_atendimento, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTelaAtendimentoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id",
    // which is then reported in the exception below.
    int id;
    // Lookups run in this order and stop at the first failure, so only one missing id is reported
    // even when several are absent.
    missingId: {
      id = R.id.btnCamera;
      // ViewBindings.findChildViewById returns null when no view under the root carries the id;
      // the null check that follows turns that into the error path.
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnCliente;
      ImageButton btnCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnCliente == null) {
        break missingId;
      }

      id = R.id.btnInserir;
      ImageButton btnInserir = ViewBindings.findChildViewById(rootView, id);
      if (btnInserir == null) {
        break missingId;
      }

      id = R.id.btnNFCe;
      ImageButton btnNFCe = ViewBindings.findChildViewById(rootView, id);
      if (btnNFCe == null) {
        break missingId;
      }

      id = R.id.btnPesquisar;
      ImageButton btnPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisar == null) {
        break missingId;
      }

      id = R.id.btnSMS;
      ImageButton btnSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSMS == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.ccClienteSet;
      CardView ccClienteSet = ViewBindings.findChildViewById(rootView, id);
      if (ccClienteSet == null) {
        break missingId;
      }

      id = R.id.ccVendedorSet;
      CardView ccVendedorSet = ViewBindings.findChildViewById(rootView, id);
      if (ccVendedorSet == null) {
        break missingId;
      }

      id = R.id.edtCodigoBarra;
      EditText edtCodigoBarra = ViewBindings.findChildViewById(rootView, id);
      if (edtCodigoBarra == null) {
        break missingId;
      }

      id = R.id.edtCupom;
      LinearLayout edtCupom = ViewBindings.findChildViewById(rootView, id);
      if (edtCupom == null) {
        break missingId;
      }

      id = R.id.edtCupomTotais;
      LinearLayout edtCupomTotais = ViewBindings.findChildViewById(rootView, id);
      if (edtCupomTotais == null) {
        break missingId;
      }

      id = R.id.edtPesquisaRefinada;
      EditText edtPesquisaRefinada = ViewBindings.findChildViewById(rootView, id);
      if (edtPesquisaRefinada == null) {
        break missingId;
      }

      // The root is used as fragAtendimento with no lookup, so id keeps its previous value and
      // nothing can break out here; if the root is not a RelativeLayout, this cast throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout fragAtendimento = (RelativeLayout) rootView;

      id = R.id.imgDelivery;
      ImageView imgDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imgDelivery == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgPagar;
      ImageView imgPagar = ViewBindings.findChildViewById(rootView, id);
      if (imgPagar == null) {
        break missingId;
      }

      id = R.id.imgPedido;
      ImageView imgPedido = ViewBindings.findChildViewById(rootView, id);
      if (imgPedido == null) {
        break missingId;
      }

      // The id here is inserir_pedido while the field is inserirPedido, so this lookup must follow
      // the layout's id and not the field name.
      id = R.id.inserir_pedido;
      ImageView inserirPedido = ViewBindings.findChildViewById(rootView, id);
      if (inserirPedido == null) {
        break missingId;
      }

      id = R.id.lTopo1;
      LinearLayout lTopo1 = ViewBindings.findChildViewById(rootView, id);
      if (lTopo1 == null) {
        break missingId;
      }

      id = R.id.lTopo2;
      LinearLayout lTopo2 = ViewBindings.findChildViewById(rootView, id);
      if (lTopo2 == null) {
        break missingId;
      }

      id = R.id.lTopo3;
      LinearLayout lTopo3 = ViewBindings.findChildViewById(rootView, id);
      if (lTopo3 == null) {
        break missingId;
      }

      id = R.id.lblClienteSet;
      LinearLayout lblClienteSet = ViewBindings.findChildViewById(rootView, id);
      if (lblClienteSet == null) {
        break missingId;
      }

      id = R.id.lblClienteSetValor;
      TextView lblClienteSetValor = ViewBindings.findChildViewById(rootView, id);
      if (lblClienteSetValor == null) {
        break missingId;
      }

      id = R.id.lblCupom;
      TextView lblCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblCupom == null) {
        break missingId;
      }

      id = R.id.lblMenuDesc;
      TextView lblMenuDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblMenuDesc == null) {
        break missingId;
      }

      id = R.id.lblVendedorSet;
      LinearLayout lblVendedorSet = ViewBindings.findChildViewById(rootView, id);
      if (lblVendedorSet == null) {
        break missingId;
      }

      id = R.id.lblVendedorSetValor;
      TextView lblVendedorSetValor = ViewBindings.findChildViewById(rootView, id);
      if (lblVendedorSetValor == null) {
        break missingId;
      }

      id = R.id.llL1;
      LinearLayout llL1 = ViewBindings.findChildViewById(rootView, id);
      if (llL1 == null) {
        break missingId;
      }

      id = R.id.llL2;
      LinearLayout llL2 = ViewBindings.findChildViewById(rootView, id);
      if (llL2 == null) {
        break missingId;
      }

      id = R.id.llR1;
      LinearLayout llR1 = ViewBindings.findChildViewById(rootView, id);
      if (llR1 == null) {
        break missingId;
      }

      id = R.id.llR2;
      LinearLayout llR2 = ViewBindings.findChildViewById(rootView, id);
      if (llR2 == null) {
        break missingId;
      }

      id = R.id.numAtendimento;
      TextView numAtendimento = ViewBindings.findChildViewById(rootView, id);
      if (numAtendimento == null) {
        break missingId;
      }

      id = R.id.pVlrTotalPed;
      TextView pVlrTotalPed = ViewBindings.findChildViewById(rootView, id);
      if (pVlrTotalPed == null) {
        break missingId;
      }

      id = R.id.ulLista;
      RecyclerView ulLista = ViewBindings.findChildViewById(rootView, id);
      if (ulLista == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again and passed twice, once as
      // the root and once as fragAtendimento. Many parameters share a type, so a swapped argument
      // would still compile, which makes it vital that the order here matches the constructor.
      return new FragmentTelaAtendimentoBinding((RelativeLayout) rootView, btnCamera, btnCliente,
          btnInserir, btnNFCe, btnPesquisar, btnSMS, btnVoltar, ccClienteSet, ccVendedorSet,
          edtCodigoBarra, edtCupom, edtCupomTotais, edtPesquisaRefinada, fragAtendimento, imgDelivery,
          imgEdit, imgPagar, imgPedido, inserirPedido, lTopo1, lTopo2, lTopo3, lblClienteSet,
          lblClienteSetValor, lblCupom, lblMenuDesc, lblVendedorSet, lblVendedorSetValor, llL1, llL2,
          llR1, llR2, numAtendimento, pVlrTotalPed, ulLista);
    }
    // Example: if every view but ulLista is present, all checks pass until the last one. The block
    // is then left with id equal to R.id.ulLista, and getResourceName yields a name of the form
    // package:id/ulLista for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause; the message
    // carries the resource name rather than the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
