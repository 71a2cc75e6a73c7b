/*
 * Computes a mean of filter-weighted flux values from a text file of wavelength and flux pairs.
 * readTextFileData fills the shared waveLength and flux arrays from WebData.path, and
 * calculateMeanUfilterResponse weights each flux found at odd wavelengths 301 to 421 by the
 * matching table entry and averages the products over the matches. The mean depends on a prior
 * successful read, and read failures show a dialog and return false, except an oversized file,
 * which throws.
 */
package test1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Ufilter {
	/**
	 * 61 samples, (421 - 301) / 2 + 1; index k belongs to wavelength 301 + 2k. The first three
	 * values are negative, so fluxes at 301, 303 and 305 lower the sum.
	 */
	private final double[] uFilterResponse = { -0.001681827, -0.000375763,
			-0.000115340, 0.001013109, 0.000417459, 0.006783938, 0.038829271,
			0.156836003, 0.473890275, 1.149823904, 2.334327698, 4.155767918,
			6.623749256, 9.731628418, 13.30919456, 17.29029274, 21.48851585,
			25.75052452, 29.99902916, 34.11233902, 37.94564438, 41.55776978,
			44.86132431, 47.92475128, 50.72620010, 53.19308090, 55.42895126,
			57.35425949, 59.07337189, 60.49622345, 61.73461533, 62.70090866,
			63.40652084, 63.86858368, 64.07866669, 63.94550705, 63.44900131,
			62.55573654, 61.19347382, 59.30774307, 56.81710815, 53.65809250,
			49.89732361, 45.50691223, 40.58543015, 35.23839569, 29.71320152,
			24.24505234, 19.07090569, 14.45932579, 10.51132298, 7.342841625,
			4.922122955, 3.178602457, 1.970628142, 1.181166410, 0.679432094,
			0.382284015, 0.209411562, 0.112746552, 0.059651770};

	/**
	 * Parallel arrays indexed by file line; unused slots keep wavelength 0, which lies outside 301
	 * to 421 and is never matched.
	 */
	private int[] waveLength = new int[1224];
	private double[] flux = new double[1224];

	/**
	 * Returns true only if every line parsed; a missing file or a bad number shows a dialog and
	 * returns false with earlier lines kept, and more than 1224 lines throws to the caller.
	 */
	public boolean readTextFileData() {
		boolean isReadingComplete = false;

		try (Scanner myReader = new Scanner(new File(WebData.path))) {

			int loopCount = 0;
			while (myReader.hasNextLine()) {
				if (loopCount >= 1224) {
					System.err
							.println("number of expected data lines has been exceeded!");
					System.err.println("(expected value : 1224)");
					throw new ArrayIndexOutOfBoundsException();
				}
				String data = myReader.nextLine();
				// Collapsing whitespace runs keeps both fields at tokens 0 and 1 even with tabs or
				// several spaces between them; a line beginning with whitespace still yields an
				// empty first token.
				data = data.replaceAll("\\s+"," ");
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
			// This branch also logs the exception to standard error before the dialog.
			System.err.println(e);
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
	 * Example: if only 301 is present with flux 100, the sum is 100 * -0.001681827 = -0.1681827,
	 * the mean is that same value, and the warning reports 60 missing.
	 */
	public double calculateMeanUfilterResponse() {
		int uFilterQuantity = 0;
		int hitCount = 0;
		double meanUfilterResponse = 0;

		for (int i = 301; i <= 421; i += 2) { // increment by 2

			// Every row holding wavelength i consumes one response value, so the table index stays
			// at (i - 301) / 2 only while each wavelength occurs once.
			if (searchWavelength(waveLength, i) == i) {

				for (int j = 0; j < waveLength.length; j++) {

					if (waveLength[j] == i) {

						// The weighted value replaces the stored flux, so calling this again
						// without rereading compounds the weighting.
						flux[j] = flux[j] * uFilterResponse[uFilterQuantity];
						meanUfilterResponse += flux[j];
						uFilterQuantity++;
						hitCount++;

					}
				}
			}

			else {
				uFilterQuantity++; // skip the response value of the missing
									// wavelength
			}
		}

		if (hitCount != uFilterResponse.length) { // some wavelengths were
													// not found in the data
			JFrame frame1 = new JFrame();
			JOptionPane
					.showMessageDialog(
							frame1,
							(uFilterResponse.length - hitCount)
									+ "wavelength(s) missing on web page \n"
									+ "Mean U Filter Response was calculated by ignorng them!",
							"ATTENTION", JOptionPane.WARNING_MESSAGE);

		}

		// Printed before the division; a count of 0 gives 0.0 / 0, which is NaN.
		System.out.println("hit count: " + hitCount);
		meanUfilterResponse = meanUfilterResponse / hitCount;

		return meanUfilterResponse;

	}

	/**
	 * Linear scan returning the wavelength when found and -1 otherwise; -1 can never equal a
	 * searched value here since all are positive.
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
