/*
 * Checks the rate-of-change button of PredictTemperature against a fit with a known derivative,
 * for both kept-constant quantities, and checks that a non-numeric entry shows the error and
 * clears the result.
 */
package test1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class PredictTemperatureTest {

    // fitted to y = 2x^2 + 3x + 1, whose derivative at x = 2 is 11
    private static PolynomialRegression knownPolynomial() {
        // Twenty-one exact points from 0 to 3 in steps of 0.15, so the degree-9 fit should
        // reproduce the quadratic, whose slope at 2 is 4 x 2 + 3 = 11.
        double[] x = new double[21];
        double[] y = new double[21];
        for (int i = 0; i < x.length; i++) {
            x[i] = i * 0.15;
            y[i] = 2 * x[i] * x[i] + 3 * x[i] + 1;
        }
        return new PolynomialRegression(x, y);
    }

    private static String rateOfChange(PredictTemperature predict, String entered) throws Exception {
        TestSupport.<JTextField>field(predict, "enteredValue").setText(entered);
        TestSupport.<JButton>field(predict, "calFlux").doClick();
        return TestSupport.<JLabel>field(predict, "fluxVal").getText();
    }

    @Test
    void gravityConstantGivesTheDerivativeAtLog10OfTheTemperature() throws Exception {
        MainScreen.r = knownPolynomial();
        PredictTemperature predict = new PredictTemperature();
        predict.setGravityConstant(true);

        // The entered temperature 100 K is used as log10(100) = 2, giving 11.
        assertEquals(11, Double.parseDouble(rateOfChange(predict, "100")), 1e-6);
    }

    @Test
    void temperatureConstantGivesTheDerivativeAtTheGravity() throws Exception {
        TemperatureConstant.r1 = knownPolynomial();
        PredictTemperature predict = new PredictTemperature();
        predict.setGravityConstant(false);

        // With the temperature constant, the entered gravity 2 is used as it is.
        assertEquals(11, Double.parseDouble(rateOfChange(predict, "2")), 1e-6);
    }

    @Test
    void nonNumericEntryShowsAnErrorAndClearsTheValue() throws Exception {
        MainScreen.r = knownPolynomial();
        PredictTemperature predict = new PredictTemperature();
        predict.setGravityConstant(true);
        // A first valid click fills fluxVal, so the later empty text shows that it was cleared.
        rateOfChange(predict, "100");

        TestSupport.<JTextField>field(predict, "enteredValue").setText("abc");
        JOptionPane dialog = TestSupport.closeDialog(TestSupport.<JButton>field(predict, "calFlux")::doClick);

        assertEquals("please enter a numeric value in the given field", dialog.getMessage());
        assertEquals("", TestSupport.<JLabel>field(predict, "fluxVal").getText());
    }
}
