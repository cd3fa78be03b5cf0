/*
 * Gives typed access to the views of the layout_emitir screen. Both inflate overloads build the
 * view tree and pass it to bind, which finds each child by its resource id and only then calls the
 * private constructor. Because the constructor is reached only through bind, after every lookup
 * has succeeded, each public field of a returned object refers to a real view, and getRoot returns
 * the LinearLayout at the top of the tree. A tree that lacks any expected id produces a
 * NullPointerException naming the first missing id, and no object is created.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutEmitirBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, because bind casts the root view
   * to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnEmitir;

  @NonNull
  public final ImageButton btnPesquisar;

  /**
   * Typed as a LinearLayout, not a text field, so any text it holds has to be reached through its
   * children; edtData and edtValor are typed the same way.
   */
  @NonNull
  public final LinearLayout edtCupom;

  @NonNull
  public final LinearLayout edtData;

  /**
   * The only EditText among the fields, so it is the one field here that takes typed input
   * directly.
   */
  @NonNull
  public final EditText edtDocumento;

  @NonNull
  public final LinearLayout edtValor;

  @NonNull
  public final TextView lblCupom;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDataCupom;

  @NonNull
  public final TextView lblDocumento;

  @NonNull
  public final TextView lblEmitirTopo;

  @NonNull
  public final TextView lblNumeroCupom;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final TextView lblValorCupom;

  @NonNull
  public final LinearLayout llDocumento;

  /**
   * Bound from the layout id scroll_sms, which is spelled differently from this field name.
   */
  @NonNull
  public final ScrollView scrollSms;

  @NonNull
  public final LinearLayout topo;

  private LayoutEmitirBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnEmitir, @NonNull ImageButton btnPesquisar,
      @NonNull LinearLayout edtCupom, @NonNull LinearLayout edtData,
      @NonNull EditText edtDocumento, @NonNull LinearLayout edtValor, @NonNull TextView lblCupom,
      @NonNull TextView lblData, @NonNull TextView lblDataCupom, @NonNull TextView lblDocumento,
      @NonNull TextView lblEmitirTopo, @NonNull TextView lblNumeroCupom, @NonNull TextView lblValor,
      @NonNull TextView lblValorCupom, @NonNull LinearLayout llDocumento,
      @NonNull ScrollView scrollSms, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEmitir = btnEmitir;
    this.btnPesquisar = btnPesquisar;
    this.edtCupom = edtCupom;
    this.edtData = edtData;
    this.edtDocumento = edtDocumento;
    this.edtValor = edtValor;
    this.lblCupom = lblCupom;
    this.lblData = lblData;
    this.lblDataCupom = lblDataCupom;
    this.lblDocumento = lblDocumento;
    this.lblEmitirTopo = lblEmitirTopo;
    this.lblNumeroCupom = lblNumeroCupom;
    this.lblValor = lblValor;
    this.lblValorCupom = lblValorCupom;
    this.llDocumento = llDocumento;
    this.scrollSms = scrollSms;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmitirBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the layout parameters declared on the XML
    // root are not applied and the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmitirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root rather than the parent, which bind
    // needs; a non-null parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_emitir, parent, false);
    if (attachToParent) {
      // Adding the view here keeps the returned view the layout root; a true flag with a null
      // parent throws here, so a parent is required whenever attachment is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmitirBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Each lookup stores its id before searching, so after a break id holds exactly the one that
    // failed. For example, if lblData is absent the block exits there, and lblDataCupom and the
    // views after it are never searched.
    missingId: {
      id = R.id.btnCancelar;
      // The generic lookup casts to the declared local type, so a view with this id that is not a
      // MaterialButton raises a ClassCastException instead of the missing-view error.
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEmitir;
      MaterialButton btnEmitir = ViewBindings.findChildViewById(rootView, id);
      if (btnEmitir == null) {
        break missingId;
      }

      id = R.id.btnPesquisar;
      ImageButton btnPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisar == null) {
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

      id = R.id.edtDocumento;
      EditText edtDocumento = ViewBindings.findChildViewById(rootView, id);
      if (edtDocumento == null) {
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

      id = R.id.lblDocumento;
      TextView lblDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lblDocumento == null) {
        break missingId;
      }

      id = R.id.lblEmitirTopo;
      TextView lblEmitirTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblEmitirTopo == null) {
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

      id = R.id.llDocumento;
      LinearLayout llDocumento = ViewBindings.findChildViewById(rootView, id);
      if (llDocumento == null) {
        break missingId;
      }

      id = R.id.scroll_sms;
      ScrollView scrollSms = ViewBindings.findChildViewById(rootView, id);
      if (scrollSms == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new LayoutEmitirBinding((LinearLayout) rootView, btnCancelar, btnEmitir, btnPesquisar,
          edtCupom, edtData, edtDocumento, edtValor, lblCupom, lblData, lblDataCupom, lblDocumento,
          lblEmitirTopo, lblNumeroCupom, lblValor, lblValorCupom, llDocumento, scrollSms, topo);
    }
    // Turns the integer id into its full resource name in the package:type/entry form, so the
    // message ends with something like :id/lblData rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
