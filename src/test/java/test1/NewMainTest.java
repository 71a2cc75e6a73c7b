/*
 * Runs NewMain with a URL on the local server and expects it to print success and then the page
 * text, or a not-found message when the server answers 404 for any other path.
 */
package test1;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NewMainTest {

    @Test
    void printsThePageGivenAsArgumentOrThatItIsNotFound() throws Exception {
        String base = "http://localhost:" + TestSupport.startServer();
        TestSupport.pages = path -> path.equals("/grid.dat") ? "TEFF   7000.  GRAVITY 3.50000 LTE\nFLUX 1 101.00\n" : null;

        String out = TestSupport.output(() -> NewMain.main(new String[] { base + "/grid.dat" }));
        assertTrue(out.startsWith("success\nTEFF   7000.  GRAVITY 3.50000 LTE\nFLUX 1 101.00\n"), out);

        out = TestSupport.output(() -> NewMain.main(new String[] { base + "/missing.dat" }));
        assertTrue(out.startsWith("Web page not found!"), out);
    }
}
