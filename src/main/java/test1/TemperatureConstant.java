package test1;

/**
 * Holds the fit made by MainScreen with the temperature kept constant: mean filter response
 * against log(g).
 */
public class TemperatureConstant {

    static PolynomialRegression r1;
}
