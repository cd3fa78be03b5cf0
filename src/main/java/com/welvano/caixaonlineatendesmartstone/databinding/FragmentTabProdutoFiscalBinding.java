/*
 * Binds the fragment_tab_produto_fiscal layout: it inflates the layout, finds each required child
 * view by id, and stores the views as public final fields. The inflate overloads hand the root to
 * bind, which alone calls the private constructor. A missing child makes bind throw a
 * NullPointerException that names the first absent id. The root LinearLayout doubles as the
 * frameProdutoFiscal field.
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

public final class FragmentTabProdutoFiscalBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind passes the same object for frameProdutoFiscal, so the two
   * fields are always one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtAliquotaCOFINS;

  @NonNull
  public final EditText edtAliquotaICMS;

  @NonNull
  public final EditText edtAliquotaPIS;

  @NonNull
  public final EditText edtCEST;

  @NonNull
  public final EditText edtCFOP;

  @NonNull
  public final EditText edtCSTCOFINS;

  @NonNull
  public final EditText edtCSTICMS;

  @NonNull
  public final EditText edtCSTPIS;

  @NonNull
  public final EditText edtNCM;

  /**
   * Assigned from the root view by a cast rather than by an id lookup, so it equals rootView.
   */
  @NonNull
  public final LinearLayout frameProdutoFiscal;

  @NonNull
  public final TextView lblAliquotaCOFINS;

  @NonNull
  public final TextView lblAliquotaICMS;

  @NonNull
  public final TextView lblAliquotaPIS;

  @NonNull
  public final TextView lblCEST;

  @NonNull
  public final TextView lblCFOP;

  @NonNull
  public final TextView lblCSTCOFINS;

  @NonNull
  public final TextView lblCSTICMS;

  @NonNull
  public final TextView lblCSTPIS;

  @NonNull
  public final TextView lblNCM;

  /**
   * Private, reachable only through bind after all eighteen child lookups returned non-null. It
   * stores the views without any further checks.
   */
  private FragmentTabProdutoFiscalBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtAliquotaCOFINS, @NonNull EditText edtAliquotaICMS,
      @NonNull EditText edtAliquotaPIS, @NonNull EditText edtCEST, @NonNull EditText edtCFOP,
      @NonNull EditText edtCSTCOFINS, @NonNull EditText edtCSTICMS, @NonNull EditText edtCSTPIS,
      @NonNull EditText edtNCM, @NonNull LinearLayout frameProdutoFiscal,
      @NonNull TextView lblAliquotaCOFINS, @NonNull TextView lblAliquotaICMS,
      @NonNull TextView lblAliquotaPIS, @NonNull TextView lblCEST, @NonNull TextView lblCFOP,
      @NonNull TextView lblCSTCOFINS, @NonNull TextView lblCSTICMS, @NonNull TextView lblCSTPIS,
      @NonNull TextView lblNCM) {
    this.rootView = rootView;
    this.edtAliquotaCOFINS = edtAliquotaCOFINS;
    this.edtAliquotaICMS = edtAliquotaICMS;
    this.edtAliquotaPIS = edtAliquotaPIS;
    this.edtCEST = edtCEST;
    this.edtCFOP = edtCFOP;
    this.edtCSTCOFINS = edtCSTCOFINS;
    this.edtCSTICMS = edtCSTICMS;
    this.edtCSTPIS = edtCSTPIS;
    this.edtNCM = edtNCM;
    this.frameProdutoFiscal = frameProdutoFiscal;
    this.lblAliquotaCOFINS = lblAliquotaCOFINS;
    this.lblAliquotaICMS = lblAliquotaICMS;
    this.lblAliquotaPIS = lblAliquotaPIS;
    this.lblCEST = lblCEST;
    this.lblCFOP = lblCFOP;
    this.lblCSTCOFINS = lblCSTCOFINS;
    this.lblCSTICMS = lblCSTICMS;
    this.lblCSTPIS = lblCSTPIS;
    this.lblNCM = lblNCM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabProdutoFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabProdutoFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_produto_fiscal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabProdutoFiscalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The resource ids keep an underscore that the field names drop. For example,
      // R.id.edtAliquota_COFINS fills edtAliquotaCOFINS and R.id.edtCST_ICMS fills edtCSTICMS.
      id = R.id.edtAliquota_COFINS;
      EditText edtAliquotaCOFINS = ViewBindings.findChildViewById(rootView, id);
      if (edtAliquotaCOFINS == null) {
        break missingId;
      }

      id = R.id.edtAliquota_ICMS;
      EditText edtAliquotaICMS = ViewBindings.findChildViewById(rootView, id);
      if (edtAliquotaICMS == null) {
        break missingId;
      }

      id = R.id.edtAliquota_PIS;
      EditText edtAliquotaPIS = ViewBindings.findChildViewById(rootView, id);
      if (edtAliquotaPIS == null) {
        break missingId;
      }

      id = R.id.edtCEST;
      EditText edtCEST = ViewBindings.findChildViewById(rootView, id);
      if (edtCEST == null) {
        break missingId;
      }

      id = R.id.edtCFOP;
      EditText edtCFOP = ViewBindings.findChildViewById(rootView, id);
      if (edtCFOP == null) {
        break missingId;
      }

      id = R.id.edtCST_COFINS;
      EditText edtCSTCOFINS = ViewBindings.findChildViewById(rootView, id);
      if (edtCSTCOFINS == null) {
        break missingId;
      }

      id = R.id.edtCST_ICMS;
      EditText edtCSTICMS = ViewBindings.findChildViewById(rootView, id);
      if (edtCSTICMS == null) {
        break missingId;
      }

      id = R.id.edtCST_PIS;
      EditText edtCSTPIS = ViewBindings.findChildViewById(rootView, id);
      if (edtCSTPIS == null) {
        break missingId;
      }

      id = R.id.edtNCM;
      EditText edtNCM = ViewBindings.findChildViewById(rootView, id);
      if (edtNCM == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before the label
      // lookups, not the missing-view error.
      LinearLayout frameProdutoFiscal = (LinearLayout) rootView;

      id = R.id.lblAliquota_COFINS;
      TextView lblAliquotaCOFINS = ViewBindings.findChildViewById(rootView, id);
      if (lblAliquotaCOFINS == null) {
        break missingId;
      }

      id = R.id.lblAliquota_ICMS;
      TextView lblAliquotaICMS = ViewBindings.findChildViewById(rootView, id);
      if (lblAliquotaICMS == null) {
        break missingId;
      }

      id = R.id.lblAliquota_PIS;
      TextView lblAliquotaPIS = ViewBindings.findChildViewById(rootView, id);
      if (lblAliquotaPIS == null) {
        break missingId;
      }

      id = R.id.lblCEST;
      TextView lblCEST = ViewBindings.findChildViewById(rootView, id);
      if (lblCEST == null) {
        break missingId;
      }

      id = R.id.lblCFOP;
      TextView lblCFOP = ViewBindings.findChildViewById(rootView, id);
      if (lblCFOP == null) {
        break missingId;
      }

      id = R.id.lblCST_COFINS;
      TextView lblCSTCOFINS = ViewBindings.findChildViewById(rootView, id);
      if (lblCSTCOFINS == null) {
        break missingId;
      }

      id = R.id.lblCST_ICMS;
      TextView lblCSTICMS = ViewBindings.findChildViewById(rootView, id);
      if (lblCSTICMS == null) {
        break missingId;
      }

      id = R.id.lblCST_PIS;
      TextView lblCSTPIS = ViewBindings.findChildViewById(rootView, id);
      if (lblCSTPIS == null) {
        break missingId;
      }

      id = R.id.lblNCM;
      TextView lblNCM = ViewBindings.findChildViewById(rootView, id);
      if (lblNCM == null) {
        break missingId;
      }

      // Reached only if no lookup broke out. The root is cast again here for rootView.
      return new FragmentTabProdutoFiscalBinding((LinearLayout) rootView, edtAliquotaCOFINS,
          edtAliquotaICMS, edtAliquotaPIS, edtCEST, edtCFOP, edtCSTCOFINS, edtCSTICMS, edtCSTPIS,
          edtNCM, frameProdutoFiscal, lblAliquotaCOFINS, lblAliquotaICMS, lblAliquotaPIS, lblCEST,
          lblCFOP, lblCSTCOFINS, lblCSTICMS, lblCSTPIS, lblNCM);
    }
    // Converts the id of the lookup that failed into its resource name, so the exception message
    // identifies the absent view; only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
