/*
 * Gives typed, final references to the views of the fragment_tela_pesquisar_cliente layout. Both
 * inflate methods end in bind, which finds five required views by id in order and throws naming
 * the first one absent; the sixth field, fragPesquisarCliente, is the root itself.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class FragmentTelaPesquisarClienteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the view under btnInserir_novo_cliente must be an ImageView or a
   * subclass; the field name drops the underscores of that id.
   */
  @NonNull
  public final ImageView btnInserirNovoCliente;

  @NonNull
  public final ImageButton btnPesquisarCliente;

  @NonNull
  public final EditText edtPesquisaCliente;

  @NonNull
  public final RelativeLayout fragPesquisarCliente;

  @NonNull
  public final LinearLayout lTopo;

  @NonNull
  public final RecyclerView ulListaCliente;

  private FragmentTelaPesquisarClienteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnInserirNovoCliente, @NonNull ImageButton btnPesquisarCliente,
      @NonNull EditText edtPesquisaCliente, @NonNull RelativeLayout fragPesquisarCliente,
      @NonNull LinearLayout lTopo, @NonNull RecyclerView ulListaCliente) {
    this.rootView = rootView;
    this.btnInserirNovoCliente = btnInserirNovoCliente;
    this.btnPesquisarCliente = btnPesquisarCliente;
    this.edtPesquisaCliente = edtPesquisaCliente;
    this.fragPesquisarCliente = fragPesquisarCliente;
    this.lTopo = lTopo;
    this.ulListaCliente = ulListaCliente;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelaPesquisarClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelaPesquisarClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root takes its layout params from parent;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_tela_pesquisar_cliente, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelaPesquisarClienteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id",
    // which is then reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnInserir_novo_cliente;
      ImageView btnInserirNovoCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnInserirNovoCliente == null) {
        break missingId;
      }

      id = R.id.btnPesquisarCliente;
      ImageButton btnPesquisarCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisarCliente == null) {
        break missingId;
      }

      id = R.id.edtPesquisaCliente;
      EditText edtPesquisaCliente = ViewBindings.findChildViewById(rootView, id);
      if (edtPesquisaCliente == null) {
        break missingId;
      }

      // Uses the root directly with no lookup, so it cannot trigger the missing-view path; a root
      // that is not a RelativeLayout fails this cast instead.
      RelativeLayout fragPesquisarCliente = (RelativeLayout) rootView;

      id = R.id.lTopo;
      LinearLayout lTopo = ViewBindings.findChildViewById(rootView, id);
      if (lTopo == null) {
        break missingId;
      }

      id = R.id.ulListaCliente;
      RecyclerView ulListaCliente = ViewBindings.findChildViewById(rootView, id);
      if (ulListaCliente == null) {
        break missingId;
      }

      // Only reached once every lookup has found its view, so no argument here is null.
      return new FragmentTelaPesquisarClienteBinding((RelativeLayout) rootView,
          btnInserirNovoCliente, btnPesquisarCliente, edtPesquisaCliente, fragPesquisarCliente, lTopo,
          ulListaCliente);
    }
    // Example: a layout lacking lTopo passes the first three checks and leaves the block with id
    // set to R.id.lTopo, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
