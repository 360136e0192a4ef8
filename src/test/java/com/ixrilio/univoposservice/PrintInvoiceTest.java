package com.ixrilio.univoposservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixrilio.univoposservice.common.Config;
import com.ixrilio.univoposservice.poslib.EscPosPrinter;
import com.ixrilio.univoposservice.receiver.DeepLinkReceiver;
import com.ixrilio.univoposservice.services.UnivoPOSPrintService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/** A deep link's invoice, read from a POS server holding stubs/invoices.properties, printed on a socket. */
@RunWith(RobolectricTestRunner.class)
public class PrintInvoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer pos;
    private ServerSocket printer;

    @Before
    public void setUp() throws IOException {
        Properties invoices = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of("stubs", "invoices.properties"))) {
            invoices.load(in);
        }
        pos = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pos.createContext("/api/invoice/shop/", exchange -> {
            String invoice = invoices.getProperty(exchange.getRequestURI().getPath().substring("/api/invoice/shop/".length()), "");
            byte[] body = invoice.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(invoice.isEmpty() ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        pos.start();
        printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        printer.setSoTimeout(10_000);
        app.getSharedPreferences("pos_prefs", Context.MODE_PRIVATE).edit()
                .putString("ip", "127.0.0.1")
                .putInt("port", printer.getLocalPort())
                .putString("apiurl", "http://127.0.0.1:" + pos.getAddress().getPort())
                .putString("comname", "Corner Shop")
                .putString("footertext", "Thank you")
                .commit();
    }

    @After
    public void tearDown() throws IOException {
        pos.stop(0);
        printer.close();
    }

    private String printed() throws IOException {
        try (Socket socket = printer.accept()) {
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** The receipt's text lines: each condensed separator a line of its own, the other commands left out. */
    private static List<String> lines(String receipt) {
        return Arrays.asList(receipt
                .replaceAll("\u001B!\u0001([^\u001B]*)\u001B!\u0000", "$1\n")
                .replaceAll("\u001B[aE].|\u001D!.", "")
                .split("\n"));
    }

    private void print(String number) {
        new EscPosPrinter(Config.PRINTER_IP, app, new String[]{"print", number}).print();
    }

    @Test
    public void deepLinkBroadcastPrintsTheInvoice() throws IOException {
        File logo = File.createTempFile("logo", ".png");
        try (OutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.getSharedPreferences("pos_prefs", Context.MODE_PRIVATE).edit()
                .putString("comlogo", Uri.fromFile(logo).toString()).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("univopos://print/1001"));
        assertEquals(DeepLinkReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(link, 0).get(0).activityInfo.name);
        new DeepLinkReceiver().onReceive(app, link);
        UnivoPOSPrintService service = Robolectric.buildService(UnivoPOSPrintService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        String receipt = printed();
        // the logo first, as 24-dot bands 576 dots wide
        assertTrue(receipt.startsWith("\u001B@\u001B3\u0018\u001B*!\u0040\u0002"));
        for (String text : new String[]{"Corner Shop", "INVOICE", "INV-1001", "Cashier : Nimal",
                "Kamala Perera", "0771234567", "Milk powder 400g", "1,450.00", "1,400.00", "Thank you"}) {
            assertTrue(text, receipt.contains(text));
        }
        assertTrue(receipt.endsWith("\r\n\u001DV\u0000"));
    }

    @Test
    public void textIsPlacedInItsColumns() throws IOException {
        print("1001");
        List<String> lines = lines(printed());
        // a start column, then right alignment to the end of the 48-column line
        assertTrue(lines.contains("     Description" + " ".repeat(26) + "Amount"));
        // right-aligned at column 35, then the amount at the line's end
        assertTrue(lines.contains(String.format("%35s%13s", "Total : Rs.", "1,450.00")));
        // a text longer than what is left of the line is cut to it
        assertTrue(lines.contains("2    B205 Basmati rice, long grain, premium, 5kg"));
    }

    @Test
    public void invoiceWithoutCustomerPrintsNoCustomerLines() throws IOException {
        print("1002");
        List<String> lines = lines(printed());
        int cashier = lines.indexOf("Cashier : Sunil");
        assertEquals("-".repeat(64), lines.get(cashier + 1));
        assertTrue(lines.get(cashier + 2).startsWith("     Description"));
    }

    @Test
    public void invoiceTheServerRefusesPrintsNothing() throws IOException {
        printer.setSoTimeout(3_000);
        print("9999");
        assertThrows(SocketTimeoutException.class, this::printed);
    }
}
