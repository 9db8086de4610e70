/*
 * Declares reading a tree of text pages: index listings, page content, parsing of listed entries,
 * and reporting of the last error.
 */
package net.norvovex;

public interface ContentManager {
    public String[] getContentSet(String path);              
    public String getContent(String path);
    public boolean isIndex(String entry);
    public String   getLabel(String entry);
    public String   getIndex(String entry);
    public String   getRoot();
    public int      getError();
    public String   getErrorMessage();
}
