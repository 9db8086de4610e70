package net.norvovex;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.netbeans.microedition.lcdui.SplashScreen;

/**
 * The Sathu midlet.
 */
public class Sathu extends MIDlet implements CommandListener {
    /**
     * Set by pauseApp so that the next startApp resumes instead of rebuilding the UI.
     */
    private boolean midletPaused = false;
    ContentManager cm;
    FavoriteManager fm;
    /**
     * The path whose entry list listForm shows, or the leaf opened from it; starts at the content
     * root.
     */
    String currentPath = "";
    /**
     * index and isIndex run parallel to the rows of listForm: row i opens index[i], as a sub-list
     * when isIndex[i] is true.
     */
    String[] index;
    /**
     * Paths left behind when opening a row; each open pushes once and each Back pops once.
     */
    Stack trace = new Stack();
    boolean[] isIndex;
    /**
     * Parallel to the rows of favoriteForm; null or empty means there is nothing to open.
     */
    String[] favoriteIndex;
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Fields ">//GEN-BEGIN:|fields|0|
    private Command exitCommand;
    private Command helpCommand;
    private Command screenCommand;
    private Command backHelpCommand;
    private Command backAboutCommand;
    private Command aboutCommand;
    private Command helpCommand1;
    private Command exitCommand1;
    private Command backTextFormCommand;
    private Command okCommand;
    private Command favoriteCommand;
    private Command addFavoriteCommand;
    private Command backFavoriteCommand;
    private Command okFavoriteCommand;
    private Form helpForm;
    private Form aboutForm;
    private StringItem aboutItem;
    private List listForm;
    private SplashScreen splashScreen;
    private Form textForm;
    private StringItem contentItem;
    private List favoriteForm;
    private Image splashImage;
    private Command backListCommand;
    private StringItem helpItem;
    //</editor-fold>//GEN-END:|fields|0|

    List backFromTextForm;
    /**
     * The Sathu midlet constructor.
     */
    public Sathu() {
        // cm must exist and currentPath must be set before fillList, which reads the entries of
        // currentPath.
        cm = new ContentManagerFile();
        currentPath = cm.getRoot();
        // The record store is opened here, so later favorite calls never open it themselves.
        fm = new FavoriteManagerRMS();
        // The list is ready before startApp, although dismissing the splash screen builds it
        // again.
        fillList();
    }
    
