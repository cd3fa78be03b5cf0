/*
 * Wraps the cash-opening screen layout, whose root is a RelativeLayout, in an object holding a
 * button, three LinearLayout containers, an EditText, a Spinner, eight TextViews and an ImageView.
 * The two inflate overloads inflate the layout and pass its root to bind, which finds each view by
 * id beneath that root and gives them to the private constructor. All fields are final and
 * non-null once built, so screen code reads views from fields without its own lookups or null
 * checks. A missing id makes bind throw a NullPointerException naming that id, and no binding is
 * returned.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class FragmentTelaAberturaBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns it so the fragment can show the whole screen.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAbrirCaixar;

  /**
   * Typed LinearLayout, so the view found under this id must be a LinearLayout or bind fails on
   * the cast; the same holds for edtDataReferencia and edtOperador.
   */
  @NonNull
  public final LinearLayout edtCaixa;

  @NonNull
  public final LinearLayout edtDataReferencia;

  @NonNull
  public final LinearLayout edtOperador;

  @NonNull
  public final EditText edtTrocoInicial;

  /**
   * A Spinner rather than an EditText, so its value comes from the selected item, not from typed
   * text.
   */
  @NonNull
  public final Spinner edtTurno;

  /**
   * Holds the same object as rootView, since bind takes the root itself instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout fragAbertura;

  @NonNull
  public final TextView lblCaixa;

  @NonNull
  public final TextView lblCaixaCaption;

  @NonNull
  public final TextView lblDataReferencia;

  @NonNull
  public final TextView lblDataReferenciaCaption;

  @NonNull
  public final TextView lblOperador;

  @NonNull
  public final TextView lblOperadorCaption;

  @NonNull
  public final TextView lblTrocoInicial;

  @NonNull
  public final TextView lblTurno;

  @NonNull
  public final ImageView logo;

  /**
   * Only bind calls this, after all sixteen looked-up views have passed their null checks.
   */
  private FragmentTelaAberturaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnAbrirCaixar, @NonNull LinearLayout edtCaixa,
      @NonNull LinearLayout edtDataReferencia, @NonNull LinearLayout edtOperador,
      @NonNull EditText edtTrocoInicial, @NonNull Spinner edtTurno,
      @NonNull RelativeLayout fragAbertura, @NonNull TextView lblCaixa,
      @NonNull TextView lblCaixaCaption, @NonNull TextView lblDataReferencia,
      @NonNull TextView lblDataReferenciaCaption, @NonNull TextView lblOperador,
      @NonNull TextView lblOperadorCaption, @NonNull TextView lblTrocoInicial,
      @NonNull TextView lblTurno, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.btnAbrirCaixar = btnAbrirCaixar;
    this.edtCaixa = edtCaixa;
    this.edtDataReferencia = edtDataReferencia;
    this.edtOperador = edtOperador;
    this.edtTrocoInicial = edtTrocoInicial;
    this.edtTurno = edtTurno;
    this.fragAbertura = fragAbertura;
    this.lblCaixa = lblCaixa;
    this.lblCaixaCaption = lblCaixaCaption;
    this.lblDataReferencia = lblDataReferencia;
    this.lblDataReferenciaCaption = lblDataReferenciaCaption;
    this.lblOperador = lblOperador;
    this.lblOperadorCaption = lblOperadorCaption;
    this.lblTrocoInicial = lblTrocoInicial;
    this.lblTurno = lblTurno;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelaAberturaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelaAberturaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root that bind expects;
    // attaching is done afterwards by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tela_abertura, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelaAberturaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Views are checked in the order the fields are declared, and bind stops at the first gap;
      // if both lblTurno and logo are missing, the message names lblTurno only.
      id = R.id.btnAbrirCaixar;
      // The generic lookup casts its result to AppCompatButton, so a different view class under
      // this id throws ClassCastException rather than being reported as missing.
      AppCompatButton btnAbrirCaixar = ViewBindings.findChildViewById(rootView, id);
      if (btnAbrirCaixar == null) {
        break missingId;
      }

      id = R.id.edtCaixa;
      LinearLayout edtCaixa = ViewBindings.findChildViewById(rootView, id);
      if (edtCaixa == null) {
        break missingId;
      }

      id = R.id.edtDataReferencia;
      LinearLayout edtDataReferencia = ViewBindings.findChildViewById(rootView, id);
      if (edtDataReferencia == null) {
        break missingId;
      }

      id = R.id.edtOperador;
      LinearLayout edtOperador = ViewBindings.findChildViewById(rootView, id);
      if (edtOperador == null) {
        break missingId;
      }

      id = R.id.edtTrocoInicial;
      EditText edtTrocoInicial = ViewBindings.findChildViewById(rootView, id);
      if (edtTrocoInicial == null) {
        break missingId;
      }

      id = R.id.edtTurno;
      Spinner edtTurno = ViewBindings.findChildViewById(rootView, id);
      if (edtTurno == null) {
        break missingId;
      }

      // Not reached if any of the six earlier lookups failed; otherwise a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout fragAbertura = (RelativeLayout) rootView;

      id = R.id.lblCaixa;
      TextView lblCaixa = ViewBindings.findChildViewById(rootView, id);
      if (lblCaixa == null) {
        break missingId;
      }

      id = R.id.lblCaixaCaption;
      TextView lblCaixaCaption = ViewBindings.findChildViewById(rootView, id);
      if (lblCaixaCaption == null) {
        break missingId;
      }

      id = R.id.lblDataReferencia;
      TextView lblDataReferencia = ViewBindings.findChildViewById(rootView, id);
      if (lblDataReferencia == null) {
        break missingId;
      }

      id = R.id.lblDataReferenciaCaption;
      TextView lblDataReferenciaCaption = ViewBindings.findChildViewById(rootView, id);
      if (lblDataReferenciaCaption == null) {
        break missingId;
      }

      id = R.id.lblOperador;
      TextView lblOperador = ViewBindings.findChildViewById(rootView, id);
      if (lblOperador == null) {
        break missingId;
      }

      id = R.id.lblOperadorCaption;
      TextView lblOperadorCaption = ViewBindings.findChildViewById(rootView, id);
      if (lblOperadorCaption == null) {
        break missingId;
      }

      id = R.id.lblTrocoInicial;
      TextView lblTrocoInicial = ViewBindings.findChildViewById(rootView, id);
      if (lblTrocoInicial == null) {
        break missingId;
      }

      id = R.id.lblTurno;
      TextView lblTurno = ViewBindings.findChildViewById(rootView, id);
      if (lblTurno == null) {
        break missingId;
      }

      // The last lookup, so any earlier missing view has already ended the block with its own id.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts refer to the same object as
      // fragAbertura.
      return new FragmentTelaAberturaBinding((RelativeLayout) rootView, btnAbrirCaixar, edtCaixa,
          edtDataReferencia, edtOperador, edtTrocoInicial, edtTurno, fragAbertura, lblCaixa,
          lblCaixaCaption, lblDataReferencia, lblDataReferenciaCaption, lblOperador,
          lblOperadorCaption, lblTrocoInicial, lblTurno, logo);
    }
    // Reaches here only through a break, and id then names the view that was not found; its
    // resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
