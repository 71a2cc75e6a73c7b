/*
 * Computes a mean of filter-weighted flux values from a text file of wavelength and flux pairs.
 * readTextFileData fills the shared waveLength and flux arrays from the file at WebData.path, and
 * calculateMeanRfilterResponse then multiplies matching fluxes by the response table and averages
 * the products. Reading must come first; otherwise the arrays still hold zeros, nothing matches
 * and the mean is NaN. Read problems show a Swing dialog and return false, except an oversized
 * file, which throws.
 */
package test1;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Rfilter {
	/**
	 * 176 samples, one per odd wavelength from 551 to 901; index k belongs to wavelength 551 + 2k,
	 * so 551 uses 2.235859156 and 553 uses 3.738025904.
	 */
	private final double[] rFilterResponse = { 2.235859156, 3.738025904,
			6.007618904, 9.232580185, 13.57418156, 19.00156403, 25.50657463,
			32.62343597, 40.21298981, 47.59418106, 54.32490158, 60.39918518,
			65.64186096, 69.91790771, 73.34972382, 76.03323364, 78.06031036,
			79.51274872, 80.58981323, 81.29089355, 81.69754791, 81.91542053,
			81.95018005, 81.82957458, 81.59781647, 81.33335876, 80.92240906,
			80.49958038, 79.99421692, 79.46527863, 78.88967133, 78.2405014,
			77.59609222, 76.90136719, 76.17784882, 75.41682434, 74.64862061,
			73.8398056, 73.02371216, 72.16812134, 71.29589844, 70.42154694,
			69.5294342, 68.64337158, 67.71125793, 66.79827881, 65.86396027,
			64.92672729, 63.96414566, 62.99859238, 62.03138733, 61.04286957,
			60.07561111, 59.11544418, 58.12862396, 57.15373611, 56.13951111,
			55.15139771, 54.15691757, 53.15185165, 52.14332199, 51.12384415,
			50.07619095, 49.00761032, 47.93523407, 46.8348999, 45.75318909,
			44.63775635, 43.55319595, 42.45966339, 41.37291336, 40.27168655,
			39.19721985, 38.11877441, 37.07518768, 36.02098465, 34.98455429,
			33.95766068, 32.95179749, 31.95403481, 30.99447823, 30.01971626,
			29.07637596, 28.13087082, 27.22860336, 26.3301754, 25.46568489,
			24.59818649, 23.7460537, 22.90930748, 22.11213303, 21.31085587,
			20.53005981, 19.75452805, 19.00649261, 18.28031158, 17.5661602,
			16.87119675, 16.18872833, 15.51856232, 14.87565899, 14.23876286,
			13.62880516, 13.03202057, 12.45641041, 11.88848495, 11.34821129,
			10.81669521, 10.31607437, 9.822717667, 9.352499962, 8.896583557,
			8.463427544, 8.033233643, 7.632407665, 7.241755009, 6.872023582,
			6.509381294, 6.172382832, 5.844631195, 5.529330254, 5.22914505,
			4.94959259, 4.676230431, 4.415102482, 4.166172981, 3.931582689,
			3.707906246, 3.494179726, 3.294178963, 3.101713181, 2.92171216,
			2.750311136, 2.586022854, 2.42931509, 2.285440922, 2.144993544,
			2.013331175, 1.888120532, 1.775238872, 1.662393093, 1.556395292,
			1.459298849, 1.36856544, 1.280770779, 1.19754231, 1.119348168,
			1.049699545, 0.976187706, 0.915217042, 0.857972741, 0.804484367,
			0.75097543, 0.695864618, 0.648523986, 0.607361019, 0.570013881,
			0.529010117, 0.49596104, 0.462582618, 0.423282117, 0.397796452,
			0.368519872, 0.355125815, 0.327064157, 0.297435224, 0.292040318,
			0.268565834, 0.248597398, 0.226687804, 0.212491229, 0.193516359,
			0.187038705, 0.173095971, 0.166444674, 0.141257763 };

	/**
	 * Parallel arrays indexed by file line; slots past the last line read keep 0 and 0.0, and 0
	 * never falls in the searched range, so those slots are ignored.
	 */
	private int[] waveLength = new int[1224];
	private double[] flux = new double[1224];

	/**
	 * Parses each line as an integer wavelength then a flux and returns true only if the loop
	 * reaches end of file; a missing file or unparsable field shows a dialog and returns false,
	 * leaving earlier lines already stored.
	 */
	public boolean readTextFileData() {
		boolean isReadingComplete = false;

		// try-with-resources closes the Scanner on every exit, including the exception thrown for
		// too many lines.
		try (Scanner myReader = new Scanner(new File(WebData.path))) {

			int loopCount = 0;
			while (myReader.hasNextLine()) {
				// The check runs before storing, so a 1225th line throws before it could index
				// past the arrays; nothing here catches it, so it reaches the caller.
				if (loopCount >= 1224) {
					System.err
							.println("number of expected data lines has been exceeded!");
					System.err.println("(expected value : 1224)");
					throw new ArrayIndexOutOfBoundsException();
				}
				String data = myReader.nextLine();
				// Splitting on a single space means a leading space or doubled spaces give empty
				// tokens, and parsing an empty token goes to the NumberFormatException branch.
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
	 * Example: if only 551 and 553 are present with flux 10 and 20, the sum is 10 * 2.235859156 +
	 * 20 * 3.738025904 = 97.1191, the mean 48.5596, and the warning reports 174 missing.
	 */
	public double calculateMeanRfilterResponse() {
		int rFilterQuantity = 0;
		int hitCount = 0;
		double meanRfilterResponse = 0;

		// rFilterResponse.length = 176
		// wavelength range is 551 to 901

		for (int i = 551; i <= 901; i += 2) { // increment by 2

			// The search only tells whether i exists; the inner loop finds its rows, and each such
			// row consumes one response value, so the index stays at (i - 551) / 2 only while each
			// wavelength occurs once.
			if (searchWavelength(waveLength, i) == i) {

				for (int j = 0; j < waveLength.length; j++) {

					if (waveLength[j] == i) {

						// flux is overwritten with the weighted value, so a second call without
						// rereading weights already weighted numbers.
						flux[j] = flux[j] * rFilterResponse[rFilterQuantity];
						meanRfilterResponse += flux[j];
						rFilterQuantity++;
						hitCount++;

					}
				}
			}

			else {
				rFilterQuantity++; // skip the response value of the missing
									// wavelength
			}
		}

		if (hitCount != rFilterResponse.length) { // some wavelengths were
													// not found in the data
			JFrame frame1 = new JFrame();
			JOptionPane
					.showMessageDialog(
							frame1,
							(rFilterResponse.length - hitCount)
									+ "wavelength(s) missing on web page \n"
									+ "Mean R Filter Response was calculated by ignorng them!",
							"ATTENTION", JOptionPane.WARNING_MESSAGE);

		}

		// The int count is promoted to double, so with no matches this is 0.0 / 0 and yields NaN
		// instead of throwing.
		meanRfilterResponse = meanRfilterResponse / hitCount;

		return meanRfilterResponse;

	}

	/**
	 * Returns the wavelength itself when any element equals it and -1 otherwise; callers compare
	 * with the sought value, which works because every searched wavelength is positive.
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
