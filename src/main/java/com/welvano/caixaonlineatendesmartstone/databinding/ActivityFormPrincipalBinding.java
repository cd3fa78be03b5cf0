/*
 * Binds the activity_form_principal layout, whose root is a DrawerLayout, to typed fields for its
 * toolbar, navigation view, frame, scroll view and text views. inflate produces the tree and
 * delegates to bind. bind resolves each required child by id in turn and throws a
 * NullPointerException naming the first id it cannot find. When every lookup succeeds, the views
 * go to the private constructor, so a returned binding holds only non-null, final references. The
 * root is kept both as rootView and as frmPrincipal.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityFormPrincipalBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnFechar;

  @NonNull
  public final FrameLayout framePrincipal;

  @NonNull
  public final DrawerLayout frmPrincipal;

  @NonNull
  public final TextView lblFone1;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final NavigationView navIndex;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbarIndex;

  private ActivityFormPrincipalBinding(@NonNull DrawerLayout rootView,
      @NonNull ImageButton btnFechar, @NonNull FrameLayout framePrincipal,
      @NonNull DrawerLayout frmPrincipal, @NonNull TextView lblFone1,
      @NonNull LinearLayout llDireita, @NonNull LinearLayout llEsquerda,
      @NonNull NavigationView navIndex, @NonNull ScrollView scroll, @NonNull TextView textView,
      @NonNull Toolbar toolbarIndex) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.framePrincipal = framePrincipal;
    this.frmPrincipal = frmPrincipal;
    this.lblFone1 = lblFone1;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.navIndex = navIndex;
    this.scroll = scroll;
    this.textView = textView;
    this.toolbarIndex = toolbarIndex;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout instance that frmPrincipal holds.
    return rootView;
  }

  @NonNull
  public static ActivityFormPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself. It is added to
    // parent by hand only when asked, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_form_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormPrincipalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Assigning id before each search is what lets the code after the block name the failed view.
    // A break skips every later lookup, so only the first missing id is reported.
    missingId: {
      id = R.id.btnFechar;
      ImageButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.framePrincipal;
      FrameLayout framePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (framePrincipal == null) {
        break missingId;
      }

      // The drawer is the root, not a child, so it is taken by cast with no null check. A root of
      // another type throws ClassCastException.
      DrawerLayout frmPrincipal = (DrawerLayout) rootView;

      id = R.id.lblFone1;
      TextView lblFone1 = ViewBindings.findChildViewById(rootView, id);
      if (lblFone1 == null) {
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

      // The layout ids here are nav_index and toolbar_index, while the matching fields drop the
      // underscore and capitalize the next letter.
      id = R.id.nav_index;
      NavigationView navIndex = ViewBindings.findChildViewById(rootView, id);
      if (navIndex == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar_index;
      Toolbar toolbarIndex = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIndex == null) {
        break missingId;
      }

      return new ActivityFormPrincipalBinding((DrawerLayout) rootView, btnFechar, framePrincipal,
          frmPrincipal, lblFone1, llDireita, llEsquerda, navIndex, scroll, textView, toolbarIndex);
    }
    // Converts the int id saved at the failing step into its resource name, for example
    // "<package>:id/scroll" if the ScrollView were missing, and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
