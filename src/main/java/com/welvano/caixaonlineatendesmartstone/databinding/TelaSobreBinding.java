/*
 * Binds the tela_sobre layout, which holds only display views: nine TextViews and one ImageView,
 * with no inputs or buttons. inflate builds the tree from R.layout.tela_sobre and passes it to
 * bind, which finds each child by id and constructs the binding. Callers then set text or images
 * through the public fields. The root must be a LinearLayout, as both the rootView field type and
 * the cast in bind require.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaSobreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblAcesse;

  @NonNull
  public final TextView lblApp;

  @NonNull
  public final TextView lblAtualizado;

  @NonNull
  public final TextView lblCliente;

  @NonNull
  public final TextView lblPolitica;

  @NonNull
  public final TextView lblSuporte;

  @NonNull
  public final TextView lblTel;

  @NonNull
  public final TextView lblVersao;

  @NonNull
  public final TextView lblVersao2;

  @NonNull
  public final ImageView logo;

  private TelaSobreBinding(@NonNull LinearLayout rootView, @NonNull TextView lblAcesse,
      @NonNull TextView lblApp, @NonNull TextView lblAtualizado, @NonNull TextView lblCliente,
      @NonNull TextView lblPolitica, @NonNull TextView lblSuporte, @NonNull TextView lblTel,
      @NonNull TextView lblVersao, @NonNull TextView lblVersao2, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.lblAcesse = lblAcesse;
    this.lblApp = lblApp;
    this.lblAtualizado = lblAtualizado;
    this.lblCliente = lblCliente;
    this.lblPolitica = lblPolitica;
    this.lblSuporte = lblSuporte;
    this.lblTel = lblTel;
    this.lblVersao = lblVersao;
    this.lblVersao2 = lblVersao2;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelaSobreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaSobreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used here only for layout params; it is attached in the next step,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tela_sobre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaSobreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each search so that, if this or any later lookup breaks out, it holds
      // the id of the view that was not found.
      id = R.id.lblAcesse;
      TextView lblAcesse = ViewBindings.findChildViewById(rootView, id);
      if (lblAcesse == null) {
        break missingId;
      }

      id = R.id.lblApp;
      TextView lblApp = ViewBindings.findChildViewById(rootView, id);
      if (lblApp == null) {
        break missingId;
      }

      id = R.id.lblAtualizado;
      TextView lblAtualizado = ViewBindings.findChildViewById(rootView, id);
      if (lblAtualizado == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextView lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblPolitica;
      TextView lblPolitica = ViewBindings.findChildViewById(rootView, id);
      if (lblPolitica == null) {
        break missingId;
      }

      id = R.id.lblSuporte;
      TextView lblSuporte = ViewBindings.findChildViewById(rootView, id);
      if (lblSuporte == null) {
        break missingId;
      }

      id = R.id.lblTel;
      TextView lblTel = ViewBindings.findChildViewById(rootView, id);
      if (lblTel == null) {
        break missingId;
      }

      id = R.id.lblVersao;
      TextView lblVersao = ViewBindings.findChildViewById(rootView, id);
      if (lblVersao == null) {
        break missingId;
      }

      id = R.id.lblVersao2;
      TextView lblVersao2 = ViewBindings.findChildViewById(rootView, id);
      if (lblVersao2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new TelaSobreBinding((LinearLayout) rootView, lblAcesse, lblApp, lblAtualizado,
          lblCliente, lblPolitica, lblSuporte, lblTel, lblVersao, lblVersao2, logo);
    }
    // Converts the failing id to its resource name so the NullPointerException says which view the
    // layout lacked, for instance the entry for lblVersao2 if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
