/*
 * Binds the lista_atendimento_grupos_1 layout, a LinearLayout root holding one AppCompatButton
 * found by id. inflate builds the tree and calls bind. bind either returns the root and button
 * together or throws a NullPointerException naming the missing id.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class ListaAtendimentoGrupos1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only bound child, typed as an AppCompatButton rather than the MaterialButton used for
   * buttons in the other bindings here.
   */
  @NonNull
  public final AppCompatButton btnGrupo;

  private ListaAtendimentoGrupos1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGrupo) {
    this.rootView = rootView;
    this.btnGrupo = btnGrupo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaAtendimentoGrupos1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaAtendimentoGrupos1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching is done by addView, so bind receives the LinearLayout
    // root and never the parent.
    View root = inflater.inflate(R.layout.lista_atendimento_grupos_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaAtendimentoGrupos1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always means btnGrupo was not found below the root.
    missingId: {
      id = R.id.btnGrupo;
      AppCompatButton btnGrupo = ViewBindings.findChildViewById(rootView, id);
      if (btnGrupo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListaAtendimentoGrupos1Binding((LinearLayout) rootView, btnGrupo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
