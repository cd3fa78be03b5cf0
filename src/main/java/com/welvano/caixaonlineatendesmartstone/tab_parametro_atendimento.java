/*
 * Builds the service-settings tab. It inflates the layout, fills five spinners from string-array
 * resources and five text fields from integers kept in funcoes.localStorage. Each spinner entry is
 * selected by using the stored integer directly as its position. The widgets are public fields and
 * the selection callbacks do nothing, so nothing here writes a changed value back to storage; the
 * current widget contents are the only record of edits.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

public class tab_parametro_atendimento extends Fragment  implements AdapterView.OnItemSelectedListener
{
    /**
     * Helper rebuilt on each onCreateView; its localStorage supplies every stored value read
     * below.
     */
    private geral funcoes;

    public Spinner edtVendaFiscal;
    public EditText edtCasasValor;
    public EditText edtLarguraButton;
    public EditText edtAlturaButton;
    public EditText edtCasasQtde;
    public Spinner edtDesabilitarTeclado;
    public Spinner edtBuscarGrupoSubgrupo;
    public EditText edtDiferencaGrade;
    public Spinner edtMenu_aberto;
    public Spinner edtCEAN;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_parametro_atendimento, viewGroup, false);

        // Must be created before the reads that follow, since each initial value comes from
        // funcoes.localStorage.
        funcoes = new geral(this.getContext(), this.getActivity(), "");

        // Each array's order defines what a stored position means, so reordering a resource array
        // changes which entry a saved value selects.
        String[] lista_venda_fiscal = getResources().getStringArray(R.array.lista_venda_fiscal);
        String[] lista_cean = getResources().getStringArray(R.array.lista_CEAN);
        String[] lista_sim_nao = getResources().getStringArray(R.array.lista_sim_nao);
        String[] lista_busca_grupo_subgrupo = getResources().getStringArray(R.array.lista_busca_grupo_subgrupo);

        edtCEAN = view.findViewById(R.id.edtCEAN);
        edtCEAN.setOnItemSelectedListener(this);
        ArrayAdapter ad_cean = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_cean);
        ad_cean.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtCEAN.setAdapter(ad_cean);
        // The stored integer is a position in lista_CEAN, not a code; with nothing stored, 0
        // selects the first entry.
        edtCEAN.setSelection(funcoes.localStorage.getInt("CODIGO_TIPO", 0));

        edtMenu_aberto = view.findViewById(R.id.edtMenu_aberto);
        edtMenu_aberto.setOnItemSelectedListener(this);
        ArrayAdapter ad_menu_aberto = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_sim_nao);
        ad_menu_aberto.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtMenu_aberto.setAdapter(ad_menu_aberto);
        // Unlike the other keys this one defaults to 1, so with nothing stored the second entry of
        // lista_sim_nao is shown.
        edtMenu_aberto.setSelection(funcoes.localStorage.getInt("MENU_ATENDIMENTO", 1));

        edtDiferencaGrade = view.findViewById(R.id.edtDiferencaGrade);
        // Integers are shown as their decimal text, e.g. a stored 3 appears as "3" and a missing
        // key as "0".
        edtDiferencaGrade.setText(String.valueOf(funcoes.localStorage.getInt("DIFERENCA_PRODUTO", 0)));

        edtVendaFiscal = view.findViewById(R.id.edtVendaFiscal);
        edtVendaFiscal.setOnItemSelectedListener(this);
        ArrayAdapter ad_venda_fiscal = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_venda_fiscal);
        ad_venda_fiscal.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtVendaFiscal.setAdapter(ad_venda_fiscal);
        edtVendaFiscal.setSelection(funcoes.localStorage.getInt("TIPO_CUPOMFISCAL", 0));

        edtCasasValor = view.findViewById(R.id.edtCasasValor);
        edtCasasValor.setText(String.valueOf(funcoes.localStorage.getInt("CD_VALOR", 0)));

        edtLarguraButton = view.findViewById(R.id.edtLarguraButton);
        edtLarguraButton.setText(String.valueOf(funcoes.localStorage.getInt("LARGURA_BOTAO", 0)));

        edtAlturaButton = view.findViewById(R.id.edtAlturaButton);
        edtAlturaButton.setText(String.valueOf(funcoes.localStorage.getInt("ALTURA_BOTAO", 0)));

        edtCasasQtde = view.findViewById(R.id.edtCasasQtde);
        edtCasasQtde.setText(String.valueOf(funcoes.localStorage.getInt("CD_QTDE", 0)));

        edtDesabilitarTeclado = view.findViewById(R.id.edtDesabilitarTeclado);
        edtDesabilitarTeclado.setOnItemSelectedListener(this);
        ArrayAdapter ad_desabilitar_teclado = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_sim_nao);
        ad_desabilitar_teclado.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtDesabilitarTeclado.setAdapter(ad_desabilitar_teclado);
        edtDesabilitarTeclado.setSelection(funcoes.localStorage.getInt("TECLADO_NUMERICO", 0));
        // Shows the stored choice but is disabled, so the user cannot change it on this tab.
        edtDesabilitarTeclado.setEnabled(false);

        edtBuscarGrupoSubgrupo = view.findViewById(R.id.edtBuscarGrupoSubgrupo);
        edtBuscarGrupoSubgrupo.setOnItemSelectedListener(this);
        ArrayAdapter ad_buscar_grupo_subgrupo = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_busca_grupo_subgrupo);
        ad_buscar_grupo_subgrupo.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtBuscarGrupoSubgrupo.setAdapter(ad_buscar_grupo_subgrupo);
        edtBuscarGrupoSubgrupo.setSelection(funcoes.localStorage.getInt("BUSCA_GRUPO_SUB", 0));

        return view;
    }

    /**
     * Left empty: selecting an item changes only the spinner, with no save or dependent-field
     * update.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The fragment is the listener for every spinner, but both callbacks are empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
