/*
 * Tests the help browser against the example's help tree. It covers loading pages from the tree,
 * from links and from the back, forward and home buttons, searching with and without case, and
 * favorites kept in section 1 of config.ini from one browser to the next. Each test starts with no
 * config.ini and a fresh HelpExample parent.
 */
package javab.bling.BHelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javab.Swing;
import javab.example.HelpExample;
import javab.ootil.config.ConfigurationOptions;
import javab.ootil.config.ConfigEditor.ConfigSection;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;

import org.junit.Before;
import org.junit.Test;

public class BHelpTest
{
   private HelpExample parent;
   private BHelpDialog dialog;
   private JTree tree;
   private JEditorPane view;

   @Before
   public void fresh() throws Exception
   {
      new File("config.ini").delete();
      Swing.edt(() -> parent = new HelpExample());
   }

   /** A new browser over a fresh tree. */
   private void open() throws Exception
   {
      // Section 1 is the one HelpExample keeps for favorites; each browser gets a new tree, and
      // the tree and page view are the first of their kind in the dialog.
      Swing.edt(() -> dialog = new BHelpDialog(parent, 1, HelpExample.makeHelpTree()));
      tree = Swing.all(dialog, JTree.class).get(0);
      view = Swing.all(dialog, JEditorPane.class).get(0);
   }

   private void close() throws Exception
   {
      // Closes with a closing event rather than dispose, so the browser's closing handling runs;
      // the reopen that follows shows the favorites kept.
      Swing.edt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
   }

   /** Runs step on the event thread and gives the path of the page it loads. */
   private String load(Runnable step) throws Exception
   {
      // The view may load a page after the step returns, so the test waits on the page property;
      // the listener is added before the step so that no change is missed.
      CountDownLatch loaded = new CountDownLatch(1);
      PropertyChangeListener listener = e -> loaded.countDown();
      view.addPropertyChangeListener("page", listener);
      Swing.edt(step);
      assertTrue(loaded.await(10, TimeUnit.SECONDS));
      view.removePropertyChangeListener("page", listener);
      return view.getPage().getPath();
   }

   /** The titles in the favorites list (0) or the search results (1). */
   private List<String> list(int index)
   {
      JList list = Swing.all(dialog, JList.class).get(index);
      List<String> titles = new ArrayList<String>();
      for(int i = 0; i < list.getModel().getSize(); i++)
         titles.add(list.getModel().getElementAt(i).toString());
      return titles;
   }

   @Test
   public void browsesSearchesAndKeepsFavorites() throws Exception
   {
      open();
      // with nothing selected, the favorite buttons do nothing
      Swing.edt(() ->
      {
         // With nothing selected, pressing either favorite button must not fail.
         Swing.button(dialog, "favoriteAdd").doClick();
         Swing.button(dialog, "favoriteRemove").doClick();
      });
      // Row 1 is Getting Started, the root's first child, and its page resolves under
      // help/example.
      assertTrue(load(() -> tree.setSelectionRow(1)).endsWith("help/example/gettingStarted.html"));
      // An activated link with no URL, whose description is a title, loads the page of the tree
      // item with that title.
      assertTrue(load(() -> view.fireHyperlinkUpdate(new HyperlinkEvent(view, HyperlinkEvent.EventType.ACTIVATED, null, "Look and Feel"))).endsWith("help/example/lookAndFeel.html"));
      assertTrue(load(() -> Swing.button(dialog, "back").doClick()).endsWith("help/example/gettingStarted.html"));
      assertTrue(load(() -> Swing.button(dialog, "forward").doClick()).endsWith("help/example/lookAndFeel.html"));
      // Home loads default.html of the tree's folder, which is not any item's page.
      assertTrue(load(() -> Swing.button(dialog, "home").doClick()).endsWith("help/example/default.html"));

      Swing.edt(() ->
      {
         // Look and Feel has the keyword menu, so MENU finds it only while case is ignored; the
         // Ignore case toggle then turns that off, and the same search finds nothing.
         Swing.all(dialog, JTextField.class).get(0).setText("MENU");
         Swing.button(dialog, "helpSearch").doClick();
         assertEquals(list(1).toString(), "[Look and Feel]");
         Swing.button(dialog, "Ignore case").doClick();
         Swing.button(dialog, "helpSearch").doClick();
         assertTrue(list(1).isEmpty());

         tree.setSelectionRow(1);
         Swing.button(dialog, "favoriteAdd").doClick();
         tree.setSelectionRow(2);
         Swing.button(dialog, "favoriteAdd").doClick();
      });
      close();

      open();
      // The favorites list begins with a Favorites entry, followed by the saved titles in the
      // order they were added.
      assertEquals("[Favorites, Getting Started, Look and Feel]", list(0).toString());
      Swing.edt(() ->
      {
         tree.setSelectionRow(1);
         Swing.button(dialog, "favoriteRemove").doClick();
      });
      close();

      open();
      assertEquals("[Favorites, Look and Feel]", list(0).toString());
      dialog.dispose();
   }

   @Test
   public void savingFavoritesKeepsTheOtherSections() throws Exception
   {
      // The example's options are a ConfigurationOptions, which supplies the reader and writer for
      // config.ini.
      ConfigurationOptions options = (ConfigurationOptions) parent.getConfigOptions();
      HashMap<String, String> other = new HashMap<String, String>();
      other.put("color", "blue");
      List<ConfigSection> sections = new ArrayList<ConfigSection>();
      // Three sections are written first, so the test can see whether the third survives when
      // favorites are saved into section 1.
      sections.add(new ConfigSection("Options", new HashMap<String, String>()));
      sections.add(new ConfigSection("Help favorites", new HashMap<String, String>()));
      sections.add(new ConfigSection("Other", other));
      options.makeConfigWriter().writeSections(sections);

      open();
      Swing.edt(() ->
      {
         tree.setSelectionRow(1);
         Swing.button(dialog, "favoriteAdd").doClick();
      });
      close();

      List<ConfigSection> read = options.makeConfigReader().makeArrayOfSections();
      assertEquals(3, read.size());
      assertEquals("Other", read.get(2).getComment());
      assertEquals(other, read.get(2).getMap());
      // A favorite is saved under favorite0, with the space in its title written as a backslash
      // and an underscore.
      assertEquals("Getting\\_Started", read.get(1).getMap().get("favorite0"));
   }
}
