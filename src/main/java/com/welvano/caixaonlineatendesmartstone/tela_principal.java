/*
 * Login screen. It checks that a user and a password were typed, sends them through
 * `verificar_caixa`, and on success stores the returned session values in `localStorage`. It then
 * opens `form_atendimento` when the reply's `caixa` is above 0, or `form_abertura` otherwise. It
 * also shows a stored Base64 logo, toggles password visibility when the field's right-hand icon is
 * tapped, and opens two web pages from buttons. The login button is disabled for as long as a
 * request is pending.
 */
package com.welvano.caixaonlineatendesmartstone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class tela_principal extends Fragment {
    private geral funcoes;
    private Button btnSuporte, btnCliente, btnLogar;
    private EditText edtUsuario, edtSenha;
    /**
     * Tracks the password display state; starting at false means the first tap on the icon reveals
     * the text.
     */
    private Boolean senhaVisivel=false;

    public tela_principal(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tela_principal, container, false);

        funcoes = new geral(getContext(), getActivity(),"");

        btnSuporte = (Button) view.findViewById(R.id.btnSuporte);
        btnCliente = (Button) view.findViewById(R.id.btnCliente);
        btnLogar = (Button) view.findViewById(R.id.btnLogar);
        edtUsuario = (EditText) view.findViewById(R.id.edtUsuario);
        edtSenha = (EditText) view.findViewById(R.id.edtSenha);
        // Enter on key-down triggers the login button and consumes the key. Every other key
        // returns false, so normal typing is unaffected.
        edtSenha.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            btnLogar.performClick();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        edtSenha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // índice do drawable à direita em getCompoundDrawables()
                final int DRAWABLE_RIGHT = 2;
                // Only the finger-up event is checked, so a single tap toggles once.
                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Counts as a tap on the icon when the raw X is within the right-hand
                    // drawable's width of the field's right edge. Example: right edge 600 with a
                    // 48-wide icon means X of 552 or more.
                    if (motionEvent.getRawX() >= (edtSenha.getRight() -
                            edtSenha.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        // Swaps the transformation and the icon together, so the icon always
                        // matches whether the text is shown.
                        if(!senhaVisivel) {
                            edtSenha.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edtSenha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha_acesso, 0);
                        } else {
                            edtSenha.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            edtSenha.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_senha, 0);
                        }
                        senhaVisivel=!senhaVisivel;
                        // Consuming the event keeps the field from handling this tap itself.
                        return true;

                    }
                    return false;
                }
                return false;
            }
        });
        //foco inicial no campo usuário ao abrir a tela
        edtUsuario.requestFocus();

        // An empty `LOGO` skips decoding and keeps the layout's default image; decoding errors are
        // shown as a toast instead of stopping the screen.
        String strLogo = funcoes.localStorage.getString("LOGO","");
        if(!strLogo.equals("")){
            try {
                byte[] decodedString = Base64.decode(strLogo, Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                ImageView imgLogo = (ImageView) view.findViewById(R.id.logo);
                imgLogo.setImageBitmap(decodedByte);
            }catch (Exception e){
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        btnSuporte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `startActivity` with `ACTION_VIEW` throws when nothing can open the page; that
                // case shows the helper's browser message.
                try {
                    Uri uri = Uri.parse("https://loja.vendor.example/lp-rede/index.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    funcoes.mostrar_dialogo(funcoes.msgBrowser);
                }
            }
        });
        btnCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://www.vendor.example/suporte-ao-cliente.php");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    funcoes.mostrar_dialogo(funcoes.msgBrowser);
                }
            }
        });
        btnLogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `performClick` from the Enter key still reaches this listener while the button
                // is disabled, so this check stops a second request while one is pending.
                if (!btnLogar.isEnabled()) {
                    return;
                }
                // Set only once the request has been handed off; the `finally` uses it to
                // re-enable the button on every early exit. Example: an empty user field returns
                // here, and `finally` enables the button again.
                boolean enviado = false;
                try {
                    // The login button stays disabled while the request is pending. It is
                    // re-enabled when the reply reports an error.
                    btnLogar.setEnabled(false);

                    String __CPF_CNPJ = edtUsuario.getText().toString();
                    String __Senha = edtSenha.getText().toString();

                    // The user field is checked without trimming, but the password is trimmed, so
                    // a password of only spaces is rejected while a user of only spaces is
                    // accepted.
                    if (__CPF_CNPJ.isEmpty()) {
                        funcoes.mostrar_mensagem("Mensagem", "Usuário inválido");
                        edtUsuario.requestFocus();
                        return;
                    }
                    if (__Senha.trim().isEmpty()) {
                        funcoes.mostrar_mensagem("Mensagem", "Senha inválida");
                        edtSenha.requestFocus();
                        return;
                    }

                    // Reply handling is asynchronous. A failed result or a `JSONException`
                    // re-enables the button. On success the button stays disabled, because the
                    // activity is finished.
                    funcoes.verificar_caixa(__CPF_CNPJ, __Senha, new OnOKJSONObject() {
                        @Override
                        public void onBolleanEntered(JSONObject results) {
                            SharedPreferences.Editor localStorage_editor;
                            String resposta = "";
                            localStorage_editor = funcoes.localStorage.edit();

                            try {
                                if (!results.getBoolean("result")) {
                                    btnLogar.setEnabled(true);
                                    resposta = results.getString("msg");
                                    funcoes.mostrar_mensagem("Mensagem de erro", resposta);
                                } else {
                                    localStorage_editor.putString("CAIXACODIGO", results.getString("codigo"));
                                    localStorage_editor.putString("VENDEDOR", results.getString("vendedor"));
                                    localStorage_editor.putString("VENDEDOR2", results.getString("vendedor2"));
                                    localStorage_editor.putString("CPF_CNPJ", results.getString("documento"));
                                    localStorage_editor.putInt("CAIXAID", results.getInt("caixa"));
                                    localStorage_editor.putInt("IDUSUARIOWEB", results.getInt("idweb"));
                                    localStorage_editor.putInt("IDVENDEDOR", results.getInt("idvendedor"));
                                    localStorage_editor.putInt("IDVENDEDOR2", results.getInt("idvendedor"));
                                    localStorage_editor.putInt("PDVID", results.getInt("pdv"));
                                    // Committed synchronously so the next activity reads the new
                                    // session values.
                                    localStorage_editor.commit();
                                    // The `caixa` value from the reply picks the next screen;
                                    // finishing this activity keeps Back from returning to the
                                    // login.
                                    if (results.getInt("caixa") > 0) {
                                        startActivity(new Intent(tela_principal.this.getActivity(), form_atendimento.class));
                                    } else {
                                        startActivity(new Intent(tela_principal.this.getActivity(), form_abertura.class));
                                    }
                                    getActivity().finish();
                                }

                            } catch (JSONException e) {
                                btnLogar.setEnabled(true);
                                funcoes.mostrar_mensagem("Mensagem de erro", e.getMessage());
                            }
                        }
                    });
                    // Reached only if `verificar_caixa` returned without throwing, so from here on
                    // re-enabling is left to the callback.
                    enviado = true;
                } finally {
                    if (!enviado) {
                        btnLogar.setEnabled(true);
                    }
                }
            }
        });
        return view;
    }
    /**
     * Only operation 0 has an effect: it focuses the user field and opens the keyboard. Other
     * values do nothing.
     */
    public void setar_operacao(Integer Operacao) {
        if( Operacao == 0 ) { // Usuário
            edtUsuario.requestFocus();
            funcoes.showKeyboard();
        }
    }
}
