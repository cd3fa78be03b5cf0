/*
 * Binds the lista_atendimento_subgrupos_1 layout, a LinearLayout root holding a single
 * AppCompatButton under id btnSubGrupo, to a typed field. inflate turns the layout into a view and
 * hands it to bind, and bind finds the button and wraps both views. It has the same shape and
 * field name as the binding for lista_atendimento_subgrupos but uses its own layout resource.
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

public final class ListaAtendimentoSubgrupos1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubGrupo;

  private ListaAtendimentoSubgrupos1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubGrupo) {
    this.rootView = rootView;
    this.btnSubGrupo = btnSubGrupo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaAtendimentoSubgrupos1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaAtendimentoSubgrupos1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout parameters. Attaching is done by
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_atendimento_subgrupos_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaAtendimentoSubgrupos1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSubGrupo;
      AppCompatButton btnSubGrupo = ViewBindings.findChildViewById(rootView, id);
      // When the button is absent, the block is left early and the exception message below names
      // btnSubGrupo through the id still held in id.
      if (btnSubGrupo == null) {
        break missingId;
      }

      return new ListaAtendimentoSubgrupos1Binding((LinearLayout) rootView, btnSubGrupo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
