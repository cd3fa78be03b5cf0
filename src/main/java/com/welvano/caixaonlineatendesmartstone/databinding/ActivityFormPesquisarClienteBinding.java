/*
 * Binds the activity_form_pesquisar_cliente layout, whose root is a DrawerLayout holding a
 * FrameLayout, a NavigationView, a Toolbar and other views. inflate builds the tree and calls
 * bind. bind searches for six ids beneath the root, takes the root itself as the drawer field, and
 * throws for the first id not found. The root therefore appears twice in each instance: as the
 * private root and as the public frmPesquisarCliente field.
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

public final class ActivityFormPesquisarClienteBinding implements ViewBinding {
  /**
   * Typed DrawerLayout because the layout's root is the drawer itself. It is the same object as
   * frmPesquisarCliente.
   */
  private final DrawerLayout rootView;

  public final ImageButton btnVoltar;

  public final FrameLayout framePesquisarCliente;

  /**
   * Holds the root view rather than a child, so it always equals what getRoot returns.
   */
  public final DrawerLayout frmPesquisarCliente;

  public final TextView lblPesquisarClienteTopo;

  public final LinearLayout llDireita;

  public final LinearLayout llEsquerda;

  public final NavigationView navPesquisarCliente;

  public final Toolbar toolbarPesquisarCliente;

  /**
   * Private; bind passes the drawer both as root and as frmPesquisarCliente.
   */
  private ActivityFormPesquisarClienteBinding(DrawerLayout rootView, ImageButton btnVoltar,
      FrameLayout framePesquisarCliente, DrawerLayout frmPesquisarCliente,
      TextView lblPesquisarClienteTopo, LinearLayout llDireita, LinearLayout llEsquerda,
      NavigationView navPesquisarCliente, Toolbar toolbarPesquisarCliente) {
    this.rootView = rootView;
    this.btnVoltar = btnVoltar;
    this.framePesquisarCliente = framePesquisarCliente;
    this.frmPesquisarCliente = frmPesquisarCliente;
    this.lblPesquisarClienteTopo = lblPesquisarClienteTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.navPesquisarCliente = navPesquisarCliente;
    this.toolbarPesquisarCliente = toolbarPesquisarCliente;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityFormPesquisarClienteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFormPesquisarClienteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout parameters come from the parent while addView
    // stays under this method's control.
    View root = inflater.inflate(R.layout.activity_form_pesquisar_cliente, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout. Otherwise the cast below throws ClassCastException partway
   * through the checks.
   */
  public static ActivityFormPesquisarClienteBinding bind(View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.framePesquisarCliente;
      FrameLayout framePesquisarCliente = ViewBindings.findChildViewById(rootView, id);
      if (framePesquisarCliente == null) {
        break missingId;
      }

      // The drawer is taken by casting the root, not by a lookup, because the child search does
      // not examine the root itself. This step sits between lookups, so a wrong root type is
      // reported before the remaining ids are checked.
      DrawerLayout frmPesquisarCliente = (DrawerLayout) rootView;

      id = R.id.lblPesquisarClienteTopo;
      TextView lblPesquisarClienteTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblPesquisarClienteTopo == null) {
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

      // The layout id uses underscores while the field is camelCase, so a missing view is reported
      // as nav_pesquisar_cliente.
      id = R.id.nav_pesquisar_cliente;
      NavigationView navPesquisarCliente = ViewBindings.findChildViewById(rootView, id);
      if (navPesquisarCliente == null) {
        break missingId;
      }

      id = R.id.toolbar_pesquisar_cliente;
      Toolbar toolbarPesquisarCliente = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPesquisarCliente == null) {
        break missingId;
      }

      // The drawer is passed twice: once as the private root and once as the public field.
      return new ActivityFormPesquisarClienteBinding(frmPesquisarCliente, btnVoltar,
          framePesquisarCliente, frmPesquisarCliente, lblPesquisarClienteTopo, llDireita, llEsquerda,
          navPesquisarCliente, toolbarPesquisarCliente);
    }
    // Resolves the last assigned id, the one that failed, to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
