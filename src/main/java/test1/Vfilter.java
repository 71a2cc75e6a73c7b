/*
 * Computes a mean of filter-weighted flux values from a text file of wavelength and flux pairs.
 * readTextFileData loads the waveLength and flux arrays from WebData.path, then
 * calculateMeanVfilterResponse steps through odd wavelengths 471 to 701, multiplies each matching
 * flux by the table entry for that wavelength and divides the sum by the number of matches. Both
 * methods share the arrays, so the read must succeed first or the mean is NaN. Read failures show
 * a Swing dialog and return false, while a file with more than 1224 lines throws.
 */
package test1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Vfilter {
	/**
	 * 116 samples, (701 - 471) / 2 + 1; index k belongs to wavelength 471 + 2k, so 471 uses
	 * 0.031421557 and 701 uses 0.140591785.
	 */
	private final double[] vFilterResponse = { 0.031421557, 0.059841137,
			0.122275144, 0.261935234, 0.578332484, 1.307706118, 2.872772217,
			5.919353485, 11.14160156, 18.89259338, 28.77396965, 39.77479172,
			50.73743439, 60.68194962, 69.21595001, 75.99686432, 81.24348450,
			85.16732788, 88.03078461, 90.10810089, 91.54041290, 92.57933807,
			93.25953674, 93.69736481, 93.93641663, 94.10150146, 94.09174347,
			93.98947144, 93.84949493, 93.63430023, 93.38285828, 93.02169800,
			92.64871979, 92.18958282, 91.69980621, 91.12490082, 90.49147034,
			89.78933716, 89.08204651, 88.26218414, 87.37770081, 86.43718719,
			85.42190552, 84.34403992, 83.21211243, 82.00279236, 80.69631195,
			79.34845734, 77.88956451, 76.37065887, 74.80906677, 73.19715881,
			71.46160126, 69.68399048, 67.83309174, 65.99272156, 64.01839447,
			62.03679276, 60.01616287, 57.93376541, 55.81464767, 53.72424698,
			51.54794312, 49.39841843, 47.22030258, 45.10167313, 42.91197205,
			40.79430771, 38.65452576, 36.56022644, 34.47874832, 32.44970322,
			30.46535492, 28.53107071, 26.64542770, 24.82754326, 23.07086372,
			21.39551544, 19.77576256, 18.23073387, 16.74389458, 15.35726070,
			14.04292583, 12.81057549, 11.63498116, 10.55175686, 9.535349846,
			8.600567818, 7.730145931, 6.924304962, 6.184886456, 5.499404430,
			4.884883881, 4.324138641, 3.814199448, 3.358360767, 2.939777374,
			2.572211027, 2.241935015, 1.948992133, 1.689406276, 1.458825111,
			1.254968762, 1.076592684, 0.925148070, 0.787006199, 0.671854317,
			0.568669140, 0.483115435, 0.406356841, 0.343728572, 0.287860483,
			0.241041139, 0.201454878, 0.167844623, 0.140591785 };

	/**
	 * Parallel arrays indexed by file line; slots beyond the last line read keep 0 and 0.0 and
	 * never match the searched range.
	 */
	private int[] waveLength = new int[1224];
	private double[] flux = new double[1224];

	/**
	 * Returns true only when the loop reaches end of file; a missing file or unparsable number
	 * shows a dialog and returns false with earlier lines kept.
	 */
	public boolean readTextFileData() {
		boolean isReadingComplete = false;

		try (Scanner myReader = new Scanner(new File(WebData.path))) {

			int loopCount = 0;
			while (myReader.hasNextLine()) {
				// Checked before storing, so a 1225th line throws before writing past the arrays;
				// the exception is not caught here.
				if (loopCount >= 1224) {
					System.err
							.println("number of expected data lines has been exceeded!");
					System.err.println("(expected value : 1224)");
					throw new ArrayIndexOutOfBoundsException();
				}
				String data = myReader.nextLine();
				// Fields must be separated by exactly one space; extra or leading spaces produce
				// empty tokens, whose parse failure goes to the NumberFormatException branch.
				String[] lineArray = data.split(" ");

					waveLength[loopCount] = Integer.valueOf(lineArray[0]);
					flux[loopCount] = Double.valueOf(lineArray[1]);

					loopCount++;
			
			}
			isReadingComplete = true;

		} catch (FileNotFoundException e) {
			JFrame frame1 = new JFrame();
			JOptionPane.showMessageDialog(
							frame1,
							"Can not find the data stored file (IOException)"
									+ "\n" + "please make sure not to delete any file within"
									+ "D:\\variable_star" + " folder!"
									+ "\n" + "please try after restarting the software" + "\n" + e,
							"Error !", JOptionPane.ERROR_MESSAGE);

			isReadingComplete = false;
		} catch (NumberFormatException e) {
			JFrame frame1 = new JFrame();
			JOptionPane.showMessageDialog(
							frame1,
							"Error in Gravity or Temperature range" + "\n"
									+ "please select a different gravity or temperature range"
									+ "\n" + e, "NumberFormatException!",
							JOptionPane.ERROR_MESSAGE);

			isReadingComplete = false;
		}

		return isReadingComplete;
	}

	/**
	 * Example: with flux 50 at 471 and at 701 only, the sum is 1.57107785 + 7.02958925 =
	 * 8.6006671, the mean 4.30033355, and the warning reports 114 missing.
	 */
	public double calculateMeanVfilterResponse() {
		int vFilterQuantity = 0;
		int hitCount = 0;
		double meanVfilterResponse = 0;

		// vFilterResponse.length = 116
		// wavelength range is 471 to 701

		for (int i = 471; i <= 701; i += 2) { // increment by 2

			// Presence is tested first; the inner loop then visits every row equal to i, and each
			// one consumes a response value, so alignment with (i - 471) / 2 holds only while
			// wavelengths are unique.
			if (searchWavelength(waveLength, i) == i) {

				for (int j = 0; j < waveLength.length; j++) {

					if (waveLength[j] == i) {

						// Overwrites the stored flux, so a repeated call without rereading
						// multiplies by the response again.
						flux[j] = flux[j] * vFilterResponse[vFilterQuantity];
						meanVfilterResponse += flux[j];
						vFilterQuantity++;
						hitCount++;

					}
				}
			}

			else {
				vFilterQuantity++; // skip the response value of the missing
									// wavelength
			}
		}

		if (hitCount != vFilterResponse.length) { // some wavelengths were
													// not found in the data
			JFrame frame1 = new JFrame();
			// The reported count is 116 minus the matches.
			JOptionPane
					.showMessageDialog(
							frame1,
							(vFilterResponse.length - hitCount)
									+ "wavelength(s) missing on web page \n"
									+ "Mean V Filter Response was calculated by ignorng them!",
							"ATTENTION", JOptionPane.WARNING_MESSAGE);

		}

		// hitCount is promoted to double; with zero matches the result is NaN rather than an
		// exception.
		meanVfilterResponse = meanVfilterResponse / hitCount;

		return meanVfilterResponse;

	}

	/**
	 * Returns the wavelength when some element equals it and -1 otherwise; callers only test
	 * equality with the sought value.
	 */
	private int searchWavelength(int[] array, int wavelength) {
		for (int index = 0; index < array.length; ++index) {
			if (array[index] == wavelength) {

				return wavelength;
			}
		}
		return -1;
	}

}
