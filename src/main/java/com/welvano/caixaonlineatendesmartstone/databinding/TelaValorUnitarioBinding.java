/*
 * Holds typed references to the views of the tela_valor_unitario layout: two buttons, the
 * edtValorUnitario input, the imgProduto image, the lTopo layout, five labels and the scroll
 * container. Both inflate methods feed bind, which looks up each child by id and passes all eleven
 * children, plus the root, to the private constructor. Every public field is final and non-null
 * after construction, so code using a binding can read any view without null checks.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class TelaValorUnitarioBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancelar;

  @NonNull
  public final MaterialButton btnLancar;

  @NonNull
  public final EditText edtValorUnitario;

  @NonNull
  public final ImageView imgProduto;

  @NonNull
  public final LinearLayout lTopo;

  @NonNull
  public final TextView lblProduto;

  @NonNull
  public final TextView lblQtde;

  @NonNull
  public final TextView lblTopo;

  @NonNull
  public final TextView lblUnitario;

  @NonNull
  public final TextView lblUnitarioValor;

  @NonNull
  public final ScrollView scroll;

  private TelaValorUnitarioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancelar, @NonNull MaterialButton btnLancar,
      @NonNull EditText edtValorUnitario, @NonNull ImageView imgProduto,
      @NonNull LinearLayout lTopo, @NonNull TextView lblProduto, @NonNull TextView lblQtde,
      @NonNull TextView lblTopo, @NonNull TextView lblUnitario, @NonNull TextView lblUnitarioValor,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnLancar = btnLancar;
    this.edtValorUnitario = edtValorUnitario;
    this.imgProduto = imgProduto;
    this.lTopo = lTopo;
    this.lblProduto = lblProduto;
    this.lblQtde = lblQtde;
    this.lblTopo = lblTopo;
    this.lblUnitario = lblUnitario;
    this.lblUnitarioValor = lblUnitarioValor;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout so the caller can set it as content or place it in a container.
    return rootView;
  }

  @NonNull
  public static TelaValorUnitarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaValorUnitarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params during inflation; addView then
    // attaches the root if attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.tela_valor_unitario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaValorUnitarioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every search so that, when a break leaves the block, it holds the id of
      // the view that failed; if all views up to lblTopo are found but lblUnitario is not, id ends
      // as R.id.lblUnitario.
      id = R.id.btnCancelar;
      MaterialButton btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnLancar;
      MaterialButton btnLancar = ViewBindings.findChildViewById(rootView, id);
      if (btnLancar == null) {
        break missingId;
      }

      id = R.id.edtValorUnitario;
      EditText edtValorUnitario = ViewBindings.findChildViewById(rootView, id);
      if (edtValorUnitario == null) {
        break missingId;
      }

      id = R.id.imgProduto;
      ImageView imgProduto = ViewBindings.findChildViewById(rootView, id);
      if (imgProduto == null) {
        break missingId;
      }

      id = R.id.lTopo;
      LinearLayout lTopo = ViewBindings.findChildViewById(rootView, id);
      if (lTopo == null) {
        break missingId;
      }

      id = R.id.lblProduto;
      TextView lblProduto = ViewBindings.findChildViewById(rootView, id);
      if (lblProduto == null) {
        break missingId;
      }

      id = R.id.lblQtde;
      TextView lblQtde = ViewBindings.findChildViewById(rootView, id);
      if (lblQtde == null) {
        break missingId;
      }

      id = R.id.lblTopo;
      TextView lblTopo = ViewBindings.findChildViewById(rootView, id);
      if (lblTopo == null) {
        break missingId;
      }

      id = R.id.lblUnitario;
      TextView lblUnitario = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitario == null) {
        break missingId;
      }

      id = R.id.lblUnitarioValor;
      TextView lblUnitarioValor = ViewBindings.findChildViewById(rootView, id);
      if (lblUnitarioValor == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails here with ClassCastException even
      // after every child was found.
      return new TelaValorUnitarioBinding((LinearLayout) rootView, btnCancelar, btnLancar,
          edtValorUnitario, imgProduto, lTopo, lblProduto, lblQtde, lblTopo, lblUnitario,
          lblUnitarioValor, scroll);
    }
    // Reached only by a break; getResourceName turns the stored id into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