    //<editor-fold defaultstate="collapsed" desc=" Generated Methods ">//GEN-BEGIN:|methods|0|
    //</editor-fold>//GEN-END:|methods|0|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: initialize ">//GEN-BEGIN:|0-initialize|0|0-preInitialize
    /**
     * Initilizes the application.
     * It is called only once when the MIDlet is started. The method is called before the <code>startMIDlet</code> method.
     */
    private void initialize() {//GEN-END:|0-initialize|0|0-preInitialize
        // write pre-initialize user code here
//GEN-LINE:|0-initialize|1|0-postInitialize
        // write post-initialize user code here
    }//GEN-BEGIN:|0-initialize|2|
    //</editor-fold>//GEN-END:|0-initialize|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: startMIDlet ">//GEN-BEGIN:|3-startMIDlet|0|3-preAction
    /**
     * Performs an action assigned to the Mobile Device - MIDlet Started point.
     */
    public void startMIDlet() {//GEN-END:|3-startMIDlet|0|3-preAction
        // write pre-action user code here
        switchDisplayable(null, getSplashScreen());//GEN-LINE:|3-startMIDlet|1|3-postAction
        // write post-action user code here
    }//GEN-BEGIN:|3-startMIDlet|2|
    //</editor-fold>//GEN-END:|3-startMIDlet|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: resumeMIDlet ">//GEN-BEGIN:|4-resumeMIDlet|0|4-preAction
    /**
     * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
     */
    public void resumeMIDlet() {//GEN-END:|4-resumeMIDlet|0|4-preAction
        // write pre-action user code here
//GEN-LINE:|4-resumeMIDlet|1|4-postAction
        // write post-action user code here
    }//GEN-BEGIN:|4-resumeMIDlet|2|
    //</editor-fold>//GEN-END:|4-resumeMIDlet|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: switchDisplayable ">//GEN-BEGIN:|5-switchDisplayable|0|5-preSwitch
    /**
     * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
     * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
     * @param nextDisplayable the Displayable to be set
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {//GEN-END:|5-switchDisplayable|0|5-preSwitch
        // write pre-switch user code here
        Display display = getDisplay();//GEN-BEGIN:|5-switchDisplayable|1|5-postSwitch
        // With an alert, the display shows it first and moves to nextDisplayable once it is
        // dismissed or times out.
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }//GEN-END:|5-switchDisplayable|1|5-postSwitch
        // write post-switch user code here
    }//GEN-BEGIN:|5-switchDisplayable|2|
    //</editor-fold>//GEN-END:|5-switchDisplayable|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: commandAction for Displayables ">//GEN-BEGIN:|7-commandAction|0|7-preCommandAction
    /**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that ws invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {//GEN-END:|7-commandAction|0|7-preCommandAction
        // write pre-action user code here
        if (displayable == listForm && command == backListCommand) {
            // Checked ahead of the dispatch below, which has no branch for backListCommand.
            // fillList only adds Back away from the root, and every move away from the root pushes
            // first, so the stack is not empty here.
            currentPath = (String) trace.pop();
            fillList();
        }
        if (displayable == aboutForm) {//GEN-BEGIN:|7-commandAction|1|65-preAction
            if (command == backAboutCommand) {//GEN-END:|7-commandAction|1|65-preAction
                // write pre-action user code here
    
                fillList();
                // The list is rebuilt for currentPath before it is shown again; the help and
                // splash handlers do the same.
                switchDisplayable(null, getListForm());//GEN-LINE:|7-commandAction|2|65-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|3|70-preAction
        } else if (displayable == favoriteForm) {
            // Selecting a row and the Open command do the same thing.
            if (command == List.SELECT_COMMAND) {//GEN-END:|7-commandAction|3|70-preAction
                // write pre-action user code here
                favoriteFormAction();//GEN-LINE:|7-commandAction|4|70-postAction
                // write post-action user code here
            } else if (command == backFavoriteCommand) {//GEN-LINE:|7-commandAction|5|72-preAction
                // write pre-action user code here
                switchDisplayable(null, getListForm());//GEN-LINE:|7-commandAction|6|72-postAction
                // write post-action user code here
            } else if (command == okFavoriteCommand) {//GEN-LINE:|7-commandAction|7|63-preAction
                // write pre-action user code here
    
                favoriteFormAction();//GEN-LINE:|7-commandAction|8|63-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|9|58-preAction
        } else if (displayable == helpForm) {
            if (command == backHelpCommand) {//GEN-END:|7-commandAction|9|58-preAction
                // write pre-action user code here
                fillList();
                switchDisplayable(null, getListForm());//GEN-LINE:|7-commandAction|10|58-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|11|29-preAction
        } else if (displayable == listForm) {
            if (command == List.SELECT_COMMAND) {//GEN-END:|7-commandAction|11|29-preAction
                // write pre-action user code here
                listFormAction();//GEN-LINE:|7-commandAction|12|29-postAction
                // write post-action user code here
            } else if (command == aboutCommand) {//GEN-LINE:|7-commandAction|13|53-preAction
                // write pre-action user code here
                switchDisplayable(null, getAboutForm());//GEN-LINE:|7-commandAction|14|53-postAction
                // write post-action user code here
            } else if (command == exitCommand1) {//GEN-LINE:|7-commandAction|15|55-preAction
                // write pre-action user code here
                exitMIDlet();//GEN-LINE:|7-commandAction|16|55-postAction
                // write post-action user code here
            } else if (command == favoriteCommand) {//GEN-LINE:|7-commandAction|17|68-preAction
                // write pre-action user code here
                fillFavoriteList();
                switchDisplayable(null, getFavoriteForm());//GEN-LINE:|7-commandAction|18|68-postAction
                // write post-action user code here
            } else if (command == helpCommand1) {//GEN-LINE:|7-commandAction|19|57-preAction
                // write pre-action user code here
                switchDisplayable(null, getHelpForm());//GEN-LINE:|7-commandAction|20|57-postAction
                // write post-action user code here
            } else if (command == okCommand) {//GEN-LINE:|7-commandAction|21|47-preAction
                // write pre-action user code here
                listFormAction();//GEN-LINE:|7-commandAction|22|47-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|23|23-preAction
        } else if (displayable == splashScreen) {
            if (command == SplashScreen.DISMISS_COMMAND) {//GEN-END:|7-commandAction|23|23-preAction
                // write pre-action user code here
                fillList();
                // Builds the list for currentPath before the first real screen.
                switchDisplayable(null, getListForm());//GEN-LINE:|7-commandAction|24|23-postAction
                // write post-action user code here
            }//GEN-BEGIN:|7-commandAction|25|37-preAction
        } else if (displayable == textForm) {
            if (command == addFavoriteCommand) {//GEN-END:|7-commandAction|25|37-preAction
                // write pre-action user code here
                // A text opened from My Favorite leaves currentPath on the list, so its index is
                // taken from the favorite row instead.
                if (fm.addFavorite(backFromTextForm == getListForm() ? currentPath : favoriteIndex[getFavoriteForm().getSelectedIndex()], getTextForm().getTitle())) {
                    Alert al = new Alert("Success", "Favorite added successfully", null, null);
                    // The alert stays until the user dismisses it, and then the text form is shown
                    // again.
                    al.setTimeout(Alert.FOREVER);
                    switchDisplayable(al, getTextForm());
                }
                else {
                    Alert al = new Alert("Error", "Favorite is not added, it might be already in the favorite or some errors occur.", null, null);
                    al.setTimeout(Alert.FOREVER);
                    switchDisplayable(al, getTextForm());
                }
//GEN-LINE:|7-commandAction|26|37-postAction
                // write post-action user code here
            } else if (command == backTextFormCommand) {//GEN-LINE:|7-commandAction|27|40-preAction
                // loadSelectedItem pushed the parent path before moving to the leaf, so popping
                // returns to the list the text was opened from.
                if (backFromTextForm == getListForm()) {
                    currentPath = (String)trace.pop();
                    fillList();
                    switchDisplayable(null, getListForm());
                } else {
                    // Opening from favorites pushed nothing, so nothing is popped.
                    switchDisplayable(null, getFavoriteForm());//GEN-LINE:|7-commandAction|28|40-postAction
                }
                // write post-action user code here
            }
        }//GEN-BEGIN:|7-commandAction|29|
        //</editor-fold>//GEN-END:|7-commandAction|29|
        // write post-action user code here
    }//GEN-BEGIN:|7-commandAction|30|
    //</editor-fold>//GEN-END:|7-commandAction|30|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: exitCommand ">//GEN-BEGIN:|23-getter|0|23-preInit
    /**
     * Returns an initialized instance of exitCommand component.
     * @return the initialized component instance
     */
    public Command getExitCommand() {
        // Commands and screens are created once and reused. commandAction compares them by
        // identity, so a second instance would never match.
        if (exitCommand == null) {//GEN-END:|23-getter|0|23-preInit
            // write pre-init user code here
            exitCommand = new Command("Exit", Command.EXIT, 0);//GEN-LINE:|23-getter|1|23-postInit
            // write post-init user code here
        }//GEN-BEGIN:|23-getter|2|
        return exitCommand;
    }
    //</editor-fold>//GEN-END:|23-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: helpCommand ">//GEN-BEGIN:|25-getter|0|25-preInit
    /**
     * Returns an initialized instance of helpCommand component.
     * @return the initialized component instance
     */
    public Command getHelpCommand() {
        if (helpCommand == null) {//GEN-END:|25-getter|0|25-preInit
            // write pre-init user code here
            helpCommand = new Command("Help", Command.HELP, 0);//GEN-LINE:|25-getter|1|25-postInit
            // write post-init user code here
        }//GEN-BEGIN:|25-getter|2|
        return helpCommand;
    }
    //</editor-fold>//GEN-END:|25-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: screenCommand ">//GEN-BEGIN:|31-getter|0|31-preInit
    /**
     * Returns an initialized instance of screenCommand component.
     * @return the initialized component instance
     */
    public Command getScreenCommand() {
        if (screenCommand == null) {//GEN-END:|31-getter|0|31-preInit
            // write pre-init user code here
            screenCommand = new Command("About", Command.SCREEN, 0);//GEN-LINE:|31-getter|1|31-postInit
            // write post-init user code here
        }//GEN-BEGIN:|31-getter|2|
        return screenCommand;
    }
    //</editor-fold>//GEN-END:|31-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: helpForm ">//GEN-BEGIN:|20-getter|0|20-preInit
    /**
     * Returns an initialized instance of helpForm component.
     * @return the initialized component instance
     */
    public Form getHelpForm() {
        if (helpForm == null) {//GEN-END:|20-getter|0|20-preInit
            // write pre-init user code here
            helpForm = new Form("Help", new Item[] { getHelpItem() });//GEN-BEGIN:|20-getter|1|20-postInit
            helpForm.addCommand(getBackHelpCommand());
            helpForm.setCommandListener(this);//GEN-END:|20-getter|1|20-postInit
            // write post-init user code here
        }//GEN-BEGIN:|20-getter|2|
        return helpForm;
    }
    //</editor-fold>//GEN-END:|20-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: backHelpCommand ">//GEN-BEGIN:|22-getter|0|22-preInit
    /**
     * Returns an initialized instance of backHelpCommand component.
     * @return the initialized component instance
     */
    public Command getBackHelpCommand() {
        if (backHelpCommand == null) {//GEN-END:|22-getter|0|22-preInit
            // write pre-init user code here
            backHelpCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|22-getter|1|22-postInit
            // write post-init user code here
        }//GEN-BEGIN:|22-getter|2|
        return backHelpCommand;
    }
    //</editor-fold>//GEN-END:|22-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: aboutForm ">//GEN-BEGIN:|19-getter|0|19-preInit
    /**
     * Returns an initialized instance of aboutForm component.
     * @return the initialized component instance
     */
    public Form getAboutForm() {
        if (aboutForm == null) {//GEN-END:|19-getter|0|19-preInit
            // write pre-init user code here
            aboutForm = new Form("About", new Item[] { getAboutItem() });//GEN-BEGIN:|19-getter|1|19-postInit
            aboutForm.addCommand(getBackAboutCommand());
            aboutForm.setCommandListener(this);//GEN-END:|19-getter|1|19-postInit
            // write post-init user code here
        }//GEN-BEGIN:|19-getter|2|
        return aboutForm;
    }
    //</editor-fold>//GEN-END:|19-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: backAboutCommand ">//GEN-BEGIN:|21-getter|0|21-preInit
    /**
     * Returns an initialized instance of backAboutCommand component.
     * @return the initialized component instance
     */
    public Command getBackAboutCommand() {
        if (backAboutCommand == null) {//GEN-END:|21-getter|0|21-preInit
            // write pre-init user code here
            backAboutCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|21-getter|1|21-postInit
            // write post-init user code here
        }//GEN-BEGIN:|21-getter|2|
        return backAboutCommand;
    }
    //</editor-fold>//GEN-END:|21-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: listForm ">//GEN-BEGIN:|28-getter|0|28-preInit
    /**
     * Returns an initialized instance of listForm component.
     * @return the initialized component instance
     */
    public List getListForm() {
        // Only these commands are fixed; fillList adds or removes Back depending on currentPath.
        if (listForm == null) {//GEN-END:|28-getter|0|28-preInit
            // write pre-init user code here
            listForm = new List("Sathu", Choice.IMPLICIT);//GEN-BEGIN:|28-getter|1|28-postInit
            listForm.addCommand(getHelpCommand1());
            listForm.addCommand(getAboutCommand());
            listForm.addCommand(getExitCommand1());
            // Within a command type, lower priority numbers are placed first: Open 0, My Favorite
            // 1, Help 2, About and Exit 3.
            listForm.addCommand(getOkCommand());
            listForm.addCommand(getFavoriteCommand());
            listForm.setCommandListener(this);//GEN-END:|28-getter|1|28-postInit
            // write post-init user code here
        }//GEN-BEGIN:|28-getter|2|
        return listForm;
    }
    //</editor-fold>//GEN-END:|28-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: listFormAction ">//GEN-BEGIN:|28-action|0|28-preAction
    /**
     * Performs an action assigned to the selected list element in the listForm component.
     */
    public void listFormAction() {//GEN-END:|28-action|0|28-preAction
        // enter pre-action user code here
        String __selectedString = getListForm().getString(getListForm().getSelectedIndex());//GEN-LINE:|28-action|1|28-postAction
        // enter post-action user code here
        loadSelectedItem();
    }//GEN-BEGIN:|28-action|2|
    //</editor-fold>//GEN-END:|28-action|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: helpCommand1 ">//GEN-BEGIN:|61-getter|0|61-preInit
    /**
     * Returns an initialized instance of helpCommand1 component.
     * @return the initialized component instance
     */
    public Command getHelpCommand1() {
        if (helpCommand1 == null) {//GEN-END:|61-getter|0|61-preInit
            // write pre-init user code here
            helpCommand1 = new Command("Help", Command.HELP, 2);//GEN-LINE:|61-getter|1|61-postInit
            // write post-init user code here
        }//GEN-BEGIN:|61-getter|2|
        return helpCommand1;
    }
    //</editor-fold>//GEN-END:|61-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: aboutCommand ">//GEN-BEGIN:|54-getter|0|54-preInit
    /**
     * Returns an initialized instance of aboutCommand component.
     * @return the initialized component instance
     */
    public Command getAboutCommand() {
        if (aboutCommand == null) {//GEN-END:|54-getter|0|54-preInit
            // write pre-init user code here
            aboutCommand = new Command("About", Command.SCREEN, 3);//GEN-LINE:|54-getter|1|54-postInit
            // write post-init user code here
        }//GEN-BEGIN:|54-getter|2|
        return aboutCommand;
    }
    //</editor-fold>//GEN-END:|54-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: exitCommand1 ">//GEN-BEGIN:|56-getter|0|56-preInit
    /**
     * Returns an initialized instance of exitCommand1 component.
     * @return the initialized component instance
     */
    public Command getExitCommand1() {
        if (exitCommand1 == null) {//GEN-END:|56-getter|0|56-preInit
            // write pre-init user code here
            exitCommand1 = new Command("Exit", Command.EXIT, 3);//GEN-LINE:|56-getter|1|56-postInit
            // write post-init user code here
        }//GEN-BEGIN:|56-getter|2|
        return exitCommand1;
    }
    //</editor-fold>//GEN-END:|56-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: backTextFormCommand ">//GEN-BEGIN:|39-getter|0|39-preInit
    /**
     * Returns an initialized instance of backTextFormCommand component.
     * @return the initialized component instance
     */
    public Command getBackTextFormCommand() {
        if (backTextFormCommand == null) {//GEN-END:|39-getter|0|39-preInit
            // write pre-init user code here
            backTextFormCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|39-getter|1|39-postInit
            // write post-init user code here
        }//GEN-BEGIN:|39-getter|2|
        return backTextFormCommand;
    }
    //</editor-fold>//GEN-END:|39-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: okCommand ">//GEN-BEGIN:|48-getter|0|48-preInit
    /**
     * Returns an initialized instance of okCommand component.
     * @return the initialized component instance
     */
    public Command getOkCommand() {
        if (okCommand == null) {//GEN-END:|48-getter|0|48-preInit
            // write pre-init user code here
            okCommand = new Command("Open", Command.SCREEN, 0);//GEN-LINE:|48-getter|1|48-postInit
            // write post-init user code here
        }//GEN-BEGIN:|48-getter|2|
        return okCommand;
    }
    //</editor-fold>//GEN-END:|48-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: backListCommand ">//GEN-BEGIN:|51-getter|0|51-preInit
    /**
     * Returns an initialized instance of backListCommand component.
     * @return the initialized component instance
     */
    public Command getBackListCommand() {
        if (backListCommand == null) {//GEN-END:|51-getter|0|51-preInit
            // write pre-init user code here
            backListCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|51-getter|1|51-postInit
            // write post-init user code here
        }//GEN-BEGIN:|51-getter|2|
        return backListCommand;
    }
    //</editor-fold>//GEN-END:|51-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: splashScreen ">//GEN-BEGIN:|16-getter|0|16-preInit
    /**
     * Returns an initialized instance of splashScreen component.
     * @return the initialized component instance
     */
    public SplashScreen getSplashScreen() {
        if (splashScreen == null) {//GEN-END:|16-getter|0|16-preInit
            // write pre-init user code here
            splashScreen = new SplashScreen(getDisplay());//GEN-BEGIN:|16-getter|1|16-postInit
            splashScreen.setTitle("Sathu");
            // The listener receives SplashScreen.DISMISS_COMMAND, which is what moves on to the
            // list.
            splashScreen.setCommandListener(this);
            splashScreen.setImage(getSplashImage());
            splashScreen.setText("Prayer tool for Buddhism");//GEN-END:|16-getter|1|16-postInit
            // write post-init user code here
        }//GEN-BEGIN:|16-getter|2|
        return splashScreen;
    }
    //</editor-fold>//GEN-END:|16-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: textForm ">//GEN-BEGIN:|35-getter|0|35-preInit
    /**
     * Returns an initialized instance of textForm component.
     * @return the initialized component instance
     */
    public Form getTextForm() {
        if (textForm == null) {//GEN-END:|35-getter|0|35-preInit
            // write pre-init user code here
            textForm = new Form("form", new Item[] { getContentItem() });//GEN-BEGIN:|35-getter|1|35-postInit
            textForm.addCommand(getBackTextFormCommand());
            textForm.addCommand(getAddFavoriteCommand());
            textForm.setCommandListener(this);//GEN-END:|35-getter|1|35-postInit
            // write post-init user code here
        }//GEN-BEGIN:|35-getter|2|
        return textForm;
    }
    //</editor-fold>//GEN-END:|35-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: contentItem ">//GEN-BEGIN:|38-getter|0|38-preInit
    /**
     * Returns an initialized instance of contentItem component.
     * @return the initialized component instance
     */
    public StringItem getContentItem() {
        if (contentItem == null) {//GEN-END:|38-getter|0|38-preInit
            // write pre-init user code here
            contentItem = new StringItem("", null);//GEN-LINE:|38-getter|1|38-postInit
            // write post-init user code here
        }//GEN-BEGIN:|38-getter|2|
        return contentItem;
    }
    //</editor-fold>//GEN-END:|38-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: aboutItem ">//GEN-BEGIN:|50-getter|0|50-preInit
    /**
     * Returns an initialized instance of aboutItem component.
     * @return the initialized component instance
     */
    public StringItem getAboutItem() {
        if (aboutItem == null) {//GEN-END:|50-getter|0|50-preInit
            // write pre-init user code here
            aboutItem = new StringItem("", "Sathu is a mobile tool for Buddhism praying.\n Version 0.1.0 December 2011\n\nCopyright (C) 2011  Alex Sample <alex.sample@mail.example>\n\nThis program is free software; you can redistribute it and/or" +
"modify it under the terms of the GNU General Public License" +
"\nas published by the Free Software Foundation; either version 2" +
"\nof the License." +
"\n\nThis program is distributed in the hope that it will be useful," +
"\nbut WITHOUT ANY WARRANTY; without even the implied warranty of" +
"\nMERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.  See the" +
"\nGNU General Public License for more details." +
"\n\nYou should have received a copy of the GNU General Public License" +
"\nalong with this program; if not, write to the Free Software" +
"\nFoundation, Inc., 51 Franklin Street, Fifth Floor, Boston, MA  02110-1301, USA.");//GEN-BEGIN:|50-getter|1|50-postInit
            //</editor-fold>//GEN-END:|50-getter|1|50-postInit
            // write post-init user code here
        }//GEN-BEGIN:|50-getter|2|
        return aboutItem;
    }
    //</editor-fold>//GEN-END:|50-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: favoriteCommand ">//GEN-BEGIN:|67-getter|0|67-preInit
    /**
     * Returns an initialized instance of favoriteCommand component.
     * @return the initialized component instance
     */
    public Command getFavoriteCommand() {
        if (favoriteCommand == null) {//GEN-END:|67-getter|0|67-preInit
            // write pre-init user code here
            favoriteCommand = new Command("My Favorite", Command.SCREEN, 1);//GEN-LINE:|67-getter|1|67-postInit
            // write post-init user code here
        }//GEN-BEGIN:|67-getter|2|
        return favoriteCommand;
    }
    //</editor-fold>//GEN-END:|67-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: addFavoriteCommand ">//GEN-BEGIN:|71-getter|0|71-preInit
    /**
     * Returns an initialized instance of addFavoriteCommand component.
     * @return the initialized component instance
     */
    public Command getAddFavoriteCommand() {
        if (addFavoriteCommand == null) {//GEN-END:|71-getter|0|71-preInit
            // write pre-init user code here
            addFavoriteCommand = new Command("Add to favorite", Command.SCREEN, 0);//GEN-LINE:|71-getter|1|71-postInit
            // write post-init user code here
        }//GEN-BEGIN:|71-getter|2|
        return addFavoriteCommand;
    }
    //</editor-fold>//GEN-END:|71-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: backFavoriteCommand ">//GEN-BEGIN:|73-getter|0|73-preInit
    /**
     * Returns an initialized instance of backFavoriteCommand component.
     * @return the initialized component instance
     */
    public Command getBackFavoriteCommand() {
        if (backFavoriteCommand == null) {//GEN-END:|73-getter|0|73-preInit
            // write pre-init user code here
            backFavoriteCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|73-getter|1|73-postInit
            // write post-init user code here
        }//GEN-BEGIN:|73-getter|2|
        return backFavoriteCommand;
    }
    //</editor-fold>//GEN-END:|73-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: favoriteForm ">//GEN-BEGIN:|66-getter|0|66-preInit
    /**
     * Returns an initialized instance of favoriteForm component.
     * @return the initialized component instance
     */
    public List getFavoriteForm() {
        if (favoriteForm == null) {//GEN-END:|66-getter|0|66-preInit
            // write pre-init user code here
            favoriteForm = new List("My Favorite", Choice.IMPLICIT);//GEN-BEGIN:|66-getter|1|66-postInit
            favoriteForm.addCommand(getBackFavoriteCommand());
            favoriteForm.addCommand(getOkFavoriteCommand());
            favoriteForm.setCommandListener(this);//GEN-END:|66-getter|1|66-postInit
            // write post-init user code here
        }//GEN-BEGIN:|66-getter|2|
        return favoriteForm;
    }
    //</editor-fold>//GEN-END:|66-getter|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: favoriteFormAction ">//GEN-BEGIN:|66-action|0|66-preAction
    /**
     * Performs an action assigned to the selected list element in the favoriteForm component.
     */
    public void favoriteFormAction() {//GEN-END:|66-action|0|66-preAction
        // enter pre-action user code here
        if (! (favoriteIndex != null && favoriteIndex.length  > 0)) {
            return;
        }
        String __selectedString = getFavoriteForm().getString(getFavoriteForm().getSelectedIndex());//GEN-LINE:|66-action|1|66-postAction
        // enter post-action user code here
        loadFavoriteItem();
    }//GEN-BEGIN:|66-action|2|
    //</editor-fold>//GEN-END:|66-action|2|

