/*
 * Binds the tela_transacao layout, giving access to the edtNumero input and two labels. Its
 * layoutTransacao field is the root view itself rather than a child found by id, so getRoot() and
 * layoutTransacao refer to the same LinearLayout.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaTransacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtNumero;

  @NonNull
  public final LinearLayout layoutTransacao;

  @NonNull
  public final TextView lblNumero;

  @NonNull
  public final TextView lblTexto;

  private TelaTransacaoBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNumero,
      @NonNull LinearLayout layoutTransacao, @NonNull TextView lblNumero,
      @NonNull TextView lblTexto) {
    this.rootView = rootView;
    this.edtNumero = edtNumero;
    this.layoutTransacao = layoutTransacao;
    this.lblNumero = lblNumero;
    this.lblTexto = lblTexto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as layoutTransacao, since bind passes the cast root for both.
    return rootView;
  }

  @NonNull
  public static TelaTransacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaTransacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below, only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tela_transacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaTransacaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edtNumero;
      EditText edtNumero = ViewBindings.findChildViewById(rootView, id);
      if (edtNumero == null) {
        break missingId;
      }

      // No missing-view check applies here, and id keeps the value from the edtNumero lookup, so a
      // failure reported after the block always names one of the three searched views.
      LinearLayout layoutTransacao = (LinearLayout) rootView;

      id = R.id.lblNumero;
      TextView lblNumero = ViewBindings.findChildViewById(rootView, id);
      if (lblNumero == null) {
        break missingId;
      }

      id = R.id.lblTexto;
      TextView lblTexto = ViewBindings.findChildViewById(rootView, id);
      if (lblTexto == null) {
        break missingId;
      }

      return new TelaTransacaoBinding((LinearLayout) rootView, edtNumero, layoutTransacao, lblNumero,
          lblTexto);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
