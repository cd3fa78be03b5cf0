/*
 * Edits a group name and up to thirty subgroup names on one screen, loading an existing group when
 * the session holds an id to edit and sending every entry back through the helper in one save
 * call. The thirty subgroup fields are fixed slots: an INVISIBLE slot counts as free, and each
 * slot that becomes visible appends its subgroup id to a list, so list position i matches slot
 * i+1. Loading runs in order, group first and then its subgroups, and each response is split on
 * "||" into id and name. Saving joins the visible, non-blank slots and their ids with ";" in slot
 * order. The server's reply then either writes names back into matching slots or asks whether to
 * register another group.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class form_grupo extends AppCompatActivity {
    /**
     * Helper built in onCreate with this activity and the "formGrupo" key; it supplies local and
     * session storage, loaders, messages, dp conversion and the server calls used below, so
     * nothing here works before onCreate assigns it.
     */
    private geral funcoes;
    private ScrollView scroll;
    private String grupo = "";
    /**
     * Semicolon-joined names of the filled slots, rebuilt from empty on every save so a second
     * save does not append to the first one's text.
     */
    private String subgrupos = "";
    /**
     * Semicolon-joined ids in the same order as subgrupos, so the n-th id belongs to the n-th
     * name, e.g. "5;0" beside "Sucos;Agua".
     */
    private String idSubgrupos = "";
    private Integer idGrupo = 0;
    /**
     * One entry per slot made visible, in fill order, so index i is the id behind slot i+1; 0
     * marks a subgroup added by hand and not yet saved.
     */
    private List<Integer> idsSubgrupo = new ArrayList<>();

    private EditText edtGrupo;

    /**
     * Thirty fixed slots, filled top-down by incluir_subgrupo and read by index in
     * configurar_salvar and voltar_valor; the three methods must keep the same order.
     */
    private EditText edtSubgrupo1;
    private EditText edtSubgrupo2;
    private EditText edtSubgrupo3;
    private EditText edtSubgrupo4;
    private EditText edtSubgrupo5;
    private EditText edtSubgrupo6;
    private EditText edtSubgrupo7;
    private EditText edtSubgrupo8;
    private EditText edtSubgrupo9;
    private EditText edtSubgrupo10;
    private EditText edtSubgrupo11;
    private EditText edtSubgrupo12;
    private EditText edtSubgrupo13;
    private EditText edtSubgrupo14;
    private EditText edtSubgrupo15;
    private EditText edtSubgrupo16;
    private EditText edtSubgrupo17;
    private EditText edtSubgrupo18;
    private EditText edtSubgrupo19;
    private EditText edtSubgrupo20;
    private EditText edtSubgrupo21;
    private EditText edtSubgrupo22;
    private EditText edtSubgrupo23;
    private EditText edtSubgrupo24;
    private EditText edtSubgrupo25;
    private EditText edtSubgrupo26;
    private EditText edtSubgrupo27;
    private EditText edtSubgrupo28;
    private EditText edtSubgrupo29;
    private EditText edtSubgrupo30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_grupo);

        funcoes = new geral(this, this, "formGrupo");

        // Outside landscape mode the right column's weight is set to 0 so it takes no share of the
        // row's spare width.
        String tipo = funcoes.localStorage.getString("TIPO_PAGINA", "");
        if (!tipo.equals("landscape")) {
            LinearLayout llP = findViewById(R.id.llDireita);
            LinearLayout.LayoutParams layoutParamsH = (LinearLayout.LayoutParams) llP.getLayoutParams();
            layoutParamsH.weight = 0;
            llP.setLayoutParams(layoutParamsH);
        }

        scroll = findViewById(R.id.scroll);
        ViewGroup.LayoutParams layoutParams = scroll.getLayoutParams();
        // The scroll area is sized to the screen height less 200 dp, e.g. a 640 dp screen gives
        // 440 dp, converted to pixels; the params object is changed in place.
        layoutParams.height = funcoes.convertDpToPixel(getResources().getConfiguration().screenHeightDp - 200);

        edtGrupo = findViewById(R.id.edtGrupo);

        // Each slot is looked up once here; incluir_subgrupo tests their visibility, so the
        // layout's starting visibility decides which slots count as free.
        edtSubgrupo1 = findViewById(R.id.edtSubGrupo1);
        edtSubgrupo2 = findViewById(R.id.edtSubGrupo2);
        edtSubgrupo3 = findViewById(R.id.edtSubGrupo3);
        edtSubgrupo4 = findViewById(R.id.edtSubGrupo4);
        edtSubgrupo5 = findViewById(R.id.edtSubGrupo5);
        edtSubgrupo6 = findViewById(R.id.edtSubGrupo6);
        edtSubgrupo7 = findViewById(R.id.edtSubGrupo7);
        edtSubgrupo8 = findViewById(R.id.edtSubGrupo8);
        edtSubgrupo9 = findViewById(R.id.edtSubGrupo9);
        edtSubgrupo10 = findViewById(R.id.edtSubGrupo10);
        edtSubgrupo11 = findViewById(R.id.edtSubGrupo11);
        edtSubgrupo12 = findViewById(R.id.edtSubGrupo12);
        edtSubgrupo13 = findViewById(R.id.edtSubGrupo13);
        edtSubgrupo14 = findViewById(R.id.edtSubGrupo14);
        edtSubgrupo15 = findViewById(R.id.edtSubGrupo15);
        edtSubgrupo16 = findViewById(R.id.edtSubGrupo16);
        edtSubgrupo17 = findViewById(R.id.edtSubGrupo17);
        edtSubgrupo18 = findViewById(R.id.edtSubGrupo18);
        edtSubgrupo19 = findViewById(R.id.edtSubGrupo19);
        edtSubgrupo20 = findViewById(R.id.edtSubGrupo20);
        edtSubgrupo21 = findViewById(R.id.edtSubGrupo21);
        edtSubgrupo22 = findViewById(R.id.edtSubGrupo22);
        edtSubgrupo23 = findViewById(R.id.edtSubGrupo23);
        edtSubgrupo24 = findViewById(R.id.edtSubGrupo24);
        edtSubgrupo25 = findViewById(R.id.edtSubGrupo25);
        edtSubgrupo26 = findViewById(R.id.edtSubGrupo26);
        edtSubgrupo27 = findViewById(R.id.edtSubGrupo27);
        edtSubgrupo28 = findViewById(R.id.edtSubGrupo28);
        edtSubgrupo29 = findViewById(R.id.edtSubGrupo29);
        edtSubgrupo30 = findViewById(R.id.edtSubGrupo30);

        // If the check fails, onCreate stops here, so neither the edit load nor the bar colouring
        // below runs.
        if (!funcoes.verificar_caixa_aberto()) return;
        // A stored id above 0 means an existing group is opened for editing; with 0 the form
        // starts empty for a new group.
        if (funcoes.sessionStorage.getInt("idGrupoEdicao", 0) > 0) {
            buscar_grupo();
        }
        // Strictly above M, so only API 24 and later get the custom bar colours.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            // Application type 1 uses black bars; any other value uses light grey bars with the
            // light-bar flags so the system icons are drawn dark.
            if (funcoes.aplicacao == 1) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.cinza5));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.cinza5));
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                window.setNavigationBarContrastEnforced(true);
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.setNavigationBarDividerColor(ContextCompat.getColor(this, R.color.cinza5));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is turned into a click on the on-screen back button so both paths run the same
        // handler; returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageButton btnVoltar = findViewById(R.id.btnVoltar);
            btnVoltar.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClickVoltar(View view) {
        // Opens the attendance screen and finishes this one, so this form is not left below it in
        // the back stack.
        Intent i = new Intent(form_grupo.this, form_atendimento.class);
        startActivity(i);
        finish();
    }

    /**
     * Fetches the group stored under idGrupoEdicao and, only when that succeeds and returns at
     * least one row, chains the subgroup load, so slots are filled after the group name is shown.
     */
    public void buscar_grupo() {
        if (!funcoes.verificar_caixa_aberto()) return;
        funcoes.showLoader("Carregando grupo...");
        funcoes.buscar_grupos(funcoes.sessionStorage.getInt("idGrupoEdicao", 0), new OnOKJSONObject() {
            public void onBolleanEntered(JSONObject dados) {
                // The loader is hidden first so it goes away on every branch, including the JSON
                // error path.
                funcoes.hideLoader();
                try {
                    if (!dados.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", dados.getString("msg"));
                    } else {
                        if (dados.getInt("total") > 0) {
                            JSONArray listaItens = dados.getJSONArray("dados");
                            // Only the first row is used. Removing the data-URI prefix first keeps
                            // its own ";" from adding a field, then "||" becomes ";" before the
                            // split, e.g. "12||Bebidas" gives ["12","Bebidas"]: id in index 0,
                            // name in index 1.
                            String[] item = listaItens.get(0).toString().replace("data:image/jpeg;base64,", "").replace("||", ";").split(";");
                            grupo = item[1];
                            idGrupo = Integer.parseInt(item[0]);

                            edtGrupo.setText(item[1]);
                            // The subgroups are requested with the session id, not the id parsed
                            // from the reply.
                            buscar_subgrupo(funcoes.sessionStorage.getInt("idGrupoEdicao", 0));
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
     * Loads the subgroups of the given group and puts each row into the next free slot with its
     * server id; a total of 0 leaves every slot as it is, and no message is shown.
     */
    public void buscar_subgrupo(Integer idgrupo) {
        if (!funcoes.verificar_caixa_aberto()) return;
        funcoes.showLoader("Carregando subgrupos...");
        funcoes.buscar_subgrupos(idgrupo, new OnOKJSONObject() {
            public void onBolleanEntered(JSONObject dados) {
                funcoes.hideLoader();
                try {
                    if (!dados.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", dados.getString("msg"));
                    } else {
                        if (dados.getInt("total") > 0) {
                            JSONArray listaItens = dados.getJSONArray("dados");
                            // Rows are parsed like the group row; with more than thirty rows the
                            // extra ones find no free slot and are dropped by incluir_subgrupo
                            // without any notice.
                            for (int i = 0; i <= listaItens.length() - 1; i++) {
                                String[] item = listaItens.get(i).toString().replace("data:image/jpeg;base64,", "").replace("||", ";").split(";");
                                incluir_subgrupo(Integer.parseInt(item[0]), item[1]);
                            }
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                }
            }
        });
    }

    /**
     * Gives the subgroup to the first INVISIBLE slot from 1 to 30; when all thirty are visible
     * nothing happens and no id is added to idsSubgrupo. A slot set to GONE is not treated as
     * free.
     */
    public void incluir_subgrupo(Integer idSubgrupo, String subgrupo) {
        if (edtSubgrupo1.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo1);
        } else if (edtSubgrupo2.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo2);
        } else if (edtSubgrupo3.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo3);
        } else if (edtSubgrupo4.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo4);
        } else if (edtSubgrupo5.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo5);
        } else if (edtSubgrupo6.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo6);
        } else if (edtSubgrupo7.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo7);
        } else if (edtSubgrupo8.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo8);
        } else if (edtSubgrupo9.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo9);
        } else if (edtSubgrupo10.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo10);
        } else if (edtSubgrupo11.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo11);
        } else if (edtSubgrupo12.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo12);
        } else if (edtSubgrupo13.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo13);
        } else if (edtSubgrupo14.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo14);
        } else if (edtSubgrupo15.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo15);
        } else if (edtSubgrupo16.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo16);
        } else if (edtSubgrupo17.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo17);
        } else if (edtSubgrupo18.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo18);
        } else if (edtSubgrupo19.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo19);
        } else if (edtSubgrupo20.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo20);
        } else if (edtSubgrupo21.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo21);
        } else if (edtSubgrupo22.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo22);
        } else if (edtSubgrupo23.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo23);
        } else if (edtSubgrupo24.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo24);
        } else if (edtSubgrupo25.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo25);
        } else if (edtSubgrupo26.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo26);
        } else if (edtSubgrupo27.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo27);
        } else if (edtSubgrupo28.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo28);
        } else if (edtSubgrupo29.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo29);
        } else if (edtSubgrupo30.getVisibility() == View.INVISIBLE) {
            configurar_edit(idSubgrupo, subgrupo, edtSubgrupo30);
        }
    }

    public void onClickBtnInserirSubgrupo(View view) {
        // Id 0 marks a new, unsaved subgroup, which also makes configurar_edit focus the new slot.
        incluir_subgrupo(0, "");
    }

    /**
     * Returns a slot to the free state: invisible, empty, and 0 px high with no margin, so it
     * takes no vertical space while still counting as free for incluir_subgrupo.
     */
    public void novo(EditText edit) {
        Integer width = 660;
        Integer height = 0;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, 0, 0);

        edit.setVisibility(View.INVISIBLE);
        edit.setLayoutParams(layoutParams);
        edit.setText("");
    }

    /**
     * Shows a slot at 240 x 38 dp with a 10 dp bottom gap and records its id; since slots are
     * filled in order, the id's list index equals the slot's position.
     */
    public void configurar_edit(Integer idSubgrupo, String subgrupo, EditText edit) {
        Integer width = funcoes.convertDpToPixel(240);
        Integer height = funcoes.convertDpToPixel(38);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, 0, funcoes.convertDpToPixel(10));

        idsSubgrupo.add(idSubgrupo);
        edit.setVisibility(View.VISIBLE);
        edit.setLayoutParams(layoutParams);
        edit.setText(subgrupo);

        // Only new subgroups (id 0 or less) get focus. The 200 ms main-thread delay runs after the
        // size and visibility change just made, then a synthetic down/up tap at the field's
        // top-left corner makes the field react as if touched.
        if (idSubgrupo <= 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    edit.requestFocus();
                    edit.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                    edit.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                }
            }, 200);
        }
    }

    /**
     * Adds one slot to the save strings when it is visible and holds non-blank text; the ";" goes
     * in only when the string already holds text, so there is no leading separator. Example: slots
     * "Sucos", "", "Agua" with ids [5,0,0] give "Sucos;Agua" and "5;0". idp must index
     * idsSubgrupo, so a visible slot needs its entry there.
     */
    public void configurar_salvar(Integer idp, EditText edit) {
        if (edit.getVisibility() == View.VISIBLE && !edit.getText().toString().trim().equals("")) {
            if (!subgrupos.trim().equals("")) subgrupos += ";";
            subgrupos += edit.getText().toString().trim();

            if (!idSubgrupos.trim().equals("")) idSubgrupos += ";";
            idSubgrupos += Integer.toString(idsSubgrupo.get(idp));
        }
    }

    /**
     * Writes a name from the server into the slot at list index idp (0 to 29) and focuses it; any
     * other index is ignored. When several names come back, focus ends on the last one written.
     */
    public void voltar_valor(Integer idp, String nome) {
        if (idp == 0) {
            edtSubgrupo1.setText(nome);
            edtSubgrupo1.requestFocus();
        } else if (idp == 1) {
            edtSubgrupo2.setText(nome);
            edtSubgrupo2.requestFocus();
        } else if (idp == 2) {
            edtSubgrupo3.setText(nome);
            edtSubgrupo3.requestFocus();
        } else if (idp == 3) {
            edtSubgrupo4.setText(nome);
            edtSubgrupo4.requestFocus();
        } else if (idp == 4) {
            edtSubgrupo5.setText(nome);
            edtSubgrupo5.requestFocus();
        } else if (idp == 5) {
            edtSubgrupo6.setText(nome);
            edtSubgrupo6.requestFocus();
        } else if (idp == 6) {
            edtSubgrupo7.setText(nome);
            edtSubgrupo7.requestFocus();
        } else if (idp == 7) {
            edtSubgrupo8.setText(nome);
            edtSubgrupo8.requestFocus();
        } else if (idp == 8) {
            edtSubgrupo9.setText(nome);
            edtSubgrupo9.requestFocus();
        } else if (idp == 9) {
            edtSubgrupo10.setText(nome);
            edtSubgrupo10.requestFocus();
        } else if (idp == 10) {
            edtSubgrupo11.setText(nome);
            edtSubgrupo11.requestFocus();
        } else if (idp == 11) {
            edtSubgrupo12.setText(nome);
            edtSubgrupo12.requestFocus();
        } else if (idp == 12) {
            edtSubgrupo13.setText(nome);
            edtSubgrupo13.requestFocus();
        } else if (idp == 13) {
            edtSubgrupo14.setText(nome);
            edtSubgrupo14.requestFocus();
        } else if (idp == 14) {
            edtSubgrupo15.setText(nome);
            edtSubgrupo15.requestFocus();
        } else if (idp == 15) {
            edtSubgrupo16.setText(nome);
            edtSubgrupo16.requestFocus();
        } else if (idp == 16) {
            edtSubgrupo17.setText(nome);
            edtSubgrupo17.requestFocus();
        } else if (idp == 17) {
            edtSubgrupo18.setText(nome);
            edtSubgrupo18.requestFocus();
        } else if (idp == 18) {
            edtSubgrupo19.setText(nome);
            edtSubgrupo19.requestFocus();
        } else if (idp == 19) {
            edtSubgrupo20.setText(nome);
            edtSubgrupo20.requestFocus();
        } else if (idp == 20) {
            edtSubgrupo21.setText(nome);
            edtSubgrupo21.requestFocus();
        } else if (idp == 21) {
            edtSubgrupo22.setText(nome);
            edtSubgrupo22.requestFocus();
        } else if (idp == 22) {
            edtSubgrupo23.setText(nome);
            edtSubgrupo23.requestFocus();
        } else if (idp == 23) {
            edtSubgrupo24.setText(nome);
            edtSubgrupo24.requestFocus();
        } else if (idp == 24) {
            edtSubgrupo25.setText(nome);
            edtSubgrupo25.requestFocus();
        } else if (idp == 25) {
            edtSubgrupo26.setText(nome);
            edtSubgrupo26.requestFocus();
        } else if (idp == 26) {
            edtSubgrupo27.setText(nome);
            edtSubgrupo27.requestFocus();
        } else if (idp == 27) {
            edtSubgrupo28.setText(nome);
            edtSubgrupo28.requestFocus();
        } else if (idp == 28) {
            edtSubgrupo29.setText(nome);
            edtSubgrupo29.requestFocus();
        } else if (idp == 29) {
            edtSubgrupo30.setText(nome);
            edtSubgrupo30.requestFocus();
        }
    }

    public void onClickBtnSalvar(View view) {
        // A blank or all-space group name stops the save before any request, with focus back on
        // the name.
        if (edtGrupo.getText().toString().trim().equals("")) {
            funcoes.mostrar_mensagem("Mensagem", "Grupo inválido.");
            edtGrupo.requestFocus();
            return;
        }

        // Both accumulators are fields, so they are cleared before the thirty slot passes rebuild
        // them.
        subgrupos = "";
        idSubgrupos = "";

        // The calls go in slot order with index = slot number - 1, which keeps each name next to
        // its own id from idsSubgrupo.
        configurar_salvar(0, edtSubgrupo1);
        configurar_salvar(1, edtSubgrupo2);
        configurar_salvar(2, edtSubgrupo3);
        configurar_salvar(3, edtSubgrupo4);
        configurar_salvar(4, edtSubgrupo5);
        configurar_salvar(5, edtSubgrupo6);
        configurar_salvar(6, edtSubgrupo7);
        configurar_salvar(7, edtSubgrupo8);
        configurar_salvar(8, edtSubgrupo9);
        configurar_salvar(9, edtSubgrupo10);
        configurar_salvar(10, edtSubgrupo11);
        configurar_salvar(11, edtSubgrupo12);
        configurar_salvar(12, edtSubgrupo13);
        configurar_salvar(13, edtSubgrupo14);
        configurar_salvar(14, edtSubgrupo15);
        configurar_salvar(15, edtSubgrupo16);
        configurar_salvar(16, edtSubgrupo17);
        configurar_salvar(17, edtSubgrupo18);
        configurar_salvar(18, edtSubgrupo19);
        configurar_salvar(19, edtSubgrupo20);
        configurar_salvar(20, edtSubgrupo21);
        configurar_salvar(21, edtSubgrupo22);
        configurar_salvar(22, edtSubgrupo23);
        configurar_salvar(23, edtSubgrupo24);
        configurar_salvar(24, edtSubgrupo25);
        configurar_salvar(25, edtSubgrupo26);
        configurar_salvar(26, edtSubgrupo27);
        configurar_salvar(27, edtSubgrupo28);
        configurar_salvar(28, edtSubgrupo29);
        configurar_salvar(29, edtSubgrupo30);

        // idGrupo is 0 for a new group and the loaded or saved id otherwise. It is reset to 0 when the
        // user chooses to keep registering.
        funcoes.inserir_grupo(idGrupo, edtGrupo.getText().toString().trim(), idSubgrupos, subgrupos, new OnOKJSONObject() {
            public void onBolleanEntered(JSONObject dados) {
                try {
                    if (!dados.getBoolean("result")) {
                        funcoes.mostrar_mensagem("Mensagem de erro", dados.getString("msg"));
                        edtGrupo.requestFocus();
                    } else {
                        // An id above 0 counts as success and is kept, so the next save on this
                        // screen sends it with the data.
                        if (dados.getInt("idGrupo") > 0) {
                            idGrupo = dados.getInt("idGrupo");
                            funcoes.mostrar_dialogo("Grupo salvo com sucesso!");
                            // A non-blank msgSub is shown, and msgCod and msgNome are read as two
                            // parallel lists split the same way as loaded rows, so the i-th code
                            // goes with the i-th name.
                            if (!dados.getString("msgSub").trim().equals("")) {
                                funcoes.mostrar_mensagem("Mensagem", dados.getString("msgSub").trim());

                                String[] idSubgrupoR = dados.getString("msgCod").trim().replace("data:image/jpeg;base64,", "").replace("||", ";").split(";");
                                String[] subgrupoR = dados.getString("msgNome").trim().replace("data:image/jpeg;base64,", "").replace("||", ";").split(";");

                                // Each returned code goes to the first slot whose recorded id
                                // equals it (Integer compared with int by value) and the search
                                // stops there. Example: idsSubgrupo [5,0,0] with msgCod "0" and
                                // msgNome "Agua" writes "Agua" into slot 2, and never slot 3.
                                for (int i = 0; i <= idSubgrupoR.length - 1; i++) {
                                    for (int i2 = 0; i2 <= idsSubgrupo.size() - 1; i2++) {
                                        if (idsSubgrupo.get(i2) == Integer.parseInt(idSubgrupoR[i])) {
                                            voltar_valor(i2, subgrupoR[i]);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // With no subgroup message the user is asked whether to start
                                // another group or leave.
                                __novo();
                            }
                        } else {
                            // A reply with result true but no positive idGrupo is treated as a
                            // failed save.
                            funcoes.mostrar_mensagem("Mensagem", "Não foi possível salvar o grupo.");
                            edtGrupo.requestFocus();
                        }
                    }
                } catch (JSONException e) {
                    funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                    edtGrupo.requestFocus();
                }
            }
        });
    }

    /**
     * Asks, in a dialog that cannot be dismissed by tapping outside or back, whether to register
     * another group. Yes clears the form in place; No goes back to the attendance screen.
     */
    public void __novo() {
        AlertDialog.Builder closeConfirm = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        closeConfirm.setCancelable(false)
                .setMessage("Deseja continuar cadastrando?").setTitle("Continuar?")
                .setPositiveButton("Sim",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id, the id list and all thirty slots are reset together: the
                                // next incluir_subgrupo starts again at slot 1 with list index 0,
                                // so slot positions and list indexes stay aligned, and the next
                                // save goes out with id 0 as a new group.
                                grupo = "";
                                idGrupo = 0;
                                idsSubgrupo = new ArrayList<>();

                                novo(edtSubgrupo1);
                                novo(edtSubgrupo2);
                                novo(edtSubgrupo3);
                                novo(edtSubgrupo4);
                                novo(edtSubgrupo5);
                                novo(edtSubgrupo6);
                                novo(edtSubgrupo7);
                                novo(edtSubgrupo8);
                                novo(edtSubgrupo9);
                                novo(edtSubgrupo10);
                                novo(edtSubgrupo11);
                                novo(edtSubgrupo12);
                                novo(edtSubgrupo13);
                                novo(edtSubgrupo14);
                                novo(edtSubgrupo15);
                                novo(edtSubgrupo16);
                                novo(edtSubgrupo17);
                                novo(edtSubgrupo18);
                                novo(edtSubgrupo19);
                                novo(edtSubgrupo20);
                                novo(edtSubgrupo21);
                                novo(edtSubgrupo22);
                                novo(edtSubgrupo23);
                                novo(edtSubgrupo24);
                                novo(edtSubgrupo25);
                                novo(edtSubgrupo26);
                                novo(edtSubgrupo27);
                                novo(edtSubgrupo28);
                                novo(edtSubgrupo29);
                                novo(edtSubgrupo30);

                                // The group name is cleared last and takes focus so typing can
                                // start at once.
                                edtGrupo.setText("");
                                edtGrupo.requestFocus();
                            }
                        })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same exit as onClickVoltar: opens the attendance screen and finishes
                        // this form.
                        Intent i = new Intent(form_grupo.this, form_atendimento.class);
                        startActivity(i);
                        finish();
                    }
                });

        AlertDialog alert = closeConfirm.create();
        alert.show();
    }

    public void onClickSobre(View view) {
        // The display width in pixels is read here and passed with this activity to the helper's
        // about screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Integer width = displayMetrics.widthPixels;
        funcoes.sobre(this, width);
    }
}
