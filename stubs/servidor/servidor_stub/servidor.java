/*
 * Stand-in: a small working replacement of the app's PHP backend, for tests and local runs.
 * It answers every script the app calls (routed by the last path segment, e.g.
 * ".../comanda/pdv/abrir_cupom.php"), the app-data script and the ViaCEP lookup
 * ("/ws/<cep>/json/"), from an in-memory state seeded with the resource /dados.json.
 * It listens on 127.0.0.1 only. The state and the handlers are in estado.java.
 */
package servidor_stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class servidor {
    private static final Pattern CEP = Pattern.compile(".*/ws/([^/]*)/json/?$");

    private final HttpServer http;
    private estado dados;
    /** Requests received and requests not yet answered, for the tests to wait on. */
    private final AtomicLong recebidas = new AtomicLong();
    private final AtomicInteger abertas = new AtomicInteger();

    private servidor(int porta) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), porta), 0);
        http.createContext("/", this::atender);
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh state seeded from /dados.json. */
    public static servidor iniciar() {
        return iniciar(0);
    }

    public static servidor iniciar(int porta) {
        try {
            servidor s = new servidor(porta);
            s.dados = new estado(ler_recurso("/dados.json"), s.url());
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new RuntimeException("servidor: " + e.getMessage(), e);
        }
    }

    public int porta() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + porta() + "/";
    }

    public long requisicoes() {
        return recebidas.get();
    }

    public int emAndamento() {
        return abertas.get();
    }

    public void parar() {
        http.stop(0);
    }

    public static void main(String[] args) {
        servidor s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private static String ler_recurso(String nome) throws IOException {
        try (InputStream in = servidor.class.getResourceAsStream(nome)) {
            if (in == null) throw new IOException("recurso " + nome + " não encontrado");
            return new String(ler(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] ler(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void decodificar(String texto, Map<String, String> p) {
        if (texto == null || texto.isEmpty()) return;
        for (String par : texto.split("&")) {
            if (par.isEmpty()) continue;
            int i = par.indexOf('=');
            String k = i < 0 ? par : par.substring(0, i), v = i < 0 ? "" : par.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void atender(HttpExchange ex) throws IOException {
        recebidas.incrementAndGet();
        abertas.incrementAndGet();
        try {
            responder(ex);
        } finally {
            abertas.decrementAndGet();
        }
    }

    private void responder(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject r;
        try {
            Map<String, String> p = new HashMap<>();
            decodificar(ex.getRequestURI().getRawQuery(), p);
            decodificar(new String(ler(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            String caminho = ex.getRequestURI().getPath();
            Matcher m = CEP.matcher(caminho);
            synchronized (dados) {
                if (m.matches()) {
                    // Every CEP request gets HTTP 200 here, a malformed CEP included, unlike
                    // ViaCEP, which answers a malformed CEP with 400 Bad Request.
                    r = dados.viacep(m.group(1));
                } else {
                    String script = caminho.substring(caminho.lastIndexOf('/') + 1).replace(".php", "");
                    r = dados.tratar(script, p);
                    if (r == null) {
                        status = 404;
                        r = new JSONObject().put("result", false).put("msg", "Script não encontrado: " + script);
                    }
                }
            }
        } catch (estado.erro e) {
            r = falha(e.getMessage());
        } catch (Exception e) {
            r = falha("Erro no servidor: " + e);
        }
        byte[] corpo = r.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
    }

    private static JSONObject falha(String msg) {
        try {
            return new JSONObject().put("result", false).put("msg", msg);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
