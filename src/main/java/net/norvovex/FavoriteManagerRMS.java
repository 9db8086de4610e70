/*
 * Keeps favorites in a MIDP record store, one UTF-8 record per favorite holding "index:name". The
 * constructor opens or creates the store once, and every other method works on that shared handle:
 * addFavorite appends after a duplicate scan, and the three readers walk all records with an
 * unfiltered, unsorted enumeration. Sathu calls getFavoriteNames and then getFavoriteIndexes and
 * pairs the two arrays by position. Failures are recorded in errorID for getError and
 * getErrorMessage.
 */
package net.norvovex;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class FavoriteManagerRMS implements FavoriteManager {
    /**
     * Null if the constructor could not open the store; each later call then ends in the catch-all
     * Exception branch with ERR_UNKNOWN.
     */
    RecordStore favoriteStore;
    int errorID;
    
    // List of Errors
    public static int ERR_NONE = 0;  
    public static int ERR_UNKNOWN = 1;
    public static int ERR_ADD_RECORD = 2;
    public static int ERR_CANT_OPEN_RMS = 3;
    public static int ERR_RMS = 4;
                
    /**
     * Indexed by errorID, so the order must match ERR_NONE through ERR_RMS, 0 to 4.
     */
    public static String error_message[] = {
                                        "No error", 
                                        "Unknown error",
                                        "Can't add record",
                                        "Can't open record store",
                                        "Record store error"
                                    };
    
    public FavoriteManagerRMS() {        
        try 
        {
           // The true flag creates the store on first run; the name must stay the same or
           // previously saved favorites are no longer found.
           favoriteStore = RecordStore.openRecordStore("SathuRMS", true );
        } 
        catch (RecordStoreException ex) {
            System.out.println(ex);                      
        }
    
        // Set even when opening failed, so a failed open shows no error until a method is called.
        errorID = ERR_NONE;
    }
    
    public boolean addFavorite(String index, String name) {
         // The name may contain colons; the readers split only at the first one, so index "1.2"
         // with name "Chants: A" comes back intact.
         String entry = index + ":" + name;  
         RecordEnumeration re;
         
         try {
            re = favoriteStore.enumerateRecords(null, null, false);
            // Compares whole records, so the same index under another name is still added; a
            // duplicate returns false without touching errorID, which keeps its previous value.
            while (re.hasNextElement()) // no duplicate
            {
                String one = new String(re.nextRecord(), "UTF-8");                
                if (one.equals(entry)) {
                   return false;
                }
            }    
            
            System.out.println("no duplicate");
             // getBytes("UTF-8") can throw UnsupportedEncodingException, which lands in the
             // Exception branch as ERR_UNKNOWN.
             byte[] bytes = entry.getBytes("UTF-8");
             favoriteStore.addRecord(bytes, 0, bytes.length);
         }
        catch (RecordStoreException ex) {
            errorID = ERR_ADD_RECORD;
            return false;
        }
        catch (Exception ex) {
            errorID = ERR_UNKNOWN;      
            return false;
        }
        errorID = ERR_NONE;      
        return true;        
    }
    
    public String[] getFavoriteIndexes()  {
        try {
            // Sized from the record count taken before the enumeration starts.
            String[] out = new String[favoriteStore.getNumRecords()];
            RecordEnumeration re;            
            re = favoriteStore.enumerateRecords(null, null, false);
            int i = 0;
             while (re.hasNextElement())
             {                
                 // Keeps the text before the first colon: "1.2:Chants" yields "1.2".
                 String one[] = Utils.split(new String(re.nextRecord(), "UTF-8"), ":");
                 out[i] = one[0];
                 i++;
             }
            // Runs only when the enumeration yielded fewer records than getNumRecords counted; out
            // is then copied into an array of i+1 slots.
            if (i != out.length) {
                String[] realOut = new String[i+1];
                for (int j = 0; j <= i; j++) {
                    realOut[j] = out[j];
                }
                out = realOut;
            }       
            errorID = ERR_NONE;
            return out;
        }
        catch(RecordStoreNotOpenException ex) {
            errorID = ERR_CANT_OPEN_RMS;            
            return null;
        }
        catch(RecordStoreException ex) {
            errorID = ERR_RMS;            
            return null;
        }
        catch (Exception ex) {
            errorID = ERR_UNKNOWN;            
            return null;
        }
    }    
    
    /**
     * Same walk as getFavoriteIndexes, keeping all of the record after the first colon, later
     * colons included.
     */
    public String[] getFavoriteNames() {
     try {
            String[] out = new String[favoriteStore.getNumRecords()];
            RecordEnumeration re;            
            re = favoriteStore.enumerateRecords(null, null, false);
            int i = 0;
             while (re.hasNextElement())
             {                
                 String one = new String(re.nextRecord(), "UTF-8");
                 // With no colon, indexOf gives -1 and the whole record is kept.
                 out[i] = one.substring(one.indexOf(":") + 1);
                 i++;
             }
            if (i != out.length) {
                String[] realOut = new String[i+1];
                for (int j = 0; j <= i; j++) {
                    realOut[j] = out[j];
                }
                out = realOut;
            }       
            errorID = ERR_NONE;
            return out;
        }
        catch(RecordStoreNotOpenException ex) {
            errorID = ERR_CANT_OPEN_RMS;            
            return null;
        }
        catch(RecordStoreException ex) {
            errorID = ERR_RMS;            
            return null;
        }
        catch (Exception ex) {
            errorID = ERR_UNKNOWN;            
            return null;
        }
    }
    
    /**
     * Returns the name of the first record whose text before the first colon equals index; a match
     * returns without changing errorID, and no match returns null with ERR_NONE, so null alone
     * does not mean failure.
     */
    public String getFavoriteNameByIndex(String index) {
        try {
            String[] out;
            RecordEnumeration re;            
            re = favoriteStore.enumerateRecords(null, null, false);
             while (re.hasNextElement())
             {                
                 String one = new String(re.nextRecord(), "UTF-8");
                 out = Utils.split(one, ":");
                 if (out[0].equals(index)) {
                     return one.substring(one.indexOf(":") + 1);
                 }                 
             }    
            errorID = ERR_NONE;       
            return null;
        }
        catch(RecordStoreNotOpenException ex) {
            errorID = ERR_CANT_OPEN_RMS;            
            return null;
        }
        catch(RecordStoreException ex) {
            errorID = ERR_RMS;            
            return null;
        }
        catch (Exception ex) {
            errorID = ERR_UNKNOWN;            
            return null;
        }
    }   
    
    
    public int getError() {
        return errorID;
    }

    public String getErrorMessage() {
        // Valid while errorID holds one of the ERR_ values assigned in this class.
        return error_message[errorID];
    }    
}
