/*
 * Runs Test1 against a single served grid for 50000 K and log g 5.0, and checks the printed
 * temperature and gravity and one wavelength/flux line for each FLUX line.
 */
package test1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class Test1Test {

    @Test
    void printsTemperatureGravityAndEachFluxPointOnce() throws Exception {
        TestSupport.startServer();
        // The second FLUX line has its index and wavelength run together and only six fields, and
        // the TITLE line must print nothing, so exactly two points are expected.
        TestSupport.pages = path -> path.endsWith("/gridp00k2odfnew/fp00t50000g50k2odfnew.dat")
                ? "TEFF   50000.  GRAVITY 5.00000 LTE\nTITLE test\n"
                        + "FLUX 1 500.00 5.9958E+14 2.0000E-05 2.0000E-05 1.0000E+00\n"
                        + "FLUX 1221160000.0 1.8737E+12 3.0000E-09 3.0000E-09 1.0000E+00\n"
                : null;

        String out = TestSupport.output(() -> Test1.main(new String[0]));

        assertTrue(out.contains("Temperature : 50000.00"), out);
        assertTrue(out.contains("Gravity : 5.00"), out);
        String[] points = Arrays.stream(out.split("\n")).filter(line -> line.startsWith("wavelength")).toArray(String[]::new);
        assertEquals(2, points.length, out);
        assertTrue(points[0].startsWith("wavelength : 0.000000500000000 m"), points[0]);
        assertTrue(points[1].startsWith("wavelength : 0.000160000000000 m"), points[1]);
        // F_lambda = 4 H_nu c / lambda^2
        assertEquals(4 * 2e-5 * 3e8 / (500e-9 * 500e-9), flux(points[0]), 1e6);
        assertEquals(4 * 3e-9 * 3e8 / (160000e-9 * 160000e-9), flux(points[1]), 1e-3);
    }

    private static double flux(String point) {
        return Double.parseDouble(point.substring(point.indexOf("flux :") + 6).trim());
    }
}
