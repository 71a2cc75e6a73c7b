package test1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

//this class includes values of response curves of Filters
// and their calculation to find mean filter curves
public class Ifilter {

    //this is the array kept for I filter
    //wavelength ranges between 701-921
    //at steps of 2
    private final double[] iFilterResponse = new double[]
    {0.526497603, 1.110278487, 2.130756617, 3.725657225, 6.009550095,
        9.032663345, 12.86541843, 17.33346367, 22.47155571, 27.93876457,
        33.7257576, 39.5058136, 45.31448364, 50.87063217, 56.1832428,
        61.09535217, 65.65338135, 69.75546265, 73.47489929, 76.74575806,
        79.63883972, 82.14981079, 84.34408569, 86.20940399, 87.84104156,
        89.23681641, 90.41291046, 91.41899109, 92.26155853, 92.95823669,
        93.59864807, 94.11401367, 94.50494385, 94.85429382, 95.17007446,
        95.40745544, 95.58138275, 95.73761749, 95.8912735, 95.97013092,
        96.07791138, 96.11616516, 96.13354492, 96.13610077, 96.16691589,
        96.14147949, 96.14959717, 96.11051178, 96.08912659, 96.07351685,
        96.01066589, 95.99141693, 95.91621399, 95.82952881, 95.81100464,
        95.76509094, 95.70575714, 95.68315125, 95.6245575, 95.55251312,
        95.55825806, 95.5002594, 95.44256592, 95.38352203, 95.26351166,
        95.19731903, 95.12178802, 95.0178833, 94.92041779, 94.82520294,
        94.74031067, 94.58494568, 94.49112701, 94.31791687, 94.26441956,
        94.08865356, 93.94699097, 93.83852386, 93.70323944, 93.61518097,
        93.37206268, 93.24146271, 93.15098572, 92.85231781, 92.89022064,
        92.52718353, 92.85601044, 92.12299347, 92.16281891, 91.9499588,
        91.93424225, 91.7283783, 91.52445984, 91.49478912, 91.02888489,
        90.92204285, 90.76377106, 90.03186035, 90.44624329, 90.14768219,
        90.13496399, 89.91352081, 89.67157745, 89.42460632, 89.17371368,
        88.92195129, 88.63973236, 88.37225342, 88.10325623, 87.81679535,
        87.53264618};

    //these array variables for will be used for sotring coming coulmns values
    //from the data file
    private int[] waveLength = new int[1224];
    /**
     * Up to 1224 rows fit; unfilled rows keep wavelength 0 and are never matched by the 701 to 921
     * search.
     */
    private double[] flux = new double[1224];

    //this method takes values inside the data file columns and kept them in
    //corresponding java Array variables :
    //waveLength and flux
    public boolean readTextFileData() {

        // True only after every line parsed; a missing file or a bad number shows an error dialog
        // and yields false.
        boolean isReadingComplete = false;

        try (Scanner myReader = new Scanner(new File(WebData.path))) {

            int loopCount = 0;

            // Going past 1224 lines throws ArrayIndexOutOfBoundsException, which neither catch
            // below handles, so it propagates.
            while (myReader.hasNextLine() == true) {
                if (loopCount >= 1224) {
                    System.err.println("number of expected data lines has been exceeded!");
                    System.err.println("(expected value : 1224)");
                    throw new ArrayIndexOutOfBoundsException();
                } else {

                    String data = myReader.nextLine();
                    // Only a single space separates columns; extra spaces produce empty tokens
                    // that raise NumberFormatException.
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
                    + " folder!\nplease try after restarting the software" + "\n" + e,
                    "Error !", JOptionPane.ERROR_MESSAGE);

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
    public double calculateMeanIfilterResponse() {
        //wavelength values for the I filter is read from 701 and ends at 921
        //at steps of 2
        int iFilterQuantity = 0;
        // 701 to 921 in steps of 2 is 111 wavelengths, matching the 111 response values; the index
        // advances whether or not a wavelength is found, keeping later values aligned if each
        // wavelength occurs once.
        int hitCount = 0;
        double meanIfilterResponse = 0;

        for (int i = 701; i <= 921; i += 2) {
            if (searchWavelength(waveLength, i) == i) {
                for (int j = 0; j < waveLength.length; j++) {
                    if (waveLength[j] == i) {
                        // Overwrites the stored flux, so a repeated call without rereading
                        // multiplies by the response again.
                        flux[j] = flux[j] * iFilterResponse[iFilterQuantity];
                        meanIfilterResponse += flux[j];
                        iFilterQuantity++;
                        hitCount++;
                    }
                }
            } else {
                iFilterQuantity++;
            }
        }

        // E.g. 108 hits out of 111 values reports 3 missing wavelengths.
        if (hitCount != iFilterResponse.length) {
            JFrame frame1 = new JFrame();
            JOptionPane.showMessageDialog(frame1, (iFilterResponse.length - hitCount) + "wavelength(s) missing on web page "
                    + "\nMean R Filter Response was calculated by ignorng them!", "ATTENTION", JOptionPane.WARNING_MESSAGE);

        }

        // Divides by matched wavelengths only; zero hits gives 0/0, so the result is NaN.
        meanIfilterResponse /= hitCount;

        return meanIfilterResponse;
    }

    //this method searches the given wavelength value parameter inside the array
    //and returns it's value if exist
    private int searchWavelength(int[] array, int wavelength) {
        // Yields the wavelength when found, otherwise -1, which can never equal a positive
        // wavelength.
        for (int index = 0; index < array.length; index++) {
            if (array[index] == wavelength) {
                return wavelength;
            }
        }
        return -1;

    }
}
