/*
 * Serves browsable text from classpath resources. An index resource lists one entry per line, and
 * a data resource holds a page's whole text. getContentSet and getContent build the resource name
 * from a path, and Sathu parses each listed entry with isIndex, getLabel and getIndex to get the
 * next path to load. Most calls store their outcome in errorID, which getError and getErrorMessage
 * report until a later call changes it.
 */
package net.norvovex;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ContentManagerFile implements ContentManager {
    /**
     * Resource names are prefix + path + FILE_EXT: path "1.2" gives "i.1.2.txt" for a listing and
     * "d.1.2.txt" for text, and the root gives "i.0.txt".
     */
    protected static String INDEX_PREFIX = "i."; 
    protected static String DATA_PREFIX  = "d.";
    protected static String FILE_EXT     = ".txt";
    public static String    ROOT_FILE = "0";
    
    private int errorID;
    
    // List of Errors
    public static int ERR_NONE = 0;
    public static int ERR_INCORRECT_PATH = 1;    
    public static int ERR_CONTENT_NOT_FOUND = 2;
    public static int ERR_IO_EXCEPTION = 3;
    
    /**
     * Indexed by errorID, so the entries must stay in the order of the ERR_ values 0 to 3.
     */
    public static String error_message[] = {
                                        "No error", 
                                        "Incorrect Path", 
                                        "Content not found",
                                        "IO error"
                                    };
   
    /**
     * Returns the whole resource decoded as UTF-8, or null when no resource has that name. An I/O
     * error partway leaves ERR_IO_EXCEPTION and returns the text read until then.
     */
    protected String readFileContent(String fname) throws IOException {
        System.out.println("Loading /" + fname);
        
        InputStreamReader isr = null;        
        StringBuffer buffer = null;
        int ch;

        buffer = new StringBuffer();        
        // Cleared first so that an error from an earlier call is not reported for this one.
        errorID = ERR_NONE;       
        try { 
            // The leading slash makes the name absolute from the classpath root instead of
            // relative to this class's package.
            InputStream is = getClass().getResourceAsStream("/" + fname);
            if (is == null) {
                return null;
            }
            isr = new InputStreamReader(is, "UTF-8");
            while( (ch = isr.read())  > -1 ) {
                buffer.append((char)ch);
            }
        if (isr != null) {
            isr.close();        
        }
        } catch (IOException ex){
            errorID = ERR_IO_EXCEPTION;
        }
        return buffer.toString();
    }    
    
    /**
     * True when the text before the first dot is "i", as in "i.3:Chants"; a "d." entry gives
     * false.
     */
    public boolean isIndex(String entry) {
        String[] split = Utils.split(entry, ".");        
        if (split[0].equals("i")) {
            return true;
        }
        errorID = ERR_NONE;       
        return false;
    }

    public String getLabel(String entry) {
        String[] split = Utils.split(entry, ":");
        StringBuffer sb = new StringBuffer();
        // Piece 0 is the path part; the remaining pieces are joined back with colons, so
        // "d.4:Morning: short" gives "Morning: short".
        for (int i = 1; i != split.length; i++) { // skip 0
            sb.append(split[i]);
            if (i != split.length -1) { // not the last one
                sb.append(":");
            }
        }
        errorID = ERR_NONE;       
        return sb.toString();
    }

    public String getIndex(String entry) {
        String[] split = Utils.split(entry, ":");
        String[] index = Utils.split(split[0], ".");
        StringBuffer sb = new StringBuffer();
        // Drops the kind letter and rejoins the rest with dots, so "i.1.2:Chants" gives "1.2", the
        // path later passed to getContentSet or getContent.
        for (int i = 1; i != index.length; i++) { // skip 0
            sb.append(index[i]);
            if (i != index.length - 1) { // not the last one
                sb.append(".");
            }
        }
        errorID = ERR_NONE;       
        return sb.toString();
    }
    
    public String[] getContentSet(String path) {        
        try {
            String out = readFileContent( INDEX_PREFIX + path + FILE_EXT);
            
            // A missing resource is reported as ERR_INCORRECT_PATH with a null result.
            if (out == null) {
                errorID = ERR_INCORRECT_PATH;
                return null;
            }
            return Utils.split(out, "\n");        
        }
        catch (IOException ex) {
            System.out.println("Exception:" + ex.getMessage());
            errorID = ERR_IO_EXCEPTION;
        }
        errorID = ERR_NONE;       
        return null;
    }

    public String getContent(String path) {
        try {            
            String out = readFileContent(DATA_PREFIX + path + FILE_EXT);
            // A non-null result returns with errorID as readFileContent left it: ERR_NONE, or
            // ERR_IO_EXCEPTION with the text read so far.
            if (out != null) { 
                return out;
            }    
            errorID = ERR_CONTENT_NOT_FOUND;
            return null;
        } catch (IOException ex) {
            System.out.println("Exception:" + ex.getMessage());
            errorID = ERR_IO_EXCEPTION;
        }
        errorID = ERR_NONE;       
        return null;
    }

    public int getError() {
        return errorID;
    }

    public String getErrorMessage() {
        // Valid while errorID holds one of the ERR_ values, which every assignment in this class
        // uses.
        return error_message[errorID];
    }
    
    public String getRoot() {
        // Sathu compares currentPath with this value to decide whether the list shows a Back
        // command.
        return ROOT_FILE;
    }
}
