/*
 * Builds the printing-settings tab. It lists the printers from funcoes.impressoras in a spinner,
 * selects the one whose getPosicao code equals the stored TIPO_APP, and fills the remaining fields
 * from funcoes.localStorage. It then calls configurar to grey out and disable the fields that the
 * chosen printer or the stored TIPO_MOBILE value does not use. Every spinner reports selections
 * back to this fragment, and each selection reruns configurar, so switching printers updates which
 * fields are editable. Nothing is saved here; the public widget fields hold the edited values.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class tab_parametro_impressao extends Fragment  implements AdapterView.OnItemSelectedListener
{
    private geral funcoes;

    /**
     * Only this label has its text changed, in configurar; the layout rows below get only
     * background changes.
     */
    private TextView lblDescricaoGOLINK;
    public Spinner edtImpressora;
    public LinearLayout lblFonteImpressora;
    public EditText edtQtdeColunas;
    public EditText edtLarguraQrcode;
    public EditText edtAlturaQrcode;
    public Spinner edtImprimirCupom;
    public LinearLayout lblMoedaImpressora;
    public EditText edtMoeda;
    public LinearLayout lblPaisImpressora;
    public EditText edtLinguagem;
    public Spinner edtImprimirCupomPreco;
    public EditText edtTamanho;
    public LinearLayout lblTefPos7;
    public Spinner edtImprimirComprovante;
    public LinearLayout lblDescGOLINK;
    public EditText edtDescricaoGOLINK;
    public LinearLayout lblIPImpressora;
    public EditText edtIpImpressora;
    public LinearLayout lblMACImpressora;
    public EditText edtMacImpressora;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_parametro_impressao, viewGroup, false);

        funcoes = new geral(this.getContext(), this.getActivity(), "");

        lblDescricaoGOLINK = (TextView) view.findViewById(R.id.lblDescricaoGOLINK);

        String[] lista_sim_nao = getResources().getStringArray(R.array.lista_sim_nao);
        String[] lista_cupom_preco = getResources().getStringArray(R.array.lista_cupom_preco);
        String[] lista_imprimir_cupom = getResources().getStringArray(R.array.lista_imprimir_cupom);

        // Spinner index i names printer i of funcoes.impressoras; configurar relies on this
        // one-to-one order to map the selected position back to a printer.
        String[] lista_de_impressoras = new String[funcoes.impressoras.size()];
        for (int i = 0; i <= funcoes.impressoras.size() - 1; i++) {
            lista_de_impressoras[i] = funcoes.impressoras.get(i).getNome();
        }

        this.edtImpressora = view.findViewById(R.id.edtImpressora);
        edtImpressora.setOnItemSelectedListener(this);
        ArrayAdapter ad_impressora = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_de_impressoras);
        ad_impressora.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtImpressora.setAdapter(ad_impressora);

        // TIPO_APP holds a printer code, not a spinner index, so it is matched against getPosicao:
        // if printer 2 has code 5 and TIPO_APP is 5, index 2 is selected. With no match the
        // selection stays at its default, the first printer.
        for (int i = 0; i <= funcoes.impressoras.size() - 1; i++) {
            if (funcoes.impressoras.get(i).getPosicao() == funcoes.localStorage.getInt("TIPO_APP", 0)) {
                edtImpressora.setSelection(i);
                break;
            }
        }

        edtQtdeColunas = view.findViewById(R.id.edtQtdeColunas);
        // Defaults apply when a key is missing: 48 columns, a 300 by 300 QR code and font size 14
        // below.
        edtQtdeColunas.setText(String.valueOf(funcoes.localStorage.getInt("COLUNAS", 48)));

        edtLarguraQrcode = view.findViewById(R.id.edtLarguraQrcode);
        edtLarguraQrcode.setText(String.valueOf(funcoes.localStorage.getInt("LARGURA_QRCODE", 300)));

        edtAlturaQrcode = view.findViewById(R.id.edtAlturaQrcode);
        edtAlturaQrcode.setText(String.valueOf(funcoes.localStorage.getInt("ALTURA_QRCODE", 300)));

        edtImprimirCupom = view.findViewById(R.id.edtImprimirCupom);
        edtImprimirCupom.setOnItemSelectedListener(this);
        ArrayAdapter ad_imprimir_cupom = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_imprimir_cupom);
        ad_imprimir_cupom.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtImprimirCupom.setAdapter(ad_imprimir_cupom);
        // The stored integer is used directly as a position in lista_imprimir_cupom.
        edtImprimirCupom.setSelection(funcoes.localStorage.getInt("TIPO_IMPRESSAO", 0));

        lblMoedaImpressora = (LinearLayout) view.findViewById(R.id.lblMoedaImpressora);
        edtMoeda = view.findViewById(R.id.edtMoeda);
        edtMoeda.setText(funcoes.localStorage.getString("MOEDA_IMPRESSAO", ""));

        lblPaisImpressora = (LinearLayout) view.findViewById(R.id.lblPaisImpressora);
        edtLinguagem = view.findViewById(R.id.edtLinguagem);
        edtLinguagem.setText(funcoes.localStorage.getString("PAIS_IMPRESSAO", ""));

        edtImprimirCupomPreco = view.findViewById(R.id.edtImprimirCupomPreco);
        edtImprimirCupomPreco.setOnItemSelectedListener(this);
        ArrayAdapter ad_imprimir_cupom_preco = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_cupom_preco);
        ad_imprimir_cupom_preco.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtImprimirCupomPreco.setAdapter(ad_imprimir_cupom_preco);
        // Position in lista_cupom_preco, taken straight from storage.
        edtImprimirCupomPreco.setSelection(funcoes.localStorage.getInt("IMPRESSAO_COM_PRECO", 0));

        lblFonteImpressora = (LinearLayout) view.findViewById(R.id.lblFonteImpressora);
        edtTamanho = view.findViewById(R.id.edtTamanho);
        edtTamanho.setText(String.valueOf(funcoes.localStorage.getInt("TAMANHO_FONTE_IMP", 14)));

        lblTefPos7 = (LinearLayout) view.findViewById(R.id.lblTefPos7);
        edtImprimirComprovante = view.findViewById(R.id.edtImprimirComprovante);
        edtImprimirComprovante.setOnItemSelectedListener(this);
        ArrayAdapter ad_imprimir_comprovante = new ArrayAdapter(getContext(), R.layout.layout_spinner, lista_sim_nao);
        ad_imprimir_comprovante.setDropDownViewResource(R.layout.layout_spinner_drop_down);
        edtImprimirComprovante.setAdapter(ad_imprimir_comprovante);
        edtImprimirComprovante.setSelection(funcoes.localStorage.getInt("COMPROVANTE_POS7", 0));

        lblDescGOLINK = (LinearLayout) view.findViewById(R.id.lblDescGOLINK);
        edtDescricaoGOLINK = view.findViewById(R.id.edtDescricaoGOLINK);
        edtDescricaoGOLINK.setText(funcoes.localStorage.getString("IMPRESSAO_DESCRICAO", ""));

        lblIPImpressora = (LinearLayout) view.findViewById(R.id.lblIPImpressora);
        edtIpImpressora = view.findViewById(R.id.edtIpImpressora);
        edtIpImpressora.setText(funcoes.localStorage.getString("IP_IMPRESSORA", ""));

        lblMACImpressora = (LinearLayout) view.findViewById(R.id.lblMACImpressora);
        edtMacImpressora = view.findViewById(R.id.edtMacImpressora);
        edtMacImpressora.setText(funcoes.localStorage.getString("MAC_IMPRESSORA", ""));

        // Runs only after every widget above is looked up, because configurar reads the printer
        // spinner and changes the label and field widgets.
        configurar();

        return view;
    }

    /**
     * Sets each dependent field's state from the selected printer code and the stored TIPO_MOBILE;
     * enabled rows get a white background and disabled ones cinza5. It needs at least one printer,
     * since the selected position is used as an index into funcoes.impressoras.
     */
    public void configurar() {
        int posicao = funcoes.impressoras.get(edtImpressora.getSelectedItemPosition()).getPosicao();
        // Only code 0 lets the font size be edited; any other code disables edtTamanho.
        if (posicao != 0) {
            lblFonteImpressora.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.cinza5));
            edtTamanho.setEnabled(false);
        } else {
            lblFonteImpressora.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.white));
            edtTamanho.setEnabled(true);
        }

        // With no else branch this only ever disables the receipt option: when TIPO_MOBILE is 3
        // the layout's own state is kept.
        if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) != 3) {
            lblTefPos7.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.cinza5));
            edtImprimirComprovante.setEnabled(false);
        }

        // When TIPO_MOBILE is 5 the label keeps the text set in the layout.
        if (funcoes.localStorage.getInt("TIPO_MOBILE", 0) != 5) {
            lblDescricaoGOLINK.setText("Id# Bluetooth:");
        }

        int posicaoIP = funcoes.impressoras.get(edtImpressora.getSelectedItemPosition()).getPosicao();
        // Codes 5, 7 and 11 enable both the IP and MAC fields; any other code, e.g. 6, disables
        // both.
        if (posicaoIP == 5 || posicaoIP == 7 || posicaoIP == 11) {
            lblIPImpressora.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.white));
            lblMACImpressora.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.white));
            edtIpImpressora.setEnabled(true);
            edtMacImpressora.setEnabled(true);
        } else {
            lblIPImpressora.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.cinza5));
            lblMACImpressora.setBackground(ContextCompat.getDrawable(this.getContext(), R.color.cinza5));
            edtIpImpressora.setEnabled(false);
            edtMacImpressora.setEnabled(false);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Called for whichever spinner changed, so changing the receipt or price option also
        // reruns configurar; only the printer choice and TIPO_MOBILE affect its outcome.
        configurar();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