    //<editor-fold defaultstate="collapsed" desc=" Generated Method: okFavoriteCommand ">//GEN-BEGIN:|62-getter|0|62-preInit
    /**
     * Returns an initialized instance of okFavoriteCommand component.
     * @return the initialized component instance
     */
    public Command getOkFavoriteCommand() {
        if (okFavoriteCommand == null) {//GEN-END:|62-getter|0|62-preInit
            // write pre-init user code here
            okFavoriteCommand = new Command("Open", Command.OK, 0);//GEN-LINE:|62-getter|1|62-postInit
            // write post-init user code here
        }//GEN-BEGIN:|62-getter|2|
        return okFavoriteCommand;
    }
    //</editor-fold>//GEN-END:|62-getter|2|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: splashImage ">//GEN-BEGIN:|76-getter|0|76-preInit
    /**
     * Returns an initialized instance of splashImage component.
     * @return the initialized component instance
     */
    public Image getSplashImage() {
        if (splashImage == null) {//GEN-END:|76-getter|0|76-preInit
            // write pre-init user code here
            try {//GEN-BEGIN:|76-getter|1|76-@java.io.IOException
                // On failure the error is printed and null is returned; a later call tries loading
                // again.
                splashImage = Image.createImage("/budha.jpeg");
            } catch (IOException e) {//GEN-END:|76-getter|1|76-@java.io.IOException
                e.printStackTrace();
            }//GEN-LINE:|76-getter|2|76-postInit
            // write post-init user code here
        }//GEN-BEGIN:|76-getter|3|
        return splashImage;
    }
    //</editor-fold>//GEN-END:|76-getter|3|
    //<editor-fold defaultstate="collapsed" desc=" Generated Method: helpItem ">//GEN-BEGIN:|78-getter|0|78-preInit
    /**
     * Returns an initialized instance of helpItem component.
     * @return the initialized component instance
     */
    public StringItem getHelpItem() {
        if (helpItem == null) {//GEN-END:|78-getter|0|78-preInit
            // write pre-init user code here
            helpItem = new StringItem("", "Choose the topic you want to read and click the mouse pad or select Open menu. Topics with + have sub-topics inside.");//GEN-LINE:|78-getter|1|78-postInit
            // write post-init user code here
        }//GEN-BEGIN:|78-getter|2|
        return helpItem;
    }
    //</editor-fold>//GEN-END:|78-getter|2|

