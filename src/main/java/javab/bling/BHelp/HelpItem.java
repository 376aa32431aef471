/*
 * Holds a help topic's title, its file path and its whitespace-separated search tags. toString
 * returns the title, which the tree and the lists display and by which topics are looked up.
 * setFileName turns a path given relative to the parent topic into a full one.
 */
package javab.bling.BHelp;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

/** A class representing an item in the tree, AKA a help topic. */
public class HelpItem
{
   protected String title;
   protected String fileName;
   protected String tags;
   public HelpItem(String title, String fileName, String tags)
   {
      this.title = title;
      this.fileName = fileName;
      this.tags = tags;
   }
   
   protected void setFileName(DefaultMutableTreeNode node)
   {
      if(this.fileName != null)
      {
         // A null name stays null, and a parent with a null name adds no prefix. Parent "help" and
         // name "a.html" give "help/a.html" on Unix.
         this.fileName = ((node.getParent() != null && ((HelpItem) ((DefaultMutableTreeNode) node.getParent()).getUserObject()).fileName != null) ? (((HelpItem) ((DefaultMutableTreeNode) node.getParent()).getUserObject()).fileName + File.separator) : "") + this.fileName;
      }
   }
   
   @Override
   public String toString()
   {
      return this.title;
   }
}
