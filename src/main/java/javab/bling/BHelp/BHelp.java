/*
 * Builds a help browser inside a given frame or dialog. The window holds a split pane: on the left
 * are tabs for a topic tree, a favorites list and a tag search, and on the right is an HTML view.
 * Every way of navigating ends in a tree selection: a tree click, a pick from the favorites or
 * search results, a hyperlink, or the back, forward and home buttons. The tree-selection listener
 * then loads the topic's file and records history on the back and forward stacks. Favorites are
 * read from a config section when the window is set up and written back by title when it closes.
 * Every node's user object must be a HelpItem.
 */
package javab.bling.BHelp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Stack;

import javab.bling.BGUI.BGUI;
import javab.bling.BImageButton;
import javab.bling.BSeparator;
import javab.ootil.Ootil;
import javab.ootil.config.ConfigurationOptions;
import javab.ootil.config.ConfigEditor.ConfigSection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A tree-based help file interface designed for use with BGUI windows but it should be generally applicable.
 */
public class BHelp implements ActionListener, ChangeListener, TreeSelectionListener, TreeExpansionListener, HyperlinkListener, ListSelectionListener 
{
   /**
    * Supplies the program title, the about window and the configuration options; in the frame
    * constructor it is the help window itself.
    */
   private BGUI parent; // for the about window
   
   private JTree tree;
   private JButton forwardButton;
   private JButton backButton;
   private JSplitPane splitter;
   private JEditorPane helpView;
   private JTabbedPane tabs;
   private JTextField search;
   private JCheckBox ignoreCase;
   
   private HashSet<DefaultMutableTreeNode> favorites;
   private JList favoritesList;
   
   private JList searchResults;
   
   /**
    * False only between back() or forward() and the selection event they trigger, so that event
    * skips the history push. It starts false, which is harmless because current is still null on
    * the first selection.
    */
   private boolean changeStacks;
   private DefaultMutableTreeNode root;
   /**
    * The topic last selected in the tree; null before the first selection and after the selection
    * is cleared.
    */
   private DefaultMutableTreeNode current;
   /**
    * Pseudo-topic that sits at index 0 of the favorites list and points at the favorites help
    * page; it is not part of the tree.
    */
   private DefaultMutableTreeNode favoriteExplainer;
   /**
    * Topics left by going back, most recent on top; cleared whenever a topic is chosen by any
    * other means.
    */
   private Stack<DefaultMutableTreeNode> forward;
   /**
    * Topics visited before current, most recent on top.
    */
   private Stack<DefaultMutableTreeNode> back;
   
   private int configFileSectionNumber; // config
   
   private Window parentWindow; // the frame or dialog holding this help
   
   private static final Dimension SCREEN_SIZE = Toolkit.getDefaultToolkit().getScreenSize();
   /**
    * 65% of the screen in each direction, e.g. a 1920x1080 screen gives 1248x702.
    */
   private static final Dimension STARTING_SIZE = new Dimension((int)(SCREEN_SIZE.width * .65), (int)(SCREEN_SIZE.height * .65));
   
   /**
    * Relative to the working directory, e.g. "help/" on Unix.
    */
   public static final String HELP_PATH = "help" + File.separator;
   
   /** The key of favorite i in the config file is FAVORITE_KEY + i. */
   private static final String FAVORITE_KEY = "favorite";
   
   
   
   /**
    * Finishes setting up a BGUI frame as a help window; the frame is both the window and the
    * parent.
    */
   public BHelp(BGUI w, int configFileSectionNumber, DefaultMutableTreeNode root)
   {
      // superclass has been initialized by the caller so we can finish
      w.setTitle(w.getProgramTitle());
      // Closing disposes the window, but windowClosing still fires first, so favorites are saved.
      w.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      w.setJMenuBar(this.makeToolBar());
      w.setLayout(new BoxLayout(w.getContentPane(), BoxLayout.Y_AXIS));

      // The same object is passed twice because the frame is both the holder and the source of the
      // title, about window and config.
      this.init(w, w, configFileSectionNumber, root);
   }
   /**
    * Finishes setting up a dialog as a help window for the given parent program.
    */
   public BHelp(JDialog w, BGUI parent, int configFileSectionNumber, DefaultMutableTreeNode root)
   {
      // superclass has been initialized by the caller so we can finish
      w.setTitle(parent.getProgramTitle() + " Help");
      w.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      w.setJMenuBar(this.makeToolBar());
      w.setLayout(new BoxLayout(w.getContentPane(), BoxLayout.Y_AXIS));
      
      this.init(w, parent, configFileSectionNumber, root);
   }

