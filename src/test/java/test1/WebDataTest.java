/*
 * Checks that WebData fetches the grid named by the temperature and 10 x log g, writes only its
 * seven-field FLUX lines, and throws when the grid is missing.
 */
package test1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebDataTest {

    @Test
    void storesTheSevenFieldFluxLinesOfTheGrid(@TempDir Path folder) throws Exception {
        TestSupport.startServer();
        // 5750 K and log g 4.5 map to t5750g45; the extra spaces are collapsed, 362.60 rounds to
        // 363 and the six-field line is dropped.
        TestSupport.pages = path -> path.equals("/castelli/grids/gridp00k2odfnew/fp00t5750g45k2odfnew.dat")
                ? "TEFF   5750.  GRAVITY 4.50000 LTE\nTITLE test\n"
                        + "FLUX 1 361.00 8.3044E+14 1.2345E-05 1.2345E-05 1.0000E+00\n"
                        + "FLUX   2   362.60  8.2678E+14  2.0000E-05  2.0000E-05  1.0000E+00\n"
                        + "FLUX 1221160000.0 1.8737E+12 3.0000E-09 3.0000E-09 1.0000E+00\n"
                : null;
        WebData.path = folder.resolve("data.txt").toString();

        new WebData(5750, 4.5).storeWebData();

        assertEquals(List.of("361 1.2345E-05", "363 2.0000E-05"), Files.readAllLines(Path.of(WebData.path)));
        // Gravity 0.5 asks for g05, which the server answers with 404, so reading from the
        // connection throws FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> new WebData(5750, 0.5).storeWebData());
    }
}
