package javab.bling.BHelp;

import javab.bling.BGUI.BGUI;

import javax.swing.tree.DefaultMutableTreeNode;

/** A class to use instead of BGUI: a BGUI window that shows a BHelp interface for the given help tree.
 * @see BHelp
 */
public abstract class BHelpFrame extends BGUI
{
   public BHelpFrame(int configFileSectionNumber, DefaultMutableTreeNode root) 
   {
      // BHelp sets up this frame's title, menu bar and layout itself.
      new BHelp(this, configFileSectionNumber, root);
   }
}
