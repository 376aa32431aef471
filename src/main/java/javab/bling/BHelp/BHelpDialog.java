/*
 * Help dialog owned by a BGUI window; the constructor hands the dialog to BHelp, which fills in
 * its title, toolbar and contents.
 */
package javab.bling.BHelp;

import javab.bling.BGUI.BGUI;

import javax.swing.JDialog;
import javax.swing.tree.DefaultMutableTreeNode;

public class BHelpDialog extends JDialog
{
   public BHelpDialog(BGUI parent, int configFileSectionNumber, DefaultMutableTreeNode root)
   { 
      super(parent);
      new BHelp(this, parent, configFileSectionNumber, root);
   }
}
