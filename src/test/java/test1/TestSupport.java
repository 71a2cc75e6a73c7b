package test1;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.sun.net.httpserver.HttpServer;

/**
 * What the tests share: a small HTTP server that the JVM's proxy settings point at, the closing
 * of the dialogs that the program opens, the program's output and its private fields.
 */
final class TestSupport {

    //the page served for a request path; null gives 404
    static volatile Function<String, String> pages = path -> null;
    private static HttpServer server;

    static synchronized int startServer() throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String page = pages.apply(exchange.getRequestURI().getPath());
                byte[] body = page == null ? new byte[0] : page.getBytes(StandardCharsets.US_ASCII);
                exchange.sendResponseHeaders(page == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        return server.getAddress().getPort();
    }

    // Runs the action in another thread, waits for the dialog that it opens, closes it and
    // returns its option pane.
    static JOptionPane closeDialog(Runnable action) throws Exception {
        Thread thread = new Thread(action);
        thread.start();
        for (int wait = 0; wait < 400; wait++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    window.dispose();
                    thread.join(10000);
                    return pane;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog was shown");
    }

    interface Action {
        void run() throws Exception;
    }

    // Returns what the action prints to System.out and System.err.
    static String output(Action action) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(bytes, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