    protected void loadSelectedItem() {
        // Opens the highlighted row, either descending into its sub-list or showing its text.
        int selectedIndex =getListForm().getSelectedIndex(); 
        
        // Pushed for both kinds of row, so Back from the sub-list or from the text pops the same
        // entry.
        trace.push(currentPath);
        // For a leaf, currentPath becomes the data path, which Add to favorite then stores.
        currentPath = index[selectedIndex];
        if (isIndex[selectedIndex]) { 
            fillList();            
        } else {
            // null when no data resource exists for this index.
            String content = cm.getContent(index[selectedIndex]);        
            // The row label becomes the title, and so the favorite name; only leaves reach here,
            // so it never carries the "+" prefix.
            getTextForm().setTitle(getListForm().getString(selectedIndex));
            
            getContentItem().setText(content);            
            // Tells the Back handler to pop the trace and return to the list.
            backFromTextForm = getListForm();
            System.out.println(">>" + getTextForm().getHeight());
            switchDisplayable(null, getTextForm());        
        }
    }
    
    protected void loadFavoriteItem() {
        // Shows a favorite's text without touching currentPath or the trace, so Back returns to
        // favoriteForm.
        int selectedIndex =getFavoriteForm().getSelectedIndex(); 
        
        // favoriteIndex is row-parallel with favoriteForm because fillFavoriteList appends the
        // names in the same order.
        String content = cm.getContent(favoriteIndex[selectedIndex]);        
        getTextForm().setTitle(getFavoriteForm().getString(selectedIndex));

        getContentItem().setText(content);            
        backFromTextForm = getFavoriteForm();
        switchDisplayable(null, getTextForm());        
        
    }
    
