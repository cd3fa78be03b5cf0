/*
 * Wraps the views of the activity_form_pesquisar_produto layout in one object, so callers read
 * typed fields instead of doing their own lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required child by id, stops at the first one
 * that is absent, and hands the found views to the private constructor. Because bind is the only
 * way to build an instance, every field it exposes is non-null and stays fixed for the binding's
 * lifetime. The root view is stored twice, as rootView and as pesquisarProduto.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormPesquisarProdutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPesquisar;

  @NonNull
  public final ImageButton btnSobre;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final EditText edtCodigoBarra;

  @NonNull
  public final EditText edtProduto;

  @NonNull
  public final TextView lblGrupoTopo;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final RelativeLayout pesquisarProduto;

  @NonNull
  public final LinearLayout topo;

  @NonNull
  public final LinearLayout topo2;

  @NonNull
  public final LinearLayout topo3;

  @NonNull
  public final LinearLayout topo4;

  @NonNull
  public final RecyclerView ulLista;

  /**
   * Only stores references and checks nothing, because bind has already confirmed that each view
   * exists before it calls this.
   */
  private ActivityFormPesquisarProdutoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPesquisar, @NonNull ImageButton btnSobre,
      @NonNull ImageButton btnVoltar, @NonNull EditText edtCodigoBarra,
      @NonNull EditText edtProduto, @NonNull TextView lblGrupoTopo, @NonNull LinearLayout llDireita,
      @NonNull LinearLayout llEsquerda, @NonNull RelativeLayout pesquisarProduto,
      @NonNull LinearLayout topo, @NonNull LinearLayout topo2, @NonNull LinearLayout topo3,
      @NonNull LinearLayout topo4, @NonNull RecyclerView ulLista) {
    this.rootView = rootView;
    this.btnPesquisar = btnPesquisar;
    this.btnSobre = btnSobre;
    this.btnVoltar = btnVoltar;
    this.edtCodigoBarra = edtCodigoBarra;
    this.edtProduto = edtProduto;
    this.lblGrupoTopo = lblGrupoTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.pesquisarProduto = pesquisarProduto;
    this.topo = topo;
    this.topo2 = topo2;
    this.topo3 = topo3;
    this.topo4 = topo4;
    this.ulLista = ulLista;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as pesquisarProduto, since bind passes the root for both arguments.
    return rootView;
  }

  @NonNull
  public static ActivityFormPesquisarProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. With a null parent and false, the root gets no layout params from a
    // parent and is not added anywhere, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormPesquisarProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent, while parent still supplies the layout params. Passing true
    // with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_form_pesquisar_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormPesquisarProdutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and the break leaves
    // the block, id still holds the view that was missing. The checks run in field order, and only
    // the first gap is reported.
    missingId: {
      id = R.id.btnPesquisar;
      ImageView btnPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisar == null) {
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

      id = R.id.edtCodigoBarra;
      EditText edtCodigoBarra = ViewBindings.findChildViewById(rootView, id);
      if (edtCodigoBarra == null) {
        break missingId;
      }

      id = R.id.edtProduto;
      EditText edtProduto = ViewBindings.findChildViewById(rootView, id);
      if (edtProduto == null) {
        break missingId;
      }

      id = R.id.lblGrupoTopo;
      TextView lblGrupoTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblGrupoTopo == null) {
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

      // The root is this view itself, so it is cast rather than searched for. A root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-id error.
      RelativeLayout pesquisarProduto = (RelativeLayout) rootView;

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      id = R.id.topo2;
      LinearLayout topo2 = ViewBindings.findChildViewById(rootView, id);
      if (topo2 == null) {
        break missingId;
      }

      id = R.id.topo3;
      LinearLayout topo3 = ViewBindings.findChildViewById(rootView, id);
      if (topo3 == null) {
        break missingId;
      }

      id = R.id.topo4;
      LinearLayout topo4 = ViewBindings.findChildViewById(rootView, id);
      if (topo4 == null) {
        break missingId;
      }

      id = R.id.ulLista;
      RecyclerView ulLista = ViewBindings.findChildViewById(rootView, id);
      if (ulLista == null) {
        break missingId;
      }

      return new ActivityFormPesquisarProdutoBinding((RelativeLayout) rootView, btnPesquisar,
          btnSobre, btnVoltar, edtCodigoBarra, edtProduto, lblGrupoTopo, llDireita, llEsquerda,
          pesquisarProduto, topo, topo2, topo3, topo4, ulLista);
    }
    // Turns the saved id into its full resource name for the message. For example, if edtProduto
    // were absent, id would be R.id.edtProduto and the text would end in
    // "<package>:id/edtProduto".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
