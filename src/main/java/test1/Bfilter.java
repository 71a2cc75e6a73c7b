package test1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//this class includes values of response curves of Filters
// and their calculation to find mean filter curves
public class Bfilter {

    //---------------------------------------------------------------------
    //this is the array kept for B filter
    //wavelength ranges between 361-561
    //at steps of 2
    private final double[] bFilterResponse = new double[]
    {0.000944031, 0.002325911, 0.001689855, 0.000339572, 0.001767187, 0.002168936,
        0.004561498, 0.044999443, 0.452859193, 2.973155975, 11.44234085, 26.31748962,
        42.45031738, 54.7177124, 62.59383011, 67.44042969, 70.46337891, 72.50675201,
        74.02620697, 75.2188797, 76.1701889, 76.92060089, 77.59502411, 78.11906433,
        78.53395081, 78.87051392, 79.10342407, 79.28269196, 79.45341492, 79.64757538,
        79.69796753, 79.67707062, 79.50920105, 79.33563232, 79.13903809, 78.91230011,
        78.61769104, 78.26279449, 77.87546539, 77.53175354, 77.14750671, 76.65423584,
        76.05338287, 75.35453796, 74.52497864, 73.6526413, 72.78461456, 71.91506958,
        70.91161346, 69.69960785, 68.32331085, 66.74669647, 64.88441467, 62.66930771,
        60.14781189, 57.41687012, 54.57733154, 51.64573288, 48.63081741, 45.56961441,
        42.38645554, 39.20676041, 36.0572052, 33.01993561, 30.17393875, 27.54945374,
        25.16630363, 23.0478096, 21.1842308, 19.4687748, 17.74962616, 15.90761375,
        13.98432541, 12.15857983, 10.52681637, 9.150234222, 7.952643871, 6.864009857,
        5.85759449, 4.932483196, 4.107953072, 3.388067007, 2.776194096, 2.277125835,
        1.888394713, 1.592131138, 1.377410769, 1.225167155, 1.121748567, 1.056008935,
        1.027190685, 1.031114459, 1.067498326, 1.149372339, 1.266725779, 1.423818827,
        1.603392482, 1.782095075, 1.923221707, 2.0026443, 2.009736538};
    //---------------------------------------------------------------------

    //these array variables for will be used for sotring coming coulmns values
    //from the data file
    private int[] waveLength = new int[1224];
    /**
     * Both columns hold at most 1224 rows; rows never filled keep wavelength 0, so they never
     * match a searched wavelength.
     */
    private double[] flux = new double[1224];

    //this method takes values inside the data file columns and kept them in
    //corresponding java Array variables :
    //waveLength and flux
    public boolean readTextFileData() {

        // Returns true only when the whole file was parsed; a missing file or an unparsable number
        // shows a dialog and returns false.
        boolean isReadingComplete = false;

        try (Scanner myReader = new Scanner(new File(WebData.path))) {

            int loopCount = 0;

            // A 1225th line stops reading with an ArrayIndexOutOfBoundsException, which is not
            // caught here and reaches the caller.
            while (myReader.hasNextLine() == true) {
                if (loopCount >= 1224) {
                    System.err.println("number of expected data lines has been exceeded!");
                    System.err.println("(expected value : 1224)");
                    throw new ArrayIndexOutOfBoundsException();
                } else {

                    String data = myReader.nextLine();
                    // Split is on single spaces, so a doubled or leading space gives an empty
                    // token that fails to parse and lands in the NumberFormatException branch.
                    String[] lineArray = data.split(" ");

                    //this above data row is splitted into peaces
                    //and taken to the ones exist in java array structure :
                    //waveLength[0] and flux[0]
                    //and used at the below here
                    waveLength[loopCount] = Integer.valueOf(lineArray[0]);
                    flux[loopCount] = Double.valueOf(lineArray[1]);

                    loopCount++;
                }
            }

            isReadingComplete = true;

        } catch (FileNotFoundException e) {
            JFrame frame1 = new JFrame();
            JOptionPane.showMessageDialog(frame1, "Can not find the data stored file (IOException)"
                    + "\nplease make sure not to delete any file within" + "D:\\variable_star"
                    + " folder!\nplease try after restarting the software" + "\n" + e, "Error !", JOptionPane.ERROR_MESSAGE);

            isReadingComplete = false;
        } catch (NumberFormatException e) {
            JFrame frame1 = new JFrame();
            JOptionPane.showMessageDialog(frame1, "Error in Gravity or Temperature range"
                    + "\nplease select a different gravity or temperature range"
                    + "\n" + e, "NumberFormatException!", JOptionPane.ERROR_MESSAGE);

            isReadingComplete = false;
        }

        return isReadingComplete;
    }

    //this mehtot multiplies intensity fluxes with already given values in the table.
    //then finds the mean value
    public double calculateMeanBfilterResponse() {
        //wavelength values for the B filter is read from 361 and ends at 561
        //at steps of 2
        int bFilterQuantity = 0;
        // Walks 361 to 561 in steps of 2, giving 101 wavelengths, one per response value; the
        // index moves on every step, matched or not, so each wavelength keeps its own value as
        // long as it appears at most once in the file.
        int hitCount = 0;
        double meanBfilterResponse = 0;

        for (int i = 361; i <= 561; i += 2) {
            if (searchWavelength(waveLength, i) == i) {
                for (int j = 0; j < waveLength.length; j++) {
                    if (waveLength[j] == i) {
                        // Flux is scaled in place, so calling this again without rereading the
                        // file applies the factor twice.
                        flux[j] = flux[j] * bFilterResponse[bFilterQuantity];
                        meanBfilterResponse += flux[j];
                        bFilterQuantity++;
                        hitCount++;
                    }
                }
            } else {
                bFilterQuantity++;
            }
        }

        // For example, 99 hits against 101 values reports 2 missing wavelengths.
        if (hitCount != bFilterResponse.length) {
            JFrame frame1 = new JFrame();
            JOptionPane.showMessageDialog(frame1, (bFilterResponse.length - hitCount) + "wavelength(s) missing on web page "
                    + "\nMean B Filter Response was calculated by ignorng them!", "ATTENTION", JOptionPane.WARNING_MESSAGE);
        }

        // Mean of matched wavelengths only, e.g. products 10 and 30 give 20; with no match this is
        // 0/0 and returns NaN.
        meanBfilterResponse /= hitCount;

        return meanBfilterResponse;
    }

    //this method searches the given wavelength value parameter inside the array
    //and returns it's value if exist
    private int searchWavelength(int[] array, int wavelength) {
        // Returns the wavelength itself when present, else -1; searched values are positive, so -1
        // never equals them.
        for (int index = 0; index < array.length; index++) {
            if (array[index] == wavelength) {
                return wavelength;
            }
        }
        return -1;

    }
}
