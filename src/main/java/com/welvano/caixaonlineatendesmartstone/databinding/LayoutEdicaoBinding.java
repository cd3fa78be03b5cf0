/*
 * Exposes the views of the layout_edicao layout through typed fields: two buttons, LinearLayout
 * containers, TextView labels and a ScrollView. inflate builds the tree from that layout, and bind
 * resolves each field by id in declaration order. bind throws a NullPointerException naming the
 * first missing id, so the private constructor runs only with every view present. getRoot returns
 * the LinearLayout root.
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

public final class LayoutEdicaoBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayout last, so a root of another type fails only
   * after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAlterarChave;

  @NonNull
  public final AppCompatButton btnAlterarData;

  @NonNull
  public final LinearLayout edtCupom;

  @NonNull
  public final LinearLayout edtData;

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
   * Looked up by id beneath the root, unlike the root itself, which getRoot returns; both are
   * LinearLayouts but are held in separate fields.
   */
  @NonNull
  public final LinearLayout llEdicao;

  /**
   * Bound from the id scroll_edicao; the underscore id maps to this camel-case field name, so both
   * must change together.
   */
  @NonNull
  public final ScrollView scrollEdicao;

  /**
   * Private and called only by bind after all 13 lookups succeed, so every field of an instance is
   * non-null.
   */
  private LayoutEdicaoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAlterarChave, @NonNull AppCompatButton btnAlterarData,
      @NonNull LinearLayout edtCupom, @NonNull LinearLayout edtData,
      @NonNull LinearLayout edtValor, @NonNull TextView lblCupom, @NonNull TextView lblData,
      @NonNull TextView lblDataCupom, @NonNull TextView lblNumeroCupom,
      @NonNull TextView lblValor, @NonNull TextView lblValorCupom,
      @NonNull LinearLayout llEdicao, @NonNull ScrollView scrollEdicao) {
    this.rootView = rootView;
    this.btnAlterarChave = btnAlterarChave;
    this.btnAlterarData = btnAlterarData;
    this.edtCupom = edtCupom;
    this.edtData = edtData;
    this.edtValor = edtValor;
    this.lblCupom = lblCupom;
    this.lblData = lblData;
    this.lblDataCupom = lblDataCupom;
    this.lblNumeroCupom = lblNumeroCupom;
    this.lblValor = lblValor;
    this.lblValorCupom = lblValorCupom;
    this.llEdicao = llEdicao;
    this.scrollEdicao = scrollEdicao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEdicaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for callers that place the returned root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEdicaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root that bind needs; the
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_edicao, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEdicaoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Example: if btnAlterarChave is present but edtData is missing, id is R.id.edtData at the
    // break. The later nine lookups never run, and the exception names edtData.
    missingId: {
      id = R.id.btnAlterarChave;
      AppCompatButton btnAlterarChave = ViewBindings.findChildViewById(rootView, id);
      if (btnAlterarChave == null) {
        break missingId;
      }

      id = R.id.btnAlterarData;
      AppCompatButton btnAlterarData = ViewBindings.findChildViewById(rootView, id);
      if (btnAlterarData == null) {
        break missingId;
      }

      id = R.id.edtCupom;
      // edtCupom, edtData and edtValor are read as LinearLayout; a view of another type under one
      // of these ids makes its assignment throw ClassCastException.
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

      id = R.id.llEdicao;
      LinearLayout llEdicao = ViewBindings.findChildViewById(rootView, id);
      if (llEdicao == null) {
        break missingId;
      }

      id = R.id.scroll_edicao;
      ScrollView scrollEdicao = ViewBindings.findChildViewById(rootView, id);
      if (scrollEdicao == null) {
        break missingId;
      }

      return new LayoutEdicaoBinding((LinearLayout) rootView, btnAlterarChave, btnAlterarData,
          edtCupom, edtData, edtValor, lblCupom, lblData, lblDataCupom, lblNumeroCupom, lblValor,
          lblValorCupom, llEdicao, scrollEdicao);
    }
    // The full resource name, ending in ":id/" plus the entry name, replaces the bare number in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
