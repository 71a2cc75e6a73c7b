package test1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;

/**
 * One flux grid of the web server, for one temperature and gravity. Its wavelength/flux pairs
 * are stored in the file that the filters read.
 */
public class WebData {

    //the data file read by Ufilter, Bfilter, Vfilter, Rfilter and Ifilter
    public static String path = new File(System.getProperty("java.io.tmpdir"), "WebData.txt").getPath();

    private final double temperature;
    private final double gravity;

    public WebData(double temperature, double gravity) {
        this.temperature = temperature;
        this.gravity = gravity;
    }

    /**
     * Writes one line "wavelength flux" to the data file for each seven-field FLUX line of the
     * grid: the wavelength in whole nanometres, the flux field as given, one space between them.
     */
    public void storeWebData() throws IOException {
        //the grid file name holds the temperature in K and 10 x log(g) in two digits
        URL url = new URL(String.format("http://wwwuser.oats.inaf.it/castelli/grids/gridp00k2odfnew/fp00t%dg%02dk2odfnew.dat",
                Math.round(temperature), Math.round(gravity * 10)));
        try (BufferedReader br = new BufferedReader(new InputStreamReader(url.openConnection().getInputStream()));
                PrintWriter writer = new PrintWriter(path)) {
            String line;
            while ((line = br.readLine()) != null) {
                String[] eachColumn = line.replaceAll("\\s+", " ").split(" ");
                if (eachColumn[0].equals("FLUX") && eachColumn.length == 7) {
                    writer.println(Math.round(Double.parseDouble(eachColumn[2])) + " " + eachColumn[4]);
                }
            }
        }
    }
}
