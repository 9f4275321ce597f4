/*
 * Captures what GetVersionCode.main prints and expects the version name and code joined by a dot.
 */
package com.velvaren.jigsawdaily;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class GetVersionCodeTest {

    @Test
    public void printsNameAndCodeJoinedByADot() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            // Restoring the real stream in finally keeps later tests printing even if main throws.
            System.setOut(out);
        }
        // trim drops the trailing line separator from the printed output.
        assertEquals("1.20.404", printed.toString().trim());
    }
}
