/*
 * Wraps the product tab layout, whose root is a LinearLayout holding five EditText fields and five
 * TextView labels, in an object with one final field per view. Both inflate overloads end in bind,
 * which looks each view up under the root by id and hands the results to the private constructor.
 * Every field is set once at construction and is never null, so callers read views straight from
 * the fields instead of searching the tree. If any id is absent, bind throws before a binding
 * object exists.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class FragmentTabProdutoPrincipalBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot for use as the fragment's content
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCodigoBarra;

  @NonNull
  public final EditText edtGrupo;

  @NonNull
  public final EditText edtNome;

  @NonNull
  public final EditText edtPreco;

  @NonNull
  public final EditText edtSubGrupo;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout frameProdutoPrincipal;

  @NonNull
  public final TextView lblCodigobarra;

  @NonNull
  public final TextView lblGrupo;

  @NonNull
  public final TextView lblNome;

  @NonNull
  public final TextView lblPreco;

  @NonNull
  public final TextView lblSubGrupo;

  /**
   * Private so that every instance comes from bind, which has already checked all ten looked-up
   * views for null.
   */
  private FragmentTabProdutoPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtCodigoBarra, @NonNull EditText edtGrupo, @NonNull EditText edtNome,
      @NonNull EditText edtPreco, @NonNull EditText edtSubGrupo,
      @NonNull LinearLayout frameProdutoPrincipal, @NonNull TextView lblCodigobarra,
      @NonNull TextView lblGrupo, @NonNull TextView lblNome, @NonNull TextView lblPreco,
      @NonNull TextView lblSubGrupo) {
    this.rootView = rootView;
    this.edtCodigoBarra = edtCodigoBarra;
    this.edtGrupo = edtGrupo;
    this.edtNome = edtNome;
    this.edtPreco = edtPreco;
    this.edtSubGrupo = edtSubGrupo;
    this.frameProdutoPrincipal = frameProdutoPrincipal;
    this.lblCodigobarra = lblCodigobarra;
    this.lblGrupo = lblGrupo;
    this.lblNome = lblNome;
    this.lblPreco = lblPreco;
    this.lblSubGrupo = lblSubGrupo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabProdutoPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabProdutoPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so root is always
    // the layout's own top view and can go straight to bind; a true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_produto_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabProdutoPrincipalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing view is reported; with edtNome and
      // lblPreco both absent, id still holds R.id.edtNome at the break.
      id = R.id.edtCodigoBarra;
      // The generic lookup's result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException here instead of reaching the null check.
      EditText edtCodigoBarra = ViewBindings.findChildViewById(rootView, id);
      if (edtCodigoBarra == null) {
        break missingId;
      }

      id = R.id.edtGrupo;
      EditText edtGrupo = ViewBindings.findChildViewById(rootView, id);
      if (edtGrupo == null) {
        break missingId;
      }

      id = R.id.edtNome;
      EditText edtNome = ViewBindings.findChildViewById(rootView, id);
      if (edtNome == null) {
        break missingId;
      }

      id = R.id.edtPreco;
      EditText edtPreco = ViewBindings.findChildViewById(rootView, id);
      if (edtPreco == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo;
      EditText edtSubGrupo = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout, but only once the five
      // EditText lookups have succeeded.
      LinearLayout frameProdutoPrincipal = (LinearLayout) rootView;

      id = R.id.lblCodigobarra;
      TextView lblCodigobarra = ViewBindings.findChildViewById(rootView, id);
      if (lblCodigobarra == null) {
        break missingId;
      }

      id = R.id.lblGrupo;
      TextView lblGrupo = ViewBindings.findChildViewById(rootView, id);
      if (lblGrupo == null) {
        break missingId;
      }

      id = R.id.lblNome;
      TextView lblNome = ViewBindings.findChildViewById(rootView, id);
      if (lblNome == null) {
        break missingId;
      }

      id = R.id.lblPreco;
      TextView lblPreco = ViewBindings.findChildViewById(rootView, id);
      if (lblPreco == null) {
        break missingId;
      }

      id = R.id.lblSubGrupo;
      TextView lblSubGrupo = ViewBindings.findChildViewById(rootView, id);
      if (lblSubGrupo == null) {
        break missingId;
      }

      return new FragmentTabProdutoPrincipalBinding((LinearLayout) rootView, edtCodigoBarra,
          edtGrupo, edtNome, edtPreco, edtSubGrupo, frameProdutoPrincipal, lblCodigobarra, lblGrupo,
          lblNome, lblPreco, lblSubGrupo);
    }
    // Converts the id left by the break into its full resource name, such as package:id/edtPreco,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
