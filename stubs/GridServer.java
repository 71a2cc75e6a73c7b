// Stand-in for the flux-grid web server, which cannot be reached here. It is not the real grid:
// each file is computed on request, and H_nu = B_nu(T) / 4 from Planck's law (cgs units) times
// (1 + log g / 10), a stand-in's gravity factor so that gravities give different fluxes.
// Run: java stubs/GridServer.java [port]   (default 8080)
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GridServer {

    private static final Pattern GRID_FILE = Pattern.compile("fp\\d\\dt(\\d+)g(\\d\\d)k2odfnew\\.dat$");
    private static final double PLANCK = 6.62607015e-27;      // erg s
    private static final double BOLTZMANN = 1.380649e-16;     // erg/K
    private static final double LIGHT_SPEED = 2.99792458e10;  // cm/s

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Matcher matcher = GRID_FILE.matcher(exchange.getRequestURI().getPath());
            boolean found = matcher.find();
            String page = found
                    ? gridFile(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)) / 10.0)
                    : "not found\n";
            byte[] body = page.getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("grid server stand-in on http://localhost:" + port);
    }

    // One flux file: the TEFF and TITLE lines, then a FLUX line for every odd nanometre from 101
    // to 1999.
    static String gridFile(int temperature, double gravity) {
        StringBuilder file = new StringBuilder();
        file.append(String.format(Locale.ROOT, "TEFF   %d.  GRAVITY %.5f LTE%n", temperature, gravity));
        file.append("TITLE  stand-in grid computed from Planck's law\n");
        int index = 1;
        for (int nm = 101; nm <= 1999; nm += 2) {
            double frequency = LIGHT_SPEED / (nm * 1e-7);
            double planck = 2 * PLANCK * Math.pow(frequency, 3) / (LIGHT_SPEED * LIGHT_SPEED)
                    / Math.expm1(PLANCK * frequency / (BOLTZMANN * temperature));
            double hNu = planck / 4 * (1 + gravity / 10);
            file.append(String.format(Locale.ROOT, "FLUX %d %.2f %10.4E %10.4E %10.4E %10.4E%n",
                    index++, (double) nm, frequency, hNu, hNu, 1.0));
        }
        return file.toString();
    }
}
