/*
 * Gives typed access to the views of the layout_funcoes screen. The inflate overloads build the
 * tree and pass it to bind, which looks up eight child views by id and only then calls the private
 * constructor. As a result, every field of a returned object is non-null. If any id is absent,
 * bind throws a NullPointerException naming the first missing one, in lookup order.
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

public final class LayoutFuncoesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four buttons are typed as AppCompatButton, so the views in the layout with these ids must
   * be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnImprimirSangria;

  @NonNull
  public final AppCompatButton btnImprimirSuprimento;

  @NonNull
  public final AppCompatButton btnSangria;

  @NonNull
  public final AppCompatButton btnSuprimento;

  @NonNull
  public final TextView lblOutrasFuncoesTopo;

  @NonNull
  public final LinearLayout llFuncoes;

  @NonNull
  public final ScrollView scrollFuncoes;

  @NonNull
  public final LinearLayout topo;

  private LayoutFuncoesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnImprimirSangria, @NonNull AppCompatButton btnImprimirSuprimento,
      @NonNull AppCompatButton btnSangria, @NonNull AppCompatButton btnSuprimento,
      @NonNull TextView lblOutrasFuncoesTopo, @NonNull LinearLayout llFuncoes,
      @NonNull ScrollView scrollFuncoes, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.btnImprimirSangria = btnImprimirSangria;
    this.btnImprimirSuprimento = btnImprimirSuprimento;
    this.btnSangria = btnSangria;
    this.btnSuprimento = btnSuprimento;
    this.lblOutrasFuncoesTopo = lblOutrasFuncoesTopo;
    this.llFuncoes = llFuncoes;
    this.scrollFuncoes = scrollFuncoes;
    this.topo = topo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuncoesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller has to place the returned root into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuncoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself, which bind must
    // receive.
    View root = inflater.inflate(R.layout.layout_funcoes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because the view is added
      // directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuncoesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Searches in declaration order. If both btnSangria and topo are missing, only btnSangria is
    // reported, because the first break skips the remaining lookups.
    missingId: {
      id = R.id.btnImprimirSangria;
      AppCompatButton btnImprimirSangria = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirSangria == null) {
        break missingId;
      }

      id = R.id.btnImprimirSuprimento;
      AppCompatButton btnImprimirSuprimento = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirSuprimento == null) {
        break missingId;
      }

      id = R.id.btnSangria;
      AppCompatButton btnSangria = ViewBindings.findChildViewById(rootView, id);
      if (btnSangria == null) {
        break missingId;
      }

      id = R.id.btnSuprimento;
      AppCompatButton btnSuprimento = ViewBindings.findChildViewById(rootView, id);
      if (btnSuprimento == null) {
        break missingId;
      }

      id = R.id.lblOutrasFuncoesTopo;
      TextView lblOutrasFuncoesTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblOutrasFuncoesTopo == null) {
        break missingId;
      }

      id = R.id.llFuncoes;
      LinearLayout llFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (llFuncoes == null) {
        break missingId;
      }

      // Bound from the id scroll_funcoes, which is spelled differently from the field name
      // scrollFuncoes.
      id = R.id.scroll_funcoes;
      ScrollView scrollFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (scrollFuncoes == null) {
        break missingId;
      }

      // R.id.topo is the same integer used by the layout_emitir binding, since ids with one name
      // share one value across layouts; each layout still needs its own view with that id.
      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails if the root is not a
      // LinearLayout.
      return new LayoutFuncoesBinding((LinearLayout) rootView, btnImprimirSangria,
          btnImprimirSuprimento, btnSangria, btnSuprimento, lblOutrasFuncoesTopo, llFuncoes,
          scrollFuncoes, topo);
    }
    // Converts the failing id into its package:type/entry name for the message; no binding is
    // built on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
