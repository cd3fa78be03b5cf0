/*
 * Drives a point-of-sale service screen. It shows the open receipt's number and total from
 * localStorage, lets the user browse a catalog grid of groups, then subgroups, then products, and
 * adds items by typed code, camera scan or a code left in sessionStorage. The current level is
 * shown in lblMenuDesc, and the back button and left swipe read its text prefix to step up one
 * level. An item flows through lancar_produto, which first opens a receipt through abrir_pedido
 * and __abrir_pedido when none is open, then lancar_item_produto, then inserir_produto, which
 * appends to objProduto and saves the list as JSON. Calls on funcoes hand a JSONObject to an
 * OnOKJSONObject callback, and every callback here checks "result" before reading fields. The SMS
 * flow runs enviar_sms, then the configurar_sms dialog, then emitir_sms, which hands a prefilled
 * message to the messaging app.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.gson.GsonBuilder;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are only bound in onCreateView, so the public methods that touch them (listar_*,
 * buscar_produto, setar_operacao and the rest) assume the fragment's view has already been
 * created.
 */
public class tela_atendimento extends Fragment {
    /**
     * Helper created in onCreateView before anything else; every method uses it for
     * localStorage/sessionStorage access, dialogs and remote lookups, so it is null until then.
     */
    private geral funcoes;
    private ImageButton btnCamera,btnCliente,btnInserir,btnPesquisar,btnNFCe,btnVoltar,btnSMS;
    private EditText edtCodigoBarra;
    private ImageView inserir_pedido;
    public TextView pVlrTotalPed,numAtendimento;
    public ImageView imgDelivery,imgPedido,imgPagar,imgEdit;
    /**
     * In-memory copy of the receipt's item list, loaded from funcoes.carregar_produtos();
     * inserir_produto appends to it and rewrites the whole list to localStorage "produtos", and
     * setar_operacao(3) reloads it.
     */
    private List<item_venda> objProduto;
    private RecyclerView uLista;
    private TextView lblVendedorSetValor,lblClienteSetValor;
    private CardView ccClienteSet,ccVendedorSet;
    private LinearLayout lblClienteSet,lblVendedorSet;
    private TextView lblMenuDesc;
    private EditText edtPesquisaRefinada;
    /**
     * The three lists below keep the full, unfiltered rows of the last successful load; filterList
     * searches them and hands filtered copies to the adapters, so they must not be replaced by
     * filtered data.
     */
    private ArrayList<grupo_atendimento> grupo_atendimentos;
    private ArrayList<subgrupo_atendimento> subgrupo_atendimentos;
    private ArrayList<produto_atendimento> produto_atendimentos;
    private grupo_atendimento_adapter adapter_grupos;
    private subgrupo_atendimento_adapter adapter_subgrupos;
    private produto_atendimento_adapter adapter_produtos;
    /**
     * Registered at field initialisation because AndroidX requires registerForActivityResult
     * before the fragment is created. It is the fallback scanner launched when the Google code
     * scanner fails; a null result means the user left the scanner without reading a code.
     */
    private ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() == null) {
                    funcoes.mostrar_dialogo("Operação cancelada.");
                } else {
                    edtCodigoBarra.setText(result.getContents());
                    // Passing 1000 makes buscar_produto wait 1000 ms after the lookup and click
                    // btnCamera again, so the user can scan item after item.
                    buscar_produto(1000);
                }
            });

    /**
     * Binds views, wires listeners and rebuilds the screen state from localStorage and
     * sessionStorage; edtPesquisaRefinada must be bound before the listar_* call near the end,
     * because each listing clears that field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tela_atendimento, container, false);
        funcoes = new geral(getContext(),getActivity(),"");
        lblClienteSet=view.findViewById(R.id.lblClienteSet);
        lblClienteSetValor=view.findViewById(R.id.lblClienteSetValor);
        lblVendedorSet=view.findViewById(R.id.lblVendedorSet);
        lblVendedorSetValor=view.findViewById(R.id.lblVendedorSetValor);
        lblMenuDesc=view.findViewById(R.id.lblMenuDesc);

        ccClienteSet=view.findViewById(R.id.ccClienteSet);
        ccVendedorSet=view.findViewById(R.id.ccVendedorSet);

        btnCliente=view.findViewById(R.id.btnCliente);
        btnCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Operation 0 targets the current receipt: if none is open, pesquisar_cliente
                // opens one first and flags PesqClienteAbre so the client search follows
                // automatically.
                pesquisar_cliente(0,0,0);
            }
        });
        btnInserir=view.findViewById(R.id.btnInserir);
        btnInserir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A timer of 0 means no automatic rescan after the lookup.
                buscar_produto(0);
            }
        });
        btnPesquisar=view.findViewById(R.id.btnPesquisar);
        btnPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the host activity with the product search; a code left in
                // sessionStorage "CODIGO_PRINCIPAL" is picked up and looked up on the next
                // onCreateView.
                startActivity(new Intent(getActivity(),form_pesquisar_produto.class));
                (getActivity()).finish();
            }
        });
        // The click handler casts the host activity to form_atendimento, so this fragment's NFC-e
        // button only works inside that activity; any other host throws ClassCastException.
        btnNFCe=view.findViewById(R.id.btnNFCe);
        btnNFCe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((form_atendimento)getActivity()).NotaFiscalAoConsumidor();
            }
        });
        btnCamera=view.findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The Google code scanner is limited to QR and Code 128; for other symbologies
                    // the failure listener switches to the barcodeLauncher scanner set for 1D
                    // formats.
                    GmsBarcodeScannerOptions options =
                            new GmsBarcodeScannerOptions.Builder()
                                    .setBarcodeFormats(
                                            Barcode.FORMAT_QR_CODE,
                                            Barcode.FORMAT_CODE_128)
                                    .build();
                    GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(getContext(),options);
                    // Success writes the raw value into edtCodigoBarra and looks it up with a 1000
                    // ms rescan; cancelling only shows a message and does not reopen the scanner.
                    Task<Barcode> result = scanner.startScan()
                        .addOnSuccessListener(barcode -> {
                            // Task completed successfully
                            String rawValue = barcode.getRawValue();
                            edtCodigoBarra.setText(rawValue);
                            buscar_produto(1000);
                        })
                        .addOnCanceledListener(() -> {
                            funcoes.mostrar_dialogo("Operação cancelada.");
                        })
                        .addOnFailureListener(
                            e -> {
                                // Fallback options: 1D formats only, camera id 0, no beep, and
                                // barcode image capture enabled; the result arrives in the
                                // barcodeLauncher callback above.
                                ScanOptions options2 = new ScanOptions();
                                options2.setDesiredBarcodeFormats(ScanOptions.ONE_D_CODE_TYPES);
                                options2.setPrompt("Coloque o código de barras dentro da área de digitação");
                                options2.setCameraId(0);
                                options2.setBeepEnabled(false);
                                options2.setBarcodeImageEnabled(true);
                                barcodeLauncher.launch(options2);
                            }
                        );

            }
        });
        btnSMS=view.findViewById(R.id.btnSMS);
        btnSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 asks for the SMS of the previous receipt when one exists; any exception
                // from the setup is shown as a message instead of ending the screen.
                try {
                    enviar_sms(1);
                }catch (Exception e){
                    funcoes.mostrar_mensagem("Mensagem",e.getMessage());
                }
            }
        });
        inserir_pedido=view.findViewById(R.id.inserir_pedido);
        inserir_pedido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IdProduto 0 makes abrir_pedido ask for confirmation before opening an empty
                // receipt.
                abrir_pedido(0,0,"","","","",0.0,0.0,0.0);
            }
        });
        numAtendimento=view.findViewById(R.id.numAtendimento);
        pVlrTotalPed=view.findViewById(R.id.pVlrTotalPed);
        imgDelivery=view.findViewById(R.id.imgDelivery);
        imgPedido=view.findViewById(R.id.imgPedido);
        imgPagar=view.findViewById(R.id.imgPagar);
        imgEdit=view.findViewById(R.id.imgEdit);
        // The stored float is turned into text with Float.toString before formatting, so 12.5f
        // reaches formataMoeda as "12.5"; a missing key gives 0.
        pVlrTotalPed.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM",0))));
        // With no receipt number (key missing or 0) the label is blank and the delivery, order,
        // pay and edit icons are disabled until a receipt is opened.
        if (funcoes.localStorage.getInt("NUMCAIXACUPOM",0)>0){
                numAtendimento.setText("#"+Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM",0)));
            } else {
                numAtendimento.setText("");
                imgDelivery.setEnabled(false);
                imgPedido.setEnabled(false);
                imgPagar.setEnabled(false);
                imgEdit.setEnabled(false);
            }
        // Empty lists and adapters exist before the first load so filterList never meets a null
        // adapter; each successful load replaces both the list and its adapter.
        produto_atendimentos = new ArrayList<>();
        adapter_produtos = new produto_atendimento_adapter(produto_atendimentos,this);
        grupo_atendimentos = new ArrayList<>();
        adapter_grupos = new grupo_atendimento_adapter(grupo_atendimentos,this);
        subgrupo_atendimentos = new ArrayList<>();
        adapter_subgrupos = new subgrupo_atendimento_adapter(subgrupo_atendimentos,this);
        objProduto = funcoes.carregar_produtos();
        uLista=view.findViewById(R.id.ulLista);
        uLista.setHasFixedSize(true);
        // Only a left swipe does anything: it steps up one catalog level, exactly as btnVoltar
        // does.
        uLista.setOnTouchListener(new capturar_gesto() {

            @Override
            public boolean onSwipeTop() {
                return true;
            }
            @Override
            public boolean onSwipeRight() {
                return true;
            }
            @Override
            public boolean onSwipeLeft() {
                // Navigation only applies while localStorage "Página" is "formAtendimento".
                if (funcoes.localStorage.getString("Página","").equals("formAtendimento")) {
                    // The level is read from the label written by listar_*: "Grupos", "Subgrupos -
                    // name" or "Produtos…". The checks run shortest prefix first and each returns,
                    // so the 6-character "Grupos" never reaches substring(0,8), which would throw
                    // StringIndexOutOfBoundsException on it.
                    if (lblMenuDesc.getText().toString().substring(0,6).equals("Grupos")) {
                        return true;
                    }
                    if (lblMenuDesc.getText().toString().substring(0,8).equals("Produtos")) {
                        // From products the user returns to the subgroups of the stored group when
                        // a subgroup was chosen (CURRENT_SUBGRUPO > 0), otherwise straight to the
                        // groups.
                        if (funcoes.localStorage.getInt("CURRENT_SUBGRUPO", 0) > 0) {
                            listar_subgrupos(funcoes.localStorage.getInt("CURRENT_GROUP", 0), funcoes.localStorage.getString("CURRENT_GROUP_NAME", ""));
                        } else {
                            listar_grupos();
                        }
                        return true;
                    }
                    if (lblMenuDesc.getText().toString().substring(0,9).equals("Subgrupos")) {
                        listar_grupos();
                    }
                }
                return true;
            }
            @Override
            public boolean onSwipeBottom() {
                return true;
            }
        });

        // Both keys default to 0, so with no vendor data they are equal and the vendor badge stays
        // hidden; it only shows when IDVENDEDOR differs from IDVENDEDOR2.
        if (funcoes.localStorage.getInt("IDVENDEDOR", 0) == funcoes.localStorage.getInt("IDVENDEDOR2", 0)) {
            lblVendedorSet.setVisibility(View.INVISIBLE);
            ccVendedorSet.setVisibility(View.INVISIBLE);
        } else {
            // Reads e.g. "Vendedor: 7 - " followed by the stored VENDEDOR text.
            lblVendedorSetValor.setText("Vendedor: " + Integer.toString(funcoes.localStorage.getInt("IDVENDEDOR", 0))+" - "+ funcoes.localStorage.getString("VENDEDOR", ""));
        }
        // Replaces the host activity with the vendor form.
        lblVendedorSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),form_vendedor.class));
                (getActivity()).finish();
            }
        });
        // The client badge appears only when a client id is stored; the document, when present, is
        // appended after funcoes.formatar_documento, e.g. "Cliente: 15 - name - formatted
        // document".
        if (funcoes.localStorage.getInt("PESSOAID", 0) > 0) {
            String URI="";
            if (!funcoes.localStorage.getString("PESSOACGC", "").equals("")){
                URI = " - "+funcoes.formatar_documento(funcoes.localStorage.getString("PESSOACGC", ""));
            }
            lblClienteSetValor.setText("Cliente: " + Integer.toString(funcoes.localStorage.getInt("PESSOAID", 0))+" - "+ funcoes.localStorage.getString("PESSOANOME", "") + URI);
            // The client card is stacked above the vendor card by its bottom margin: 60 dp when
            // the vendor card is hidden, otherwise 65 dp plus the vendor card's height.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ccClienteSet.getLayoutParams();
            if (ccVendedorSet.getVisibility()==View.INVISIBLE){
                layoutParams.bottomMargin = geral.convertDpToPixel(60);
            } else {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                // The view is not laid out yet inside onCreateView, so it is measured with
                // UNSPECIFIED specs to get a non-zero measured height for ccVendedorSet.
                view.measure(widthSpec, heightSpec);

                // If convertDpToPixel(65) gives 130 px and the vendor card measures 120 px, the
                // client card's bottom margin becomes 250 px.
                int height = geral.convertDpToPixel(65)+ccVendedorSet.getMeasuredHeight();
                layoutParams.bottomMargin = height;
            }
            ccClienteSet.setLayoutParams(layoutParams);

        } else {
            lblClienteSet.setVisibility(View.INVISIBLE);
            ccClienteSet.setVisibility(View.INVISIBLE);
        }
        lblClienteSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Tapping the client label reuses btnCliente's handler, i.e.
                    // pesquisar_cliente(0,0,0).
                    btnCliente.performClick();
            }
        });

        // The local variable shadows the field, so it is copied to the field for the other
        // methods; each text change re-filters the visible grid.
        EditText edtPesquisaRefinada = view.findViewById(R.id.edtPesquisaRefinada);
        this.edtPesquisaRefinada = edtPesquisaRefinada;
        edtPesquisaRefinada.addTextChangedListener(new modificar_campo_edicao<EditText>(edtPesquisaRefinada) {
            @Override
            public void onTextChanged(EditText target, Editable s) {
                filterList(target.getText().toString());
            }
        });
        // Restores the level last shown from sessionStorage "CURRENT_TAG" with the ids and names
        // kept in localStorage; any other value, including an empty one, falls back to the groups.
        if (funcoes.sessionStorage.getString("CURRENT_TAG","").equals("Produtos")) {
            listar_produtos(funcoes.localStorage.getInt("CURRENT_SUBGRUPO",0),funcoes.localStorage.getInt("CURRENT_GROUP",0),funcoes.localStorage.getString("CURRENT_SUBGROUP_NAME",""),funcoes.localStorage.getString("CURRENT_GROUP_NAME",""));
        } else if (funcoes.sessionStorage.getString("CURRENT_TAG","").equals("Subgrupos")) {
            listar_subgrupos(funcoes.localStorage.getInt("CURRENT_GROUP",0),funcoes.localStorage.getString("CURRENT_GROUP_NAME",""));
        } else {
            listar_grupos();
        }
        edtCodigoBarra = view.findViewById(R.id.edtCodigoBarra);
        // Enter on key-down runs the lookup and consumes the event; key-up and other keys return
        // false and keep their normal handling.
        edtCodigoBarra.setOnKeyListener(new View.OnKeyListener() {
             public boolean onKey(View v, int keyCode, KeyEvent event) {
                 if (event.getAction() == KeyEvent.ACTION_DOWN &&
                     keyCode == KeyEvent.KEYCODE_ENTER) {
                     buscar_produto(0);
                     return true;
                 }
                 return false;
             }
          });

        btnVoltar = view.findViewById(R.id.btnVoltar);
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same level logic as the left swipe: from groups nothing happens, from products
                // it goes to subgroups or groups, and from subgroups it goes to groups.
                if (funcoes.localStorage.getString("Página","").equals("formAtendimento")) {
                    if (lblMenuDesc.getText().toString().substring(0, 6).equals("Grupos")) {
                        return;
                    }
                    if (lblMenuDesc.getText().toString().substring(0, 8).equals("Produtos")) {
                        if (funcoes.localStorage.getInt("CURRENT_SUBGRUPO", 0) > 0) {
                            listar_subgrupos(funcoes.localStorage.getInt("CURRENT_GROUP", 0), funcoes.localStorage.getString("CURRENT_GROUP_NAME", ""));
                        } else {
                            listar_grupos();
                        }
                        return;
                    }
                    if (lblMenuDesc.getText().toString().substring(0, 9).equals("Subgrupos")) {
                        listar_grupos();
                    }
                }
            }
        });
        // A pending code in sessionStorage is copied into the field and the key is cleared and
        // committed before the lookup, so a later recreation of the view does not add the same
        // item again.
        if (!funcoes.sessionStorage.getString("CODIGO_PRINCIPAL","").toString().trim().equals("")) {
            edtCodigoBarra.setText(funcoes.sessionStorage.getString("CODIGO_PRINCIPAL","").toString().trim());
            SharedPreferences.Editor editor = funcoes.sessionStorage.edit();
            editor.putString("CODIGO_PRINCIPAL","");
            editor.commit();
            buscar_produto(0);
        }
        // CLIENTEPESQ 2 is stored when the client search is launched from the SMS dialog; on
        // return the SMS is rebuilt with the TIPOSMS saved by configurar_sms, and the flag is
        // reset so this runs once.
        if (funcoes.localStorage.getInt("CLIENTEPESQ",0)==2){
            enviar_sms(funcoes.localStorage.getInt("TIPOSMS",0));
            SharedPreferences.Editor editor = funcoes.localStorage.edit();
            editor.putInt("CLIENTEPESQ",0);
            editor.commit();
        }
        // In landscape the side buttons get wider margins and the spacer layouts fixed widths (150
        // dp and 200 dp).
        if (funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnCliente.getLayoutParams();
            layoutParams.leftMargin = geral.convertDpToPixel(50);
            btnCliente.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) btnPesquisar.getLayoutParams();
            layoutParams.rightMargin = geral.convertDpToPixel(50);
            btnPesquisar.setLayoutParams(layoutParams);

            LinearLayout llR1 = view.findViewById(R.id.llR1);
            layoutParams = (LinearLayout.LayoutParams) llR1.getLayoutParams();
            layoutParams.width = geral.convertDpToPixel(150);
            llR1.setLayoutParams(layoutParams);

            LinearLayout llL1 = view.findViewById(R.id.llL1);
            layoutParams = (LinearLayout.LayoutParams) llL1.getLayoutParams();
            layoutParams.width = geral.convertDpToPixel(150);
            llL1.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) btnSMS.getLayoutParams();
            layoutParams.leftMargin = geral.convertDpToPixel(150);
            btnSMS.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) btnNFCe.getLayoutParams();
            layoutParams.rightMargin = geral.convertDpToPixel(150);
            btnNFCe.setLayoutParams(layoutParams);

            LinearLayout llR2 = view.findViewById(R.id.llR2);
            layoutParams = (LinearLayout.LayoutParams) llR2.getLayoutParams();
            layoutParams.width = geral.convertDpToPixel(200);
            llR2.setLayoutParams(layoutParams);

            LinearLayout llL2 = view.findViewById(R.id.llL2);
            layoutParams = (LinearLayout.LayoutParams) llL2.getLayoutParams();
            layoutParams.width = geral.convertDpToPixel(200);
            llL2.setLayoutParams(layoutParams);
        }
        // Delayed by 500 ms so it runs after the view returned below has been attached, then hides
        // the keyboard and takes focus off the barcode field.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                funcoes.closeKeyboard(view);
                edtCodigoBarra.clearFocus();
            }
        }, 500);
        return view;
    }
    /**
     * Needs an open cashier and either a current or a previous receipt id. Type 0 uses the current
     * client PESSOAID and any other type uses PESSOAIDANTERIOR. The phone lookup result feeds
     * configurar_sms, which opens the dialog even when no number is found.
     */
    public void enviar_sms(Integer tiposms) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        if ((funcoes.localStorage.getInt("IDCAIXACUPOMANTERIOR", 0) > 0) || (funcoes.localStorage.getInt("IDCAIXACUPOM", 0) > 0)) {
            Integer pessoa = funcoes.localStorage.getInt("PESSOAID", 0);
            if (tiposms != 0) {
                pessoa = funcoes.localStorage.getInt("PESSOAIDANTERIOR", 0);
            }
            final Integer tipo = tiposms;
            funcoes.buscar_celular(pessoa, new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject jsonObject) {
                    try {
                        // A failed lookup or a JSON error still opens the dialog, with an empty
                        // phone field the user can fill in or search.
                        if (jsonObject.getBoolean("result")) {
                            configurar_sms(tipo, jsonObject.getString("celular"));
                        } else {
                            configurar_sms(tipo, "");
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_dialogo(e.getMessage());
                        configurar_sms(tipo, "");
                    }
                }
            });
        } else {
            // With no receipt, the error is shown only for a direct request; when returning from
            // the client search (CLIENTEPESQ 2) the flag is just reset quietly.
            if (funcoes.localStorage.getInt("CLIENTEPESQ",0)!=2){
                funcoes.mostrar_mensagem("Mensagem","Operação inválida.");
            } else {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                editor.putInt("CLIENTEPESQ",0);
                editor.commit();
            }
        }
    }
    /**
     * Stores TIPOSMS first so that, if the user searches a client from this dialog, onCreateView
     * can rebuild the same SMS after returning.
     */
    public void configurar_sms(Integer tiposms,String celular){
        SharedPreferences.Editor editor = funcoes.localStorage.edit();
        editor.putInt("TIPOSMS",tiposms);
        editor.commit();
        View promptsView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sms, null);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        TextView lblNumeroCupom = promptsView.findViewById(R.id.lblNumeroCupom);
        TextView lblValorCupom = promptsView.findViewById(R.id.lblValorCupom);
        TextView lblDataCupom = promptsView.findViewById(R.id.lblDataCupom);
        EditText edtCelular = promptsView.findViewById(R.id.edtCelular);
        edtCelular.setText(celular);
        // Type 0 shows the current receipt. Other types show the previous receipt when
        // NUMCAIXACUPOMANTERIOR > 0, and otherwise fall back to the current one.
        if (tiposms==0) {
            lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)));
            lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));
            lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOM", ""));
        } else if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)>0) {
            lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)));
            lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCAIXACUPOMANTERIOR", 0))));
            lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOMANTERIOR", ""));
        } else {
            lblNumeroCupom.setText("#" + Integer.toString(funcoes.localStorage.getInt("NUMCAIXACUPOM", 0)));
            lblValorCupom.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0))));
            lblDataCupom.setText(funcoes.localStorage.getString("DATACAIXACUPOM", ""));
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The 330 dp width and centred gravity are applied to the window 200 ms after show(), not
        // before it.
        layoutParams.width = geral.convertDpToPixel(330);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        final AlertDialog loader = alertDialogBuilder.create();
        // Fades in the dialog's content view, the first child of the window's decor view.
        final View dialogContent = ((ViewGroup) loader.getWindow().getDecorView()).getChildAt(0);
        dialogContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        // Keeps the soft keyboard open so the focused phone field can be typed into right away.
        loader.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        loader.show();
        loader.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        edtCelular.requestFocus();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loader.getWindow().setAttributes(layoutParams);
            }
        }, 200);
        // Dismisses the dialog and starts the client search with operation 2, which
        // pesquisar_cliente replaces by i: 1 for the previous receipt when one exists, else 0;
        // clientePesq 2 makes onCreateView reopen the SMS after returning.
        ImageButton btnPesquisar = promptsView.findViewById(R.id.btnPesquisar);
        btnPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.dismiss();
                Integer i =0;
                if ((tiposms!=0) && (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)>0)) {
                        i = 1;
                }
                pesquisar_cliente(2,2,i);
            }
        });

        Button btnCancelar = promptsView.findViewById(R.id.btnCancelar);
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loader.dismiss();
            }
        });
        Button btnEnviar = promptsView.findViewById(R.id.btnEnviar);
        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank phone keeps the dialog open and returns focus to the field.
                if (edtCelular.getText().toString().trim().equals("")){
                    funcoes.mostrar_mensagem("Mensagem","Número do celular inválido.");
                    edtCelular.requestFocus();
                } else {
                    loader.dismiss();
                    // Only a non-zero type with an existing previous receipt is sent as 1, the
                    // fiscal-document SMS; everything else goes out as a budget. The number is
                    // read back from the label without "#", so "#123" becomes "123".
                    Integer i =0;
                    if ((tiposms!=0) && (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR", 0)>0)) {
                        i = 1;
                    }
                    emitir_sms(i,edtCelular.getText().toString().trim(),lblNumeroCupom.getText().toString().replace("#",""),lblValorCupom.getText().toString(),lblDataCupom.getText().toString());
                }
            }
        });
    }
    /**
     * Type 1 fetches the fiscal-document data with funcoes.buscar_qrcode before building the text;
     * any other type builds a budget text locally. Both open the messaging app with the text
     * prefilled, and the user still has to send it.
     */
    public void emitir_sms(Integer tiposms,String celular,String numero,String valor,String data){
        if (tiposms==1){
            funcoes.buscar_qrcode(new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject jsonObject) {
                    try {
                        if (jsonObject.getBoolean("result")) {
                            String mensagem = "Empresa: "+funcoes.localStorage.getString("EMPRESA","")+"\n\n";
                            // The heading is chosen from the reply: an empty qrcode gives a plain
                            // receipt, a qrcode with a protocol gives NFC-e, and a qrcode without
                            // a protocol gives CF-e.
                            if (jsonObject.getString("qrcode").trim().equals("")) {
                                mensagem = mensagem + "Cupom\n\n";
                            } else if (!jsonObject.getString("protocolo").trim().equals("")) {
                                mensagem = mensagem + "Nota Fiscal ao Consumidor - NFC-e\n\n";
                            } else {
                                mensagem = mensagem + "Cupom SAT ao Consumidor - CF-e\n\n";
                            }
                            mensagem = mensagem + "Número: " + numero + "\n";
                            mensagem = mensagem + "Valor: " + valor + "\n";
                            mensagem = mensagem + "Data: " + data + "\n";
                            // Access key and link are added only when a qrcode exists, and the
                            // protocol line only when it is not blank.
                            if (!jsonObject.getString("qrcode").trim().equals("")) {
                                mensagem = mensagem + "\n\nChave de acesso: " + jsonObject.getString("chaveNFe") + "\n";
                                if (!jsonObject.getString("protocolo").trim().equals("")){
                                    mensagem = mensagem + "Protocolo: " + jsonObject.getString("protocolo") + "\n";
                                }
                                mensagem = mensagem + "Link: " + jsonObject.getString("urlChave") + "\n";
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.putExtra("sms_body", mensagem);
                            // The number is stored without a country code, so "+55" is prefixed
                            // and URI-encoded in the smsto: address; "sms_body" carries the
                            // prefilled text.
                            intent.putExtra("address", "+55" + celular);
                            intent.setData(Uri.parse("smsto:" + Uri.encode("+55" + celular)));
                            startActivity(intent);
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_mensagem("Mensagem", e.getMessage());
                    }
                }
            });
        } else {
            // The budget text carries company, number, value and date only, with no remote call.
            String mensagem = "Empresa: "+funcoes.localStorage.getString("EMPRESA","")+"\n\n";
            mensagem = mensagem + "Orçamento\n\n";
            mensagem = mensagem + "Número: " + numero+"\n";
            mensagem = mensagem + "Valor: " + valor+"\n";
            mensagem = mensagem + "Data: " + data+"\n";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body",mensagem);
            intent.putExtra("address", "+55" + celular);
            intent.setData(Uri.parse("smsto:" + Uri.encode("+55" + celular)));
            startActivity(intent);
        }
    }
    /**
     * Filters the level named by sessionStorage "CURRENT_TAG" by a case-insensitive substring of
     * the name, so that tag must match what uLista shows. An empty text matches every row because
     * contains("") is true, which restores the full list.
     */
    private void filterList(String text) {
        if (funcoes.sessionStorage.getString("CURRENT_TAG","").equals("Produtos")) {
            ArrayList<produto_atendimento> filteredlist = new ArrayList<>();
            for (produto_atendimento item : produto_atendimentos) {
                if (item.getNome_produto().toLowerCase().contains(text.toLowerCase())) {
                    filteredlist.add(item);
                }
            }
            adapter_produtos.listar(filteredlist);
        } else if (funcoes.sessionStorage.getString("CURRENT_TAG","").equals("Subgrupos")) {
            ArrayList<subgrupo_atendimento> filteredlist = new ArrayList<>();
            for (subgrupo_atendimento item : subgrupo_atendimentos) {
                if (item.getSugrupo().toLowerCase().contains(text.toLowerCase())) {
                    filteredlist.add(item);
                }
            }
            adapter_subgrupos.listar(filteredlist);
        } else {
            ArrayList<grupo_atendimento> filteredlist = new ArrayList<>();
            for (grupo_atendimento item : grupo_atendimentos) {
                if (item.getNome().toLowerCase().contains(text.toLowerCase())) {
                    filteredlist.add(item);
                }
            }
            adapter_grupos.listar(filteredlist);
        }
    }

    /**
     * Does nothing when the field is blank. The reply clears the field and refocuses it before
     * parsing, so the next scan starts clean even on errors. Timer > 0 waits that many
     * milliseconds and clicks btnCamera to reopen the scanner.
     */
    public void buscar_produto(Integer Timer) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        if  (!edtCodigoBarra.getText().toString().trim().equals("")){
            funcoes.pesquisar_produto(edtCodigoBarra.getText().toString().trim(), new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject jsonObject) {
                    edtCodigoBarra.setText("");
                    edtCodigoBarra.requestFocus();
                    try {
                        if (!jsonObject.getBoolean("result")) {
                            funcoes.mostrar_mensagem("Mensagem de erro", jsonObject.getString("msg"));
                        } else {
                            // A null or non-positive idProduto counts as not found, even when
                            // "result" is true.
                            if ((!jsonObject.isNull("idProduto")) && (jsonObject.getInt("idProduto")>0)) {
                                lancar_produto(
                                        jsonObject.getInt("idProduto"),
                                        jsonObject.getInt("unidade"),
                                        jsonObject.getString("nome"),
                                        jsonObject.getString("codigo"),
                                        jsonObject.getString("sigla"),
                                        jsonObject.getString("imagem"),
                                        jsonObject.getDouble("quantidade"),
                                        jsonObject.getDouble("embalagem"),
                                        jsonObject.getDouble("valor")
                                );
                            } else {
                                funcoes.mostrar_mensagem("Mensagem", "Não foi possível encontrar produto.");
                            }
                        }
                        // The rescan runs after an error reply or a product that was not found as
                        // well, but not after a JSONException, which skips this step.
                        if (Timer>0){
                            SystemClock.sleep(Timer);
                            btnCamera.performClick();
                        }
                    } catch (JSONException e) {
                        funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                    }
                }
            });
        }
    }
    /**
     * Sets the label to "Grupos", which the back logic relies on, then loads the groups. Each
     * success replaces grupo_atendimentos and builds a new adapter on it. A total of 0 only shows
     * a message and leaves the previous grid in place.
     */
    public void listar_grupos() {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        lblMenuDesc.setText("Grupos");
        funcoes.showLoader("Carregando grupos...");
        edtPesquisaRefinada.setText("");
        edtPesquisaRefinada.clearFocus();
        funcoes.listar_grupos(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject jsonObject) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                funcoes.hideLoader();
                try {
                    if (!jsonObject.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", jsonObject.getString("msg"));
                    } else {
                        if (jsonObject.getInt("total") > 0) {
                            JSONArray listaDados = jsonObject.getJSONArray("dados");
                            grupo_atendimentos = new ArrayList<>();
                            for (int i = 0; i <= listaDados.length()-1; i++) {
                                // Each row is "id||name": "12||Bebidas" becomes "12;Bebidas", so
                                // dados[0] is 12 and dados[1] is "Bebidas".
                                String str = listaDados.get(i).toString().replace("||", ";");
                                String[] dados = str.split(";");
                                grupo_atendimentos.add(new grupo_atendimento(dados[1],Integer.valueOf(Integer.parseInt(dados[0]))));
                            }
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            display.getMetrics(displayMetrics);
                            float density = getResources().getDisplayMetrics().density;
                            float dpWidth = displayMetrics.widthPixels / density;
                            int columns;
                            // For TIPO_MOBILE 3 to 8 each column takes LARGURA_BOTAO + 130 dp in
                            // any orientation; other devices use 190 dp in landscape. A 1080 px
                            // screen at density 2.625 is about 411 dp, which gives round(411/130)
                            // = 3 columns when LARGURA_BOTAO is 0.
                            if ((funcoes.localStorage.getInt("TIPO_MOBILE",0)==3)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==4)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==5)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==6)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==7)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==8)) {
                                columns = Math.round(dpWidth / (funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 130));
                            } else {
                                if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
                                    columns = Math.round(dpWidth / (funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 130));
                                } else {
                                    columns = Math.round(dpWidth / (funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 190));
                                }
                            }
                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns, RecyclerView.VERTICAL, false);
                            uLista.setLayoutManager(layoutManager);
                            adapter_grupos = new grupo_atendimento_adapter(grupo_atendimentos,tela_atendimento.this);
                            uLista.setAdapter(adapter_grupos);
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", "Nenhum grupo foi encontrado.");
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }
    /**
     * Same flow as listar_grupos, with the label "Subgrupos - " plus the group name and rows
     * tagged with the group id and name.
     */
    public void listar_subgrupos(Integer idGrupo,String nomeGrupo) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        lblMenuDesc.setText("Subgrupos - "+nomeGrupo);
        funcoes.showLoader("Carregando subgrupos...");
        edtPesquisaRefinada.setText("");
        edtPesquisaRefinada.clearFocus();
        funcoes.listar_subgrupos(idGrupo,nomeGrupo,new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject jsonObject) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                funcoes.hideLoader();
                try {
                    if (!jsonObject.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", jsonObject.getString("msg"));
                    } else {
                        if (jsonObject.getInt("total") > 0) {
                            JSONArray listaDados = jsonObject.getJSONArray("dados");
                            subgrupo_atendimentos = new ArrayList<>();
                            // A "..." entry with subgroup id 0 is placed ahead of the server rows,
                            // so position 0 of the grid is never a server row; it is also filtered
                            // like any other name.
                            subgrupo_atendimentos.add(new subgrupo_atendimento("...",nomeGrupo,idGrupo,Integer.valueOf(0)));
                            for (int i = 0; i <= listaDados.length()-1; i++) {
                                String str = listaDados.get(i).toString().replace("||", ";");
                                String[] dados = str.split(";");
                                subgrupo_atendimentos.add(new subgrupo_atendimento(dados[1],nomeGrupo,idGrupo,Integer.valueOf(Integer.parseInt(dados[0]))));
                            }
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            display.getMetrics(displayMetrics);
                            float density = getResources().getDisplayMetrics().density;
                            float dpWidth = displayMetrics.widthPixels / density;
                            int columns;
                            if ((funcoes.localStorage.getInt("TIPO_MOBILE",0)==3)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==4)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==5)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==6)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==7)||(funcoes.localStorage.getInt("TIPO_MOBILE",0)==8)) {
                                columns = Math.round(dpWidth / (funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 130));
                            } else {
                                if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
                                    columns = Math.round(dpWidth / (funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 130));
                                } else {
                                    columns = Math.round(dpWidth / (funcoes.localStorage.getInt("LARGURA_BOTAO",0) + 190));
                                }
                            }
                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns, RecyclerView.VERTICAL, false);
                            uLista.setLayoutManager(layoutManager);
                            adapter_subgrupos = new subgrupo_atendimento_adapter(subgrupo_atendimentos,tela_atendimento.this);
                            uLista.setAdapter(adapter_subgrupos);
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", "Nenhum subgrupo foi encontrado.");
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }
    /**
     * Builds the label from localStorage CURRENT_GROUP_NAME and the subgroup name, then loads the
     * products. The grid uses fixed column widths instead of LARGURA_BOTAO.
     */
    public void listar_produtos(Integer subgrupo,Integer grupo,String nomeSubgrupo,String nomeGrupo) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        funcoes.showLoader("Carregando produtos...");
        edtPesquisaRefinada.setText("");
        edtPesquisaRefinada.clearFocus();
        String URI="";
        // "Bebidas" with "Sucos" gives "Produtos - Bebidas - Sucos", no group with "Sucos" gives
        // "Produtos - Sucos", and neither gives "Produtos".
        if (!funcoes.localStorage.getString("CURRENT_GROUP_NAME","").equals("")){
            if (!nomeSubgrupo.equals("")) {
                URI = " - "+funcoes.localStorage.getString("CURRENT_GROUP_NAME","")+" - "+nomeSubgrupo;
            } else {
                URI = " - "+funcoes.localStorage.getString("CURRENT_GROUP_NAME","");
            }
        } else if (!nomeSubgrupo.equals("")) {
            URI = " - "+nomeSubgrupo;
        }
        lblMenuDesc.setText("Produtos"+URI);
        funcoes.listar_produtos(subgrupo,grupo,nomeSubgrupo,new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject jsonObject) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                funcoes.hideLoader();
                try {
                    if (!jsonObject.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", jsonObject.getString("msg"));
                    } else {
                        if (jsonObject.getInt("total") > 0) {
                            JSONArray listaDados = jsonObject.getJSONArray("dados");
                            produto_atendimentos = new ArrayList<>();
                            for (int i = 0; i <= listaDados.length()-1; i++) {
                                // The data-URI prefix "data:image/jpeg;base64," is removed and the
                                // row is split at "||", keeping empty trailing fields. The code
                                // then expects at least 20 fields, or indexing throws
                                // ArrayIndexOutOfBoundsException.
                                String str = listaDados.get(i).toString().replace("data:image/jpeg;base64,","");
                                String[] dados = str.split("\\|\\|", -1);
                                // The constructor takes the five integer fields first, then the
                                // ten text fields, then the five decimal fields, so argument order
                                // does not follow index order. Numeric fields go through
                                // retornarNumeroValido with 0 or 0.0 as the fallback.
                                produto_atendimentos.add(new produto_atendimento(
                                        funcoes.retornarNumeroValido(dados[0],0),
                                        funcoes.retornarNumeroValido(dados[6],0),
                                        funcoes.retornarNumeroValido(dados[17],0),
                                        funcoes.retornarNumeroValido(dados[18],0),
                                        funcoes.retornarNumeroValido(dados[19],0),
                                        dados[1],
                                        dados[2],
                                        dados[4],
                                        dados[5],
                                        dados[7],
                                        dados[9],
                                        dados[10],
                                        dados[11],
                                        dados[13],
                                        dados[15],
                                        funcoes.retornarNumeroValido(dados[3],0.0),
                                        funcoes.retornarNumeroValido(dados[8],0.0),
                                        funcoes.retornarNumeroValido(dados[12],0.0),
                                        funcoes.retornarNumeroValido(dados[14],0.0),
                                        funcoes.retornarNumeroValido(dados[16],0.0)
                                        ));
                            }
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            display.getMetrics(displayMetrics);
                            float density = getResources().getDisplayMetrics().density;
                            float dpWidth = displayMetrics.widthPixels / density;
                            int columns;
                            // 180 dp per column in portrait and 240 dp in landscape: about 411 dp
                            // wide gives round(411/180) = 2 columns.
                            if (!funcoes.localStorage.getString("TIPO_PAGINA","").equals("landscape")) {
                                columns = Math.round(dpWidth / 180);
                            } else {
                                columns = Math.round(dpWidth / 240);
                            }
                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns, RecyclerView.VERTICAL, false);
                            uLista.setLayoutManager(layoutManager);
                            adapter_produtos = new produto_atendimento_adapter(produto_atendimentos,tela_atendimento.this);
                            uLista.setAdapter(adapter_produtos);
                        } else {
                            funcoes.mostrar_mensagem("Mensagem", "Nenhum produto foi encontrado.");
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }
    /**
     * With no receipt number the item is passed through abrir_pedido; once __abrir_pedido has
     * stored the new number it calls this method again, which then takes the item branch.
     */
    public void lancar_produto(Integer IdProduto,Integer IdUnidade,String nome,String codigo,String sigla,String imagem,Double quantidade,Double embalagem,Double valor){
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        if (funcoes.localStorage.getInt("NUMCAIXACUPOM",0)<=0) {
            abrir_pedido(IdProduto,IdUnidade,nome,codigo,sigla,imagem,quantidade,embalagem,valor);
        } else {
            lancar_item_produto(IdProduto,IdUnidade,nome,codigo,sigla,imagem,quantidade,embalagem,valor);
        }
    }

    /**
     * Appends the item with sequence size+1 (three items give 4), discount 0 and total
     * valor×quantidade (2.5 × 4 = 10.0). The whole list is saved pretty-printed, without HTML
     * escaping, under "produtos", then funcoes.listar_items() runs. Any exception is shown as a
     * message.
     */
    public void inserir_produto(Integer IdProduto,Integer IdUnidade,Integer idCupomItem,String nome,String codigo,String sigla,String imagem,Double quantidade,Double embalagem,Double valor){
        SharedPreferences.Editor editor = funcoes.localStorage.edit();
        try {
            objProduto.add(new item_venda(IdProduto,IdUnidade,Integer.valueOf(objProduto.size()+1),idCupomItem,Integer.valueOf(0),
                    nome,codigo,sigla,"","",quantidade,embalagem,valor,Double.valueOf(valor*quantidade),Double.valueOf(0)));
            String json_produtos = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(objProduto);
            editor.putString("produtos",json_produtos);
            editor.commit();
            funcoes.listar_items();
        } catch (Exception e) {
            funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
        }
    }

    /**
     * Sends the item through funcoes.lancar_produto. Only a positive idCupomItem counts as
     * success: it shows a message, adds the item to the local list, and stores the item id and the
     * receipt total returned by the server.
     */
    public void lancar_item_produto(Integer IdProduto,Integer IdUnidade,String nome,String codigo,String sigla,String imagem,Double quantidade,Double embalagem,Double valor){
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        funcoes.showLoader("Lançamento item de venda");
        funcoes.lancar_produto(IdProduto,IdUnidade,quantidade,embalagem,valor,new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject jsonObject) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                funcoes.hideLoader();
                try {
                    if (!jsonObject.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", jsonObject.getString("msg"));
                    } else {
                        // inserir_produto commits its own editor before this one; each editor
                        // writes only the keys put into it, so the two commits do not overwrite
                        // each other.
                        if (jsonObject.getInt("idCupomItem")>0) {
                            funcoes.mostrar_dialogo("Produto inserido com sucesso.");
                            inserir_produto(IdProduto,IdUnidade,jsonObject.getInt("idCupomItem"),nome, codigo,sigla, imagem, quantidade, embalagem, valor);
                            // The views are looked up through the activity, so the fragment must
                            // still be attached when the reply arrives.
                            TextView pVlrTotalPed=getActivity().findViewById(R.id.pVlrTotalPed);
                            ImageView imgDelivery=getActivity().findViewById(R.id.imgDelivery);
                            ImageView imgPedido=getActivity().findViewById(R.id.imgPedido);
                            ImageView imgPagar=getActivity().findViewById(R.id.imgPagar);
                            ImageView imgEdit=getActivity().findViewById(R.id.imgEdit);
                            editor.putInt("IDCAIXAITEMCUPOM",jsonObject.getInt("idCupomItem"));
                            // The receipt total comes from the server reply rather than from
                            // summing objProduto; e.g. a total of 37.9 is stored as 37.9f and
                            // shown through formataMoeda.
                            editor.putFloat("VALORCUPOM",(float)jsonObject.getDouble("total"));
                            editor.commit();
                            if (funcoes.localStorage.getInt("NUMCAIXACUPOM",0)>0){
                                imgDelivery.setEnabled(true);
                                imgPedido.setEnabled(true);
                                imgPagar.setEnabled(true);
                                imgEdit.setEnabled(true);
                            } else {
                                imgDelivery.setEnabled(false);
                                imgPedido.setEnabled(false);
                                imgPagar.setEnabled(false);
                                imgEdit.setEnabled(false);
                            }
                            pVlrTotalPed.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM",0))));
                        } else {
                            funcoes.mostrar_mensagem("Mensagem",  "Não foi possível abrir o cupom.");
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * A product id above 0 (a scanned item with no receipt) opens the receipt at once; otherwise a
     * non-cancelable dialog asks for confirmation, and Cancel only closes it.
     */
    public void abrir_pedido(Integer IdProduto,Integer IdUnidade,String nome,String codigo,String sigla,String imagem,Double quantidade,Double embalagem,Double valor) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        if (IdProduto>0) {
            __abrir_pedido(IdProduto,IdUnidade,nome,codigo,sigla,imagem,quantidade,embalagem,valor);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom));
            builder.setCancelable(false).setMessage("Deseja realmente incluir um novo cupom?").setTitle("Incluir?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    __abrir_pedido(IdProduto,IdUnidade,nome,codigo,sigla,imagem,quantidade,embalagem,valor);
                }
            }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alerta = builder.create();
            alerta.show();
            alerta.getWindow().setBackgroundDrawableResource(R.drawable.mensagem_forma);
        }
    }

    /**
     * Opens a receipt with funcoes.abrir_pedido. A positive "cupom" resets the receipt state in
     * localStorage, refreshes the header, then either shows the groups or adds the pending
     * product.
     */
    public void __abrir_pedido(Integer IdProduto,Integer IdUnidade,String nome,String codigo,String sigla,String imagem,Double quantidade,Double embalagem,Double valor) {
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        funcoes.abrir_pedido(new OnOKJSONObject() {
            @Override
            public void onBolleanEntered(JSONObject jsonObject) {
                SharedPreferences.Editor editor = funcoes.localStorage.edit();
                SharedPreferences.Editor editor_session=  funcoes.sessionStorage.edit();
                try {
                    if (!jsonObject.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", jsonObject.getString("msg"));
                        editor_session.putInt("PesqClienteAbre",0);
                        editor_session.commit();
                    } else {
                        if (jsonObject.getInt("cupom") > 0) {
                            TextView numAtendimento=getView().findViewById(R.id.numAtendimento);
                            TextView pVlrTotalPed=getView().findViewById(R.id.pVlrTotalPed);
                            ImageView imgDelivery=getView().findViewById(R.id.imgDelivery);
                            ImageView imgPedido=getView().findViewById(R.id.imgPedido);
                            ImageView imgPagar=getView().findViewById(R.id.imgPagar);
                            ImageView imgEdit=getView().findViewById(R.id.imgEdit);
                            // Stores the receipt id, number and date, and clears client, total,
                            // delivery data and saved items; the type becomes "PEDIDO".
                            editor.putInt("IDCAIXACUPOM",jsonObject.getInt("cupom"));
                            editor.putInt("NUMCAIXACUPOM",jsonObject.getInt("numero"));
                            editor.putString("DATACAIXACUPOM",jsonObject.getString("data"));
                            editor.putInt("PESSOAID",0);
                            editor.putFloat("VALORCUPOM",0);
                            editor.putInt("PRAZO_ENTREGA",0);
                            editor.putString("DATA_ENTREGA","");
                            editor.putString("TIPO_ATENDIMENTO","PEDIDO");
                            editor.putString("produtos","{}");
                            editor.commit();
                            // PESSOAID was committed as 0 just above, so this branch hides the
                            // client label; the next check likewise reads the NUMCAIXACUPOM just
                            // committed.
                            if (funcoes.localStorage.getInt("PESSOAID",0)<=0){
                                lblClienteSet.setVisibility(View.INVISIBLE);
                            } else {
                                lblClienteSet.setVisibility(View.VISIBLE);
                            }
                            if (funcoes.localStorage.getInt("NUMCAIXACUPOM",0)>0){
                                numAtendimento.setText("#"+Integer.toString(jsonObject.getInt("numero")));
                                imgDelivery.setEnabled(true);
                                imgPedido.setEnabled(true);
                                imgPagar.setEnabled(true);
                                imgEdit.setEnabled(true);
                            } else {
                                numAtendimento.setText("");
                                imgDelivery.setEnabled(false);
                                imgPedido.setEnabled(false);
                                imgPagar.setEnabled(false);
                                imgEdit.setEnabled(false);
                            }
                            // Without a pending product the catalog restarts at the groups; the
                            // "Grupos" tag is committed with editor_session further down.
                            if (IdProduto<=0) {
                                editor_session.putString("CURRENT_TAG", "Grupos");
                                listar_grupos();
                                funcoes.listar_items();
                            } else {
                                lancar_produto(IdProduto,IdUnidade,nome,codigo,sigla,imagem,quantidade,embalagem,valor);
                            }
                            // Shows the reset total of 0 right away; when an item is being added,
                            // lancar_item_produto later overwrites it with the server total.
                            pVlrTotalPed.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM",0))));
                            // Set to 1 by pesquisar_cliente when it had to open a receipt first;
                            // the client search now follows. The flag is reset to 0 on every reply
                            // that parses.
                            if (funcoes.sessionStorage.getInt("PesqClienteAbre",0)==1){
                                pesquisar_cliente(0,0,0);
                            }
                            editor_session.putInt("PesqClienteAbre",0);
                            editor_session.commit();
                        } else {
                            funcoes.mostrar_mensagem("Mensagem",  "Não foi possível abrir o cupom.");
                            editor_session.putInt("PesqClienteAbre",0);
                            editor_session.commit();
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }
    /**
     * Operation 2, from the SMS dialog, is replaced by clienteAnterior before anything else.
     * Operation 1 acts on the previous receipt and is refused without NUMCAIXACUPOMANTERIOR; other
     * operations need a current receipt and open one first when missing. Then the client search
     * replaces the host activity.
     */
    public void pesquisar_cliente(Integer operacao,Integer clientePesq,Integer clienteAnterior) {
        if (operacao==2){
            operacao = clienteAnterior;
        }
        if (!funcoes.verificar_caixa_aberto()) {
            return;
        }
        SharedPreferences.Editor editor_local = funcoes.localStorage.edit();
        SharedPreferences.Editor editor_session = funcoes.sessionStorage.edit();
        // Without a receipt, PesqClienteAbre 1 is committed before abrir_pedido so __abrir_pedido
        // relaunches this search once the receipt exists.
        if (operacao!=1) {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOM", 0) <= 0) {
                editor_session.putInt("PesqClienteAbre", 1);
                editor_session.commit();
                abrir_pedido(0,0,"","","","",0.0,0.0,0.0);
                return;
            }
        } else {
            if (funcoes.localStorage.getInt("NUMCAIXACUPOMANTERIOR",0)<=0){
                funcoes.mostrar_mensagem("Mensagem","Operação inválida.");
                return;
            }
        }
        // CLIENTENFCE keeps the resolved operation and CLIENTEPESQ tells onCreateView, when it
        // equals 2, to resume the SMS after the search.
        editor_local.putInt("CLIENTENFCE", operacao);
        editor_local.putInt("CLIENTEPESQ", clientePesq);
        editor_local.commit();
        startActivity(new Intent(getActivity(), form_pesquisar_cliente.class));
        (getActivity()).finish();
    }
    /**
     * Operation 1 clears and hides the client badge, 2 starts a client search for the current
     * receipt, 3 reloads objProduto from storage, and any other value does nothing.
     */
    public void setar_operacao(Integer operacao) {
        if (operacao==1) {
            lblClienteSetValor.setText("");
            lblClienteSet.setVisibility(View.INVISIBLE);
        }
        if (operacao==2) {
            pesquisar_cliente(0,0,0);
        }
        if (operacao==3) {
            objProduto = funcoes.carregar_produtos();
        }
    }
}
