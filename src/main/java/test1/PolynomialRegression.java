package test1;

import org.apache.commons.math3.fitting.PolynomialCurveFitter;
import org.apache.commons.math3.fitting.WeightedObservedPoints;

/**
 * Least-squares polynomial of degree 9 fitted to x/y points.
 */
public class PolynomialRegression {

    private static final int DEGREE = 9;

    //coefficient k belongs to x^k
    private final double[] coefficients;

    public PolynomialRegression(double[] x, double[] y) {
        WeightedObservedPoints points = new WeightedObservedPoints();
        for (int i = 0; i < x.length; i++) {
            points.add(x[i], y[i]);
        }
        coefficients = PolynomialCurveFitter.create(DEGREE).fit(points.toList());
    }

    /**
     * Returns the coefficient of x^(9-i), the order in which PredictTemperature reads them.
     */
    public double getCoefficients(int i) {
        return coefficients[DEGREE - i];
    }
}
