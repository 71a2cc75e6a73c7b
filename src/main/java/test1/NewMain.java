/*
 * Downloads the text at the URL given as the first argument, or at a default grid file URL, and
 * echoes it line by line to standard output, reporting any connection or read failure on standard
 * error.
 */
package test1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class NewMain {
    private static BufferedReader br1;
    private static InputStream is1;
    private static String line;
    private static WebData[] dataArray = new WebData[7];
    
    public static void main(String[] args) {
        try {
        //downloads a sample data file and prints it line by line
            URL funURL = new URL(args.length > 0 ? args[0] : "https://grids.example/grids/gridp05k2odfnew/fp05t7000g35k2odfnew.dat");
            URLConnection con = funURL.openConnection();   
            is1 = con.getInputStream();
            br1 = new BufferedReader(new InputStreamReader(is1));
            
            System.out.println("success");
            
            // readLine returns null at end of stream, which ends the loop.
            while ((line = br1.readLine()) != null) {
                System.out.println(line);
            }
            br1.close();
        }
        catch (IOException e1) {
            // A malformed URL also lands here, since MalformedURLException extends IOException.
            System.err.println("Web page not found!"+e1);
        }

    }
}
