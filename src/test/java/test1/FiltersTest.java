/*
 * Checks the five band filters on data files written straight to WebData's path, in its
 * "wavelength flux" line format. Each filter must read the file and give the response-weighted
 * mean of its band. It must warn about and skip wavelengths it cannot find, and show an error and
 * return false when the file is missing or holds a bad number.
 */
package test1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FiltersTest {

    @TempDir
    Path folder;

    @BeforeEach
    void useDataFileOfTheTest() {
        // WebData.path is static and shared with the program, so before each test it is pointed at
        // this test's fresh temporary folder, where the data file starts out absent.
        WebData.path = folder.resolve("data.txt").toString();
    }

    // Every odd wavelength from 101 to 1999 nm, with flux 2 at the given one and 0 elsewhere.
    private void writeGrid(int wavelength) throws Exception {
        // The 950 lines cover every band, so with flux 0 elsewhere each band's weighted sum has
        // just one nonzero term.
        StringBuilder data = new StringBuilder();
        for (int nm = 101; nm <= 1999; nm += 2) {
            data.append(nm).append(nm == wavelength ? " 2.0000E+00\n" : " 0.0000E+00\n");
        }
        Files.writeString(Path.of(WebData.path), data);
    }

    @Test
    void eachFilterGivesTheResponseWeightedMeanOfItsBand() throws Exception {
        // the response at 367 nm is the 34th of U's 61 values
        writeGrid(367);
        Ufilter u = new Ufilter();
        assertTrue(u.readTextFileData());
        // With all 61 U wavelengths present, the expected mean is that one response times flux 2
        // over 61, about 2.094; the other bands divide by their own counts.
        assertEquals(63.86858368 * 2 / 61, u.calculateMeanUfilterResponse(), 1e-9);

        writeGrid(421);
        Bfilter b = new Bfilter();
        assertTrue(b.readTextFileData());
        assertEquals(79.69796753 * 2 / 101, b.calculateMeanBfilterResponse(), 1e-9);

        writeGrid(521);
        Vfilter v = new Vfilter();
        assertTrue(v.readTextFileData());
        assertEquals(94.10150146 * 2 / 116, v.calculateMeanVfilterResponse(), 1e-9);

        writeGrid(601);
        Rfilter r = new Rfilter();
        assertTrue(r.readTextFileData());
        assertEquals(81.33335876 * 2 / 176, r.calculateMeanRfilterResponse(), 1e-9);

        writeGrid(801);
        Ifilter i = new Ifilter();
        assertTrue(i.readTextFileData());
        assertEquals(96.01066589 * 2 / 111, i.calculateMeanIfilterResponse(), 1e-9);
    }

    @Test
    void missingWavelengthsWarnAndAreLeftOutOfTheMean() throws Exception {
        Files.writeString(Path.of(WebData.path), "421 2.0000E+00\n");
        Bfilter b = new Bfilter();
        assertTrue(b.readTextFileData());
        // A one-slot array lets the lambda, run on another thread, hand back the mean; closeDialog
        // joins that thread before returning.
        double[] mean = new double[1];

        JOptionPane dialog = TestSupport.closeDialog(() -> mean[0] = b.calculateMeanBfilterResponse());

        assertEquals(JOptionPane.WARNING_MESSAGE, dialog.getMessageType());
        assertTrue(dialog.getMessage().toString().startsWith("100wavelength(s) missing"));
        // Only 421 nm is found, so 100 of B's 101 wavelengths are missing and the sum is divided
        // by 1, not 101.
        assertEquals(79.69796753 * 2, mean[0], 1e-9);
    }

    @Test
    void missingFileAndBadNumberShowAnErrorAndReturnFalse() throws Exception {
        for (String content : new String[] { null, "421 2.0000E+00\n423 abc\n" }) {
            if (content != null) {
                Files.writeString(Path.of(WebData.path), content);
            }
            // Starting at true means assertFalse passes only if the read ran and returned false.
            AtomicBoolean read = new AtomicBoolean(true);

            JOptionPane dialog = TestSupport.closeDialog(() -> read.set(new Bfilter().readTextFileData()));

            assertEquals(JOptionPane.ERROR_MESSAGE, dialog.getMessageType());
            assertFalse(read.get());
        }
    }
}
