/*
 * Wraps the views of the fragment_tab_parametro_impressao layout in a single object that exposes
 * each view as a final field. Either inflate overload creates the view tree and passes its root to
 * bind. bind looks up every required child by id, in a fixed order. If all are found, it calls the
 * private constructor with them. If any is absent, it throws a NullPointerException naming that
 * id. The root LinearLayout is both the value getRoot returns and the frameParamentroAtendimento
 * field.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class FragmentTabParametroImpressaoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind stores the same object in frameParamentroAtendimento, so the
   * two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final EditText edtAlturaQrcode;

  @NonNull
  public final EditText edtDescricaoGOLINK;

  /**
   * This field and the three after it are Spinners even though they share the edt prefix with the
   * EditText fields, so they hold a selection rather than editable text.
   */
  @NonNull
  public final Spinner edtImpressora;

  @NonNull
  public final Spinner edtImprimirComprovante;

  @NonNull
  public final Spinner edtImprimirCupom;

  @NonNull
  public final Spinner edtImprimirCupomPreco;

  @NonNull
  public final EditText edtIpImpressora;

  @NonNull
  public final EditText edtLarguraQrcode;

  @NonNull
  public final EditText edtLinguagem;

  @NonNull
  public final EditText edtMacImpressora;

  @NonNull
  public final EditText edtMoeda;

  @NonNull
  public final EditText edtQtdeColunas;

  @NonNull
  public final EditText edtTamanho;

  /**
   * Filled from the root view itself rather than from a child lookup, so it is identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout frameParamentroAtendimento;

  @NonNull
  public final TextView lblAlturaQrcode;

  @NonNull
  public final LinearLayout lblDescGOLINK;

  @NonNull
  public final TextView lblDescricaoGOLINK;

  @NonNull
  public final LinearLayout lblFonteImpressora;

  /**
   * Separate from lblIpImpressora below. The two ids differ only in letter case, and this one is
   * bound as a LinearLayout while that one is a TextView.
   */
  @NonNull
  public final LinearLayout lblIPImpressora;

  @NonNull
  public final TextView lblImpressora;

  @NonNull
  public final TextView lblImprimirComprovante;

  @NonNull
  public final TextView lblImprimirCupom;

  @NonNull
  public final TextView lblImprimirCupomPreco;

  @NonNull
  public final TextView lblIpImpressora;

  @NonNull
  public final TextView lblLarguraQrcode;

  @NonNull
  public final TextView lblLinguagem;

  /**
   * Same pairing as lblIPImpressora: this LinearLayout and the TextView lblMacImpressora have ids
   * that differ only in case and are looked up separately.
   */
  @NonNull
  public final LinearLayout lblMACImpressora;

  @NonNull
  public final TextView lblMacImpressora;

  @NonNull
  public final TextView lblMoeda;

  @NonNull
  public final LinearLayout lblMoedaImpressora;

  @NonNull
  public final LinearLayout lblPaisImpressora;

  @NonNull
  public final TextView lblQtdeColunas;

  @NonNull
  public final TextView lblTamanho;

  @NonNull
  public final LinearLayout lblTefPos7;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * non-null. The constructor itself stores the views without checking them.
   */
  private FragmentTabParametroImpressaoBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull EditText edtAlturaQrcode,
      @NonNull EditText edtDescricaoGOLINK, @NonNull Spinner edtImpressora,
      @NonNull Spinner edtImprimirComprovante, @NonNull Spinner edtImprimirCupom,
      @NonNull Spinner edtImprimirCupomPreco, @NonNull EditText edtIpImpressora,
      @NonNull EditText edtLarguraQrcode, @NonNull EditText edtLinguagem,
      @NonNull EditText edtMacImpressora, @NonNull EditText edtMoeda,
      @NonNull EditText edtQtdeColunas, @NonNull EditText edtTamanho,
      @NonNull LinearLayout frameParamentroAtendimento, @NonNull TextView lblAlturaQrcode,
      @NonNull LinearLayout lblDescGOLINK, @NonNull TextView lblDescricaoGOLINK,
      @NonNull LinearLayout lblFonteImpressora, @NonNull LinearLayout lblIPImpressora,
      @NonNull TextView lblImpressora, @NonNull TextView lblImprimirComprovante,
      @NonNull TextView lblImprimirCupom, @NonNull TextView lblImprimirCupomPreco,
      @NonNull TextView lblIpImpressora, @NonNull TextView lblLarguraQrcode,
      @NonNull TextView lblLinguagem, @NonNull LinearLayout lblMACImpressora,
      @NonNull TextView lblMacImpressora, @NonNull TextView lblMoeda,
      @NonNull LinearLayout lblMoedaImpressora, @NonNull LinearLayout lblPaisImpressora,
      @NonNull TextView lblQtdeColunas, @NonNull TextView lblTamanho,
      @NonNull LinearLayout lblTefPos7) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.edtAlturaQrcode = edtAlturaQrcode;
    this.edtDescricaoGOLINK = edtDescricaoGOLINK;
    this.edtImpressora = edtImpressora;
    this.edtImprimirComprovante = edtImprimirComprovante;
    this.edtImprimirCupom = edtImprimirCupom;
    this.edtImprimirCupomPreco = edtImprimirCupomPreco;
    this.edtIpImpressora = edtIpImpressora;
    this.edtLarguraQrcode = edtLarguraQrcode;
    this.edtLinguagem = edtLinguagem;
    this.edtMacImpressora = edtMacImpressora;
    this.edtMoeda = edtMoeda;
    this.edtQtdeColunas = edtQtdeColunas;
    this.edtTamanho = edtTamanho;
    this.frameParamentroAtendimento = frameParamentroAtendimento;
    this.lblAlturaQrcode = lblAlturaQrcode;
    this.lblDescGOLINK = lblDescGOLINK;
    this.lblDescricaoGOLINK = lblDescricaoGOLINK;
    this.lblFonteImpressora = lblFonteImpressora;
    this.lblIPImpressora = lblIPImpressora;
    this.lblImpressora = lblImpressora;
    this.lblImprimirComprovante = lblImprimirComprovante;
    this.lblImprimirCupom = lblImprimirCupom;
    this.lblImprimirCupomPreco = lblImprimirCupomPreco;
    this.lblIpImpressora = lblIpImpressora;
    this.lblLarguraQrcode = lblLarguraQrcode;
    this.lblLinguagem = lblLinguagem;
    this.lblMACImpressora = lblMACImpressora;
    this.lblMacImpressora = lblMacImpressora;
    this.lblMoeda = lblMoeda;
    this.lblMoedaImpressora = lblMoedaImpressora;
    this.lblPaisImpressora = lblPaisImpressora;
    this.lblQtdeColunas = lblQtdeColunas;
    this.lblTamanho = lblTamanho;
    this.lblTefPos7 = lblTefPos7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabParametroImpressaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabParametroImpressaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_parametro_impressao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabParametroImpressaoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest one is
      // reported. For example, if both edtMoeda and lblTamanho are gone, the message names
      // edtMoeda.
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.edtAlturaQrcode;
      EditText edtAlturaQrcode = ViewBindings.findChildViewById(rootView, id);
      if (edtAlturaQrcode == null) {
        break missingId;
      }

      id = R.id.edtDescricaoGOLINK;
      EditText edtDescricaoGOLINK = ViewBindings.findChildViewById(rootView, id);
      if (edtDescricaoGOLINK == null) {
        break missingId;
      }

      id = R.id.edtImpressora;
      Spinner edtImpressora = ViewBindings.findChildViewById(rootView, id);
      if (edtImpressora == null) {
        break missingId;
      }

      id = R.id.edtImprimirComprovante;
      Spinner edtImprimirComprovante = ViewBindings.findChildViewById(rootView, id);
      if (edtImprimirComprovante == null) {
        break missingId;
      }

      id = R.id.edtImprimirCupom;
      Spinner edtImprimirCupom = ViewBindings.findChildViewById(rootView, id);
      if (edtImprimirCupom == null) {
        break missingId;
      }

      id = R.id.edtImprimirCupomPreco;
      Spinner edtImprimirCupomPreco = ViewBindings.findChildViewById(rootView, id);
      if (edtImprimirCupomPreco == null) {
        break missingId;
      }

      id = R.id.edtIpImpressora;
      EditText edtIpImpressora = ViewBindings.findChildViewById(rootView, id);
      if (edtIpImpressora == null) {
        break missingId;
      }

      id = R.id.edtLarguraQrcode;
      EditText edtLarguraQrcode = ViewBindings.findChildViewById(rootView, id);
      if (edtLarguraQrcode == null) {
        break missingId;
      }

      id = R.id.edtLinguagem;
      EditText edtLinguagem = ViewBindings.findChildViewById(rootView, id);
      if (edtLinguagem == null) {
        break missingId;
      }

      id = R.id.edtMacImpressora;
      EditText edtMacImpressora = ViewBindings.findChildViewById(rootView, id);
      if (edtMacImpressora == null) {
        break missingId;
      }

      id = R.id.edtMoeda;
      EditText edtMoeda = ViewBindings.findChildViewById(rootView, id);
      if (edtMoeda == null) {
        break missingId;
      }

      id = R.id.edtQtdeColunas;
      EditText edtQtdeColunas = ViewBindings.findChildViewById(rootView, id);
      if (edtQtdeColunas == null) {
        break missingId;
      }

      id = R.id.edtTamanho;
      EditText edtTamanho = ViewBindings.findChildViewById(rootView, id);
      if (edtTamanho == null) {
        break missingId;
      }

      // Cast, not searched for. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups, instead of the missing-view error. id is not updated, since
      // no break can follow this step.
      LinearLayout frameParamentroAtendimento = (LinearLayout) rootView;

      id = R.id.lblAlturaQrcode;
      TextView lblAlturaQrcode = ViewBindings.findChildViewById(rootView, id);
      if (lblAlturaQrcode == null) {
        break missingId;
      }

      id = R.id.lblDescGOLINK;
      LinearLayout lblDescGOLINK = ViewBindings.findChildViewById(rootView, id);
      if (lblDescGOLINK == null) {
        break missingId;
      }

      id = R.id.lblDescricaoGOLINK;
      TextView lblDescricaoGOLINK = ViewBindings.findChildViewById(rootView, id);
      if (lblDescricaoGOLINK == null) {
        break missingId;
      }

      id = R.id.lblFonteImpressora;
      LinearLayout lblFonteImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblFonteImpressora == null) {
        break missingId;
      }

      id = R.id.lblIPImpressora;
      LinearLayout lblIPImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblIPImpressora == null) {
        break missingId;
      }

      id = R.id.lblImpressora;
      TextView lblImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblImpressora == null) {
        break missingId;
      }

      id = R.id.lblImprimirComprovante;
      TextView lblImprimirComprovante = ViewBindings.findChildViewById(rootView, id);
      if (lblImprimirComprovante == null) {
        break missingId;
      }

      id = R.id.lblImprimirCupom;
      TextView lblImprimirCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblImprimirCupom == null) {
        break missingId;
      }

      id = R.id.lblImprimirCupomPreco;
      TextView lblImprimirCupomPreco = ViewBindings.findChildViewById(rootView, id);
      if (lblImprimirCupomPreco == null) {
        break missingId;
      }

      id = R.id.lblIpImpressora;
      TextView lblIpImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblIpImpressora == null) {
        break missingId;
      }

      id = R.id.lblLarguraQrcode;
      TextView lblLarguraQrcode = ViewBindings.findChildViewById(rootView, id);
      if (lblLarguraQrcode == null) {
        break missingId;
      }

      id = R.id.lblLinguagem;
      TextView lblLinguagem = ViewBindings.findChildViewById(rootView, id);
      if (lblLinguagem == null) {
        break missingId;
      }

      id = R.id.lblMACImpressora;
      LinearLayout lblMACImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblMACImpressora == null) {
        break missingId;
      }

      // Distinct from R.id.lblMACImpressora above despite the case-only difference; each must
      // exist on its own, or this block breaks out with its own id.
      id = R.id.lblMacImpressora;
      TextView lblMacImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblMacImpressora == null) {
        break missingId;
      }

      id = R.id.lblMoeda;
      TextView lblMoeda = ViewBindings.findChildViewById(rootView, id);
      if (lblMoeda == null) {
        break missingId;
      }

      id = R.id.lblMoedaImpressora;
      LinearLayout lblMoedaImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblMoedaImpressora == null) {
        break missingId;
      }

      id = R.id.lblPaisImpressora;
      LinearLayout lblPaisImpressora = ViewBindings.findChildViewById(rootView, id);
      if (lblPaisImpressora == null) {
        break missingId;
      }

      id = R.id.lblQtdeColunas;
      TextView lblQtdeColunas = ViewBindings.findChildViewById(rootView, id);
      if (lblQtdeColunas == null) {
        break missingId;
      }

      id = R.id.lblTamanho;
      TextView lblTamanho = ViewBindings.findChildViewById(rootView, id);
      if (lblTamanho == null) {
        break missingId;
      }

      id = R.id.lblTefPos7;
      LinearLayout lblTefPos7 = ViewBindings.findChildViewById(rootView, id);
      if (lblTefPos7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, giving the same object already passed as frameParamentroAtendimento.
      return new FragmentTabParametroImpressaoBinding((LinearLayout) rootView, ScrollView01,
          edtAlturaQrcode, edtDescricaoGOLINK, edtImpressora, edtImprimirComprovante,
          edtImprimirCupom, edtImprimirCupomPreco, edtIpImpressora, edtLarguraQrcode, edtLinguagem,
          edtMacImpressora, edtMoeda, edtQtdeColunas, edtTamanho, frameParamentroAtendimento,
          lblAlturaQrcode, lblDescGOLINK, lblDescricaoGOLINK, lblFonteImpressora, lblIPImpressora,
          lblImpressora, lblImprimirComprovante, lblImprimirCupom, lblImprimirCupomPreco,
          lblIpImpressora, lblLarguraQrcode, lblLinguagem, lblMACImpressora, lblMacImpressora,
          lblMoeda, lblMoedaImpressora, lblPaisImpressora, lblQtdeColunas, lblTamanho,
          lblTefPos7);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // shows which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate get the failure at binding time instead of a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
