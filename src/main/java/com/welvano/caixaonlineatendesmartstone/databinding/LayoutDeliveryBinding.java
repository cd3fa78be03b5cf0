/*
 * Exposes the views of the layout_delivery layout as typed fields: five buttons, one EditText,
 * several LinearLayout containers, the TextView labels and a ScrollView. inflate builds the tree
 * from that layout and passes its root to bind. bind resolves every field by id in a fixed order
 * and throws on the first one absent, so only a complete set reaches the private constructor. The
 * root must be a LinearLayout, and getRoot hands that same object back.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class LayoutDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAgendarEntrega;

  @NonNull
  public final AppCompatButton btnCancelarEntrega;

  @NonNull
  public final AppCompatButton btnFechar;

  @NonNull
  public final AppCompatButton btnLancarEntrega;

  @NonNull
  public final AppCompatButton btnVincular;

  /**
   * Typed as LinearLayout, as are the other edt fields except edtDataEntrega. The view with this
   * id must really be a LinearLayout, because the generic result of findChildViewById is cast on
   * assignment in bind, and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout edtAgendar;

  @NonNull
  public final LinearLayout edtCupom;

  @NonNull
  public final LinearLayout edtData;

  /**
   * The only EditText in this binding; bind requires the view under this id to be an EditText, or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final EditText edtDataEntrega;

  @NonNull
  public final LinearLayout edtEntrega;

  @NonNull
  public final LinearLayout edtOperacoes;

  @NonNull
  public final LinearLayout edtPrazo;

  @NonNull
  public final LinearLayout edtValor;

  @NonNull
  public final TextView lblCupom;

  @NonNull
  public final TextView lblData;

  @NonNull
  public final TextView lblDataCupom;

  @NonNull
  public final TextView lblDeliveryTopo;

  @NonNull
  public final TextView lblEntrega;

  @NonNull
  public final TextView lblEntregaCupom;

  @NonNull
  public final TextView lblNumeroCupom;

  @NonNull
  public final TextView lblPrazo;

  @NonNull
  public final TextView lblPrazoCupom;

  @NonNull
  public final TextView lblValor;

  @NonNull
  public final TextView lblValorCupom;

  @NonNull
  public final ScrollView scrollOperacoes;

  @NonNull
  public final LinearLayout topo;

  /**
   * Private and reached only from bind once all 26 children are found, so none of these arguments
   * is ever null.
   */
  private LayoutDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAgendarEntrega, @NonNull AppCompatButton btnCancelarEntrega,
      @NonNull AppCompatButton btnFechar, @NonNull AppCompatButton btnLancarEntrega,
      @NonNull AppCompatButton btnVincular, @NonNull LinearLayout edtAgendar,
      @NonNull LinearLayout edtCupom, @NonNull LinearLayout edtData,
      @NonNull EditText edtDataEntrega, @NonNull LinearLayout edtEntrega,
      @NonNull LinearLayout edtOperacoes, @NonNull LinearLayout edtPrazo,
      @NonNull LinearLayout edtValor, @NonNull TextView lblCupom, @NonNull TextView lblData,
      @NonNull TextView lblDataCupom, @NonNull TextView lblDeliveryTopo,
      @NonNull TextView lblEntrega, @NonNull TextView lblEntregaCupom,
      @NonNull TextView lblNumeroCupom, @NonNull TextView lblPrazo,
      @NonNull TextView lblPrazoCupom, @NonNull TextView lblValor,
      @NonNull TextView lblValorCupom, @NonNull ScrollView scrollOperacoes,
      @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnAgendarEntrega = btnAgendarEntrega;
    this.btnCancelarEntrega = btnCancelarEntrega;
    this.btnFechar = btnFechar;
    this.btnLancarEntrega = btnLancarEntrega;
    this.btnVincular = btnVincular;
    this.edtAgendar = edtAgendar;
    this.edtCupom = edtCupom;
    this.edtData = edtData;
    this.edtDataEntrega = edtDataEntrega;
    this.edtEntrega = edtEntrega;
    this.edtOperacoes = edtOperacoes;
    this.edtPrazo = edtPrazo;
    this.edtValor = edtValor;
    this.lblCupom = lblCupom;
    this.lblData = lblData;
    this.lblDataCupom = lblDataCupom;
    this.lblDeliveryTopo = lblDeliveryTopo;
    this.lblEntrega = lblEntrega;
    this.lblEntregaCupom = lblEntregaCupom;
    this.lblNumeroCupom = lblNumeroCupom;
    this.lblPrazo = lblPrazo;
    this.lblPrazoCupom = lblPrazoCupom;
    this.lblValor = lblValor;
    this.lblValorCupom = lblValorCupom;
    this.scrollOperacoes = scrollOperacoes;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; with a null parent, layout attributes on the
    // layout's root are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs. The parent only supplies layout params, and attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.layout_delivery, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks to the code after this block with id set to the missing view's id,
    // and the return is reached only when all checks pass. Example: if btnAgendarEntrega is found
    // but btnCancelarEntrega is not, id equals R.id.btnCancelarEntrega at the break. The remaining
    // 24 lookups are skipped, and the message names that view.
    missingId: {
      id = R.id.btnAgendarEntrega;
      AppCompatButton btnAgendarEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnAgendarEntrega == null) {
        break missingId;
      }

      id = R.id.btnCancelarEntrega;
      AppCompatButton btnCancelarEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelarEntrega == null) {
        break missingId;
      }

      id = R.id.btnFechar;
      AppCompatButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.btnLancarEntrega;
      AppCompatButton btnLancarEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btnLancarEntrega == null) {
        break missingId;
      }

      id = R.id.btnVincular;
      AppCompatButton btnVincular = ViewBindings.findChildViewById(rootView, id);
      if (btnVincular == null) {
        break missingId;
      }

      id = R.id.edtAgendar;
      LinearLayout edtAgendar = ViewBindings.findChildViewById(rootView, id);
      if (edtAgendar == null) {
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

      id = R.id.edtDataEntrega;
      EditText edtDataEntrega = ViewBindings.findChildViewById(rootView, id);
      if (edtDataEntrega == null) {
        break missingId;
      }

      id = R.id.edtEntrega;
      LinearLayout edtEntrega = ViewBindings.findChildViewById(rootView, id);
      if (edtEntrega == null) {
        break missingId;
      }

      id = R.id.edtOperacoes;
      LinearLayout edtOperacoes = ViewBindings.findChildViewById(rootView, id);
      if (edtOperacoes == null) {
        break missingId;
      }

      id = R.id.edtPrazo;
      LinearLayout edtPrazo = ViewBindings.findChildViewById(rootView, id);
      if (edtPrazo == null) {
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

      id = R.id.lblDeliveryTopo;
      TextView lblDeliveryTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblDeliveryTopo == null) {
        break missingId;
      }

      id = R.id.lblEntrega;
      TextView lblEntrega = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega == null) {
        break missingId;
      }

      id = R.id.lblEntregaCupom;
      TextView lblEntregaCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblEntregaCupom == null) {
        break missingId;
      }

      id = R.id.lblNumeroCupom;
      TextView lblNumeroCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblNumeroCupom == null) {
        break missingId;
      }

      id = R.id.lblPrazo;
      TextView lblPrazo = ViewBindings.findChildViewById(rootView, id);
      if (lblPrazo == null) {
        break missingId;
      }

      id = R.id.lblPrazoCupom;
      TextView lblPrazoCupom = ViewBindings.findChildViewById(rootView, id);
      if (lblPrazoCupom == null) {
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

      // The layout id uses an underscore, scroll_operacoes, while the field is scrollOperacoes;
      // renaming either side means changing both this lookup and the field.
      id = R.id.scroll_operacoes;
      ScrollView scrollOperacoes = ViewBindings.findChildViewById(rootView, id);
      if (scrollOperacoes == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found. A root of any
      // other type throws ClassCastException at this point rather than the missing-view error.
      return new LayoutDeliveryBinding((LinearLayout) rootView, btnAgendarEntrega,
          btnCancelarEntrega, btnFechar, btnLancarEntrega, btnVincular, edtAgendar, edtCupom,
          edtData, edtDataEntrega, edtEntrega, edtOperacoes, edtPrazo, edtValor, lblCupom, lblData,
          lblDataCupom, lblDeliveryTopo, lblEntrega, lblEntregaCupom, lblNumeroCupom, lblPrazo,
          lblPrazoCupom, lblValor, lblValorCupom, scrollOperacoes, topo);
    }
    // Resolves the id held at the break into its resource name, for example one ending in
    // ":id/topo" when topo was missing. An id with no resource behind it makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
