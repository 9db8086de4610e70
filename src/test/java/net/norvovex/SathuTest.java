/*
 * Drives the Sathu MIDlet end to end inside a headless MicroEmulator. Each test starts a fresh
 * instance with a memory record store, then walks the screens by sending key presses and commands
 * through the display access, as a user would. Screen changes can land after the call that caused
 * them, so helpers poll the current displayable for a while before asserting. Tests also reach
 * into the MIDlet's screen getters, its index array and its favourites manager fm to set up or
 * check state directly.
 */
package net.norvovex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet as the host does and works it as the device does.
 */
public class SathuTest {
    /**
     * Set anew in start before each test; host is the emulator's handle on the MIDlet lifecycle
     * and display its handle on the screen.
     */
    private Sathu sathu;
    private MIDletAccess host;
    private DisplayAccess display;

    @Before
    public void start() {
        // Set before the emulator starts so AWT runs without a display.
        System.setProperty("java.awt.headless", "true");
        // A memory record store means each test begins with no saved favourites; the system class
        // loader lets the cast below see the same Sathu class the emulator loaded.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "net.norvovex.Sathu"});
        // The MIDlet is taken from the bridge rather than created here, so the test works the very
        // instance the emulator runs.
        sathu = (Sathu) MIDletBridge.getCurrentMIDlet();
        host = MIDletBridge.getMIDletAccess(sathu);
        display = host.getDisplayAccess();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wrapped unchecked so the helpers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls every 50 ms for at most 100 rounds, about 5 s; if the screen never appears, assertSame
     * fails. Returns expected so callers can chain getTitle or a cast.
     */
    private Displayable waitFor(Displayable expected) {
        for (int i = 0; i < 100 && display.getCurrent() != expected; i++) {
            sleep(50);
        }
        assertSame(expected, display.getCurrent());
        return expected;
    }

    private void command(Command command) {
        // Delivers the command as if chosen on the screen now shown, so it reaches that screen's
        // listener.
        display.commandAction(command, display.getCurrent());
    }

    private void dismissSplash() {
        waitFor(sathu.getSplashScreen());
        // Any key dismisses the splash; space is just a convenient key code.
        display.keyPressed(' ');
        waitFor(sathu.getListForm());
    }

    private void open(List list, int row) {
        // Selecting a row and sending SELECT_COMMAND is what pressing fire does on an implicit
        // List.
        list.setSelectedIndex(row, true);
        command(List.SELECT_COMMAND);
    }

    private static String[] rows(List list) {
        String[] out = new String[list.size()];
        for (int i = 0; i != out.length; i++) {
            out[i] = list.getString(i);
        }
        return out;
    }

    /**
     * Reads the commands the emulator's UI holds for the shown screen, so a command the MIDlet
     * removed counts as hidden.
     */
    private boolean shows(Command command) {
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i != commands.size(); i++) {
            if (((CommandUI) commands.elementAt(i)).getCommand() == command) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the alert titled title, dismisses it and waits for next. */
    private void alert(String title, Displayable next) {
        // Waits for any Alert, not a given one, so the title check below tells which alert came.
        for (int i = 0; i < 100 && !(display.getCurrent() instanceof Alert); i++) {
            sleep(50);
        }
        assertEquals(title, display.getCurrent().getTitle());
        command(Alert.DISMISS_COMMAND);
        waitFor(next);
    }

    @Test
    public void startShowsSplashThenRootListWithoutBack() {
        dismissSplash();
        assertEquals("Sathu", sathu.getSplashScreen().getTitle());
        assertEquals("Sathu", sathu.getListForm().getTitle());
        // The plus marks an index entry, which opens a sublist (the i.1 entry of the root index);
        // a plain row opens text.
        assertArrayEquals(new String[] {"+ Chants", "Refuge"}, rows(sathu.getListForm()));
        assertFalse(shows(sathu.getBackListCommand()));
    }

    @Test
    public void browseOpensSubTopicAndBackReturnsToRoot() {
        dismissSplash();
        List list = sathu.getListForm();
        open(list, 0);
        // The same List is refilled with the sub-topic rows rather than a new screen being shown.
        assertArrayEquals(new String[] {"Homage", "Evening"}, rows(list));
        assertTrue(shows(sathu.getBackListCommand()));
        command(sathu.getBackListCommand());
        assertArrayEquals(new String[] {"+ Chants", "Refuge"}, rows(list));
        assertFalse(shows(sathu.getBackListCommand()));
    }

    @Test
    public void readShowsTextAndBackReturnsToItsList() {
        dismissSplash();
        List list = sathu.getListForm();
        open(list, 1);
        waitFor(sathu.getTextForm());
        assertEquals("Refuge", sathu.getTextForm().getTitle());
        assertTrue(sathu.getContentItem().getText().startsWith("Buddha\u1e43 sara\u1e47a\u1e43 gacch\u0101mi.\n"));
        command(sathu.getBackTextFormCommand());
        waitFor(list);
        assertArrayEquals(new String[] {"+ Chants", "Refuge"}, rows(list));

        // A row whose text resource is missing opens with an empty body.
        open(list, 0);
        // index holds the path behind each shown row; pointing row 1 at 1.9, which has no text
        // resource, makes getContent give null and the body come out null.
        sathu.index[1] = "1.9";
        list.setSelectedIndex(1, true);
        // Ok is used here instead of SELECT_COMMAND, so both ways of opening a row are covered.
        command(sathu.getOkCommand());
        waitFor(sathu.getTextForm());
        assertEquals("Evening", sathu.getTextForm().getTitle());
        assertNull(sathu.getContentItem().getText());
        command(sathu.getBackTextFormCommand());
        waitFor(list);
        assertArrayEquals(new String[] {"Homage", "Evening"}, rows(list));
    }

    @Test
    public void addFavoriteIsRefusedTheSecondTimeFromListOrFavorites() {
        dismissSplash();
        open(sathu.getListForm(), 1);
        waitFor(sathu.getTextForm());
        command(sathu.getAddFavoriteCommand());
        // The first add succeeds, and dismissing the Success alert returns to the text form.
        alert("Success", sathu.getTextForm());
        command(sathu.getAddFavoriteCommand());
        // The same path again is refused with an Error alert.
        alert("Error", sathu.getTextForm());

        command(sathu.getBackTextFormCommand());
        waitFor(sathu.getListForm());
        command(sathu.getFavoriteCommand());
        open((List) waitFor(sathu.getFavoriteForm()), 0);
        waitFor(sathu.getTextForm());
        // Opened from favourites, the text has the same path, so adding it is refused too and only
        // path 2 is stored.
        command(sathu.getAddFavoriteCommand());
        alert("Error", sathu.getTextForm());
        assertArrayEquals(new String[] {"2"}, sathu.fm.getFavoriteIndexes());
    }

    @Test
    public void myFavoriteListsSavedTextsAndOpensEach() {
        dismissSplash();
        command(sathu.getFavoriteCommand());
        waitFor(sathu.getFavoriteForm());
        // With no favourites saved, Ok leaves the favourites screen where it is.
        command(sathu.getOkFavoriteCommand());
        assertSame(sathu.getFavoriteForm(), display.getCurrent());
        command(sathu.getBackFavoriteCommand());
        waitFor(sathu.getListForm());

        // Added straight through fm; the favourites list is built from the store when the screen
        // opens.
        sathu.fm.addFavorite("2", "Refuge");
        sathu.fm.addFavorite("1.2", "Evening");
        command(sathu.getFavoriteCommand());
        List favorites = (List) waitFor(sathu.getFavoriteForm());
        assertEquals(2, favorites.size());
        for (int row = 0; row != 2; row++) {
            open(favorites, row);
            waitFor(sathu.getTextForm());
            String name = favorites.getString(row);
            assertEquals(name, sathu.getTextForm().getTitle());
            // Each row opens the text of its own path: the title equals the saved name and the
            // body starts with that text's opening words.
            assertTrue(sathu.getContentItem().getText().startsWith(name.equals("Evening") ? "The day is ending." : "Buddha"));
            command(sathu.getBackTextFormCommand());
            waitFor(favorites);
        }
        // Distinct names show the loop opened two different texts.
        assertFalse(favorites.getString(0).equals(favorites.getString(1)));
        command(sathu.getBackFavoriteCommand());
        waitFor(sathu.getListForm());
    }

    @Test
    public void favoriteNameByIndexGivesSavedNameOrNull() {
        sathu.fm.addFavorite("1.2", "Evening");
        // The name is looked up by path; a path never saved gives null.
        assertEquals("Evening", sathu.fm.getFavoriteNameByIndex("1.2"));
        assertNull(sathu.fm.getFavoriteNameByIndex("1.1"));
        // A row label may hold a colon (ContentManagerFile.getLabel keeps it); the name keeps it too.
        sathu.fm.addFavorite("2", "Refuge: Three Gems");
        assertEquals("Refuge: Three Gems", sathu.fm.getFavoriteNameByIndex("2"));
        assertTrue(Arrays.asList(sathu.fm.getFavoriteNames()).contains("Refuge: Three Gems"));
    }

    @Test
    public void helpShowsHelpTextAndBackReturnsToList() {
        dismissSplash();
        command(sathu.getHelpCommand1());
        assertEquals("Help", waitFor(sathu.getHelpForm()).getTitle());
        assertTrue(sathu.getHelpItem().getText().startsWith("Choose the topic"));
        command(sathu.getBackHelpCommand());
        waitFor(sathu.getListForm());
    }

    @Test
    public void aboutShowsVersionAndLicenceAndBackReturnsToList() {
        dismissSplash();
        command(sathu.getAboutCommand());
        assertEquals("About", waitFor(sathu.getAboutForm()).getTitle());
        String text = sathu.getAboutItem().getText();
        // The about text carries the version and the licence name.
        assertTrue(text.indexOf("Version 0.1.0") > -1);
        assertTrue(text.indexOf("GNU General Public License") > -1);
        command(sathu.getBackAboutCommand());
        waitFor(sathu.getListForm());
    }

    @Test
    public void exitTellsTheHostTheMIDletIsDestroyed() {
        dismissSplash();
        command(sathu.getExitCommand1());
        // Exit destroys the MIDlet and the bridge drops its context.
        assertNull(MIDletBridge.getMIDletContext(sathu));
    }

    @Test
    public void pauseAndResumeKeepTheScreenAndPlace() throws Exception {
        dismissSplash();
        open(sathu.getListForm(), 0);
        // Pause then start mimics the host suspending the app; the second startApp must keep the
        // sublist and its back command rather than return to the splash or the root.
        host.pauseApp();
        host.startApp();
        // startApp may change the screen asynchronously, so a short wait gives it time before
        // checking nothing moved.
        sleep(200);
        assertSame(sathu.getListForm(), display.getCurrent());
        assertArrayEquals(new String[] {"Homage", "Evening"}, rows(sathu.getListForm()));
        assertTrue(shows(sathu.getBackListCommand()));
    }
}
