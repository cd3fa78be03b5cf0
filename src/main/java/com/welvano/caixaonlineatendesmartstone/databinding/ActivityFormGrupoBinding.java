/*
 * Inflates or wraps the activity_form_grupo layout and exposes its views as typed final fields:
 * the form's buttons, labels, layouts, two scroll views, the edtGrupo EditText and thirty numbered
 * EditTexts edtSubGrupo1 through edtSubGrupo30. Either inflate overload inflates the layout,
 * optionally adds the root to a parent, and hands the root to bind. bind looks up every child id
 * in a fixed order and builds the object through the private constructor only when all of them are
 * found. If any is absent it throws a NullPointerException naming the first missing id. The root
 * itself is used as a RelativeLayout, both as getRoot() and as frmPrincipal.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

/**
 * Holds non-null references to every view the form needs, so callers read fields instead of
 * calling findViewById. An instance exists only if bind found every view.
 */
public final class ActivityFormGrupoBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received, returned by getRoot(); bind assigns this same object to
   * frmPrincipal.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two separate ScrollView ids in the layout, the other being scroll; each field points at
   * its own view.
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
  public final EditText edtGrupo;

  /**
   * The thirty edtSubGrupo fields are declared in lexical order of their names (1, 10 to 19, 2, 20
   * to 29, 3, 30, 4 to 9), not in numeric order. bind and the constructor use that same order.
   */
  @NonNull
  public final EditText edtSubGrupo1;

  @NonNull
  public final EditText edtSubGrupo10;

  @NonNull
  public final EditText edtSubGrupo11;

  @NonNull
  public final EditText edtSubGrupo12;

  @NonNull
  public final EditText edtSubGrupo13;

  @NonNull
  public final EditText edtSubGrupo14;

  @NonNull
  public final EditText edtSubGrupo15;

  @NonNull
  public final EditText edtSubGrupo16;

  @NonNull
  public final EditText edtSubGrupo17;

  @NonNull
  public final EditText edtSubGrupo18;

  @NonNull
  public final EditText edtSubGrupo19;

  @NonNull
  public final EditText edtSubGrupo2;

  @NonNull
  public final EditText edtSubGrupo20;

  @NonNull
  public final EditText edtSubGrupo21;

  @NonNull
  public final EditText edtSubGrupo22;

  @NonNull
  public final EditText edtSubGrupo23;

  @NonNull
  public final EditText edtSubGrupo24;

  @NonNull
  public final EditText edtSubGrupo25;

  @NonNull
  public final EditText edtSubGrupo26;

  @NonNull
  public final EditText edtSubGrupo27;

  @NonNull
  public final EditText edtSubGrupo28;

  @NonNull
  public final EditText edtSubGrupo29;

  @NonNull
  public final EditText edtSubGrupo3;

  @NonNull
  public final EditText edtSubGrupo30;

  @NonNull
  public final EditText edtSubGrupo4;

  @NonNull
  public final EditText edtSubGrupo5;

  @NonNull
  public final EditText edtSubGrupo6;

  @NonNull
  public final EditText edtSubGrupo7;

  @NonNull
  public final EditText edtSubGrupo8;

  @NonNull
  public final EditText edtSubGrupo9;

  /**
   * Not a separate lookup: bind casts the root view, so this is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final RelativeLayout frmPrincipal;

  @NonNull
  public final ImageView inserirSubgrupo;

  @NonNull
  public final TextView lblGrupo;

  @NonNull
  public final TextView lblGrupoTopo;

  @NonNull
  public final TextView lblSubGrupos;

  @NonNull
  public final LinearLayout llDireita;

  @NonNull
  public final LinearLayout llEsquerda;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout topo;

  private ActivityFormGrupoBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView ScrollView01, @NonNull AppCompatButton btnSalvar,
      @NonNull ImageButton btnSobre, @NonNull ImageButton btnVoltar, @NonNull EditText edtGrupo,
      @NonNull EditText edtSubGrupo1, @NonNull EditText edtSubGrupo10,
      @NonNull EditText edtSubGrupo11, @NonNull EditText edtSubGrupo12,
      @NonNull EditText edtSubGrupo13, @NonNull EditText edtSubGrupo14,
      @NonNull EditText edtSubGrupo15, @NonNull EditText edtSubGrupo16,
      @NonNull EditText edtSubGrupo17, @NonNull EditText edtSubGrupo18,
      @NonNull EditText edtSubGrupo19, @NonNull EditText edtSubGrupo2,
      @NonNull EditText edtSubGrupo20, @NonNull EditText edtSubGrupo21,
      @NonNull EditText edtSubGrupo22, @NonNull EditText edtSubGrupo23,
      @NonNull EditText edtSubGrupo24, @NonNull EditText edtSubGrupo25,
      @NonNull EditText edtSubGrupo26, @NonNull EditText edtSubGrupo27,
      @NonNull EditText edtSubGrupo28, @NonNull EditText edtSubGrupo29,
      @NonNull EditText edtSubGrupo3, @NonNull EditText edtSubGrupo30,
      @NonNull EditText edtSubGrupo4, @NonNull EditText edtSubGrupo5,
      @NonNull EditText edtSubGrupo6, @NonNull EditText edtSubGrupo7,
      @NonNull EditText edtSubGrupo8, @NonNull EditText edtSubGrupo9,
      @NonNull RelativeLayout frmPrincipal, @NonNull ImageView inserirSubgrupo,
      @NonNull TextView lblGrupo, @NonNull TextView lblGrupoTopo, @NonNull TextView lblSubGrupos,
      @NonNull LinearLayout llDireita, @NonNull LinearLayout llEsquerda,
      @NonNull ScrollView scroll, @NonNull LinearLayout topo) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnSalvar = btnSalvar;
    this.btnSobre = btnSobre;
    this.btnVoltar = btnVoltar;
    this.edtGrupo = edtGrupo;
    this.edtSubGrupo1 = edtSubGrupo1;
    this.edtSubGrupo10 = edtSubGrupo10;
    this.edtSubGrupo11 = edtSubGrupo11;
    this.edtSubGrupo12 = edtSubGrupo12;
    this.edtSubGrupo13 = edtSubGrupo13;
    this.edtSubGrupo14 = edtSubGrupo14;
    this.edtSubGrupo15 = edtSubGrupo15;
    this.edtSubGrupo16 = edtSubGrupo16;
    this.edtSubGrupo17 = edtSubGrupo17;
    this.edtSubGrupo18 = edtSubGrupo18;
    this.edtSubGrupo19 = edtSubGrupo19;
    this.edtSubGrupo2 = edtSubGrupo2;
    this.edtSubGrupo20 = edtSubGrupo20;
    this.edtSubGrupo21 = edtSubGrupo21;
    this.edtSubGrupo22 = edtSubGrupo22;
    this.edtSubGrupo23 = edtSubGrupo23;
    this.edtSubGrupo24 = edtSubGrupo24;
    this.edtSubGrupo25 = edtSubGrupo25;
    this.edtSubGrupo26 = edtSubGrupo26;
    this.edtSubGrupo27 = edtSubGrupo27;
    this.edtSubGrupo28 = edtSubGrupo28;
    this.edtSubGrupo29 = edtSubGrupo29;
    this.edtSubGrupo3 = edtSubGrupo3;
    this.edtSubGrupo30 = edtSubGrupo30;
    this.edtSubGrupo4 = edtSubGrupo4;
    this.edtSubGrupo5 = edtSubGrupo5;
    this.edtSubGrupo6 = edtSubGrupo6;
    this.edtSubGrupo7 = edtSubGrupo7;
    this.edtSubGrupo8 = edtSubGrupo8;
    this.edtSubGrupo9 = edtSubGrupo9;
    this.frmPrincipal = frmPrincipal;
    this.inserirSubgrupo = inserirSubgrupo;
    this.lblGrupo = lblGrupo;
    this.lblGrupoTopo = lblGrupoTopo;
    this.lblSubGrupos = lblSubGrupos;
    this.llDireita = llDireita;
    this.llEsquerda = llEsquerda;
    this.scroll = scroll;
    this.topo = topo;
  }

  /**
   * Returns the layout's root, typed as RelativeLayout so callers need no cast, for example when
   * passing it to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The layout root then has no parent from which
   * LayoutInflater can create its LayoutParams.
   */
  @NonNull
  public static ActivityFormGrupoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView runs, and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityFormGrupoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root itself rather than the parent.
    // The parent is used only to build the root's LayoutParams, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_form_grupo, parent, false);
    // Attaching is done after inflation, so the root passed to bind is still the layout root even
    // when it has been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding can still fail after the root has been added to the parent: a missing view throws
    // from bind with the root already in place.
    return bind(root);
  }

  /**
   * Accepts an already-inflated view tree, for example one the caller inflated itself. The root
   * must be a RelativeLayout, and each listed id must be found among its descendants.
   */
  @NonNull
  public static ActivityFormGrupoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block holds every lookup. Success returns from inside it, so control only
    // reaches the code after the block through a break, with id set to the id that was not found.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id of the view
      // that was missing.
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

      id = R.id.edtGrupo;
      EditText edtGrupo = ViewBindings.findChildViewById(rootView, id);
      if (edtGrupo == null) {
        break missingId;
      }

      // Lookups follow the lexical field order. If edtSubGrupo2 and edtSubGrupo10 are both
      // missing, edtSubGrupo10 is checked first and is the one named in the exception.
      id = R.id.edtSubGrupo1;
      EditText edtSubGrupo1 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo1 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo10;
      EditText edtSubGrupo10 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo10 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo11;
      EditText edtSubGrupo11 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo11 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo12;
      EditText edtSubGrupo12 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo12 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo13;
      EditText edtSubGrupo13 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo13 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo14;
      EditText edtSubGrupo14 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo14 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo15;
      EditText edtSubGrupo15 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo15 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo16;
      EditText edtSubGrupo16 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo16 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo17;
      EditText edtSubGrupo17 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo17 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo18;
      EditText edtSubGrupo18 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo18 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo19;
      EditText edtSubGrupo19 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo19 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo2;
      EditText edtSubGrupo2 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo2 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo20;
      EditText edtSubGrupo20 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo20 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo21;
      EditText edtSubGrupo21 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo21 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo22;
      EditText edtSubGrupo22 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo22 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo23;
      EditText edtSubGrupo23 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo23 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo24;
      EditText edtSubGrupo24 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo24 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo25;
      EditText edtSubGrupo25 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo25 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo26;
      EditText edtSubGrupo26 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo26 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo27;
      EditText edtSubGrupo27 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo27 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo28;
      EditText edtSubGrupo28 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo28 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo29;
      EditText edtSubGrupo29 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo29 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo3;
      EditText edtSubGrupo3 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo3 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo30;
      EditText edtSubGrupo30 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo30 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo4;
      EditText edtSubGrupo4 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo4 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo5;
      EditText edtSubGrupo5 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo5 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo6;
      EditText edtSubGrupo6 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo6 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo7;
      EditText edtSubGrupo7 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo7 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo8;
      EditText edtSubGrupo8 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo8 == null) {
        break missingId;
      }

      id = R.id.edtSubGrupo9;
      EditText edtSubGrupo9 = ViewBindings.findChildViewById(rootView, id);
      if (edtSubGrupo9 == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup only searches below the
      // root. The cast runs only after the 35 lookups above have succeeded. A root that is not a
      // RelativeLayout then throws ClassCastException rather than the missing-view exception.
      RelativeLayout frmPrincipal = (RelativeLayout) rootView;

      // The resource id uses an underscore (inserir_subgrupo), while the field is named
      // inserirSubgrupo. A rename in the layout must keep these two in step.
      id = R.id.inserir_subgrupo;
      ImageView inserirSubgrupo = ViewBindings.findChildViewById(rootView, id);
      if (inserirSubgrupo == null) {
        break missingId;
      }

      id = R.id.lblGrupo;
      TextView lblGrupo = ViewBindings.findChildViewById(rootView, id);
      if (lblGrupo == null) {
        break missingId;
      }

      id = R.id.lblGrupoTopo;
      TextView lblGrupoTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblGrupoTopo == null) {
        break missingId;
      }

      id = R.id.lblSubGrupos;
      TextView lblSubGrupos = ViewBindings.findChildViewById(rootView, id);
      if (lblSubGrupos == null) {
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

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 43 looked-up views are non-null.
      id = R.id.topo;
      LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
      if (topo == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. It is the same object already passed as
      // frmPrincipal.
      return new ActivityFormGrupoBinding((RelativeLayout) rootView, ScrollView01, btnSalvar,
          btnSobre, btnVoltar, edtGrupo, edtSubGrupo1, edtSubGrupo10, edtSubGrupo11, edtSubGrupo12,
          edtSubGrupo13, edtSubGrupo14, edtSubGrupo15, edtSubGrupo16, edtSubGrupo17, edtSubGrupo18,
          edtSubGrupo19, edtSubGrupo2, edtSubGrupo20, edtSubGrupo21, edtSubGrupo22, edtSubGrupo23,
          edtSubGrupo24, edtSubGrupo25, edtSubGrupo26, edtSubGrupo27, edtSubGrupo28, edtSubGrupo29,
          edtSubGrupo3, edtSubGrupo30, edtSubGrupo4, edtSubGrupo5, edtSubGrupo6, edtSubGrupo7,
          edtSubGrupo8, edtSubGrupo9, frmPrincipal, inserirSubgrupo, lblGrupo, lblGrupoTopo,
          lblSubGrupos, llDireita, llEsquerda, scroll, topo);
    }
    // getResourceName gives a "package:type/entry" string, so the message ends with something like
    // ":id/btnSalvar" after the package name. If the id has no resource name, Resources throws
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a layout that lacks a view this class needs; no partially
    // filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
