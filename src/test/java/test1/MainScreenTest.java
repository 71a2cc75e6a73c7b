/*
 * Drives MainScreen's button end to end against the local server, which the proxy settings put in
 * place of the grid host, and checks the stored fit and the labels of the PredictTemperature
 * window. Each served grid holds only B-band FLUX lines whose flux follows from the temperature
 * and gravity in the requested file name, so the expected ratios of the fit come from that
 * formula. A bad entry or a 404 must leave MainScreen.r untouched.
 */
package test1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainScreenTest {

    /**
     * Captures the temperature and the two-digit ten-times-log(g) that WebData puts in the file
     * name.
     */
    private static final Pattern GRID = Pattern.compile("fp00t(\\d+)g(\\d\\d)k2odfnew\\.dat$");

    @TempDir
    Path folder;

    // Grids of the B band whose flux is T x (1 + log g), so that the mean B response is too.
    @BeforeEach
    void serveGrids() throws Exception {
        TestSupport.startServer();
        TestSupport.pages = path -> {
            Matcher grid = GRID.matcher(path);
            if (!grid.find()) {
                return null;
            }
            // For example fp00t5000g45 gives 5000 x (1 + 4.5) = 27500.
            double flux = Integer.parseInt(grid.group(1)) * (1 + Integer.parseInt(grid.group(2)) / 10.0);
            StringBuilder page = new StringBuilder("TEFF   " + grid.group(1) + ".  GRAVITY 4.50000 LTE\n");
            // Odd nanometres from 361 to 561 give 101 lines, one per B wavelength, so the mean is
            // the flux times a fixed constant; WebData keeps fields 2 and 4 and skips the TEFF
            // header, whose first field is not FLUX.
            for (int nm = 361; nm <= 561; nm += 2) {
                page.append(String.format("FLUX %d %d.00 1.0000E+15 %10.4E 0.0000E+00 1.0000E+00%n", nm, nm, flux));
            }
            return page.toString();
        };
        WebData.path = folder.resolve("data.txt").toString();
    }

    private static MainScreen mainScreen(String constant, String value, String from, String to) throws Exception {
        MainScreen screen = new MainScreen();
        // Selecting B makes meanFilterResponse use Bfilter; the fields are private, so they are
        // reached by reflection.
        TestSupport.<JComboBox<?>>field(screen, "filterBox").setSelectedItem("B");
        TestSupport.<JComboBox<?>>field(screen, "constantBox").setSelectedItem(constant);
        TestSupport.<JTextField>field(screen, "constantValue").setText(value);
        TestSupport.<JTextField>field(screen, "rangeFrom").setText(from);
        TestSupport.<JTextField>field(screen, "rangeTo").setText(to);
        return screen;
    }

    /**
     * Evaluates the fit the way drawGraph does, with coefficient i taken as that of x^(9-i).
     */
    private static double value(PolynomialRegression fit, double x) {
        double y = 0;
        for (int i = 0; i <= 9; i++) {
            y += fit.getCoefficients(i) * Math.pow(x, 9 - i);
        }
        return y;
    }

    @Test
    void gravityConstantFitsAgainstLog10OfTemperatureAndShowsTheGraph() throws Exception {
        // Steps of 250 K give 11 grids from 5000 to 7500, including 5000 and 6000, so the fit
        // there should give the data ratio 6000/5000.
        MainScreen screen = mainScreen("gravity", "4.5", "5000", "7500");
        TestSupport.<JButton>field(screen, "calculate").doClick();

        // the mean B response is proportional to T
        assertEquals(1.2, value(MainScreen.r, Math.log10(6000)) / value(MainScreen.r, Math.log10(5000)), 1e-6);
        PredictTemperature predict = PredictTemperature.getObj();
        assertTrue(predict.isShowing());
        assertEquals(512, TestSupport.<JLabel>field(predict, "graphImage").getIcon().getIconWidth());
        assertEquals("5000 - 7500 K", TestSupport.<JLabel>field(predict, "temperatureRange").getText());
        assertEquals("4.5", TestSupport.<JLabel>field(predict, "gravityLabel").getText());
        predict.dispose();
    }

    @Test
    void temperatureConstantFitsAgainstGravityAndAsksForAGravity() throws Exception {
        // Gravities 0 to 5 in steps of 0.5 give 11 grids, with x being log g itself, so the ratio
        // is (1 + 4)/(1 + 1) = 2.5.
        MainScreen screen = mainScreen("temperature", "5750", "0", "5");
        TestSupport.<JButton>field(screen, "calculate").doClick();

        // the mean B response is proportional to 1 + log g
        assertEquals(2.5, value(TemperatureConstant.r1, 4) / value(TemperatureConstant.r1, 1), 1e-6);
        PredictTemperature predict = PredictTemperature.getObj();
        assertTrue(predict.isShowing());
        assertEquals("specific gravity value :", TestSupport.<JLabel>field(predict, "specificLa").getText());
        assertEquals("0 - 5", TestSupport.<JLabel>field(predict, "gravityLabel").getText());
        predict.dispose();
    }

    @Test
    void badEntryOrMissingGridShowsAnErrorAndFitsNothing() throws Exception {
        // A known fit is placed first so that assertSame shows that neither failure replaced it;
        // "abc" fails parsing before any fetch, while the second screen's fetch gets a 404.
        PolynomialRegression fit = new PolynomialRegression(new double[] { 0, 1 }, new double[] { 0, 1 });
        MainScreen.r = fit;
        TestSupport.pages = path -> null;
        for (MainScreen screen : new MainScreen[] { mainScreen("gravity", "4.5", "5000", "abc"),
                mainScreen("gravity", "4.5", "5000", "7500") }) {
            JOptionPane dialog = TestSupport.closeDialog(TestSupport.<JButton>field(screen, "calculate")::doClick);

            assertEquals(JOptionPane.ERROR_MESSAGE, dialog.getMessageType());
            assertSame(fit, MainScreen.r);
        }
    }
}
