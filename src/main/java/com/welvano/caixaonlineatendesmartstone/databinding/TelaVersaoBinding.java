/*
 * View binding for the tela_versao layout: inflate turns the layout into views and hands the root
 * to bind, which looks up six required TextViews by ID and keeps them, with the root LinearLayout,
 * in public final fields. Callers read those fields to reach the views and call getRoot to place
 * the layout on screen.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;

public final class TelaVersaoBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same root object both here and as layoutRoot.
     */
    private final LinearLayout rootView;
    public final LinearLayout layoutRoot;
    public final TextView lblMensagem;
    public final TextView lblMsg;
    public final TextView lblVersaoApp;
    public final TextView lblVersaoAppValor;
    public final TextView lblVersaoAtual;
    public final TextView lblVersaoAtualValor;

    private TelaVersaoBinding(LinearLayout rootView,
                              LinearLayout layoutRoot,
                              TextView lblMensagem,
                              TextView lblMsg,
                              TextView lblVersaoApp,
                              TextView lblVersaoAppValor,
                              TextView lblVersaoAtual,
                              TextView lblVersaoAtualValor) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.lblMensagem = lblMensagem;
        this.lblMsg = lblMsg;
        this.lblVersaoApp = lblVersaoApp;
        this.lblVersaoAppValor = lblVersaoAppValor;
        this.lblVersaoAtual = lblVersaoAtual;
        this.lblVersaoAtualValor = lblVersaoAtualValor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelaVersaoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add getRoot to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelaVersaoBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates with attach false even when asked to attach, so the returned view is the layout
        // root rather than the parent. The attach is then done by addView, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.tela_versao, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TelaVersaoBinding bind(@NonNull View rootView) {
        // The layout root is itself layoutRoot, so a root that is not a LinearLayout fails here
        // with ClassCastException before any lookup.
        LinearLayout layoutRoot = (LinearLayout) rootView;
        // id always holds the ID being looked up, so after a break it names the first missing
        // view; lookups run in field order.
        int id = R.id.lblMensagem;
        missingId: {
            TextView lblMensagem = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblMensagem == null) break missingId;
            id = R.id.lblMsg;
            TextView lblMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblMsg == null) break missingId;
            id = R.id.lblVersaoApp;
            TextView lblVersaoApp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVersaoApp == null) break missingId;
            id = R.id.lblVersaoAppValor;
            TextView lblVersaoAppValor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVersaoAppValor == null) break missingId;
            id = R.id.lblVersaoAtual;
            TextView lblVersaoAtual = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVersaoAtual == null) break missingId;
            id = R.id.lblVersaoAtualValor;
            TextView lblVersaoAtualValor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lblVersaoAtualValor == null) break missingId;
            return new TelaVersaoBinding((LinearLayout) rootView,
                    layoutRoot, lblMensagem, lblMsg, lblVersaoApp, lblVersaoAppValor, lblVersaoAtual,
                    lblVersaoAtualValor);
        }
        // Reached only by a break out of missingId; the resource name of the ID that was not found
        // goes into the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
