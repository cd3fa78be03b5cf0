/*
 * Gives typed access to the views of the activity_form_tabela_preco layout: two image buttons, a
 * title label, three LinearLayouts and a RecyclerView list. The inflate overloads create the tree
 * and then call bind, which finds each child by id and passes them all to the private constructor.
 * The first id that cannot be found ends bind with a NullPointerException naming it, so a binding
 * that is returned always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormTabelaPrecoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSobre;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final TextView lblTabelaPrecoTopo;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final LinearLayout topo;

  @NonNull
  public final RecyclerView ulListaTabelaPreco;

  private ActivityFormTabelaPrecoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSobre, @NonNull ImageButton btnVoltar,
      @NonNull TextView lblTabelaPrecoTopo, @NonNull LinearLayout llDireita,
      @NonNull LinearLayout llEsquerda, @NonNull LinearLayout topo,
      @NonNull RecyclerView ulListaTabelaPreco) {
    this.rootView = rootView;
    this.btnSobre = btnSobre;
    this.btnVoltar = btnVoltar;
    this.lblTabelaPrecoTopo = lblTabelaPrecoTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.topo = topo;
    this.ulListaTabelaPreco = ulListaTabelaPreco;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityFormTabelaPrecoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent. The caller then places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormTabelaPrecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent separately, so the value returned is the
    // layout's own root even when attaching. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_form_tabela_preco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormTabelaPrecoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup. After a break it identifies the single view that was
    // missing, and later ids in the order are never checked.
    missingId: {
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

      id = R.id.lblTabelaPrecoTopo;
      TextView lblTabelaPrecoTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblTabelaPrecoTopo == null) {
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

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // This is the last required view. Once it is found, every field has a value and the
      // constructor runs.
      id = R.id.ulListaTabelaPreco;
      RecyclerView ulListaTabelaPreco = ViewBindings.findChildViewById(rootView, id);
      if (ulListaTabelaPreco == null) {
        break missingId;
      }

      return new ActivityFormTabelaPrecoBinding((RelativeLayout) rootView, btnSobre, btnVoltar,
          lblTabelaPrecoTopo, llDireita, llEsquerda, topo, ulListaTabelaPreco);
    }
    // Maps the saved int id to its resource name for the error text. For example, a missing list
    // would give a message ending in "<package>:id/ulListaTabelaPreco".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
