/*
 * Binds the views of the activity_form_novo_cliente layout to typed final fields, so callers can
 * read and fill the form's text fields, spinners, labels and buttons without their own lookups.
 * Control enters either through inflate, which builds the tree and forwards its root to bind, or
 * through bind directly with a tree built elsewhere. bind resolves each required id beneath the
 * root in a fixed order, stops at the first one missing and throws with that id's resource name.
 * Only a complete lookup reaches the private constructor. The root must be a RelativeLayout and
 * also serves as fragAtendimento, so the binding never holds a partial set of views.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ActivityFormNovoClienteBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as fragAtendimento, because
   * bind casts the root into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSalvar;

  @NonNull
  public final ImageButton btnSobre;

  @NonNull
  public final Spinner edtAtividade;

  @NonNull
  public final EditText edtBairro;

  @NonNull
  public final EditText edtCelular;

  @NonNull
  public final EditText edtCep;

  @NonNull
  public final EditText edtCidade;

  @NonNull
  public final EditText edtComplemento;

  @NonNull
  public final Spinner edtContribuinte;

  @NonNull
  public final Spinner edtCrt;

  @NonNull
  public final EditText edtDocumento;

  @NonNull
  public final EditText edtEMail;

  @NonNull
  public final EditText edtEndereco;

  @NonNull
  public final EditText edtNome;

  @NonNull
  public final EditText edtNumero;

  @NonNull
  public final EditText edtRG;

  @NonNull
  public final EditText edtTelefone;

  @NonNull
  public final Spinner edtUF;

  /**
   * Filled from the root itself rather than an id search, so fragAtendimento == getRoot(). Changes
   * made to this view, such as visibility, also apply to the whole bound tree.
   */
  @NonNull
  public final RelativeLayout fragAtendimento;

  @NonNull
  public final ImageView imgVoltarAtendimento;

  @NonNull
  public final ImageView imgVoltarPesquisaCliente;

  @NonNull
  public final TextView lblAtividade;

  @NonNull
  public final TextView lblBairro;

  @NonNull
  public final TextView lblCRT;

  @NonNull
  public final TextView lblCelular;

  @NonNull
  public final TextView lblCep;

  @NonNull
  public final TextView lblCidade;

  @NonNull
  public final TextView lblComplemento;

  @NonNull
  public final TextView lblContribuinte;

  @NonNull
  public final TextView lblDocumento;

  @NonNull
  public final TextView lblEMail;

  @NonNull
  public final TextView lblEndereco;

  @NonNull
  public final TextView lblNome;

  @NonNull
  public final TextView lblNumero;

  @NonNull
  public final TextView lblRG;

  @NonNull
  public final TextView lblTelefone;

  @NonNull
  public final TextView lblUF;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  /**
   * Looked up last in bind, so a missing scrollNovoClinte is reported only when every earlier view
   * was found.
   */
  @NonNull
  public final ScrollView scrollNovoClinte;

  /**
   * Called only from bind, once each lookup has returned a non-null view, so every public field is
   * set exactly once and never null. Many parameters share a type (fifteen EditText, four Spinner,
   * sixteen TextView). An argument moved out of place in bind's call would compile unnoticed and
   * point a field at the wrong widget.
   */
  private ActivityFormNovoClienteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnSalvar, @NonNull ImageButton btnSobre, @NonNull Spinner edtAtividade,
      @NonNull EditText edtBairro, @NonNull EditText edtCelular, @NonNull EditText edtCep,
      @NonNull EditText edtCidade, @NonNull EditText edtComplemento,
      @NonNull Spinner edtContribuinte, @NonNull Spinner edtCrt, @NonNull EditText edtDocumento,
      @NonNull EditText edtEMail, @NonNull EditText edtEndereco, @NonNull EditText edtNome,
      @NonNull EditText edtNumero, @NonNull EditText edtRG, @NonNull EditText edtTelefone,
      @NonNull Spinner edtUF, @NonNull RelativeLayout fragAtendimento,
      @NonNull ImageView imgVoltarAtendimento, @NonNull ImageView imgVoltarPesquisaCliente,
      @NonNull TextView lblAtividade, @NonNull TextView lblBairro, @NonNull TextView lblCRT,
      @NonNull TextView lblCelular, @NonNull TextView lblCep, @NonNull TextView lblCidade,
      @NonNull TextView lblComplemento, @NonNull TextView lblContribuinte,
      @NonNull TextView lblDocumento, @NonNull TextView lblEMail, @NonNull TextView lblEndereco,
      @NonNull TextView lblNome, @NonNull TextView lblNumero, @NonNull TextView lblRG,
      @NonNull TextView lblTelefone, @NonNull TextView lblUF, @NonNull LinearLayout llDireita,
      @NonNull LinearLayout llEsquerda, @NonNull ScrollView scrollNovoClinte) {
    this.rootView = rootView;
    this.btnSalvar = btnSalvar;
    this.btnSobre = btnSobre;
    this.edtAtividade = edtAtividade;
    this.edtBairro = edtBairro;
    this.edtCelular = edtCelular;
    this.edtCep = edtCep;
    this.edtCidade = edtCidade;
    this.edtComplemento = edtComplemento;
    this.edtContribuinte = edtContribuinte;
    this.edtCrt = edtCrt;
    this.edtDocumento = edtDocumento;
    this.edtEMail = edtEMail;
    this.edtEndereco = edtEndereco;
    this.edtNome = edtNome;
    this.edtNumero = edtNumero;
    this.edtRG = edtRG;
    this.edtTelefone = edtTelefone;
    this.edtUF = edtUF;
    this.fragAtendimento = fragAtendimento;
    this.imgVoltarAtendimento = imgVoltarAtendimento;
    this.imgVoltarPesquisaCliente = imgVoltarPesquisaCliente;
    this.lblAtividade = lblAtividade;
    this.lblBairro = lblBairro;
    this.lblCRT = lblCRT;
    this.lblCelular = lblCelular;
    this.lblCep = lblCep;
    this.lblCidade = lblCidade;
    this.lblComplemento = lblComplemento;
    this.lblContribuinte = lblContribuinte;
    this.lblDocumento = lblDocumento;
    this.lblEMail = lblEMail;
    this.lblEndereco = lblEndereco;
    this.lblNome = lblNome;
    this.lblNumero = lblNumero;
    this.lblRG = lblRG;
    this.lblTelefone = lblTelefone;
    this.lblUF = lblUF;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.scrollNovoClinte = scrollNovoClinte;
  }

  /**
   * Returns the RelativeLayout that fragAtendimento also holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The resulting root carries no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityFormNovoClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. A null
   * parent is only valid together with false.
   */
  @NonNull
  public static ActivityFormNovoClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater's return value the new root rather than the parent.
    // bind needs that root, so attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_form_novo_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any existing tree, not only one produced by inflate, provided each required id is
   * found beneath rootView and rootView is a RelativeLayout.
   */
  @NonNull
  public static ActivityFormNovoClienteBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. After a failed lookup it still holds that id, which is how the
    // message after the block knows which view was missing.
    int id;
    // Each lookup runs in source order. The first null breaks out of this labeled block, which
    // skips the remaining lookups and the construction and falls through to the throw.
    missingId: {
      id = R.id.btnSalvar;
      ImageView btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnSobre;
      ImageButton btnSobre = ViewBindings.findChildViewById(rootView, id);
      if (btnSobre == null) {
        break missingId;
      }

      id = R.id.edtAtividade;
      // findChildViewById returns whatever view carries the id, cast to the variable's type. If
      // that view is not a Spinner in the layout, this assignment throws ClassCastException
      // instead of reaching the missing-id message.
      Spinner edtAtividade = ViewBindings.findChildViewById(rootView, id);
      if (edtAtividade == null) {
        break missingId;
      }

      id = R.id.edtBairro;
      EditText edtBairro = ViewBindings.findChildViewById(rootView, id);
      if (edtBairro == null) {
        break missingId;
      }

      id = R.id.edtCelular;
      EditText edtCelular = ViewBindings.findChildViewById(rootView, id);
      if (edtCelular == null) {
        break missingId;
      }

      id = R.id.edtCep;
      EditText edtCep = ViewBindings.findChildViewById(rootView, id);
      if (edtCep == null) {
        break missingId;
      }

      id = R.id.edtCidade;
      EditText edtCidade = ViewBindings.findChildViewById(rootView, id);
      if (edtCidade == null) {
        break missingId;
      }

      id = R.id.edtComplemento;
      EditText edtComplemento = ViewBindings.findChildViewById(rootView, id);
      if (edtComplemento == null) {
        break missingId;
      }

      id = R.id.edtContribuinte;
      Spinner edtContribuinte = ViewBindings.findChildViewById(rootView, id);
      if (edtContribuinte == null) {
        break missingId;
      }

      id = R.id.edtCrt;
      Spinner edtCrt = ViewBindings.findChildViewById(rootView, id);
      if (edtCrt == null) {
        break missingId;
      }

      id = R.id.edtDocumento;
      EditText edtDocumento = ViewBindings.findChildViewById(rootView, id);
      if (edtDocumento == null) {
        break missingId;
      }

      id = R.id.edtEMail;
      EditText edtEMail = ViewBindings.findChildViewById(rootView, id);
      if (edtEMail == null) {
        break missingId;
      }

      id = R.id.edtEndereco;
      EditText edtEndereco = ViewBindings.findChildViewById(rootView, id);
      if (edtEndereco == null) {
        break missingId;
      }

      id = R.id.edtNome;
      EditText edtNome = ViewBindings.findChildViewById(rootView, id);
      if (edtNome == null) {
        break missingId;
      }

      id = R.id.edtNumero;
      EditText edtNumero = ViewBindings.findChildViewById(rootView, id);
      if (edtNumero == null) {
        break missingId;
      }

      id = R.id.edtRG;
      EditText edtRG = ViewBindings.findChildViewById(rootView, id);
      if (edtRG == null) {
        break missingId;
      }

      id = R.id.edtTelefone;
      EditText edtTelefone = ViewBindings.findChildViewById(rootView, id);
      if (edtTelefone == null) {
        break missingId;
      }

      id = R.id.edtUF;
      Spinner edtUF = ViewBindings.findChildViewById(rootView, id);
      if (edtUF == null) {
        break missingId;
      }

      // The root is used as fragAtendimento without a lookup. The cast sits after the edtUF
      // lookup, so a missing view among the earlier ids is reported before a wrong root type would
      // throw ClassCastException here.
      RelativeLayout fragAtendimento = (RelativeLayout) rootView;

      // Lookups resume after the root alias. A missing view from this point on is reported only
      // when the root cast above has already succeeded.
      id = R.id.imgVoltarAtendimento;
      ImageView imgVoltarAtendimento = ViewBindings.findChildViewById(rootView, id);
      if (imgVoltarAtendimento == null) {
        break missingId;
      }

      id = R.id.imgVoltarPesquisaCliente;
      ImageView imgVoltarPesquisaCliente = ViewBindings.findChildViewById(rootView, id);
      if (imgVoltarPesquisaCliente == null) {
        break missingId;
      }

      id = R.id.lblAtividade;
      TextView lblAtividade = ViewBindings.findChildViewById(rootView, id);
      if (lblAtividade == null) {
        break missingId;
      }

      id = R.id.lblBairro;
      TextView lblBairro = ViewBindings.findChildViewById(rootView, id);
      if (lblBairro == null) {
        break missingId;
      }

      id = R.id.lblCRT;
      TextView lblCRT = ViewBindings.findChildViewById(rootView, id);
      if (lblCRT == null) {
        break missingId;
      }

      id = R.id.lblCelular;
      TextView lblCelular = ViewBindings.findChildViewById(rootView, id);
      if (lblCelular == null) {
        break missingId;
      }

      id = R.id.lblCep;
      TextView lblCep = ViewBindings.findChildViewById(rootView, id);
      if (lblCep == null) {
        break missingId;
      }

      id = R.id.lblCidade;
      TextView lblCidade = ViewBindings.findChildViewById(rootView, id);
      if (lblCidade == null) {
        break missingId;
      }

      id = R.id.lblComplemento;
      TextView lblComplemento = ViewBindings.findChildViewById(rootView, id);
      if (lblComplemento == null) {
        break missingId;
      }

      id = R.id.lblContribuinte;
      TextView lblContribuinte = ViewBindings.findChildViewById(rootView, id);
      if (lblContribuinte == null) {
        break missingId;
      }

      id = R.id.lblDocumento;
      TextView lblDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lblDocumento == null) {
        break missingId;
      }

      id = R.id.lblEMail;
      TextView lblEMail = ViewBindings.findChildViewById(rootView, id);
      if (lblEMail == null) {
        break missingId;
      }

      id = R.id.lblEndereco;
      TextView lblEndereco = ViewBindings.findChildViewById(rootView, id);
      if (lblEndereco == null) {
        break missingId;
      }

      id = R.id.lblNome;
      TextView lblNome = ViewBindings.findChildViewById(rootView, id);
      if (lblNome == null) {
        break missingId;
      }

      id = R.id.lblNumero;
      TextView lblNumero = ViewBindings.findChildViewById(rootView, id);
      if (lblNumero == null) {
        break missingId;
      }

      id = R.id.lblRG;
      TextView lblRG = ViewBindings.findChildViewById(rootView, id);
      if (lblRG == null) {
        break missingId;
      }

      id = R.id.lblTelefone;
      TextView lblTelefone = ViewBindings.findChildViewById(rootView, id);
      if (lblTelefone == null) {
        break missingId;
      }

      id = R.id.lblUF;
      TextView lblUF = ViewBindings.findChildViewById(rootView, id);
      if (lblUF == null) {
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

      id = R.id.scrollNovoClinte;
      ScrollView scrollNovoClinte = ViewBindings.findChildViewById(rootView, id);
      if (scrollNovoClinte == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast again here for the rootView
      // parameter, and the remaining arguments must stay in the constructor's declared order.
      return new ActivityFormNovoClienteBinding((RelativeLayout) rootView, btnSalvar, btnSobre,
          edtAtividade, edtBairro, edtCelular, edtCep, edtCidade, edtComplemento, edtContribuinte,
          edtCrt, edtDocumento, edtEMail, edtEndereco, edtNome, edtNumero, edtRG, edtTelefone,
          edtUF, fragAtendimento, imgVoltarAtendimento, imgVoltarPesquisaCliente, lblAtividade,
          lblBairro, lblCRT, lblCelular, lblCep, lblCidade, lblComplemento, lblContribuinte,
          lblDocumento, lblEMail, lblEndereco, lblNome, lblNumero, lblRG, lblTelefone, lblUF,
          llDireita, llEsquerda, scrollNovoClinte);
    }
    // Example: if edtCep is missing, the lookups for btnSalvar through edtCelular succeed, id is
    // left equal to R.id.edtCep, and getResourceName yields its full name in the form
    // package:id/edtCep for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate methods declare no throws clause. A layout
    // without a required view fails here during binding rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
