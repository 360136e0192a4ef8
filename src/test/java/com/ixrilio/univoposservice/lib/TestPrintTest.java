package com.ixrilio.univoposservice.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrilio.univoposservice.lib.command.EscPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TestPrintTest {

    @Test
    public void testPrintReachesPort9100AndFailsWhenNothingListens() throws Exception {
        CompletableFuture<byte[]> received;
        try (ServerSocket printer = new ServerSocket(9100, 1, InetAddress.getByName("127.0.0.1"))) {
            // accept runs on a pool thread because print() runs on this one.
            received = CompletableFuture.supplyAsync(() -> {
                try (Socket socket = printer.accept(); InputStream in = socket.getInputStream()) {
                    return in.readAllBytes();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            EscPosPrinter testPrint = new EscPosPrinter("127.0.0.1");
            testPrint.Append("Shop ", false);
            assertTrue(testPrint.print());
            ByteArrayOutputStream expected = new ByteArrayOutputStream();
            // The appended text comes first, followed by the heading line the test print adds and
            // the closing separator.
            expected.writeBytes("\nShop NORMAL - 48 COLUMNS\n\n".getBytes());
            expected.writeBytes(new EscPos().Separator());
            assertArrayEquals(expected.toByteArray(), received.get(10, TimeUnit.SECONDS));
        }

        // The listener is closed by now, so nothing accepts the connection and print() returns
        // false.
        assertFalse(new EscPosPrinter("127.0.0.1").print());
    }
}
