/*
 * Wraps the activity_form_fechamento layout, whose root is a RelativeLayout holding the closing
 * screen: a header and footer, two side columns, a RecyclerView list, a group of value labels and
 * four buttons. inflate builds the tree and calls bind, or bind is called directly on a tree
 * already inflated. bind finds nineteen child views in a fixed order, throws on the first absent
 * ID, and hands the rest to the private constructor. Fields are final and public, so callers read
 * them directly.
 */
package com.welvano.caixaonlineatendesmartstone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.caixaonlineatendesmartstone.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFormFechamentoBinding implements ViewBinding {
    /**
     * The layout root; unlike the drawer layouts, no public field refers to it, so getRoot is the
     * only way to reach it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * MaterialButton, as is btnImprimir, while btnSobre and btnVoltar are ImageButton; the field
     * type must match the view's class in the layout or bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialButton btnFecharCaixa;

    @NonNull
    public final MaterialButton btnImprimir;

    @NonNull
    public final ImageButton btnSobre;

    @NonNull
    public final ImageButton btnVoltar;

    @NonNull
    public final TextView lblFechamentoTopo;

    /**
     * First of ten TextView value labels; each is found by its own ID and stays null-free after
     * bind.
     */
    @NonNull
    public final TextView lblPagamentoConta;

    @NonNull
    public final TextView lblRecebimentoConvenio;

    @NonNull
    public final TextView lblRecebimentoVendas;

    @NonNull
    public final TextView lblSangria;

    @NonNull
    public final TextView lblSuprimento;

    @NonNull
    public final TextView lblTotalCaixa;

    @NonNull
    public final TextView lblTotalDevido;

    @NonNull
    public final TextView lblTotalNotas;

    @NonNull
    public final TextView lblTrocoInicial;

    @NonNull
    public final LinearLayout llDireita;

    @NonNull
    public final LinearLayout llEsquerda;

    @NonNull
    public final LinearLayout rodape;

    @NonNull
    public final LinearLayout topo;

    /**
     * RecyclerView for the closing list; bind only finds it and sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView ulListaFechamento;

    /**
     * Private: the only caller is bind, after every one of the nineteen lookups succeeded.
     */
    private ActivityFormFechamentoBinding(@NonNull RelativeLayout rootView,
                                          @NonNull MaterialButton btnFecharCaixa,
                                          @NonNull MaterialButton btnImprimir, @NonNull ImageButton btnSobre,
                                          @NonNull ImageButton btnVoltar, @NonNull TextView lblFechamentoTopo,
                                          @NonNull TextView lblPagamentoConta,
                                          @NonNull TextView lblRecebimentoConvenio,
                                          @NonNull TextView lblRecebimentoVendas, @NonNull TextView lblSangria,
                                          @NonNull TextView lblSuprimento, @NonNull TextView lblTotalCaixa,
                                          @NonNull TextView lblTotalDevido, @NonNull TextView lblTotalNotas,
                                          @NonNull TextView lblTrocoInicial, @NonNull LinearLayout llDireita,
                                          @NonNull LinearLayout llEsquerda, @NonNull LinearLayout rodape,
                                          @NonNull LinearLayout topo, @NonNull RecyclerView ulListaFechamento) {
        this.rootView = rootView;
        this.btnFecharCaixa = btnFecharCaixa;
        this.btnImprimir = btnImprimir;
        this.btnSobre = btnSobre;
        this.btnVoltar = btnVoltar;
        this.lblFechamentoTopo = lblFechamentoTopo;
        this.lblPagamentoConta = lblPagamentoConta;
        this.lblRecebimentoConvenio = lblRecebimentoConvenio;
        this.lblRecebimentoVendas = lblRecebimentoVendas;
        this.lblSangria = lblSangria;
        this.lblSuprimento = lblSuprimento;
        this.lblTotalCaixa = lblTotalCaixa;
        this.lblTotalDevido = lblTotalDevido;
        this.lblTotalNotas = lblTotalNotas;
        this.lblTrocoInicial = lblTrocoInicial;
        this.llDireita = llDireita;
        this.llEsquerda = llEsquerda;
        this.rodape = rodape;
        this.topo = topo;
        this.ulListaFechamento = ulListaFechamento;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFormFechamentoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFormFechamentoBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; passing false keeps the return value the layout
        // root, and the parent, when given, only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_form_fechamento, parent, false);
        // When true, parent must not be null, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout without one of the required IDs fails at
        // inflation time too.
        return bind(root);
    }

    @NonNull
    public static ActivityFormFechamentoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found.
        // Example: with only rodape missing, the first sixteen lookups pass, the seventeenth
        // breaks, and the exception below names the rodape resource.
        missingId: {
            id = R.id.btnFecharCaixa;
            // The generic return is cast to MaterialButton on assignment, so a plain Button under
            // this ID would raise ClassCastException rather than the missing-view error.
            MaterialButton btnFecharCaixa = ViewBindings.findChildViewById(rootView, id);
            if (btnFecharCaixa == null) {
                break missingId;
            }

            id = R.id.btnImprimir;
            MaterialButton btnImprimir = ViewBindings.findChildViewById(rootView, id);
            if (btnImprimir == null) {
                break missingId;
            }

            id = R.id.btnSobre;
            ImageButton btnSobre = ViewBindings.findChildViewById(rootView, id);
            if (btnSobre == null) {
                break missingId;
            }

            id = R.id.btnVoltar;
            ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
            if (btnVoltar == null) {
                break missingId;
            }

            id = R.id.lblFechamentoTopo;
            TextView lblFechamentoTopo = ViewBindings.findChildViewById(rootView, id);
            if (lblFechamentoTopo == null) {
                break missingId;
            }

            id = R.id.lblPagamentoConta;
            TextView lblPagamentoConta = ViewBindings.findChildViewById(rootView, id);
            if (lblPagamentoConta == null) {
                break missingId;
            }

            id = R.id.lblRecebimentoConvenio;
            TextView lblRecebimentoConvenio = ViewBindings.findChildViewById(rootView, id);
            if (lblRecebimentoConvenio == null) {
                break missingId;
            }

            id = R.id.lblRecebimentoVendas;
            TextView lblRecebimentoVendas = ViewBindings.findChildViewById(rootView, id);
            if (lblRecebimentoVendas == null) {
                break missingId;
            }

            id = R.id.lblSangria;
            TextView lblSangria = ViewBindings.findChildViewById(rootView, id);
            if (lblSangria == null) {
                break missingId;
            }

            id = R.id.lblSuprimento;
            TextView lblSuprimento = ViewBindings.findChildViewById(rootView, id);
            if (lblSuprimento == null) {
                break missingId;
            }

            id = R.id.lblTotalCaixa;
            TextView lblTotalCaixa = ViewBindings.findChildViewById(rootView, id);
            if (lblTotalCaixa == null) {
                break missingId;
            }

            id = R.id.lblTotalDevido;
            TextView lblTotalDevido = ViewBindings.findChildViewById(rootView, id);
            if (lblTotalDevido == null) {
                break missingId;
            }

            id = R.id.lblTotalNotas;
            TextView lblTotalNotas = ViewBindings.findChildViewById(rootView, id);
            if (lblTotalNotas == null) {
                break missingId;
            }

            id = R.id.lblTrocoInicial;
            TextView lblTrocoInicial = ViewBindings.findChildViewById(rootView, id);
            if (lblTrocoInicial == null) {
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

            id = R.id.rodape;
            LinearLayout rodape = ViewBindings.findChildViewById(rootView, id);
            if (rodape == null) {
                break missingId;
            }

            id = R.id.topo;
            LinearLayout topo = ViewBindings.findChildViewById(rootView, id);
            if (topo == null) {
                break missingId;
            }

            // Last lookup; if it succeeds, all nineteen views exist and the binding is built.
            id = R.id.ulListaFechamento;
            RecyclerView ulListaFechamento = ViewBindings.findChildViewById(rootView, id);
            if (ulListaFechamento == null) {
                break missingId;
            }

            // The only cast of the root to RelativeLayout; a root of another type throws
            // ClassCastException here even though all child lookups passed.
            return new ActivityFormFechamentoBinding((RelativeLayout) rootView, btnFecharCaixa, btnImprimir,
                    btnSobre, btnVoltar, lblFechamentoTopo, lblPagamentoConta,
                    lblRecebimentoConvenio, lblRecebimentoVendas, lblSangria, lblSuprimento,
                    lblTotalCaixa, lblTotalDevido, lblTotalNotas, lblTrocoInicial, llDireita,
                    llEsquerda, rodape, topo, ulListaFechamento);
        }
        // Turns the ID left by the failing lookup into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
