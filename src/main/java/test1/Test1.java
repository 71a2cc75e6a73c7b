/*
 * Downloads a fixed text data file from a URL, keeps its FLUX rows and the TEFF values, and prints
 * temperature, gravity and a converted flux per wavelength. main first stores each line's tokens
 * in a 1224 by 7 string table, then a second pass converts the stored columns to numbers and
 * prints them.
 */
package test1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Test1 {

	public static void main(String[] args) throws IOException {

        URL url = new URL("http://wwwuser.oats.inaf.it/castelli/grids/gridp00k2odfnew/fp00t50000g50k2odfnew.dat");
        URLConnection con = url.openConnection();
        InputStream is = con.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));

        String line = null;
        int arrayIndex = 0;
        int total = 0;
        int rows = 0;
        // Seven columns per stored row; six-token FLUX lines are widened to seven below.
        int columns = 7;
        double[] wavelength = new double[1224];
        double[] flux = new double[1224];
        double[] fLambda = new double[1224];
        double temprature = 0;
        double gravity = 0;
        int speedOfLight = 300000000;
        
        // Row r mirrors input line r, so rows for lines that are not FLUX lines stay null and are
        // skipped when printing.
        String[][] rowColumn = new String[1224][columns];

        // read line by line until end-of-file (EOF) is reached
        while ((line = br.readLine()) != null) {

        	// web page may contain more lines than expected
        	if (arrayIndex >= 1224) {
				System.err.println("web page contains data that are out of pattern from usual data");
				throw new ArrayIndexOutOfBoundsException();
			}
        	
        	//.replaceAll("\\s+"," ") will replace all white spaces to " ", otherwise if we use it to split
        	//white spaces in between two flux values will be splitted into many Strings.
        	String readLine = line.replaceAll("\\s+"," ");
        	
            // A line starting with whitespace gives an empty first token and matches none of the
            // branches below.
            String[] eachColumn = readLine.split(" ");

            // Here the second token holds two fields: its first four characters go to column 1 and
            // the rest, minus its final character, becomes the wavelength string in column 2.
            if(eachColumn[0].equals("FLUX") && eachColumn.length==6){
            	
            	rowColumn[arrayIndex][0] = eachColumn[0];//FLUX
            	rowColumn[arrayIndex][1] = eachColumn[1].substring(0, 4);
            	rowColumn[arrayIndex][2] = eachColumn[1].substring(4, eachColumn[1].length()-1);//String wavelength value
            	rowColumn[arrayIndex][3] = eachColumn[2];
            	rowColumn[arrayIndex][4] = eachColumn[3];//String flux value
            	rowColumn[arrayIndex][5] = eachColumn[4];
            	rowColumn[arrayIndex][6] = eachColumn[5];
            	
            }
            
            else if (eachColumn[0].equals("FLUX") && eachColumn.length==columns ) {
            	
                System.arraycopy( eachColumn, 0, rowColumn[arrayIndex], 0, columns );
                //arraycopy takes copied elements from eachColumn then adds them into rowColumn one by one
    		}
            else if (eachColumn[0].equals("TEFF")) {
            	
                // Temperature comes from token 1 and gravity from token 3; if several TEFF lines
                // occur, the last one wins.
                temprature = Double.valueOf(eachColumn[1]);
                gravity = Double.valueOf(eachColumn[3]);
                
			}

            // Advances for every line, stored or not, so the 1224 limit counts all lines of the
            // page.
            arrayIndex++;
        }
        br.close();
        
        System.out.printf("\t\t Temperature : %6.2f \t\t Gravity : %3.2f \n\n",temprature , gravity);
        System.out.println("\t\t **********************************************************"+"\n\n");
        
        for (int j = 0; j < arrayIndex ; j++) {
        	
        	for (int k = 0; k < columns; k++) {
        		
        		// Only the k == 0 pass does work, once per non-null row; the other six iterations
        		// do nothing.
        		if (k == 0 && rowColumn[j][k]!=null) {
        			wavelength[j] = Double.valueOf(rowColumn[j][2]);
        			// Scaling by 10^-9 gives the metres shown in the printout, e.g. 500 becomes
        			// 5.0E-7.
        			wavelength[j] =wavelength[j]*Math.pow(10, -9);
        			flux[j] = Double.valueOf(rowColumn[j][4].substring(0, 6));
            		// Mantissa from characters 0 to 5 and exponent from 7 to 9: for "1.2345E-05"
            		// this is 1.2345 * 10^-5.
            		flux[j] =flux[j]*Math.pow(10, Integer.parseInt(rowColumn[j][4].substring(7, 10)));
            		// 4 * flux is already double, so the multiplication by speedOfLight happens in
            		// double and cannot overflow int; a wavelength of 5.0E-7 m gives a divisor of
            		// 2.5E-13.
            		fLambda[j] = 4*flux[j]*speedOfLight /(wavelength[j]*wavelength[j]);
            		
        			System.out.printf("wavelength : %4.15f m \t\t flux : %10.15f \n",wavelength[j] , fLambda[j]);
        			
				}
			}
		}

    }//main method

}