   /**
    * makeMain must run before openConfig, because addFavorite writes into the favorites list and
    * set that makeMain creates. The window listener is added before pack so closing always saves.
    */
   private void init(Window w, BGUI parent, int configFileSectionNumber, DefaultMutableTreeNode root)
   {
      this.parentWindow = w;
      this.parent = parent;
      this.configFileSectionNumber = configFileSectionNumber;
      this.root = root;
      this.back = new Stack<DefaultMutableTreeNode>();
      this.forward = new Stack<DefaultMutableTreeNode>();
      
      this.makeMain();
      w.add(this.splitter);
      // Restores the saved favorites.
      this.openConfig();
      w.addWindowListener(new Windower());
      w.pack();
   }
   /** Creates a toolbar, with no configuration. */
   private JMenuBar makeToolBar()
   {
      // actionPerformed tells buttons apart by getName(), comparing against the same strings that
      // are passed first here.
      JMenuBar bar = new JMenuBar();
      this.backButton = new BImageButton("back", "Go Back", this);
      // Enabled only once history exists; back() and forward() keep these flags in step with the
      // stacks.
      this.backButton.setEnabled(false); 
      this.forwardButton = new BImageButton("forward", "Forward", this);
      this.forwardButton.setEnabled(false);
      JButton home = new BImageButton("home", "Home", this);

      JButton favoritesAdd = new BImageButton("favoriteAdd", "Add to Favorites", this);
      JButton favoritesRemove = new BImageButton("favoriteRemove", "Remove from Favorites", this);
      
      JButton about = new BImageButton("about", "About", this);
      
      bar.add(this.backButton);
      bar.add(this.forwardButton);
      bar.add(home);

      bar.add(new BSeparator(home, 1));
      
      bar.add(favoritesAdd);
      bar.add(favoritesRemove);
      
      // Glue pushes the about button to the far right.
      bar.add(Box.createHorizontalGlue());
      
      bar.add(about);
      
      return bar;
   }

