/*
 * Gives typed access to the views of the layout_operacoes screen. The inflate overloads inflate
 * the layout and pass its root to bind, which resolves eighteen child views by id, in field order,
 * and only then calls the private constructor. Because of that order, every field of a returned
 * object refers to an existing view of the declared type. A missing id ends the lookups at once
 * and raises a NullPointerException naming that id; a view of the wrong class raises a
 * ClassCastException instead.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class LayoutOperacoesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.btnCancelar value as the layout_emitir binding but is typed as
   * AppCompatButton here, so the expected class depends on which layout is bound; btnPesquisar
   * differs in the same way.
   */
  @NonNull
  public final AppCompatButton btnCancelar;

  @NonNull
  public final AppCompatButton btnEnviarSMS;

  @NonNull
  public final AppCompatButton btnImprimir;

  @NonNull
  public final AppCompatButton btnLiberar;

  @NonNull
  public final AppCompatButton btnLimpar;

  @NonNull
  public final AppCompatButton btnPesquisar;

  @NonNull
  public final AppCompatButton btnTabelaPreco;

  /**
   * The four edt fields are all LinearLayout containers, not text inputs; edtOperacoes has no
   * counterpart in the layout_emitir binding.
   */
  @NonNull
  public final LinearLayout edtCupom;

  @NonNull
  public final LinearLayout edtData;

  @NonNull
  public final LinearLayout edtOperacoes;

  @NonNull
  public final LinearLayout edtValor;

  @NonNull
  public final TextView lblCupom;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDataCupom;

  @NonNull
  public final TextView lblNumeroCupom;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final TextView lblValorCupom;

  /**
   * Bound from the id scroll_operacoes, which is spelled differently from this field name.
   */
  @NonNull
  public final ScrollView scrollOperacoes;

  /**
   * Private, so instances exist only after bind has checked every argument against null.
   */
  private LayoutOperacoesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancelar, @NonNull AppCompatButton btnEnviarSMS,
      @NonNull AppCompatButton btnImprimir, @NonNull AppCompatButton btnLiberar,
      @NonNull AppCompatButton btnLimpar, @NonNull AppCompatButton btnPesquisar,
      @NonNull AppCompatButton btnTabelaPreco, @NonNull LinearLayout edtCupom,
      @NonNull LinearLayout edtData, @NonNull LinearLayout edtOperacoes,
      @NonNull LinearLayout edtValor, @NonNull TextView lblCupom, @NonNull TextView lblData,
      @NonNull TextView lblDataCupom, @NonNull TextView lblNumeroCupom, @NonNull TextView lblValor,
      @NonNull TextView lblValorCupom, @NonNull ScrollView scrollOperacoes) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEnviarSMS = btnEnviarSMS;
    this.btnImprimir = btnImprimir;
    this.btnLiberar = btnLiberar;
    this.btnLimpar = btnLimpar;
    this.btnPesquisar = btnPesquisar;
    this.btnTabelaPreco = btnTabelaPreco;
    this.edtCupom = edtCupom;
    this.edtData = edtData;
    this.edtOperacoes = edtOperacoes;
    this.edtValor = edtValor;
    this.lblCupom = lblCupom;
    this.lblData = lblData;
    this.lblDataCupom = lblDataCupom;
    this.lblNumeroCupom = lblNumeroCupom;
    this.lblValor = lblValor;
    this.lblValorCupom = lblValorCupom;
    this.scrollOperacoes = scrollOperacoes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperacoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so XML root layout parameters are not applied and the
    // caller adds the view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperacoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root that bind needs; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_operacoes, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails at this call, so attachment requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperacoesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Each step writes the id before searching, so the value left in id after a break is the one
    // that failed. For example, if btnLimpar is absent, btnPesquisar and everything after it are
    // never looked up.
    missingId: {
      id = R.id.btnCancelar;
      // The lookup result is cast to AppCompatButton on assignment, so a view of another class
      // with this id throws ClassCastException here.
      AppCompatButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEnviarSMS;
      AppCompatButton btnEnviarSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarSMS == null) {
        break missingId;
      }

      id = R.id.btnImprimir;
      AppCompatButton btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.btnLiberar;
      AppCompatButton btnLiberar = ViewBindings.findChildViewById(rootView, id);
      if (btnLiberar == null) {
        break missingId;
      }

      id = R.id.btnLimpar;
      AppCompatButton btnLimpar = ViewBindings.findChildViewById(rootView, id);
      if (btnLimpar == null) {
        break missingId;
      }

      id = R.id.btnPesquisar;
      AppCompatButton btnPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisar == null) {
        break missingId;
      }

      id = R.id.btnTabelaPreco;
      AppCompatButton btnTabelaPreco = ViewBindings.findChildViewById(rootView, id);
      if (btnTabelaPreco == null) {
        break missingId;
      }

      id = R.id.edtCupom;
      LinearLayout edtCupom = ViewBindings.findChildViewById(rootView, id);
      if (edtCupom == null) {
        break missingId;
      }

      id = R.id.edtData;
      LinearLayout edtData = ViewBindings.findChildViewById(rootView, id);
      if (edtData == null) {
        break missingId;
      }

      id = R.id.edtOperacoes;
      LinearLayout edtOperacoes = ViewBindings.findChildViewById(rootView, id);
      if (edtOperacoes == null) {
        break missingId;
      }

      id = R.id.edtValor;
      LinearLayout edtValor = ViewBindings.findChildViewById(rootView, id);
      if (edtValor == null) {
        break missingId;
      }

      id = R.id.lblCupom;
      TextView lblCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblCupom == null) {
        break missingId;
      }

      id = R.id.lblData;
      TextView lblData = ViewBindings.findChildViewById(rootView, id);
      if (lblData == null) {
        break missingId;
      }

      id = R.id.lblDataCupom;
      TextView lblDataCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblDataCupom == null) {
        break missingId;
      }

      id = R.id.lblNumeroCupom;
      TextView lblNumeroCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblNumeroCupom == null) {
        break missingId;
      }

      id = R.id.lblValor;
      TextView lblValor = ViewBindings.findChildViewById(rootView, id);
      if (lblValor == null) {
        break missingId;
      }

      id = R.id.lblValorCupom;
      TextView lblValorCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblValorCupom == null) {
        break missingId;
      }

      // The last lookup; only after it succeeds is the object built.
      id = R.id.scroll_operacoes;
      ScrollView scrollOperacoes = ViewBindings.findChildViewById(rootView, id);
      if (scrollOperacoes == null) {
        break missingId;
      }

      // Casts the root to LinearLayout to match getRoot, which fails if the layout's top view is a
      // different class.
      return new LayoutOperacoesBinding((LinearLayout) rootView, btnCancelar, btnEnviarSMS,
          btnImprimir, btnLiberar, btnLimpar, btnPesquisar, btnTabelaPreco, edtCupom, edtData,
          edtOperacoes, edtValor, lblCupom, lblData, lblDataCupom, lblNumeroCupom, lblValor,
          lblValorCupom, scrollOperacoes);
    }
    // Resolves the failing integer id into its package:type/entry name, so the message ends with
    // something like :id/btnLimpar.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to survive an incomplete layout
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
