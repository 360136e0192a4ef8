// Stand-in for the network printer, a device: a TCP listener on 127.0.0.1 at the given port that
// appends the bytes of each connection to the given file, and keeps listening.
// Run: java stubs/PrinterStub.java <port> <file>
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PrinterStub {
    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
            System.out.println("Printer on 127.0.0.1:" + args[0] + ", appending to " + args[1]);
            while (true) {
                try (Socket socket = server.accept();
                     InputStream in = socket.getInputStream();
                     OutputStream out = new FileOutputStream(args[1], true)) {
                    long count = in.transferTo(out);
                    System.out.println("Received " + count + " bytes");
                }
            }
        }
    }
}
