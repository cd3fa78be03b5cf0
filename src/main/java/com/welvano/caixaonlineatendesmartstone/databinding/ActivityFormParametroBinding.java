/*
 * Binds the activity_form_parametro layout: a RelativeLayout root plus ten descendant views, among
 * them two AppCompatButtons, a ViewPager and a Material TabLayout. The inflate overloads create
 * the tree, optionally attach it to a parent, and hand it to bind. bind checks each id in turn and
 * throws for the first one it cannot find; otherwise it passes all views to the private
 * constructor. Instances are therefore always fully populated.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFormParametroBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ScrollView ScrollView01;

  public final AppCompatButton btnCancelar;

  public final AppCompatButton btnSalvar;

  public final ImageButton btnSobre;

  public final TextView lblParametroTopo;

  public final LinearLayout llDireita;

  public final LinearLayout llEsquerda;

  public final ViewPager pagPrincipal;

  public final TabLayout tabPrincipal;

  public final LinearLayout topo;

  /**
   * Only bind calls this constructor, and only once every lookup has returned non-null.
   */
  private ActivityFormParametroBinding(RelativeLayout rootView, ScrollView ScrollView01,
      AppCompatButton btnCancelar, AppCompatButton btnSalvar, ImageButton btnSobre,
      TextView lblParametroTopo, LinearLayout llDireita, LinearLayout llEsquerda,
      ViewPager pagPrincipal, TabLayout tabPrincipal, LinearLayout topo) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnCancelar = btnCancelar;
    this.btnSalvar = btnSalvar;
    this.btnSobre = btnSobre;
    this.lblParametroTopo = lblParametroTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.pagPrincipal = pagPrincipal;
    this.tabPrincipal = tabPrincipal;
    this.topo = topo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFormParametroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFormParametroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in the next step, and only
    // when requested.
    View root = inflater.inflate(R.layout.activity_form_parametro, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root. A root that is not a RelativeLayout passes every lookup and
   * then fails at the cast when the binding is built.
   */
  public static ActivityFormParametroBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each lookup first stores its id, so the code after this block knows which view was missing.
    // If btnSalvar is the first view absent, later views such as tabPrincipal are never searched.
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      AppCompatButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      AppCompatButton btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnSobre;
      ImageButton btnSobre = ViewBindings.findChildViewById(rootView, id);
      if (btnSobre == null) {
        break missingId;
      }

      id = R.id.lblParametroTopo;
      TextView lblParametroTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblParametroTopo == null) {
        break missingId;
      }

      id = R.id.llDireita;
      LinearLayout llDireita = ViewBindings.findChildViewById(rootView, id);
      if (llDireita == null) {
        break missingId;
      }

      id = R.id.llEsquerda;
      LinearLayout llEsquerda = ViewBindings.findChildViewById(rootView, id);
      if (llEsquerda == null) {
        break missingId;
      }

      id = R.id.pagPrincipal;
      // The lookup only checks that the ViewPager exists. No link between it and tabPrincipal is
      // made here.
      ViewPager pagPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (pagPrincipal == null) {
        break missingId;
      }

      id = R.id.tabPrincipal;
      TabLayout tabPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (tabPrincipal == null) {
        break missingId;
      }

      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // All ten lookups succeeded when this line runs, so no constructor argument is null.
      return new ActivityFormParametroBinding((RelativeLayout) rootView, ScrollView01,
          btnCancelar, btnSalvar, btnSobre, lblParametroTopo, llDireita, llEsquerda, pagPrincipal,
          tabPrincipal, topo);
    }
    // The id left over from the failed step is resolved to its resource name for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
