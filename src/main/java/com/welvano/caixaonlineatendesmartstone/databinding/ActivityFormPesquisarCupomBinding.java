/*
 * Binds the activity_form_pesquisar_cupom layout. Its structure matches the client search screen:
 * a DrawerLayout root with a FrameLayout, a NavigationView, a Toolbar, a back button, a title
 * label and two LinearLayouts. inflate produces the tree and always ends in bind. bind resolves
 * six ids under the root, casts the root for the drawer field, and throws for the first view it
 * does not find, so an instance is never partly filled.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityFormPesquisarCupomBinding implements ViewBinding {
  /**
   * Typed DrawerLayout because bind casts the inflated root to that class. It is shared with
   * frmPesquisarCupom.
   */
  private final DrawerLayout rootView;

  public final ImageButton btnVoltar;

  public final FrameLayout framePesquisarCupom;

  /**
   * Refers to the root view, not a child, so it always equals getRoot's value.
   */
  public final DrawerLayout frmPesquisarCupom;

  public final TextView lblPesquisarCupomTopo;

  public final LinearLayout llDireita;

  public final LinearLayout llEsquerda;

  public final NavigationView navPesquisarCupom;

  public final Toolbar toolbarPesquisarCupom;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private ActivityFormPesquisarCupomBinding(DrawerLayout rootView, ImageButton btnVoltar,
      FrameLayout framePesquisarCupom, DrawerLayout frmPesquisarCupom,
      TextView lblPesquisarCupomTopo, LinearLayout llDireita, LinearLayout llEsquerda,
      NavigationView navPesquisarCupom, Toolbar toolbarPesquisarCupom) {
    this.rootView = rootView;
    this.btnVoltar = btnVoltar;
    this.framePesquisarCupom = framePesquisarCupom;
    this.frmPesquisarCupom = frmPesquisarCupom;
    this.lblPesquisarCupomTopo = lblPesquisarCupomTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.navPesquisarCupom = navPesquisarCupom;
    this.toolbarPesquisarCupom = toolbarPesquisarCupom;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityFormPesquisarCupomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFormPesquisarCupomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters, and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_form_pesquisar_cupom, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a DrawerLayout root. Another root type passes the first two lookups and then fails at
   * the cast.
   */
  public static ActivityFormPesquisarCupomBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Because id is set before each lookup, a missing framePesquisarCupom is reported even when
    // later views are also absent.
    missingId: {
      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.framePesquisarCupom;
      FrameLayout framePesquisarCupom = ViewBindings.findChildViewById(rootView, id);
      if (framePesquisarCupom == null) {
        break missingId;
      }

      // No lookup is made here. The child search would not match the root itself, so the drawer is
      // obtained by casting.
      DrawerLayout frmPesquisarCupom = (DrawerLayout) rootView;

      id = R.id.lblPesquisarCupomTopo;
      TextView lblPesquisarCupomTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblPesquisarCupomTopo == null) {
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

      // The error for this view names nav_pesquisar_cupom, the underscored layout id, not the
      // field name.
      id = R.id.nav_pesquisar_cupom;
      NavigationView navPesquisarCupom = ViewBindings.findChildViewById(rootView, id);
      if (navPesquisarCupom == null) {
        break missingId;
      }

      id = R.id.toolbar_pesquisar_cupom;
      Toolbar toolbarPesquisarCupom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPesquisarCupom == null) {
        break missingId;
      }

      // The same drawer object fills both the root and frmPesquisarCupom.
      return new ActivityFormPesquisarCupomBinding(frmPesquisarCupom, btnVoltar,
          framePesquisarCupom, frmPesquisarCupom, lblPesquisarCupomTopo, llDireita, llEsquerda,
          navPesquisarCupom, toolbarPesquisarCupom);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
