package test1;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtils;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The main window: fetches the grids over a temperature or gravity range, finds the mean filter
 * response of each, fits the polynomial and opens PredictTemperature with its graph.
 */
public class MainScreen extends javax.swing.JFrame {

    //the fit made with the gravity kept constant: mean filter response against log10(T)
    static PolynomialRegression r;

    public MainScreen() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        filterBox = new javax.swing.JComboBox<>(new String[] { "U", "B", "V", "R", "I" });
        constantBox = new javax.swing.JComboBox<>(new String[] { "gravity", "temperature" });
        constantValue = new javax.swing.JTextField();
        rangeFrom = new javax.swing.JTextField();
        rangeTo = new javax.swing.JTextField();
        calculate = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Mean filter response");

        jLabel1.setText("filter :");
        jLabel2.setText("kept constant :");
        jLabel3.setText("constant value (log(g) or K) :");
        jLabel4.setText("other quantity from (K or log(g)) :");
        jLabel5.setText("other quantity to (K or log(g)) :");

        calculate.setText("fetch data and fit");
        calculate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                calculateActionPerformed(evt);
            }
        });

        // One label and its input on each row, the button on the last.
        jPanel1.setLayout(new GridLayout(0, 2, 8, 8));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        jPanel1.add(jLabel1);
        jPanel1.add(filterBox);
        jPanel1.add(jLabel2);
        jPanel1.add(constantBox);
        jPanel1.add(jLabel3);
        jPanel1.add(constantValue);
        jPanel1.add(jLabel4);
        jPanel1.add(rangeFrom);
        jPanel1.add(jLabel5);
        jPanel1.add(rangeTo);
        jPanel1.add(new JLabel());
        jPanel1.add(calculate);
        getContentPane().add(jPanel1);

        pack();
        setLocationRelativeTo(null);
    }

    private void calculateActionPerformed(ActionEvent evt) {
        boolean isGravityConstant = constantBox.getSelectedIndex() == 0;
        double constant, from, to;
        try {
            constant = Double.parseDouble(constantValue.getText());
            from = Double.parseDouble(rangeFrom.getText());
            to = Double.parseDouble(rangeTo.getText());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "please enter a numeric value in the given field",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Temperatures step by 250 K and gravities by 0.5. x is log10(T) with the gravity kept
        // constant and log(g) with the temperature kept constant; y is the mean filter response.
        double step = isGravityConstant ? 250 : 0.5;
        double[] x = new double[(int) Math.floor((to - from) / step + 1e-9) + 1];
        double[] y = new double[x.length];
        try {
            for (int i = 0; i < x.length; i++) {
                double value = from + i * step;
                if (isGravityConstant) {
                    new WebData(value, constant).storeWebData();
                    x[i] = Math.log10(value);
                } else {
                    new WebData(constant, value).storeWebData();
                    x[i] = value;
                }
                Double mean = meanFilterResponse();
                if (mean == null) {
                    return;
                }
                y[i] = mean;
            }
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Can not read the data from the web page\n" + e,
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        PolynomialRegression fit = new PolynomialRegression(x, y);
        String graph;
        try {
            graph = drawGraph(x, y, fit, isGravityConstant ? "log10(T)" : "log(g)");
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Can not save the graph\n" + e, "Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        String range = rangeFrom.getText().trim() + " - " + rangeTo.getText().trim();
        PredictTemperature predict = PredictTemperature.getObj();
        predict.setGraphImage(graph);
        predict.setGravityConstant(isGravityConstant);
        if (isGravityConstant) {
            r = fit;
            predict.setTemperatureGravityRange(range + " K");
            predict.setGravityTemperatureLabel(constantValue.getText().trim());
            predict.setFluxLable("predicted rate of change in flux (α-T) :");
        } else {
            TemperatureConstant.r1 = fit;
            predict.setTemperatureGravityRange(constantValue.getText().trim() + " K");
            predict.setGravityTemperatureLabel(range);
            predict.setFluxLable("predicted rate of change in flux (α-g) :");
            predict.setOthers();
        }
        predict.setVisible(true);
    }

    // Reads the data file with the chosen filter and returns its mean response, or null when the
    // file could not be read (the filter has shown why).
    private Double meanFilterResponse() {
        switch (filterBox.getSelectedIndex()) {
            case 0:
                Ufilter u = new Ufilter();
                return u.readTextFileData() ? u.calculateMeanUfilterResponse() : null;
            case 1:
                Bfilter b = new Bfilter();
                return b.readTextFileData() ? b.calculateMeanBfilterResponse() : null;
            case 2:
                Vfilter v = new Vfilter();
                return v.readTextFileData() ? v.calculateMeanVfilterResponse() : null;
            case 3:
                Rfilter rFilter = new Rfilter();
                return rFilter.readTextFileData() ? rFilter.calculateMeanRfilterResponse() : null;
            default:
                Ifilter i = new Ifilter();
                return i.readTextFileData() ? i.calculateMeanIfilterResponse() : null;
        }
    }

    // Saves the graph as a 512 x 512 PNG: the data as red dots, the polynomial as a blue line.
    // Each graph gets a new file, since ImageIcon caches images by file name.
    private String drawGraph(double[] x, double[] y, PolynomialRegression fit, String xLabel) throws IOException {
        XYSeries data = new XYSeries("data");
        for (int i = 0; i < x.length; i++) {
            data.add(x[i], y[i]);
        }
        XYSeries model = new XYSeries("model");
        for (int k = 0; k <= 100; k++) {
            double xValue = x[0] + (x[x.length - 1] - x[0]) * k / 100;
            double yValue = 0;
            for (int i = 0; i <= 9; i++) {
                yValue += fit.getCoefficients(i) * Math.pow(xValue, 9 - i);
            }
            model.add(xValue, yValue);
        }
        XYSeriesCollection dataset = new XYSeriesCollection(data);
        dataset.addSeries(model);

        JFreeChart chart = ChartFactory.createXYLineChart(null, xLabel, "mean filter response", dataset);
        XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
        renderer.setSeriesLinesVisible(0, false);
        renderer.setSeriesPaint(0, Color.RED);
        renderer.setSeriesShapesVisible(1, false);
        renderer.setSeriesPaint(1, Color.BLUE);
        chart.getXYPlot().setRenderer(renderer);

        File file = File.createTempFile("graph", ".png");
        file.deleteOnExit();
        ChartUtils.saveChartAsPNG(file, chart, 512, 512);
        return file.getPath();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                | javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(MainScreen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new MainScreen().setVisible(true);
            }
        });
    }

    // Variables declaration
    private JButton calculate;
    private JComboBox<String> constantBox;
    private JTextField constantValue;
    private JComboBox<String> filterBox;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JTextField rangeFrom;
    private JTextField rangeTo;
    // End of variables declaration
}
