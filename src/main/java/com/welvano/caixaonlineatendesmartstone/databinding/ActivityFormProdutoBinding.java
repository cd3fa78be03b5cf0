/*
 * Holds typed references to the views of the activity_form_produto layout: a save button, two
 * image buttons, a title label, a scroll view, a ViewPager with its TabLayout, and layout
 * containers. Callers get an instance from inflate, which builds the tree and calls bind, or from
 * bind directly on an existing root. bind checks each required id in a fixed order, throws on the
 * first one missing, and otherwise passes the views to the private constructor. The fields are
 * final and non-null, and the root is kept only as rootView.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFormProdutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named exactly like the layout id, so unlike the other fields it starts with a capital letter.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final AppCompatButton btnSalvar;

  @NonNull
  public final ImageButton btnSobre;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final TextView lblProdutoTopo;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final ViewPager pagPrincipal;

  @NonNull
  public final TabLayout tabPrincipal;

  @NonNull
  public final LinearLayout topo;

  private ActivityFormProdutoBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull AppCompatButton btnSalvar,
      @NonNull ImageButton btnSobre, @NonNull ImageButton btnVoltar,
      @NonNull TextView lblProdutoTopo, @NonNull LinearLayout llDireita,
      @NonNull LinearLayout llEsquerda, @NonNull ViewPager pagPrincipal,
      @NonNull TabLayout tabPrincipal, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnSalvar = btnSalvar;
    this.btnSobre = btnSobre;
    this.btnVoltar = btnVoltar;
    this.lblProdutoTopo = lblProdutoTopo;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.pagPrincipal = pagPrincipal;
    this.tabPrincipal = tabPrincipal;
    this.topo = topo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from adding the root to parent, and the explicit
    // addView below does that only when attachToParent is true. Passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_form_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormProdutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to the view that was not found. Lookups follow field order, so the first missing id in that
    // order is the one reported.
    missingId: {
      id = R.id.ScrollView01;
      ScrollView ScrollView01 = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView01 == null) {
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

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.lblProdutoTopo;
      TextView lblProdutoTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblProdutoTopo == null) {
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

      // bind only finds the pager and the tabs. It does not connect the TabLayout to the ViewPager
      // or give the pager an adapter.
      id = R.id.pagPrincipal;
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

      // The root is cast to RelativeLayout here with no check, so a root of another type throws
      // ClassCastException after every child lookup has succeeded.
      return new ActivityFormProdutoBinding((RelativeLayout) rootView, ScrollView01, btnSalvar,
          btnSobre, btnVoltar, lblProdutoTopo, llDireita, llEsquerda, pagPrincipal, tabPrincipal,
          topo);
    }
    // Builds the message from the name of the id saved at the break. If the TabLayout were absent,
    // the text would end in "<package>:id/tabPrincipal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
