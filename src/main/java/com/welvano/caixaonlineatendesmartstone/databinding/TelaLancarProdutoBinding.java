/*
 * Binds the tela_lancar_produto layout's LinearLayout root and sixteen required descendants to
 * typed fields. Each inflate overload inflates the layout detached, optionally adds it to a
 * parent, and calls bind. bind can also be used on a tree inflated elsewhere. bind resolves each
 * id in field order and returns a binding only when every view is found, so callers never check
 * fields for null. The first missing id is turned into its resource name and thrown.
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

public final class TelaLancarProdutoBinding implements ViewBinding {
    /**
     * The view handed to bind. All public fields point into this tree, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCancelar;

    @NonNull
    public final MaterialButton btnLancar;

    @NonNull
    public final EditText edtQuantidade;

    @NonNull
    public final EditText edtValor;

    @NonNull
    public final ImageView imgDeletar;

    @NonNull
    public final ImageView imgEditar;

    @NonNull
    public final ImageView imgMais;

    @NonNull
    public final ImageView imgMenos;

    @NonNull
    public final ImageView imgProduto;

    /**
     * Like llValor, a LinearLayout found by id below the root, distinct from the root itself.
     */
    @NonNull
    public final LinearLayout lTopo;

    @NonNull
    public final TextView lblProduto;

    @NonNull
    public final TextView lblQuantidade;

    @NonNull
    public final TextView lblTopo;

    @NonNull
    public final TextView lblValor;

    @NonNull
    public final LinearLayout llValor;

    @NonNull
    public final ScrollView scroll;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private TelaLancarProdutoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
            @NonNull MaterialButton btnLancar, @NonNull EditText edtQuantidade, @NonNull EditText edtValor,
            @NonNull ImageView imgDeletar, @NonNull ImageView imgEditar, @NonNull ImageView imgMais,
            @NonNull ImageView imgMenos, @NonNull ImageView imgProduto, @NonNull LinearLayout lTopo,
            @NonNull TextView lblProduto, @NonNull TextView lblQuantidade, @NonNull TextView lblTopo,
            @NonNull TextView lblValor, @NonNull LinearLayout llValor, @NonNull ScrollView scroll) {
        this.rootView = rootView;
        this.btnCancelar = btnCancelar;
        this.btnLancar = btnLancar;
        this.edtQuantidade = edtQuantidade;
        this.edtValor = edtValor;
        this.imgDeletar = imgDeletar;
        this.imgEditar = imgEditar;
        this.imgMais = imgMais;
        this.imgMenos = imgMenos;
        this.imgProduto = imgProduto;
        this.lTopo = lTopo;
        this.lblProduto = lblProduto;
        this.lblQuantidade = lblQuantidade;
        this.lblTopo = lblTopo;
        this.lblValor = lblValor;
        this.llValor = llValor;
        this.scroll = scroll;
    }

    /**
     * Returns the root typed as LinearLayout rather than the plain View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout parameters are not resolved and the view is left
     * detached.
     */
    @NonNull
    public static TelaLancarProdutoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaLancarProdutoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // inflate with attach false returns the layout root itself, which bind needs. With attach
        // true it would return parent instead.
        View root = inflater.inflate(R.layout.tela_lancar_produto, parent, false);
        // parent must be non-null here. A null parent with attachToParent true fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw even after the addView above, leaving the view in
        // parent without a binding.
        return bind(root);
    }

    /**
     * Needs the required ids among the descendants and a LinearLayout root. A different root type
     * passes every lookup but fails with ClassCastException at the constructor call.
     */
    @NonNull
    public static TelaLancarProdutoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // id is assigned before each lookup, so when a check breaks out, id names the view that
        // failed. For example, if imgMais is missing after the six views before it were found, id
        // equals R.id.imgMais and the seven lookups after it are skipped.
        missingId: {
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

            id = R.id.edtQuantidade;
            EditText edtQuantidade = ViewBindings.findChildViewById(rootView, id);
            if (edtQuantidade == null) {
                break missingId;
            }

            id = R.id.edtValor;
            EditText edtValor = ViewBindings.findChildViewById(rootView, id);
            if (edtValor == null) {
                break missingId;
            }

            id = R.id.imgDeletar;
            ImageView imgDeletar = ViewBindings.findChildViewById(rootView, id);
            if (imgDeletar == null) {
                break missingId;
            }

            id = R.id.imgEditar;
            ImageView imgEditar = ViewBindings.findChildViewById(rootView, id);
            if (imgEditar == null) {
                break missingId;
            }

            id = R.id.imgMais;
            ImageView imgMais = ViewBindings.findChildViewById(rootView, id);
            if (imgMais == null) {
                break missingId;
            }

            id = R.id.imgMenos;
            ImageView imgMenos = ViewBindings.findChildViewById(rootView, id);
            if (imgMenos == null) {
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

            id = R.id.lblQuantidade;
            TextView lblQuantidade = ViewBindings.findChildViewById(rootView, id);
            if (lblQuantidade == null) {
                break missingId;
            }

            id = R.id.lblTopo;
            TextView lblTopo = ViewBindings.findChildViewById(rootView, id);
            if (lblTopo == null) {
                break missingId;
            }

            id = R.id.lblValor;
            TextView lblValor = ViewBindings.findChildViewById(rootView, id);
            if (lblValor == null) {
                break missingId;
            }

            id = R.id.llValor;
            LinearLayout llValor = ViewBindings.findChildViewById(rootView, id);
            if (llValor == null) {
                break missingId;
            }

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // Only reached when all sixteen lookups returned non-null. The root cast happens here,
            // after the lookups.
            return new TelaLancarProdutoBinding((LinearLayout) rootView, btnCancelar, btnLancar, edtQuantidade,
                    edtValor, imgDeletar, imgEditar, imgMais, imgMenos, imgProduto, lTopo, lblProduto, lblQuantidade,
                    lblTopo, lblValor, llValor, scroll);
        }
        // getResourceName gives the full package:type/name form, so the imgMais case produces a
        // message ending in id/imgMais.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps bind's @NonNull return true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
