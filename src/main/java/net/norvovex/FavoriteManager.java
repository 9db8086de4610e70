/*
 * Declares storage of favorites as index and name pairs, read back as arrays or by index, with
 * last-error reporting.
 */
package net.norvovex;

public interface FavoriteManager {
    public boolean addFavorite(String index, String name);
    public String[] getFavoriteIndexes();    
    public String[] getFavoriteNames();
    public String   getFavoriteNameByIndex(String index);
    public int      getError();
    public String   getErrorMessage();
}
