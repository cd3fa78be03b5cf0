/*
 * Holds direct references to the views of the tela_desconto layout, so callers do not look them up
 * by id themselves. Both inflate overloads inflate the layout and pass the new root to bind. A
 * caller can also call bind on a tree it inflated itself. bind finds all fifteen child views by id
 * and hands them, with the root, to the private constructor. The result is all-or-nothing: bind
 * either returns a binding whose fields are all non-null or throws, so the fields never need null
 * checks.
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

public final class TelaDescontoBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. Every public field below refers to a view
     * inside this tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnCancelar;

    @NonNull
    public final MaterialButton btnLancar;

    @NonNull
    public final EditText edtDesconto;

    @NonNull
    public final EditText edtPercentual;

    @NonNull
    public final ImageView imgProduto;

    @NonNull
    public final LinearLayout lTopo;

    @NonNull
    public final TextView lblComDesconto;

    @NonNull
    public final TextView lblComDescontoValor;

    @NonNull
    public final TextView lblPercentual;

    @NonNull
    public final TextView lblProduto;

    @NonNull
    public final TextView lblSemDesconto;

    @NonNull
    public final TextView lblSemDescontoValor;

    @NonNull
    public final TextView lblTopo;

    @NonNull
    public final TextView lblValor;

    @NonNull
    public final ScrollView scroll;

    /**
     * Private, so the only way to get a binding is through bind, which has already checked every
     * argument for null. The constructor only stores the references.
     */
    private TelaDescontoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancelar,
            @NonNull MaterialButton btnLancar, @NonNull EditText edtDesconto, @NonNull EditText edtPercentual,
            @NonNull ImageView imgProduto, @NonNull LinearLayout lTopo, @NonNull TextView lblComDesconto,
            @NonNull TextView lblComDescontoValor, @NonNull TextView lblPercentual, @NonNull TextView lblProduto,
            @NonNull TextView lblSemDesconto, @NonNull TextView lblSemDescontoValor, @NonNull TextView lblTopo,
            @NonNull TextView lblValor, @NonNull ScrollView scroll) {
        this.rootView = rootView;
        this.btnCancelar = btnCancelar;
        this.btnLancar = btnLancar;
        this.edtDesconto = edtDesconto;
        this.edtPercentual = edtPercentual;
        this.imgProduto = imgProduto;
        this.lTopo = lTopo;
        this.lblComDesconto = lblComDesconto;
        this.lblComDescontoValor = lblComDescontoValor;
        this.lblPercentual = lblPercentual;
        this.lblProduto = lblProduto;
        this.lblSemDesconto = lblSemDesconto;
        this.lblSemDescontoValor = lblSemDescontoValor;
        this.lblTopo = lblTopo;
        this.lblValor = lblValor;
        this.scroll = scroll;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the
     * layout type without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root stays detached and its XML layout parameters are not resolved
     * against any container. Use the three-argument form to attach it or to get parent-based
     * parameters.
     */
    @NonNull
    public static TelaDescontoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because parent.addView is called on it
     * otherwise.
     */
    @NonNull
    public static TelaDescontoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is fixed at false so this call returns the layout's own root rather than parent.
        // A non-null parent still supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.tela_desconto, parent, false);
        if (attachToParent) {
            // Attaching by hand afterwards keeps root pointing at the layout root, which is the
            // view bind needs.
            parent.addView(root);
        }
        // If a child is missing, bind throws even when root was already added to parent above, so
        // parent keeps the view but no binding is returned.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry the required ids. A root that is not a LinearLayout
     * passes every lookup but fails with ClassCastException at the constructor call.
     */
    @NonNull
    public static TelaDescontoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        // id is assigned before each lookup, so on break it holds the id that failed. For example,
        // if btnLancar is absent after btnCancelar was found, id equals R.id.btnLancar and the
        // lookups from edtDesconto onward never run.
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

            id = R.id.edtDesconto;
            EditText edtDesconto = ViewBindings.findChildViewById(rootView, id);
            if (edtDesconto == null) {
                break missingId;
            }

            id = R.id.edtPercentual;
            EditText edtPercentual = ViewBindings.findChildViewById(rootView, id);
            if (edtPercentual == null) {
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

            id = R.id.lblComDesconto;
            TextView lblComDesconto = ViewBindings.findChildViewById(rootView, id);
            if (lblComDesconto == null) {
                break missingId;
            }

            id = R.id.lblComDescontoValor;
            TextView lblComDescontoValor = ViewBindings.findChildViewById(rootView, id);
            if (lblComDescontoValor == null) {
                break missingId;
            }

            id = R.id.lblPercentual;
            TextView lblPercentual = ViewBindings.findChildViewById(rootView, id);
            if (lblPercentual == null) {
                break missingId;
            }

            id = R.id.lblProduto;
            TextView lblProduto = ViewBindings.findChildViewById(rootView, id);
            if (lblProduto == null) {
                break missingId;
            }

            id = R.id.lblSemDesconto;
            TextView lblSemDesconto = ViewBindings.findChildViewById(rootView, id);
            if (lblSemDesconto == null) {
                break missingId;
            }

            id = R.id.lblSemDescontoValor;
            TextView lblSemDescontoValor = ViewBindings.findChildViewById(rootView, id);
            if (lblSemDescontoValor == null) {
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

            id = R.id.scroll;
            ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null views.
            return new TelaDescontoBinding((LinearLayout) rootView, btnCancelar, btnLancar, edtDesconto,
                    edtPercentual, imgProduto, lTopo, lblComDesconto, lblComDescontoValor, lblPercentual, lblProduto,
                    lblSemDesconto, lblSemDescontoValor, lblTopo, lblValor, scroll);
        }
        // getResourceName turns the numeric id into its full package:type/name form, so the
        // message ends in id/btnLancar for the example above.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null is what keeps bind's @NonNull return true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
