/*
 * Wraps the activity_form_atendimento layout, a DrawerLayout root holding the ticket area: item
 * table, coupon blocks, total label, attendance number, print and back buttons, toolbar and
 * navigation view. inflate builds the tree with a LayoutInflater and always finishes through bind,
 * and bind can also be called on an existing tree. bind checks fourteen child IDs in a fixed
 * order, throws on the first one absent, and otherwise builds the binding through the private
 * constructor. All fields are final and set once, so a new layout needs a new binding.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityFormAtendimentoBinding implements ViewBinding {
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout rootView;

    @NonNull
    public final ImageButton btnImprimir;

    @NonNull
    public final ImageButton btnVoltar;

    /**
     * A LinearLayout, not a text input, despite the prefix; the same holds for edtCupomTotais.
     */
    @NonNull
    public final LinearLayout edtCupom;

    @NonNull
    public final LinearLayout edtCupomTotais;

    @NonNull
    public final FrameLayout frameAtendimento;

    /**
     * The root view itself, not a separate child; bind assigns it without any lookup.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout frmAtendimento;

    @NonNull
    public final TextView lblAtendimentoTopo;

    @NonNull
    public final TextView lblCupom;

    @NonNull
    public final LinearLayout llDireita;

    @NonNull
    public final LinearLayout llEsquerda;

    @NonNull
    public final NavigationView navAtendimento;

    @NonNull
    public final TextView numAtendimento;

    /**
     * TextView found by the ID pVlrTotalPed; it is read and written like the other labels.
     */
    @NonNull
    public final TextView pVlrTotalPed;

    /**
     * A TableLayout; bind only finds it, and no rows are added here.
     */
    @NonNull
    public final TableLayout tbItens;

    @NonNull
    public final Toolbar toolbarAtendimento;

    /**
     * Private constructor; only bind calls it, after every lookup has succeeded.
     */
    private ActivityFormAtendimentoBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
                                           @NonNull ImageButton btnImprimir, @NonNull ImageButton btnVoltar,
                                           @NonNull LinearLayout edtCupom, @NonNull LinearLayout edtCupomTotais,
                                           @NonNull FrameLayout frameAtendimento,
                                           @NonNull androidx.drawerlayout.widget.DrawerLayout frmAtendimento,
                                           @NonNull TextView lblAtendimentoTopo, @NonNull TextView lblCupom,
                                           @NonNull LinearLayout llDireita, @NonNull LinearLayout llEsquerda,
                                           @NonNull NavigationView navAtendimento, @NonNull TextView numAtendimento,
                                           @NonNull TextView pVlrTotalPed, @NonNull TableLayout tbItens,
                                           @NonNull Toolbar toolbarAtendimento) {
        this.rootView = rootView;
        this.btnImprimir = btnImprimir;
        this.btnVoltar = btnVoltar;
        this.edtCupom = edtCupom;
        this.edtCupomTotais = edtCupomTotais;
        this.frameAtendimento = frameAtendimento;
        this.frmAtendimento = frmAtendimento;
        this.lblAtendimentoTopo = lblAtendimentoTopo;
        this.lblCupom = lblCupom;
        this.llDireita = llDireita;
        this.llEsquerda = llEsquerda;
        this.navAtendimento = navAtendimento;
        this.numAtendimento = numAtendimento;
        this.pVlrTotalPed = pVlrTotalPed;
        this.tbItens = tbItens;
        this.toolbarAtendimento = toolbarAtendimento;
    }

    @Override
    @NonNull
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFormAtendimentoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormAtendimentoBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attaching is wanted, so the returned view is always the
        // layout root; attaching, if asked for, is done by the addView call below.
        View root = inflater.inflate(R.layout.activity_form_atendimento, parent, false);
        // attachToParent true with a null parent would fail at addView, so true requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFormAtendimentoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order and the first null wins the break. Example: if both lblCupom
        // and tbItens were absent, id would hold R.id.lblCupom when the block is left, and only
        // that name would appear in the exception.
        missingId: {
            id = R.id.btnImprimir;
            // findChildViewById is generic, so a view of a different class under this ID fails
            // with ClassCastException at this assignment, not with the missing-view error.
            ImageButton btnImprimir = ViewBindings.findChildViewById(rootView, id);
            if (btnImprimir == null) {
                break missingId;
            }

            id = R.id.btnVoltar;
            ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
            if (btnVoltar == null) {
                break missingId;
            }

            id = R.id.edtCupom;
            LinearLayout edtCupom = ViewBindings.findChildViewById(rootView, id);
            if (edtCupom == null) {
                break missingId;
            }

            id = R.id.edtCupomTotais;
            LinearLayout edtCupomTotais = ViewBindings.findChildViewById(rootView, id);
            if (edtCupomTotais == null) {
                break missingId;
            }

            id = R.id.frameAtendimento;
            FrameLayout frameAtendimento = ViewBindings.findChildViewById(rootView, id);
            if (frameAtendimento == null) {
                break missingId;
            }

            // Cast of the root, done without a null check; a root of another type throws
            // ClassCastException here.
            androidx.drawerlayout.widget.DrawerLayout frmAtendimento = (androidx.drawerlayout.widget.DrawerLayout) rootView;

            id = R.id.lblAtendimentoTopo;
            TextView lblAtendimentoTopo = ViewBindings.findChildViewById(rootView, id);
            if (lblAtendimentoTopo == null) {
                break missingId;
            }

            id = R.id.lblCupom;
            TextView lblCupom = ViewBindings.findChildViewById(rootView, id);
            if (lblCupom == null) {
                break missingId;
            }

            id = R.id.llDireita;
            LinearLayout llDireita = ViewBindings.findChildViewById(rootView, id);
            if (llDireita == null) {
                break missingId;
            }

            id = R.id.llEsquerda;
            LinearLayout llEsquerda = ViewBindings.findChildViewById(rootView, id);
            if (llEsquerda == null) {
                break missingId;
            }

            // The resource ID uses an underscore (nav_atendimento) while the field does not;
            // toolbar_atendimento below follows the same pattern.
            id = R.id.nav_atendimento;
            NavigationView navAtendimento = ViewBindings.findChildViewById(rootView, id);
            if (navAtendimento == null) {
                break missingId;
            }

            id = R.id.numAtendimento;
            TextView numAtendimento = ViewBindings.findChildViewById(rootView, id);
            if (numAtendimento == null) {
                break missingId;
            }

            id = R.id.pVlrTotalPed;
            TextView pVlrTotalPed = ViewBindings.findChildViewById(rootView, id);
            if (pVlrTotalPed == null) {
                break missingId;
            }

            id = R.id.tbItens;
            TableLayout tbItens = ViewBindings.findChildViewById(rootView, id);
            if (tbItens == null) {
                break missingId;
            }

            id = R.id.toolbar_atendimento;
            Toolbar toolbarAtendimento = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAtendimento == null) {
                break missingId;
            }

            // Only reached when all fourteen lookups returned a view, so no constructor argument
            // is null.
            return new ActivityFormAtendimentoBinding((androidx.drawerlayout.widget.DrawerLayout) rootView, btnImprimir, btnVoltar,
                    edtCupom, edtCupomTotais, frameAtendimento, frmAtendimento,
                    lblAtendimentoTopo, lblCupom, llDireita, llEsquerda, navAtendimento,
                    numAtendimento, pVlrTotalPed, tbItens, toolbarAtendimento);
        }
        // The NullPointerException carries the full resource name of the first absent ID, built
        // from the value left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
