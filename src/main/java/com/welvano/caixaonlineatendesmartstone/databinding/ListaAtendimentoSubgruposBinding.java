/*
 * Binds the lista_atendimento_subgrupos layout, a LinearLayout root with one AppCompatButton under
 * id btnSubGrupo, to a typed field. inflate creates the view tree from the layout and passes its
 * root to bind. bind finds the button and wraps both views, or throws if the button is absent.
 * Callers read the button through btnSubGrupo and the whole row through getRoot.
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

public final class ListaAtendimentoSubgruposBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubGrupo;

  private ListaAtendimentoSubgruposBinding(@NonNull LinearLayout rootView,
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
  public static ListaAtendimentoSubgruposBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaAtendimentoSubgruposBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching is done below
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lista_atendimento_subgrupos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaAtendimentoSubgruposBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnSubGrupo;
      AppCompatButton btnSubGrupo = ViewBindings.findChildViewById(rootView, id);
      if (btnSubGrupo == null) {
        break missingId;
      }

      // The unchecked cast means a root of any other type, such as one from a different layout
      // passed to bind, throws ClassCastException rather than the missing-view error.
      return new ListaAtendimentoSubgruposBinding((LinearLayout) rootView, btnSubGrupo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
