/*
 * Holds typed references to the views of the activity_form_login layout, so callers reach each
 * widget through a final field instead of repeated id lookups. A caller either uses one of the two
 * inflate methods, which builds the view tree and passes it to bind, or hands an existing tree
 * straight to bind. bind looks up each required id beneath the root in a fixed order and throws at
 * the first one that is absent, so an instance exists only when every looked-up view was found.
 * The root itself must be a RelativeLayout, and it doubles as formLogin.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind stores the same object here and in
   * formLogin, so both fields point to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final AppCompatButton btnAcessar;

  @NonNull
  public final ImageView btnFecharDireita;

  @NonNull
  public final Spinner edtAmbiente;

  @NonNull
  public final Spinner edtAparelho;

  @NonNull
  public final EditText edtDispositivo;

  @NonNull
  public final Spinner edtFormato;

  @NonNull
  public final Spinner edtImpressora;

  @NonNull
  public final EditText edtLoja;

  @NonNull
  public final EditText edtSenha;

  @NonNull
  public final EditText edtUsuario;

  /**
   * Not found by id: bind casts the root itself into this field, so formLogin and getRoot() are
   * the same object. If the layout's root stops being a RelativeLayout, the cast in bind fails.
   */
  @NonNull
  public final RelativeLayout formLogin;

  /**
   * Unlike formLogin, this field comes from a search under the root for the frag_principal id, so
   * it holds a descendant view and not the root.
   */
  @NonNull
  public final RelativeLayout fragPrincipal;

  @NonNull
  public final TextView lblAmbiente;

  @NonNull
  public final TextView lblAparelho;

  @NonNull
  public final TextView lblDispositivo;

  @NonNull
  public final TextView lblFormato;

  @NonNull
  public final TextView lblImpressora;

  @NonNull
  public final TextView lblLoja;

  @NonNull
  public final TextView lblSenha;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final ImageView logo;

  /**
   * Only bind calls this private constructor, after all lookups have succeeded, so each public
   * field is assigned once and is never null. Several parameters share a type (four EditText, four
   * Spinner, eight TextView). Swapping two of them in the call from bind would still compile but
   * would wire the wrong widgets.
   */
  private ActivityFormLoginBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView ScrollView01,
      @NonNull AppCompatButton btnAcessar, @NonNull ImageView btnFecharDireita,
      @NonNull Spinner edtAmbiente, @NonNull Spinner edtAparelho, @NonNull EditText edtDispositivo,
      @NonNull Spinner edtFormato, @NonNull Spinner edtImpressora, @NonNull EditText edtLoja,
      @NonNull EditText edtSenha, @NonNull EditText edtUsuario, @NonNull RelativeLayout formLogin,
      @NonNull RelativeLayout fragPrincipal, @NonNull TextView lblAmbiente,
      @NonNull TextView lblAparelho, @NonNull TextView lblDispositivo, @NonNull TextView lblFormato,
      @NonNull TextView lblImpressora, @NonNull TextView lblLoja, @NonNull TextView lblSenha,
      @NonNull TextView lblUsuario, @NonNull LinearLayout llDireita,
      @NonNull LinearLayout llEsquerda, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnAcessar = btnAcessar;
    this.btnFecharDireita = btnFecharDireita;
    this.edtAmbiente = edtAmbiente;
    this.edtAparelho = edtAparelho;
    this.edtDispositivo = edtDispositivo;
    this.edtFormato = edtFormato;
    this.edtImpressora = edtImpressora;
    this.edtLoja = edtLoja;
    this.edtSenha = edtSenha;
    this.edtUsuario = edtUsuario;
    this.formLogin = formLogin;
    this.fragPrincipal = fragPrincipal;
    this.lblAmbiente = lblAmbiente;
    this.lblAparelho = lblAparelho;
    this.lblDispositivo = lblDispositivo;
    this.lblFormato = lblFormato;
    this.lblImpressora = lblImpressora;
    this.lblLoja = lblLoja;
    this.lblSenha = lblSenha;
    this.lblUsuario = lblUsuario;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.logo = logo;
  }

  /**
   * Returns the same RelativeLayout that formLogin holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ActivityFormLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityFormLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the inflated root instead of the parent,
    // which bind needs as its starting point. Attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_form_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the block is left with id still
    // set to the failing id, and the error message after the block names it.
    int id;
    // Lookups run in source order. The first null result breaks out of this labeled block, which
    // skips every later lookup and the construction.
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.btnAcessar;
      AppCompatButton btnAcessar = ViewBindings.findChildViewById(rootView, id);
      if (btnAcessar == null) {
        break missingId;
      }

      id = R.id.btnFecharDireita;
      ImageView btnFecharDireita = ViewBindings.findChildViewById(rootView, id);
      if (btnFecharDireita == null) {
        break missingId;
      }

      id = R.id.edtAmbiente;
      Spinner edtAmbiente = ViewBindings.findChildViewById(rootView, id);
      if (edtAmbiente == null) {
        break missingId;
      }

      id = R.id.edtAparelho;
      Spinner edtAparelho = ViewBindings.findChildViewById(rootView, id);
      if (edtAparelho == null) {
        break missingId;
      }

      id = R.id.edtDispositivo;
      EditText edtDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (edtDispositivo == null) {
        break missingId;
      }

      id = R.id.edtFormato;
      Spinner edtFormato = ViewBindings.findChildViewById(rootView, id);
      if (edtFormato == null) {
        break missingId;
      }

      id = R.id.edtImpressora;
      Spinner edtImpressora = ViewBindings.findChildViewById(rootView, id);
      if (edtImpressora == null) {
        break missingId;
      }

      id = R.id.edtLoja;
      EditText edtLoja = ViewBindings.findChildViewById(rootView, id);
      if (edtLoja == null) {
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

      // The root is taken directly as formLogin. This cast runs only after the eleven earlier
      // lookups succeeded. So a missing edtSenha is reported before a wrong root type, which would
      // throw ClassCastException here.
      RelativeLayout formLogin = (RelativeLayout) rootView;

      id = R.id.frag_principal;
      RelativeLayout fragPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (fragPrincipal == null) {
        break missingId;
      }

      id = R.id.lblAmbiente;
      TextView lblAmbiente = ViewBindings.findChildViewById(rootView, id);
      if (lblAmbiente == null) {
        break missingId;
      }

      id = R.id.lblAparelho;
      TextView lblAparelho = ViewBindings.findChildViewById(rootView, id);
      if (lblAparelho == null) {
        break missingId;
      }

      id = R.id.lblDispositivo;
      TextView lblDispositivo = ViewBindings.findChildViewById(rootView, id);
      if (lblDispositivo == null) {
        break missingId;
      }

      id = R.id.lblFormato;
      TextView lblFormato = ViewBindings.findChildViewById(rootView, id);
      if (lblFormato == null) {
        break missingId;
      }

      id = R.id.lblImpressora;
      TextView lblImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblImpressora == null) {
        break missingId;
      }

      id = R.id.lblLoja;
      TextView lblLoja = ViewBindings.findChildViewById(rootView, id);
      if (lblLoja == null) {
        break missingId;
      }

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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The arguments must follow the constructor's
      // parameter order exactly.
      return new ActivityFormLoginBinding((RelativeLayout) rootView, ScrollView01, btnAcessar,
          btnFecharDireita, edtAmbiente, edtAparelho, edtDispositivo, edtFormato, edtImpressora,
          edtLoja, edtSenha, edtUsuario, formLogin, fragPrincipal, lblAmbiente, lblAparelho,
          lblDispositivo, lblFormato, lblImpressora, lblLoja, lblSenha, lblUsuario, llDireita,
          llEsquerda, logo);
    }
    // Example: if edtSenha is absent, the lookups through edtLoja succeed, id is left equal to
    // R.id.edtSenha, and the message ends with its full resource name in the form
    // package:id/edtSenha.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind need no throws clause. A layout that has lost a
    // required view fails right here at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
