package net.norvovex;

import java.util.Vector;

/**
 * String helpers missing from CLDC 1.1.
 */
public class Utils {
    /**
     * Returns the pieces of text between occurrences of the literal separator, in order. A text
     * without the separator gives one piece, the whole text; a text that ends with the separator
     * gives no empty last piece.
     */
    public static String[] split(String text, String separator) {
        Vector pieces = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) > -1) {
            pieces.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        if (start < text.length() || pieces.isEmpty()) {
            pieces.addElement(text.substring(start));
        }
        String[] out = new String[pieces.size()];
        pieces.copyInto(out);
        return out;
    }
}
