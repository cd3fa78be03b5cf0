/*
 * Shows the items of the current coupon in a one-column RecyclerView, next to the stored coupon
 * total, and moves between screens. onCreate sizes the list from the screen size and the stored
 * TIPO_PAGINA, then calls atualizar_item(true). That method asks funcoes.buscar_cupom for the
 * items and, in its callback, parses each delimited entry into an itens_pedido. It hands the list,
 * together with the loaded products, to itens_adapter. An empty coupon sends the user back to
 * form_atendimento, and the receive button opens form_pagamento; each of these navigations
 * finishes this activity.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class form_itens extends AppCompatActivity {
    private geral funcoes;
    private RecyclerView uLista;
    private ArrayList<itens_pedido> itens;
    private itens_adapter adapter_itens;
    private TextView pVlrTotalPed;
    private List<item_venda> objProdutos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_itens);
        funcoes = new geral(this, this, "");
        // Any value of TIPO_PAGINA other than "landscape", including an unset one, collapses the
        // right-hand panel to zero weight so the left side takes the whole width.
        if (!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape")) {
            LinearLayout linearDireita = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams paramsDiv = (LinearLayout.LayoutParams)linearDireita.getLayoutParams();
            paramsDiv.weight = 0.0f;
            linearDireita.setLayoutParams(paramsDiv);
        }
        pVlrTotalPed = findViewById(R.id.pVlrTotalPed);

        uLista = findViewById(R.id.ulLista);
        // The list height is the screen height minus 83 dp, converted to pixels; on a screen 640
        // dp tall the list gets 557 dp.
        uLista.getLayoutParams().height = geral.convertDpToPixel(getResources().getConfiguration().screenHeightDp - 83);
        uLista.setHasFixedSize(true);
        // In portrait the width is also fixed, to the screen width less 20 dp; a 360 dp wide
        // screen gives 340 dp.
        if (!funcoes.localStorage.getString("TIPO_PAGINA", "").equals("landscape"))
            uLista.getLayoutParams().width = geral.convertDpToPixel(getResources().getConfiguration().screenWidthDp - 20);
        atualizar_item(true);
        objProdutos = funcoes.carregar_produtos();

        // Bar colours are set only on API 24 and up. aplicacao 1 gets black bars; every other
        // value gets light cinza5 bars with dark icons.
        if (Build.VERSION.SDK_INT > 23) {
            Window window = getWindow();

            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this,R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this,R.color.cinza5));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                window.setNavigationBarContrastEnforced(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                window.setNavigationBarDividerColor(ContextCompat.getColor(this,R.color.cinza5));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into a click on btnVoltar, so the button's handler runs
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageButton botao = findViewById(R.id.btnVoltar);
            botao.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickVoltar(View view) {
        Intent intent = new Intent(form_itens.this, form_atendimento.class);
        startActivity(intent);
        finish();
    }

    /**
     * The total label is refreshed on every call from the stored VALORCUPOM, which is 0 when
     * unset; only with recarregar true is the list rebuilt from the server reply.
     */
    public void atualizar_item(Boolean recarregar) {
        pVlrTotalPed.setText(funcoes.formataMoeda(Float.toString(funcoes.localStorage.getFloat("VALORCUPOM", 0.0f))));

        if (recarregar) {
            // A fresh list is created before the request, so the adapter built in the callback
            // never holds items from an earlier load.
            itens = new ArrayList<itens_pedido>();
            funcoes.buscar_cupom(new OnOKJSONObject() {
                @Override
                public void onBolleanEntered(JSONObject result) {
                    try {
                        if (!result.getBoolean("result"))
                            funcoes.mostrar_dialogo(result.getString("msg"));
                        else {
                            // A successful reply with total 0 means the coupon has no items, so
                            // the user is sent back to form_atendimento instead of seeing an empty
                            // list.
                            if (result.getInt("total") > 0) {
                                JSONArray jsonResult = result.getJSONArray("dados");
                                for (int i = 0; i <= jsonResult.length() - 1; i++) {
                                    String imagem_string = "";
                                    // The data-URI prefix is stripped before splitting because it
                                    // contains a semicolon that would otherwise cut the image off
                                    // into an extra field. "||" is then treated as the same
                                    // separator as ";".
                                    String itemAux = jsonResult.get(i).toString().replace("data:image/jpeg;base64,", "");
                                    itemAux = itemAux.replace("||", ";");
                                    String item[] = itemAux.split(";");
                                    // Fields 0 to 13 are required and a 15th field is the image.
                                    // An entry split into 14 parts gets an empty image string, and
                                    // so does one split into 16 or more parts.
                                    if (item.length == 15) imagem_string = item[14];
                                    // Fields 0, 11 and 12 must parse as integers and fields 2 to
                                    // 8, 10 and 13 as decimals, while fields 1 and 9 pass through
                                    // as text.
                                    itens.add(new itens_pedido(Integer.parseInt(item[0]),
                                                               Integer.parseInt(item[11]),
                                                               Integer.parseInt(item[12]),
                                                               item[1],
                                                               item[9],
                                                               Double.parseDouble(item[2]),
                                                               Double.parseDouble(item[3]),
                                                               Double.parseDouble(item[4]),
                                                               Double.parseDouble(item[5]),
                                                               Double.parseDouble(item[6]),
                                                               Double.parseDouble(item[7]),
                                                               Double.parseDouble(item[8]),
                                                               Double.parseDouble(item[10]),
                                                               Double.parseDouble(item[13]),
                                                               imagem_string));
                                }
                                // One column in a vertical grid, so the items are laid out as a
                                // plain vertical list.
                                GridLayoutManager layoutGrid = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.VERTICAL, false);
                                uLista.setLayoutManager(layoutGrid);
                                adapter_itens = new itens_adapter(itens, objProdutos, form_itens.this);
                                uLista.setAdapter(adapter_itens);
                            } else {
                                startActivity(new Intent(form_itens.this, form_atendimento.class));
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        // A reply missing result, msg, total or dados ends here, and the exception
                        // text is shown.
                        funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                    }
                }
            });
        }
    }

    public void onClickBtnReceber(View view) {
        startActivity(new Intent(form_itens.this, form_pagamento.class));
        finish();
    }

    public void onClickSobre(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels is read from the default display and passed to funcoes.sobre.
        funcoes.sobre(this, metrics.widthPixels);
    }
}