   /** Puts together the main window: links the divider and configures the tabs in the left side. */
   private void makeMain()
   {
      this.splitter = new JSplitPane();
      this.splitter.setOneTouchExpandable(true);
      // Components are laid out again only when a divider drag ends.
      this.splitter.setContinuousLayout(false);

      this.tabs = new JTabbedPane();
      // Tab indexes matter: index 0 is the tree and index 1 is the favorites, as tested in
      // actionPerformed and stateChanged.
      this.tabs.addTab("Help Files", Ootil.createImageIcon("help.png"), this.makeHelpTree(), "Use this tab to search through help files");
      this.tabs.addTab("Favorites", Ootil.createImageIcon("favorite.png"), this.makeFavorites(), "Your Favorites");
      this.tabs.addTab("Search", Ootil.createImageIcon("search.png"), this.makeSearch());
      this.tabs.addChangeListener(this);
      
      this.helpView = new JEditorPane();
      // Min, preferred and max are equal, so the view keeps the starting size.
      this.helpView.setMinimumSize(STARTING_SIZE);
      this.helpView.setPreferredSize(STARTING_SIZE);
      this.helpView.setMaximumSize(STARTING_SIZE);
      this.helpView.addHyperlinkListener(this);
      this.helpView.setEditable(false);

      JScrollPane helpViewScrolly = new JScrollPane(this.helpView, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      
      this.splitter.setLeftComponent(this.tabs);
      this.splitter.setRightComponent(helpViewScrolly);
   }

   /** Creates the help tree pane, a scrollbar containing a JTree. */
   private JScrollPane makeHelpTree()
   {
      // Turns each topic's relative file name into a full path before the tree is shown.
      this.setFileNames(this.root);
      
      this.tree = new JTree(this.root);
      // With one selection at most, getLastSelectedPathComponent names the single current topic.
      this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      this.tree.addTreeSelectionListener(this);
      this.tree.addTreeExpansionListener(this);
      JScrollPane treeScrolly = new JScrollPane(this.tree, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      treeScrolly.setBorder(null);
      
      return treeScrolly;
   }
   /** Goes through the tree, recursively, and sets the filename of each HelpItem to the concatination of the filename in that item, plus that fileName in all of its parents. */
   private void setFileNames(DefaultMutableTreeNode node)
   {
      // Pre-order: a node is resolved before its children, so each child prefixes its parent's
      // already-full path. For example, root "help", child "intro" and grandchild "a.html" give
      // "help/intro/a.html" on Unix.
      HelpItem item = (HelpItem) node.getUserObject();
      item.setFileName(node);
      
      if(!node.isLeaf())
      {
         // Walks the children by sibling links, getChildCount times.
         DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getFirstChild();
         for(int i = 0; i < node.getChildCount(); i++)
         {
            this.setFileNames(child);
            child = child.getNextSibling();
         }
      }
   }
   
   @SuppressWarnings("unchecked")
   private JScrollPane makeFavorites()
   {
      // Not a tree node, so setFileNames never prefixes this path, and search never reaches it.
      this.favoriteExplainer = new DefaultMutableTreeNode(new HelpItem("Favorites", HELP_PATH + "helpFiles" + File.separator + "favoritesHelp.html", ""));
      
      DefaultListModel favoritesListModel = new DefaultListModel<DefaultMutableTreeNode>();
      // The explainer always occupies index 0; saveConfig skips it for that reason.
      favoritesListModel.addElement(this.favoriteExplainer);
      // Mirrors the list entries other than the explainer, for quick duplicate checks.
      this.favorites = new HashSet<DefaultMutableTreeNode>();
      
      this.favoritesList = new JList(favoritesListModel);
      this.favoritesList.addListSelectionListener(this);
      this.favoritesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.favoritesList.setLayoutOrientation(JList.VERTICAL);
      this.favoritesList.setVisibleRowCount(-1);
      JScrollPane scrolly = new JScrollPane(this.favoritesList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrolly.setBorder(null);
      
      return scrolly;
   }

   @SuppressWarnings("unchecked")
   private JPanel makeSearch()
   {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      
      JPanel northHolder = new JPanel();
      northHolder.setLayout(new BorderLayout());
      northHolder.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      JLabel searchLabel = new JLabel("Search: ");
      JPanel searchHolder = new JPanel();
      searchHolder.setLayout(new BoxLayout(searchHolder, BoxLayout.X_AXIS));
      
      // Its name "helpSearch" is what actionPerformed dispatches on.
      final BImageButton go = new BImageButton("helpSearch", "Search for phrase", this);
      this.search = new JTextField();
      this.search.addKeyListener
      (
         new KeyListener()
         {
            public void keyPressed(KeyEvent e)
            {
               if (e.getKeyCode() == KeyEvent.VK_ENTER)
               {
                  // Enter runs the same search as clicking the button.
                  go.doClick();
               }
            }

            public void keyReleased(KeyEvent e)
            {}

            public void keyTyped(KeyEvent e)
            {}
         }
      );
      
      searchHolder.add(this.search);
      searchHolder.add(go);
      
      this.ignoreCase = new JCheckBox("Ignore case");
      this.ignoreCase.setSelected(true);
      
      northHolder.add(searchLabel, BorderLayout.NORTH);
      northHolder.add(searchHolder, BorderLayout.CENTER);
      northHolder.add(this.ignoreCase, BorderLayout.SOUTH);
      
      JPanel resultsHolder = new JPanel();
      resultsHolder.setLayout(new BorderLayout());
      JLabel resultsLabel = new JLabel("Results: ");
      this.searchResults = new JList(new DefaultListModel());
      this.searchResults.addListSelectionListener(this);
      this.searchResults.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.searchResults.setLayoutOrientation(JList.VERTICAL);
      this.searchResults.setVisibleRowCount(-1);
      this.searchResults.setBorder(this.search.getBorder());
      resultsHolder.add(resultsLabel, BorderLayout.NORTH);
      resultsHolder.add(this.searchResults, BorderLayout.CENTER);
      
      JScrollPane scrolly = new JScrollPane(resultsHolder, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      scrolly.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      
      panel.add(northHolder, BorderLayout.NORTH);
      panel.add(scrolly, BorderLayout.CENTER);
      
      return panel;
   }
   /**
    * Clears the old results and splits the query on whitespace into words, lowercased when Ignore
    * case is ticked. It then walks the whole tree collecting matching topics. For example, "Save
    * File" with Ignore case gives ["save", "file"].
    */
   private void search()
   {
      ((DefaultListModel) this.searchResults.getModel()).removeAllElements();
      
      String searchText;
      if(this.ignoreCase.isSelected())
      {
         searchText = this.search.getText().toLowerCase().trim();
      }
      else
      {
         searchText = this.search.getText().trim();
      }
      Scanner scan = new Scanner(searchText);
      ArrayList<String> words = new ArrayList<String>();
      while(scan.hasNext())
      {
         String word = scan.next();
         System.out.println("Line: " + word);
         words.add(word);
      }
      
      this.recursiveSearch(this.root, words, this.ignoreCase.isSelected());
      
      // Lays the window out again so the refilled results list is shown.
      this.parentWindow.validate();
   }
   /**
    * Splits a topic's tags on whitespace, lowercasing them when ignoreCase is true, and compares
    * each whole tag to each search word. Tags "Open file" match the word "file" but not "fil". The
    * order is pre-order, so a parent is listed before its children. With no search words, nothing
    * is listed, but the whole tree is still walked.
    */
   private void recursiveSearch(DefaultMutableTreeNode node, ArrayList<String> searchWords, boolean ignoreCase)
   {
      HelpItem item = (HelpItem) node.getUserObject();
      Scanner scan = new Scanner(item.tags);
      ArrayList<String> tags = new ArrayList<String>();
      while(scan.hasNext())
      {
         String tag;
         if(ignoreCase)
            tag = scan.next().toLowerCase();
         else
            tag = scan.next();
         tags.add(tag);
      }
      
      // a node is listed once if any search word matches one of its tags; its children are searched either way
      searchLoop:
      for(int i = 0; i < searchWords.size(); i++)
      {
         for(int j = 0; j < tags.size(); j++)
         {
            if(tags.get(j).equals(searchWords.get(i)))
            {
               ((DefaultListModel) this.searchResults.getModel()).addElement(node);
               break searchLoop;
            }
         }
      }
      
      // Children are searched whether or not this node matched.
      Enumeration<TreeNode> children = node.children();
      while(children.hasMoreElements())
      {
         this.recursiveSearch((DefaultMutableTreeNode) children.nextElement(), searchWords, ignoreCase);
      }
   }
   
   /**
    * Writes the favorites to the config file when the user closes the window.
    */
   private class Windower extends WindowAdapter
   {
      @Override
      public void windowClosing(WindowEvent e)
      {
         saveConfig();
      }
   }
   
   /**
    * Dispatches toolbar and search buttons by component name; events whose source is not a JButton
    * are ignored.
    */
   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource() instanceof JButton)
      {
         JButton source = (JButton) e.getSource();
         
         if(source.getName().equals("back"))
         {
            this.back();
         }
         else if(source.getName().equals("forward"))
         {
            this.forward();
         }
         else if(source.getName().equals("home"))
         {
            this.home();
         }
         else if(source.getName().equals("favoriteAdd"))
         {
            // Nothing is added while the tree has no selection.
            if(this.tree.getSelectionPath() != null)
            {
               this.addFavorite((DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent());
            }
         }
         else if(source.getName().equals("favoriteRemove"))
         {
            // On the Help Files tab the tree selection is removed, if there is one; on any other
            // tab the selected favorite is removed.
            if(this.tabs.getSelectedIndex() == 0)
            {
               if(this.tree.getSelectionPath() != null)
               {
                  this.removeFavorite((DefaultMutableTreeNode) this.tree.getSelectionPath().getLastPathComponent());
               }
            }
            else
            {
               // From the Favorites or Search tab, the favorites list selection is what gets
               // removed; removeFavorite refuses the explainer.
               this.removeFavorite((DefaultMutableTreeNode) this.favoritesList.getSelectedValue());
            }
         }
         else if(source.getName().equals("about"))
         {
            this.parent.about();
         }
         else if(source.getName().equals("helpSearch"))
         {
            this.search();
         }
      }
   }
   
   /**
    * On switching to the Favorites tab, a fresh, empty selection model clears the list's
    * selection. Picking the favorite that was selected before then still fires a selection event
    * and shows it.
    */
   public void stateChanged(ChangeEvent e)
   {
      if(this.tabs.getSelectedIndex() == 1)
      {
         this.favoritesList.setSelectionModel(new DefaultListSelectionModel());
      }
   }
   
   /**
    * Shared by the favorites and search-result lists. An emptied selection is replaced by index 0,
    * which fires this method again. On an empty result list nothing gets selected, the value stays
    * null, and the method returns.
    */
   public void valueChanged(ListSelectionEvent e)
   {
      if(e.getValueIsAdjusting())
         return;
      
      JList source = (JList) e.getSource();
      if(source.isSelectionEmpty())
      {
         source.setSelectedIndex(0);
      }
      DefaultMutableTreeNode selected = (DefaultMutableTreeNode) source.getSelectedValue();
      if(selected == null)
         return;
      // Goes through the tree selection so the view and the history update in one place.
      this.tree.setSelectionPath(new TreePath(selected.getPath()));
   }

   /**
    * The link's href text, unresolved, is taken as a topic title. A link whose text matches no
    * title does nothing.
    */
   public void hyperlinkUpdate(HyperlinkEvent e)
   {
      if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
      {
         this.setTreeSelection(e.getDescription());
      }
   }
   
   /**
    * Records the previous topic on the back stack and empties the forward stack, except when the
    * selection came from back() or forward(), and then loads the new topic's page.
    */
   public void valueChanged(TreeSelectionEvent e)
   {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) this.tree.getLastSelectedPathComponent();
      
      // No push on the first selection or right after the selection was cleared, since current is
      // null then.
      if(this.current != null && this.changeStacks)
      {
         this.back.add(this.current);
         this.backButton.setEnabled(true);
         
         this.forward.removeAllElements();
         this.forwardButton.setEnabled(false);
      }
      // Resets the flag so only the one event following back() or forward() skips the history.
      this.changeStacks = true;
      
      this.current = node;

      // The selection was cleared; current is now null, so the next selection records nothing.
      if(node == null)
      {
         return;
      }

      HelpItem nodeInfo = (HelpItem) node.getUserObject();
      this.setEditorPaneText(nodeInfo.fileName);
   }
   
   /**
    * The divider location depends only on the tab headers, so it is reset on every collapse or
    * expand.
    */
   public void treeCollapsed(TreeExpansionEvent event)
   {
      this.fixDividerLocation();
   }

   public void treeExpanded(TreeExpansionEvent event)
   {
      this.fixDividerLocation();
   }
   
   /** Opens a configuration from a file: the favorites, in the order they were added. */
   private void openConfig()
   {
      // The section index is the one given to the constructor; a missing file or too few sections
      // leaves the favorites empty.
      ArrayList<ConfigSection> sections = this.getConfigOptions().makeConfigReader().makeArrayOfSections();
      // No file, or no such section: no favorites
      if(sections == null || sections.size() <= this.configFileSectionNumber)
      {
         return;
      }
      HashMap<String, String> map = sections.get(this.configFileSectionNumber).getMap();
      // Reads favorite0, favorite1, … and stops at the first missing key: with favorite0,
      // favorite1 and favorite3 present, only the first two load.
      for(int i = 0; map.containsKey(FAVORITE_KEY + i); i++)
      {
         // Spaces are kept escaped in the file, since a config value holds no whitespace.
         DefaultMutableTreeNode node = this.getNodeForTitle(map.get(FAVORITE_KEY + i).replace("\\_", " "), this.root);
         if(node != null)
         {
            this.addFavorite(node);
         }
      }
   }

   /** Saves a configuration to a file: the favorites go into this help's section, by title. */
   private void saveConfig()
   {
      // Writes the list entries after the explainer, in list order, as favorite0, favorite1, …,
      // with spaces escaped. The list [explainer, "A Topic", "B"] gives favorite0="A\_Topic" and
      // favorite1="B".
      ConfigSection section = new ConfigSection("Help favorites", new HashMap<String, String>());
      DefaultListModel model = (DefaultListModel) this.favoritesList.getModel();
      // Index 0 is the explainer, not a favorite.
      for(int i = 1; i < model.size(); i++)
      {
         section.getMap().put(FAVORITE_KEY + (i - 1), model.get(i).toString().replace(" ", "\\_"));
      }
      this.getConfigOptions().makeConfigWriter().writeSection(this.configFileSectionNumber, section);
   }
   
   /** The parent's options, which hold the config file's reader and writer. */
   private ConfigurationOptions getConfigOptions()
   {
      return (ConfigurationOptions) this.parent.getConfigOptions();
   }
   
   /**
    * Only reachable while the back stack is non-empty, since the button is disabled otherwise. The
    * current topic moves to forward, and the popped topic is selected without being pushed again.
    * For example, with back [A, B] and current C, the result is back [A], forward [C] and current
    * B.
    */
   private void back()
   {
      this.forward.add(this.current);
      this.forwardButton.setEnabled(true);
      this.changeStacks = false;
      this.tree.setSelectionPath(new TreePath(this.back.pop().getPath()));
      this.backButton.setEnabled(this.back.size() > 0);
   }
   /**
    * Mirror of back(): the current topic moves to the back stack and the top of forward is
    * selected.
    */
   private void forward()
   {
      this.back.add(this.current);
      this.backButton.setEnabled(true);
      this.changeStacks = false;
      this.tree.setSelectionPath(new TreePath(this.forward.pop().getPath()));
      this.forwardButton.setEnabled(this.forward.size() > 0);
   }
   private void home()
   {
      // Row 0 is the root while the root is displayed, which JTree does by default; this is
      // recorded in history like any other selection.
      this.tree.setSelectionRow(0);
   }
   
   private void addFavorite(DefaultMutableTreeNode itemToAdd)
   {
      // Index 0 of the favorites list always holds the explainer node, which is never added again.
      // The set keeps a node from being listed twice.
      if(!favorites.contains(itemToAdd) && itemToAdd != this.favoriteExplainer)
      {
         this.favorites.add(itemToAdd);
         ((DefaultListModel) this.favoritesList.getModel()).addElement(itemToAdd);
      }
      // Lays the window out again so the grown list is shown.
      this.parentWindow.validate();
   }
   private void removeFavorite(DefaultMutableTreeNode itemToRemove)
   {
      // The explainer can never be removed, so index 0 stays in place.
      if(itemToRemove != this.favoriteExplainer)
      {
         this.favorites.remove(itemToRemove);
         ((DefaultListModel) this.favoritesList.getModel()).removeElement(itemToRemove);
      }
   }
   
   /** Sets the tree selection path to the node with the title treeTitle.
    * @return Whether or not a node was found with that title.
    */
   protected boolean setTreeSelection(String treeTitle)
   {
      DefaultMutableTreeNode node = this.getNodeForTitle(treeTitle, this.root);
      if(node != null)
      {
         // Selecting fires the tree listener, which loads the page and records history.
         this.tree.setSelectionPath(new TreePath(node.getPath()));
         return true;
      }
      else
      {
         return false;
      }
   }
   /** Returns the first node in root with a name equal to treeTitle or null if none. */
   private DefaultMutableTreeNode getNodeForTitle(String treeTitle, DefaultMutableTreeNode root)
   {
      if(treeTitle.equals(root.getUserObject().toString()))
      {
         return root;
      }
      else if(!root.isLeaf())
      {
         DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getFirstChild();
         for(int i = 0; i < root.getChildCount(); i++)
         {
            DefaultMutableTreeNode possNode = this.getNodeForTitle(treeTitle, child);
            if(possNode != null)
            {
               return possNode;
            }
            child = child.getNextSibling();
         }
         return null;
      }
      else
      {
         return null;
      }
   }

   /** Sets the divider to the minimum allowable position when the tree is collapsed or expanded. */
   private void fixDividerLocation()
   {
      // Sums the widths of the tab headers, then adds the split pane's left inset, the divider
      // size and 20 pixels of slack. For example, headers of 90, 80 and 70 with inset 1 and
      // divider 10 put the divider at 271.
      int totalWidth = 0;
      for(int i = 0; i < this.tabs.getTabCount(); i++)
      {         
         totalWidth += this.tabs.getUI().getTabBounds(this.tabs, i).width;
      }
      
      int tabsMinimumWidth = totalWidth + this.splitter.getInsets().left + this.splitter.getDividerSize() + 20;
      this.splitter.setDividerLocation(tabsMinimumWidth);
      this.parentWindow.repaint();
   }
   
   private void setEditorPaneText(String path)
   {
      // A path ending in ".html" is loaded directly; any other path is treated as a directory, and
      // its default.html is shown. For example, "help/intro" gives "help/intro/default.html".
      URL url = null;
      try
      {
         url = new File((path.substring(path.length()-5).equals(".html")) ? path : (path + File.separator + "default.html")).toURI().toURL();
      }
      catch(MalformedURLException e)
      {
         e.printStackTrace();
      }
      
      try
      {
         this.helpView.setPage(url);
      }
      catch (IOException e)
      {
         System.err.println("Attempted to read a bad URL: " + path);
      }
   }
}
