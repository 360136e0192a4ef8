// Stand-in for the POS server, which can't be had here: a small working replacement on 127.0.0.1.
// It serves GET /api/invoice/shop/<number> with the JSON of the invoice held under that number in
// stubs/invoices.properties, and 404 for a number it does not hold.
// Run from the project's root: java stubs/PosServer.java <port>
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class PosServer {
    public static void main(String[] args) throws Exception {
        Properties invoices = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of("stubs", "invoices.properties"))) {
            invoices.load(in);
        }
        String prefix = "/api/invoice/shop/";
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext(prefix, exchange -> {
            String invoice = "GET".equals(exchange.getRequestMethod())
                    ? invoices.getProperty(exchange.getRequestURI().getPath().substring(prefix.length()))
                    : null;
            byte[] body = (invoice != null ? invoice : "{\"error\": \"no such invoice\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(invoice != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("POS server on http://127.0.0.1:" + args[0] + prefix + "<number>, holding "
                + invoices.stringPropertyNames());
    }
}
