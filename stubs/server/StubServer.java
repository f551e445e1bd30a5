/*
 * Stand-in for the servers the app talks to, for development and tests on this machine (JDK only):
 * the sync server (LmBikeService / AuthenticatedWebService), its images (ImageSync), and the API
 * that ClienteUtils, PedidoUtils and ServerGCMUtilities post customers, orders and devices to.
 *
 *     java stubs/server/StubServer.java [port] [dataDir]      (defaults: 3000, stubs/server/data)
 *
 * Records are read at each request from <dataDir>/<tipo>.json, each with an "updated_at" change time
 * in seconds: a record is listed when that time is after the timestamp asked for (and not later
 * than now). Text values starting with "/" are sent with this server's address in front. An image
 * is <dataDir>/images/<file> when that file exists, otherwise a solid shape in a colour taken from
 * its name. GET /{id}/picture stands in for Facebook's profile pictures with such a shape.
 * Customers, orders and devices are kept in memory. Each request is printed.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Serves every request through atende, which chooses a handler by the method, the first path
 * segment and the segment count, and turns any thrown exception into a 500 reply. lista checks the
 * tipo first, answering 404 for an unknown one, then the token, answering 401. It then parses that
 * tipo's file with the nested Json reader and writes the filtered records back with escreve.
 * Posted forms are decoded by formulario and campos. cadastraCliente hands out ids from
 * ultimoCliente into clientes, and cadastraPedido accepts an order only for an id issued in this
 * same process. Every reply goes through responde, which writes the headers, then the body, then a
 * log line.
 */
public class StubServer {

    /** The key LmBikeService signs its requests with. */
    static final String PRIVATE_KEY = "KEY";

    /** The segments of LmBikeApp.getClassesAndUrls(). */
    static final Set<String> TIPOS = Set.of("banner", "post", "marca", "grupo", "video", "produto",
            "codigo", "foto", "pacote", "produto_pacote");

    static final String[] CLIENTE_OBRIGATORIOS = {"nome", "email", "telefone", "cidade", "estado"};