    protected void fillFavoriteList() {
        // Names and indexes come from two separate reads of the store and are matched by position.
        String[] name = fm.getFavoriteNames();
        favoriteIndex = fm.getFavoriteIndexes();
        // With no favorites, it stops before touching the list. favoriteIndex is already the empty
        // array, which favoriteFormAction checks.
        if (! (name.length > 0 )){
            return;
        }
        System.out.println(name.length + ":" + favoriteIndex.length);
        List list = getFavoriteForm();
        // Cleared and refilled each time so that the rows stay aligned with favoriteIndex.
        list.deleteAll();
        
        for (int i = 0; i != name.length; i++) {
            list.append(name[i], null);
        }
    }
    
    protected void fillList() {
        // Rebuilds listForm for currentPath, keeping index and isIndex parallel to the rows.
        String[] entries = cm.getContentSet(currentPath);
        List list = getListForm();
        list.deleteAll();
        // New arrays on every call, so their length always equals the new row count.
        index = new String[entries.length];
        isIndex = new boolean[entries.length];
        
        for (int i = 0; i != entries.length; i++) {
            // E.g. entry "i.3:Chants" shows as "+ Chants" and opens list "3"; "d.3.1:Morning"
            // shows as "Morning" and opens text "3.1".
            String label = cm.getLabel(entries[i]);
            index[i] = cm.getIndex(entries[i]); 
            
            if (cm.isIndex(entries[i])) {
                // The "+" marks rows with sub-topics, as the help text tells the user.
                label = "+ " + label;
                isIndex[i] = true;
            } else {
                isIndex[i] = false;
            }
            list.append(label, null);
        }
        // Back is offered everywhere except the root, which keeps it from popping an empty trace.
        if (cm.getRoot().equals(currentPath)) {
            getListForm().removeCommand(getBackListCommand());
        } else {
            getListForm().addCommand(getBackListCommand());
        }
    }
    
    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay () {
        return Display.getDisplay(this);
    }
    
    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // Clears the current screen before the MIDlet reports itself destroyed.
        switchDisplayable (null, null);
        destroyApp(true);
        notifyDestroyed();
    }
    
    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp() {
        // startApp runs again after every pause; only the first call builds the UI and shows the
        // splash screen.
        if (midletPaused) {
            resumeMIDlet ();
        } else {
            initialize ();
            startMIDlet ();
        }
        midletPaused = false;
    }
    
    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        midletPaused = true;
    }
    
    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
    }

}
