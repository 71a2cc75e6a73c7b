/*
 * Shows a fixed-size window that pairs a graph image with a small form for evaluating the rate of
 * change of a fitted polynomial at a value the user types. The frame is reached through a lazily
 * created shared instance from getObj. It offers public setters for the graph path, the range and
 * gravity captions, the prompt texts and a mode flag. When the button is pressed,
 * calFluxActionPerformed parses the field and picks coefficients from MainScreen.r or
 * TemperatureConstant.r1 according to the mode flag. It then evaluates the derivative expression
 * and writes the result into the value label. The mode flag is read on every press, so it has to
 * be set before the button is used.
 */
package test1;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PredictTemperature extends javax.swing.JFrame {

    //single ton object
    static PredictTemperature obj = null;

    /**
     * Defaults to false, so calculations use TemperatureConstant.r1 until setGravityConstant(true)
     * is called.
     */
    private boolean isGravityConstant;
    
    //   constructor
    PredictTemperature() {
        // initComponents has to run first: it creates fluxVal and fluxlabel, which the two lines
        // below would otherwise dereference while they are still null.
        initComponents();
        //set the panel icon image
        setIconImage();

        //set emty flux value
        fluxVal.setText("");
        // Clearing the caption hides it until the first successful calculation, which sets the
        // caption again in whichever branch it takes.
        fluxlabel.setText("");
    }

    /**
     * Builds the frame on the first call and returns the same instance on every later call; the
     * null check and assignment are not synchronized, so callers are expected to use it from one
     * thread such as the Swing event thread.
     */
    public static PredictTemperature getObj() {
        if (obj == null) {
            obj = new PredictTemperature();
        }
        return obj;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        graphImage = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        specificLa = new javax.swing.JLabel();
        enteredValue = new javax.swing.JTextField();
        calFlux = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        fluxlabel = new javax.swing.JLabel();
        fluxVal = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        temperatureRange = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        gravityLabel = new javax.swing.JLabel();

        // Closing disposes only this frame instead of exiting the JVM; with resizing turned off,
        // the fixed widths in the layout below stay as given.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jPanel1.setBackground(new java.awt.Color(0, 204, 204));
        jPanel1.setForeground(new java.awt.Color(255, 255, 255));
        jPanel1.setMinimumSize(new java.awt.Dimension(512, 512));
        jPanel1.setPreferredSize(new java.awt.Dimension(805, 512));

        graphImage.setBackground(new java.awt.Color(255, 255, 255));
        graphImage.setForeground(new java.awt.Color(255, 255, 255));
        graphImage.setPreferredSize(new java.awt.Dimension(512, 512));

        jLabel1.setForeground(new java.awt.Color(0, 0, 0));
        jLabel1.setText("Calculate rate of change in flux value at a");

        specificLa.setForeground(new java.awt.Color(0, 0, 0));
        specificLa.setText("specific temperature value :");

        enteredValue.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enteredValueActionPerformed(evt);
            }
        });

        calFlux.setText("calculate rate of change");
        calFlux.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                calFluxActionPerformed(evt);
            }
        });

        jLabel3.setForeground(new java.awt.Color(0, 0, 0));
        jLabel3.setText("K");

        jLabel4.setForeground(new java.awt.Color(255, 0, 51));
        jLabel4.setText("Note : This can theoritically predict flux ");

        jLabel5.setForeground(new java.awt.Color(255, 0, 51));
        jLabel5.setText("at any value according to this model");

        fluxlabel.setForeground(new java.awt.Color(0, 0, 0));
        fluxlabel.setText("predicted rate of change in flux (α-T) :");

        jLabel6.setForeground(new java.awt.Color(255, 51, 51));
        jLabel6.setText("RED DOTS");

        jLabel7.setForeground(new java.awt.Color(0, 0, 0));
        jLabel7.setText("These are the actual data which were ");

        jLabel8.setForeground(new java.awt.Color(0, 0, 0));
        jLabel8.setText("obtained from websites. ");

        jLabel9.setForeground(new java.awt.Color(0, 0, 255));
        jLabel9.setText("BLUE LINE");

        jLabel10.setForeground(new java.awt.Color(0, 0, 0));
        jLabel10.setText("This is the predicted mathematical model");

        jLabel11.setForeground(new java.awt.Color(0, 0, 0));
        jLabel11.setText("which fits best with original data points");

        jLabel12.setForeground(new java.awt.Color(102, 0, 255));
        jLabel12.setText("Temperature :");

        jLabel13.setForeground(new java.awt.Color(102, 0, 255));
        jLabel13.setText("Gravity - log(g) :");

        // The panel is laid out in two columns: the 512-pixel graph on the left, and on the right
        // the legend, the range captions, the input row, the button and the result, stacked in the
        // order of the vertical group.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The right-hand column starts 18 pixels past the graph, and the button is offset by 48
        // pixels; gaps that may grow to Short.MAX_VALUE absorb any leftover width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(graphImage, GroupLayout.PREFERRED_SIZE, 512, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 227, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(temperatureRange, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(gravityLabel, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(specificLa, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(fluxVal, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 219, Short.MAX_VALUE))
                                    .addComponent(fluxlabel, GroupLayout.PREFERRED_SIZE, 244, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 236, GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(enteredValue, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(30, Short.MAX_VALUE))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addComponent(calFlux)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        // The graph spans the full height, while the right column is aligned to the bottom and
        // ends with a 39-pixel gap under the result label.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(graphImage, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addGap(26, 26, 26)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperatureRange, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel13)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gravityLabel)
                .addGap(10, 10, 10)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(specificLa, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(enteredValue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(calFlux, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(fluxlabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fluxVal)
                .addGap(39, 39, 39))
        );

        // The content pane holds only jPanel1, pinned to the bottom at a fixed height of 549
        // pixels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 804, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 549, GroupLayout.PREFERRED_SIZE))
        );

        // The explicit size replaces any packed preferred size, and setLocationRelativeTo(null)
        // centres the window on the screen.
        setSize(new java.awt.Dimension(822, 557));
        setLocationRelativeTo(null);
    }

    /**
     * Reads the field, evaluates the derivative of the fitted polynomial at that point and shows
     * the result; on unparsable input it shows an error dialog and blanks the result label
     * instead.
     */
    private void calFluxActionPerformed(ActionEvent evt) {
        double x = 0, flux = 0;
        // numeric records whether parsing worked, because x keeps its 0 default after a failure
        // and cannot signal the failure on its own.
        boolean numeric = true;
        try {
            // parseDouble ignores leading and trailing whitespace, but empty or non-numeric text
            // throws NumberFormatException, which the catch turns into the numeric = false path.
            x = Double.parseDouble(enteredValue.getText());
        } catch (NumberFormatException e) {
            numeric = false;
            JOptionPane.showMessageDialog(this, "please enter a numeric value in the given field",
                    "Error", JOptionPane.ERROR_MESSAGE);
            // Blanking the label here stops an earlier result from staying on screen next to the
            // error.
            fluxVal.setText("");
        }
        if (numeric) {
            // Gravity mode takes the base-10 log of the input and uses the MainScreen.r
            // coefficients; the default mode uses TemperatureConstant.r1 on the raw input.
            if (isGravityConstant) {
                // Entering 100 gives x = 2 here; zero gives -Infinity and a negative number gives
                // NaN, and either of those makes the final result non-finite.
                x = Math.log10(x);
                // Echoes the converted input to standard output.
                System.out.println(x+"< - x val");
                // The terms match the derivative of c0·x^9 + c1·x^8 + … + c8·x, with coefficients
                // ordered from the highest power down, so only indices 0 to 8 are read; at x = 2
                // the first term is c0·9·256 = 2304·c0 and the last is c8 alone.
                flux = ((MainScreen.r.getCoefficients(0)) * 9.0d * Math.pow(x, 8.0)) + ((MainScreen.r.getCoefficients(1)) * 8.0 * (Math.pow(x, 7.0))) + ((MainScreen.r.getCoefficients(2)) * 7.0 * (Math.pow(x, 6.0))) + ((MainScreen.r.getCoefficients(3)) * 6.0 * (Math.pow(x, 5.0))) + ((MainScreen.r.getCoefficients(4)) * 5.0 * (Math.pow(x, 4.0))) + ((MainScreen.r.getCoefficients(5)) * 4.0 * Math.pow(x, 3.0)) + ((MainScreen.r.getCoefficients(6)) * 3.0 * Math.pow(x, 2.0)) + ((MainScreen.r.getCoefficients(7)) * 2.0 * Math.pow(x, 1.0)) + (MainScreen.r.getCoefficients(8));
                // Each branch writes its own caption, so text set earlier through setFluxLable is
                // replaced on every successful press.
                fluxlabel.setText("predicted rate of change in flux (α-T) :");
                fluxValue = String.valueOf(flux);
                System.out.println("true and "+fluxValue);
            } else {
                // Same expression as the gravity branch, but evaluated directly at the entered
                // value with the TemperatureConstant.r1 coefficients.
                flux = ((TemperatureConstant.r1.getCoefficients(0)) * 9.0d * Math.pow(x, 8.0)) + ((TemperatureConstant.r1.getCoefficients(1)) * 8.0 * (Math.pow(x, 7.0))) + ((TemperatureConstant.r1.getCoefficients(2)) * 7.0 * (Math.pow(x, 6.0))) + ((TemperatureConstant.r1.getCoefficients(3)) * 6.0 * (Math.pow(x, 5.0))) + ((TemperatureConstant.r1.getCoefficients(4)) * 5.0 * (Math.pow(x, 4.0))) + ((TemperatureConstant.r1.getCoefficients(5)) * 4.0 * Math.pow(x, 3.0)) + ((TemperatureConstant.r1.getCoefficients(6)) * 3.0 * Math.pow(x, 2.0)) + ((TemperatureConstant.r1.getCoefficients(7)) * 2.0 * Math.pow(x, 1.0)) + (TemperatureConstant.r1.getCoefficients(8));
                fluxlabel.setText("predicted rate of change in flux (α-g) :");
                // The result string is kept in fluxValue and written to the label once, after the
                // branch.
                fluxValue = String.valueOf(flux);
                System.out.println("false and "+fluxValue);
            }

            // String.valueOf gives the full double form, such as 1.0E-4 or NaN, with no rounding.
            fluxVal.setText(fluxValue);
        }
    }

    /**
     * The caption set here lasts only until the next successful calculation, which overwrites
     * fluxlabel.
     */
    public void setFluxLable(String lable) {
        fluxlabel.setText(lable);
    }

    /**
     * Switches the prompt and unit text to gravity input; it leaves the mode flag alone, so
     * setGravityConstant has to be called as well for the calculation to match the prompt.
     */
    public void setOthers() {
        specificLa.setText("specific gravity value :");
        jLabel3.setText("log(g)");
    }
    
    /**
     * Shows caller-supplied text under the Temperature heading.
     */
    public void setTemperatureGravityRange(String tempRange){
        temperatureRange.setText(tempRange);
    }
    /**
     * Shows caller-supplied text under the Gravity - log(g) heading.
     */
    public void setGravityTemperatureLabel(String gravity){
        gravityLabel.setText(gravity);
    }

    /**
     * The body is empty: pressing Enter in the text field runs no calculation, so only the button
     * does.
     */
    private void enteredValueActionPerformed(ActionEvent evt) {
    }

    /**
     * @param args the command line arguments
     */
    public static synchronized void main(String args[]) {
        /* Set the Nimbus look and feel */
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus when it is installed; otherwise the loop ends with no change and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged and startup goes on with whatever look and feel is current.
            java.util.logging.Logger.getLogger(PredictTemperature.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PredictTemperature.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PredictTemperature.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PredictTemperature.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // main builds its own frame on the event thread without storing it in obj, so a
                // later getObj call creates a second frame.
                new PredictTemperature().setVisible(true);
            }
        });
    }

    /**
     * Chooses which coefficient set and input conversion calFluxActionPerformed uses.
     */
    public void setGravityConstant(boolean isGravityConstant) {
        this.isGravityConstant = isGravityConstant;
    }

    /**
     * The String constructor of ImageIcon treats its argument as a file path; the label shows the
     * image at its own size in the 512-pixel graph slot.
     */
    public synchronized void setGraphImage(String path) {
        graphImage.setIcon(new ImageIcon(path));
    }

    private void setIconImage() {
        // getResource resolves logo.png relative to this class's package, so the file has to sit
        // beside the class on the classpath.
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("logo.png")));
    }

    // Variables declaration
    private JButton calFlux;
    /**
     * Text typed here is read only when the calculate button is pressed.
     */
    private JTextField enteredValue;
    /**
     * Holds the latest result, or an empty string before the first calculation and after a parse
     * error.
     */
    private JLabel fluxVal;
    private JLabel fluxlabel;
    /**
     * Shows the graph as an icon, whose content is set only through setGraphImage.
     */
    private JLabel graphImage;
    private JLabel gravityLabel;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JLabel specificLa;
    private JLabel temperatureRange;
    // End of variables declaration

    private String fluxValue;
}
