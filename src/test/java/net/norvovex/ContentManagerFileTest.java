/*
 * Checks ContentManagerFile against the bundled content. It covers how an entry string splits into
 * kind, path and label, that the root index lists its entries without an empty trailing one, and
 * which error code a missing resource leaves in getError.
 */
package net.norvovex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContentManagerFileTest {
    private final ContentManagerFile cm = new ContentManagerFile();

    @Test
    public void entryGivesKindPathAndLabel() {
        assertTrue(cm.isIndex("i.3.1:Chants"));
        assertEquals("3.1", cm.getIndex("i.3.1:Chants"));
        assertEquals("Chants", cm.getLabel("i.3.1:Chants"));
        // The label is everything after the first colon that follows the path, so a colon inside
        // the label stays; the d kind is not an index.
        assertFalse(cm.isIndex("d.3.1:Morning: short"));
        assertEquals("3.1", cm.getIndex("d.3.1:Morning: short"));
        assertEquals("Morning: short", cm.getLabel("d.3.1:Morning: short"));
    }

    @Test
    public void indexEndingWithNewlineGivesNoEmptyEntry() {
        assertArrayEquals(new String[] {"i.1:Chants", "d.2:Refuge"}, cm.getContentSet(cm.getRoot()));
        assertEquals(ContentManagerFile.ERR_NONE, cm.getError());
    }

    @Test
    public void missingResourcesGiveNullWithTheirError() {
        // getError reports the latest call only, so each check reads it straight after the call it
        // concerns; a missing text and a missing index set different codes.
        assertNull(cm.getContent("9"));
        assertEquals(ContentManagerFile.ERR_CONTENT_NOT_FOUND, cm.getError());
        assertNull(cm.getContentSet("9"));
        assertEquals(ContentManagerFile.ERR_INCORRECT_PATH, cm.getError());
    }
}
