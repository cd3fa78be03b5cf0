/*
 * Binds the lista_atendimento_grupos layout, a LinearLayout root holding one AppCompatButton with
 * id btnGrupo, to typed fields. Callers can inflate the layout through inflate, which hands the
 * new root to bind, or they can pass an existing root to bind directly. bind looks the button up
 * once, and the binding then keeps both views for later use.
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

public final class ListaAtendimentoGruposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGrupo;

  private ListaAtendimentoGruposBinding(@NonNull LinearLayout rootView,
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
  public static ListaAtendimentoGruposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaAtendimentoGruposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters.
    // Attaching happens below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lista_atendimento_grupos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaAtendimentoGruposBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnGrupo;
      AppCompatButton btnGrupo = ViewBindings.findChildViewById(rootView, id);
      if (btnGrupo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ListaAtendimentoGruposBinding((LinearLayout) rootView, btnGrupo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
