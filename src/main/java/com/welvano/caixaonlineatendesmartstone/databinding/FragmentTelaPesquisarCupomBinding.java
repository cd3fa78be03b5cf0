/*
 * Gives typed, final references to the views of the fragment_tela_pesquisar_cupom layout. Both
 * inflate methods end in bind, which finds four required views by id in order and throws naming
 * the first one absent; fragPesquisarCupom is the root itself.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class FragmentTelaPesquisarCupomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnPesquisarCancelados;

  @NonNull
  public final EditText edtPesquisaCupom;

  @NonNull
  public final RelativeLayout fragPesquisarCupom;

  /**
   * Looked up by R.id.lTopo, the same id the client search binding uses; each bind searches only
   * below its own root, so the two lookups never mix.
   */
  @NonNull
  public final LinearLayout lTopo;

  @NonNull
  public final RecyclerView ulListaCupom;

  private FragmentTelaPesquisarCupomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnPesquisarCancelados, @NonNull EditText edtPesquisaCupom,
      @NonNull RelativeLayout fragPesquisarCupom, @NonNull LinearLayout lTopo,
      @NonNull RecyclerView ulListaCupom) {
    this.rootView = rootView;
    this.btnPesquisarCancelados = btnPesquisarCancelados;
    this.edtPesquisaCupom = edtPesquisaCupom;
    this.fragPesquisarCupom = fragPesquisarCupom;
    this.lTopo = lTopo;
    this.ulListaCupom = ulListaCupom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelaPesquisarCupomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelaPesquisarCupomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root pick up layout params from parent; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tela_pesquisar_cupom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelaPesquisarCupomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id",
    // which is then reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnPesquisarCancelados;
      ImageView btnPesquisarCancelados = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisarCancelados == null) {
        break missingId;
      }

      id = R.id.edtPesquisaCupom;
      EditText edtPesquisaCupom = ViewBindings.findChildViewById(rootView, id);
      if (edtPesquisaCupom == null) {
        break missingId;
      }

      // A cast of the root, not a lookup: id still holds R.id.edtPesquisaCupom here, but nothing
      // breaks out at this step.
      RelativeLayout fragPesquisarCupom = (RelativeLayout) rootView;

      id = R.id.lTopo;
      LinearLayout lTopo = ViewBindings.findChildViewById(rootView, id);
      if (lTopo == null) {
        break missingId;
      }

      id = R.id.ulListaCupom;
      RecyclerView ulListaCupom = ViewBindings.findChildViewById(rootView, id);
      if (ulListaCupom == null) {
        break missingId;
      }

      // The root is passed both as rootView and as fragPesquisarCupom, so the two refer to one
      // object.
      return new FragmentTelaPesquisarCupomBinding((RelativeLayout) rootView, btnPesquisarCancelados,
          edtPesquisaCupom, fragPesquisarCupom, lTopo, ulListaCupom);
    }
    // Example: if ulListaCupom is absent, the first three checks pass and id is R.id.ulListaCupom
    // when the block ends, so getResourceName turns that id into the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