    static Path dados;
    static final Map<Long, Map<String, String>> clientes = new ConcurrentHashMap<>();
    static final AtomicLong ultimoCliente = new AtomicLong();
    static final List<Map<String, String>> pedidos = new ArrayList<>();
    static final Map<String, Map<String, String>> dispositivos = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 3000;
        dados = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext("/", StubServer::atende);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("StubServer on http://127.0.0.1:" + porta + " with data in " + dados.toAbsolutePath());
    }

    static void atende(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().split("/");
        String rota = ex.getRequestMethod() + " " + (p.length > 1 ? p[1] : "");
        try {
            if (rota.equals("GET ws") && p.length == 3 && p[2].equals("last-update")) {
                responde(ex, 200, "{\"last_update\": " + agora() + "}", "");
            } else if (rota.equals("GET ws") && p.length == 6) {
                lista(ex, p);
            } else if (rota.equals("GET images") && p.length == 3 || rota.equals("GET vi") && p.length == 4
                    || rota.startsWith("GET ") && p.length == 3 && p[2].equals("picture")) {
                Path arquivo = dados.resolve("images").resolve(p[2]);
                responde(ex, 200, "image/png", Files.isRegularFile(arquivo) ? Files.readAllBytes(arquivo) : desenha(p[2]), "");
            } else if (rota.equals("POST cliente") && p.length == 3 && p[2].equals("cadastra-cliente")) {
                cadastraCliente(ex, formulario(ex));
            } else if (rota.equals("POST pedidos") && p.length == 3 && p[2].equals("cadastra-pedido")) {
                cadastraPedido(ex, formulario(ex));
            } else if (rota.equals("POST dispositivos") && p.length == 3 && p[2].equals("cadastra-dispositivo")) {
                Map<String, String> f = formulario(ex);
                dispositivos.put(f.getOrDefault("registration_id", f.toString()), f);
                responde(ex, 200, "{\"sucesso\": true}", f.toString());
            } else {
                responde(ex, 404, "{\"erro\": \"not found\"}", "");
            }
        } catch (Exception e) {
            responde(ex, 500, "{\"erro\": " + escreve(String.valueOf(e)) + "}", String.valueOf(e));
        }
    }

    /** GET /ws/{tipo}/{device}/{timestamp}/{token}: the records of tipo changed after timestamp. */
    @SuppressWarnings("unchecked")
    static void lista(HttpExchange ex, String[] p) throws Exception {
        // Signed as AuthenticatedWebService does: the query values, tipo, device and timestamp in
        // key order, then the private key, SHA-256 in hex.
        Map<String, String> params = new TreeMap<>(campos(ex.getRequestURI().getRawQuery()));
        params.put("tipo", p[2]);
        params.put("device", p[3]);
        params.put("timestamp", p[4]);
        if (!TIPOS.contains(p[2])) {
            responde(ex, 404, "{\"erro\": \"tipo desconhecido\"}", "");
            return;
        }
        if (!assina(String.join("", params.values())).equals(p[5])) {
            responde(ex, 401, "{\"erro\": \"token invalido\"}", "");
            return;
        }
        long desde = Long.parseLong(p[4]);
        long agora = agora();
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        List<Object> registros = new ArrayList<>();
        for (Object o : (List<?>) new Json(Files.readString(dados.resolve(p[2] + ".json"))).valor()) {
            Map<String, Object> r = (Map<String, Object>) o;
            long alterado = r.get("updated_at") instanceof BigDecimal ? ((BigDecimal) r.get("updated_at")).longValue() : 0;
            if (alterado > desde && alterado <= agora) {
                r.replaceAll((k, v) -> v instanceof String && ((String) v).startsWith("/") ? host + v : v);
                registros.add(r);
            }
        }
        responde(ex, 200, escreve(registros), registros.size() + " records");
    }

    static void cadastraCliente(HttpExchange ex, Map<String, String> f) throws IOException {
        boolean completo = preenchido(f, "cpf")
                || preenchido(f, "cnpj") && preenchido(f, "razao_social") && preenchido(f, "nome_fantasia");
        for (String campo : CLIENTE_OBRIGATORIOS)
            completo &= preenchido(f, campo);
        if (!completo) {
            responde(ex, 200, "{\"sucesso\": false}", f.toString());
            return;
        }
        long id = ultimoCliente.incrementAndGet();
        clientes.put(id, f);
        responde(ex, 200, "{\"sucesso\": true, \"cliente_id\": " + id + "}", f.toString());
    }

    static void cadastraPedido(HttpExchange ex, Map<String, String> f) throws IOException {
        boolean aceito;
        try {
            aceito = clientes.containsKey(Long.parseLong(f.get("cliente_id").trim())) && preenchido(f, "produtos");
        } catch (RuntimeException e) {
            aceito = false;
        }
        if (aceito) {
            synchronized (pedidos) {
                pedidos.add(f);
            }
        }
        responde(ex, 200, "{\"sucesso\": " + aceito + "}", f.toString());
    }

    static boolean preenchido(Map<String, String> f, String campo) {
        return f.get(campo) != null && !f.get(campo).isBlank();
    }

    static long agora() {
        return System.currentTimeMillis() / 1000L;
    }

    static String assina(String valores) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((valores + PRIVATE_KEY).getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(hash);
    }

    static Map<String, String> formulario(HttpExchange ex) throws IOException {
        return campos(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
    }

    /** Decodes a url-encoded form or query: UTF-8, or Latin-1 where the bytes are not UTF-8. */
    static Map<String, String> campos(String texto) {
        Map<String, String> campos = new LinkedHashMap<>();
        if (texto == null || texto.isEmpty())
            return campos;
        for (String par : texto.split("&")) {
            String[] kv = par.split("=", 2);
            String valor = URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
            if (valor.indexOf('\uFFFD') >= 0)
                valor = URLDecoder.decode(kv[1], StandardCharsets.ISO_8859_1);
            campos.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), valor);
        }
        return campos;
    }

    /** A solid rounded shape on white, its colour taken from the name; banners are wide. */
    static byte[] desenha(String nome) throws IOException {
        int w = nome.startsWith("banner") ? 1024 : 320, h = nome.startsWith("banner") ? 400 : 320;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((nome.hashCode() & 0xffff) / 65536f, 0.65f, 0.8f));
        g.fillRoundRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4, h / 4, h / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void responde(HttpExchange ex, int status, String json, String nota) throws IOException {
        responde(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), nota);
    }

    static void responde(HttpExchange ex, int status, String tipo, byte[] corpo, String nota) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + status + (nota.isEmpty() ? "" : " " + nota));
    }

    static String escreve(Object v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
                b.append(b.length() == 0 ? "{" : ", ").append(escreve(e.getKey())).append(": ").append(escreve(e.getValue()));
            return b.length() == 0 ? "{}" : b.append("}").toString();
        }
        if (v instanceof List) {
            for (Object o : (List<?>) v)
                b.append(b.length() == 0 ? "[" : ",\n").append(escreve(o));
            return b.length() == 0 ? "[]" : b.append("]").toString();
        }
        if (!(v instanceof String))
            return String.valueOf(v);
        for (char c : ((String) v).toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return "\"" + b + "\"";
    }

    /** Reads JSON into maps, lists, strings, BigDecimals, booleans and nulls. */
    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object valor() {
            char c = proximo();
            if (c == '{' || c == '[') {
                Map<String, Object> objeto = new LinkedHashMap<>();
                List<Object> lista = new ArrayList<>();
                i++;
                while (proximo() != (c == '{' ? '}' : ']')) {
                    if (c == '{') {
                        String chave = (String) valor();
                        proximo();
                        i++;
                        objeto.put(chave, valor());
                    } else {
                        lista.add(valor());
                    }
                    if (proximo() == ',')
                        i++;
                }
                i++;
                return c == '{' ? objeto : lista;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char d = s.charAt(i);
                    if (d == '\\') {
                        d = s.charAt(++i);
                        if (d == 'u') {
                            d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if ("bfnrt".indexOf(d) >= 0) {
                            d = "\b\f\n\r\t".charAt("bfnrt".indexOf(d));
                        }
                    }
                    b.append(d);
                }
                i++;
                return b.toString();
            }
            int inicio = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0)
                i++;
            String t = s.substring(inicio, i);
            return t.equals("null") ? null : t.equals("true") || t.equals("false") ? Boolean.valueOf(t) : new BigDecimal(t);
        }

        private char proximo() {
            while (Character.isWhitespace(s.charAt(i)))
                i++;
            return s.charAt(i);
        }
    }
}
