/*
 * Binds the views of the fragment_tela_principal layout to typed fields, so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds each child by id and throws on the first one absent, and only then runs the private
 * constructor. A binding therefore holds only non-null views from one inflated hierarchy, whose
 * root getRoot returns.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class FragmentTelaPrincipalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCliente;

  @NonNull
  public final AppCompatButton btnLogar;

  @NonNull
  public final AppCompatButton btnSuporte;

  @NonNull
  public final EditText edtSenha;

  @NonNull
  public final EditText edtUsuario;

  /**
   * Not looked up by id: bind casts the root itself to RelativeLayout, so this field and getRoot
   * refer to the same view.
   */
  @NonNull
  public final RelativeLayout fragPrincipal;

  @NonNull
  public final TextView lblSenha;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final ImageView logo;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * view.
   */
  private FragmentTelaPrincipalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCliente, @NonNull AppCompatButton btnLogar,
      @NonNull AppCompatButton btnSuporte, @NonNull EditText edtSenha,
      @NonNull EditText edtUsuario, @NonNull RelativeLayout fragPrincipal,
      @NonNull TextView lblSenha, @NonNull TextView lblUsuario, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.btnCliente = btnCliente;
    this.btnLogar = btnLogar;
    this.btnSuporte = btnSuporte;
    this.edtSenha = edtSenha;
    this.edtUsuario = edtUsuario;
    this.fragPrincipal = fragPrincipal;
    this.lblSenha = lblSenha;
    this.lblUsuario = lblUsuario;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelaPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout
    // attributes on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelaPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout's own root, which bind needs; the
    // parent, when given, only shapes its layout params, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_tela_principal, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelaPrincipalBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed check breaks out of this labeled block and skips the return below; id then still
    // holds the id that was just missed.
    missingId: {
      id = R.id.btnCliente;
      AppCompatButton btnCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnCliente == null) {
        break missingId;
      }

      id = R.id.btnLogar;
      AppCompatButton btnLogar = ViewBindings.findChildViewById(rootView, id);
      if (btnLogar == null) {
        break missingId;
      }

      id = R.id.btnSuporte;
      AppCompatButton btnSuporte = ViewBindings.findChildViewById(rootView, id);
      if (btnSuporte == null) {
        break missingId;
      }

      id = R.id.edtSenha;
      EditText edtSenha = ViewBindings.findChildViewById(rootView, id);
      if (edtSenha == null) {
        break missingId;
      }

      id = R.id.edtUsuario;
      EditText edtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (edtUsuario == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the first five lookups have already succeeded.
      RelativeLayout fragPrincipal = (RelativeLayout) rootView;

      id = R.id.lblSenha;
      TextView lblSenha = ViewBindings.findChildViewById(rootView, id);
      if (lblSenha == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new FragmentTelaPrincipalBinding((RelativeLayout) rootView, btnCliente, btnLogar,
          btnSuporte, edtSenha, edtUsuario, fragPrincipal, lblSenha, lblUsuario, logo);
    }
    // getResourceName turns the numeric id into its full name, so a missing logo yields a message
    // ending in ":id/logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
