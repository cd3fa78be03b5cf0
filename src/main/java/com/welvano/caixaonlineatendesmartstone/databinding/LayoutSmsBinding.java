/*
 * Gives typed access to the eighteen views under the layout_sms root LinearLayout: two
 * MaterialButtons, an ImageButton, one EditText, eight TextViews, a ScrollView and five
 * LinearLayouts. inflate produces the tree and passes it to bind. bind resolves each view by id in
 * a fixed order. It either returns an instance holding all of them or throws a
 * NullPointerException naming the first absent id. The fields are final, so the binding keeps
 * referring to the views found at bind time.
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

public final class LayoutSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnEnviar;

  /**
   * An ImageButton, unlike the two MaterialButtons here; it extends ImageView and has no setText.
   */
  @NonNull
  public final ImageButton btnPesquisar;

  /**
   * The only EditText in this binding; every other edt field here is a container.
   */
  @NonNull
  public final EditText edtCelular;

  /**
   * Despite the edt prefix, edtCupom, edtData and edtValor are LinearLayouts, so they have no
   * getText or setText of their own.
   */
  @NonNull
  public final LinearLayout edtCupom;

  @NonNull
  public final LinearLayout edtData;

  @NonNull
  public final LinearLayout edtValor;

  @NonNull
  public final TextView lblCelular;

  @NonNull
  public final TextView lblCupom;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDataCupom;

  @NonNull
  public final TextView lblNumeroCupom;

  @NonNull
  public final TextView lblSMSTopo;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final TextView lblValorCupom;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final ScrollView scrollSms;

  @NonNull
  public final LinearLayout topo;

  private LayoutSmsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
      @NonNull MaterialButton btnEnviar, @NonNull ImageButton btnPesquisar,
      @NonNull EditText edtCelular, @NonNull LinearLayout edtCupom, @NonNull LinearLayout edtData,
      @NonNull LinearLayout edtValor, @NonNull TextView lblCelular, @NonNull TextView lblCupom,
      @NonNull TextView lblData, @NonNull TextView lblDataCupom, @NonNull TextView lblNumeroCupom,
      @NonNull TextView lblSMSTopo, @NonNull TextView lblValor, @NonNull TextView lblValorCupom,
      @NonNull LinearLayout llSms, @NonNull ScrollView scrollSms, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnEnviar = btnEnviar;
    this.btnPesquisar = btnPesquisar;
    this.edtCelular = edtCelular;
    this.edtCupom = edtCupom;
    this.edtData = edtData;
    this.edtValor = edtValor;
    this.lblCelular = lblCelular;
    this.lblCupom = lblCupom;
    this.lblData = lblData;
    this.lblDataCupom = lblDataCupom;
    this.lblNumeroCupom = lblNumeroCupom;
    this.lblSMSTopo = lblSMSTopo;
    this.lblValor = lblValor;
    this.lblValorCupom = lblValorCupom;
    this.llSms = llSms;
    this.scrollSms = scrollSms;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached, and its layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater. That way root is always the
    // layout's own LinearLayout and never the parent.
    View root = inflater.inflate(R.layout.layout_sms, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eighteen lookups share one exit, and id is updated before each search, so a break leaves
    // it on the failed view. For example, if edtData and scroll_sms were both missing, the search
    // stops at edtData, the sixth lookup, and the later ones never run.
    missingId: {
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      MaterialButton btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btnPesquisar;
      // The result is checked against ImageButton on assignment; a view of another type with this
      // id throws ClassCastException here rather than returning null.
      ImageButton btnPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisar == null) {
        break missingId;
      }

      id = R.id.edtCelular;
      EditText edtCelular = ViewBindings.findChildViewById(rootView, id);
      if (edtCelular == null) {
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

      id = R.id.edtValor;
      // Fetched as a LinearLayout, while the field of the same name in LayoutPagamentoBinding is
      // an EditText, so the two edtValor fields are not interchangeable.
      LinearLayout edtValor = ViewBindings.findChildViewById(rootView, id);
      if (edtValor == null) {
        break missingId;
      }

      id = R.id.lblCelular;
      TextView lblCelular = ViewBindings.findChildViewById(rootView, id);
      if (lblCelular == null) {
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

      id = R.id.lblSMSTopo;
      TextView lblSMSTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblSMSTopo == null) {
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

      id = R.id.llSms;
      LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      // The resource name scroll_sms maps to the field scrollSms.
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

      // Reached after all eighteen views were found; the LinearLayout cast on the root is the last
      // check.
      return new LayoutSmsBinding((LinearLayout) rootView, btnCancelar, btnEnviar, btnPesquisar,
          edtCelular, edtCupom, edtData, edtValor, lblCelular, lblCupom, lblData, lblDataCupom,
          lblNumeroCupom, lblSMSTopo, lblValor, lblValorCupom, llSms, scrollSms, topo);
    }
    // Only a break from a failed lookup reaches this line, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
