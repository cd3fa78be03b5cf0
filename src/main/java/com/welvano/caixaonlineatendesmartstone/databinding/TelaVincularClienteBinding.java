/*
 * View binding for the tela_vincular_cliente layout: inflate builds the views and passes the root
 * to bind, which finds three AppCompatButtons, one EditText and three TextViews by ID and keeps
 * them with the root LinearLayout in public final fields. Lookups stop at the first absent view
 * and raise a NullPointerException naming it; otherwise callers use the fields and getRoot.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaVincularClienteBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind stores the same root object here and in layoutRoot.
     */
    private final LinearLayout rootView;
    public final AppCompatButton btnEntrega;
    public final AppCompatButton btnFechar;
    public final AppCompatButton btnVincular;
    public final EditText edtEntrega;
    public final LinearLayout layoutRoot;
    public final TextView lblEntrega;
    public final TextView lblMensagem;
    public final TextView lblTitulo;

    private TelaVincularClienteBinding(LinearLayout rootView,
                                       AppCompatButton btnEntrega,
                                       AppCompatButton btnFechar,
                                       AppCompatButton btnVincular,
                                       EditText edtEntrega,
                                       LinearLayout layoutRoot,
                                       TextView lblEntrega,
                                       TextView lblMensagem,
                                       TextView lblTitulo) {
        this.rootView = rootView;
        this.btnEntrega = btnEntrega;
        this.btnFechar = btnFechar;
        this.btnVincular = btnVincular;
        this.edtEntrega = edtEntrega;
        this.layoutRoot = layoutRoot;
        this.lblEntrega = lblEntrega;
        this.lblMensagem = lblMensagem;
        this.lblTitulo = lblTitulo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelaVincularClienteBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, leaving the caller to attach getRoot wherever it
        // belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaVincularClienteBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root; attaching then
        // happens through addView, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.tela_vincular_cliente, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TelaVincularClienteBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception after the block can report which
        // view was absent; views are checked in the order btnEntrega, btnFechar, btnVincular,
        // edtEntrega, lblEntrega, lblMensagem, lblTitulo.
        int id = R.id.btnEntrega;
        missingId: {
            AppCompatButton btnEntrega = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnEntrega == null) break missingId;
            id = R.id.btnFechar;
            AppCompatButton btnFechar = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFechar == null) break missingId;
            id = R.id.btnVincular;
            AppCompatButton btnVincular = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnVincular == null) break missingId;
            id = R.id.edtEntrega;
            EditText edtEntrega = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (edtEntrega == null) break missingId;
            // layoutRoot needs no lookup because it is the root itself; the cast throws
            // ClassCastException if the layout root is not a LinearLayout, and it runs between the
            // edtEntrega and lblEntrega lookups.
            LinearLayout layoutRoot = (LinearLayout) rootView;
            id = R.id.lblEntrega;
            TextView lblEntrega = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblEntrega == null) break missingId;
            id = R.id.lblMensagem;
            TextView lblMensagem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblMensagem == null) break missingId;
            id = R.id.lblTitulo;
            TextView lblTitulo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblTitulo == null) break missingId;
            // Reached only when all seven lookups returned a view, so every field of the binding
            // is non-null.
            return new TelaVincularClienteBinding((LinearLayout) rootView, btnEntrega, btnFechar,
                    btnVincular, edtEntrega, layoutRoot, lblEntrega, lblMensagem, lblTitulo);
        }
        // Only reachable via break missingId, with id still holding the ID that was not found;
        // getResourceName turns it into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
