package javab.bling.BOptions;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javab.ootil.Ootil;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * <b>BOptions</b> is a dialog for displaying multiple amount of
 * options panels.<br><br>
 *
 * BOptions uses <code>BOptionItem</code>s to store information about a
 * single options panel.<br>
 * These items are made up of: a display string, an icon, and a panel
 *
 */
public class BOptions extends JDialog implements ActionListener {
  private ArrayList<BOptionItem> cards;
  private ArrayList<BOptionsManager> acceptors = new ArrayList<BOptionsManager>();
  private CardLayout cardLayout;
  private JPanel main;
  private static final String DEFAULT_BUTTON_POSITION = "West";

  /**
   * Creates a new BOptions.<br><br>
   *
   * With this constructor there is no title and the defaults of:
   * buttonLayoutPosition == West, showLabels == true and start == 0.
   */
  public BOptions(Window parent, ArrayList<BOptionItem> cards) {
    this(parent, cards, null, DEFAULT_BUTTON_POSITION, true, 0);
  }

  /**
   * Creates a new BOptions.<br><br>
   *
   * With this constructor the defaults of:
   * buttonLayoutPosition == West, showLabels == true and start == 0.
   *
   * @param title The title of the JDialog.
   */
  public BOptions(Window parent, ArrayList<BOptionItem> cards, String title) {
    this(parent, cards, title, DEFAULT_BUTTON_POSITION, true, 0);
  }

  /**
   * Creates a new BOptions.<br><br>
   *
   * With this constructor the defaults of:
   * showLabels == true and start == 0.
   *
   * @param title The title of the JDialog.
   * @param buttonLayoutPosition The orientation of the panel
   * tabs/buttons that are being used. Their are 'North' and 'South' for
   * horizontal orientation, and 'West' and 'East' for vertical orientation.
   * Any other value throws an IllegalStateException.
   */
  public BOptions(Window parent, ArrayList<BOptionItem> cards, String title, String buttonLayoutPosition) {
    this(parent, cards, title, buttonLayoutPosition, true, 0);
  }

  /**
   * Creates a new BOptions.<br><br>
   *
   * With this constructor the defaults of:
   *  start == 0.
   *
   * @param title The title of the JDialog.
   * @param buttonLayoutPosition The orientation of the panel
   * tabs/buttons that are being used. Their are 'North' and 'South' for
   * horizontal orientation, and 'West' and 'East' for vertical orientation.
   * Any other value throws an IllegalStateException.
   * @param showLabels Whether or not to show the text under the tab/button.
   */
  public BOptions(Window parent, ArrayList<BOptionItem> cards, String title, String buttonLayoutPosition, boolean showLabels) {
    this(parent,cards,title,buttonLayoutPosition,showLabels,0);
  }

  /**
   * Creates a new BOptions.<br><br>
   *
   * @param title The title of the JDialog.
   * @param buttonLayoutPosition The orientation of the panel
   * tabs/buttons that are being used. Their are 'North' and 'South' for
   * horizontal orientation, and 'West' and 'East' for vertical orientation.
   * Any other value throws an IllegalStateException.
   * @param showLabels Whether or not to show the text under the tab/button.
   * @param start which card is shown first, default is 0, the fist.
   */
  public BOptions(Window parent, ArrayList<BOptionItem> cards, String title, String buttonLayoutPosition, boolean showLabels, int start) {
    super(parent, title, ModalityType.APPLICATION_MODAL);
    this.cards = cards;

    // These are reference comparisons, not equals(): only the interned literals "North", "East",
    // "South" and "West" (the same strings as the BorderLayout constants) pass, so a position
    // built at runtime with the same text is rejected.
    if (buttonLayoutPosition != "North"
        &&
        buttonLayoutPosition != "East"
        &&
        buttonLayoutPosition != "South"
        &&
        buttonLayoutPosition != "West") {
      // The check runs before any listener or child is added, so an invalid position leaves no
      // partly built dialog.
      throw(
          new IllegalStateException("ButtonLayout is invalid!")
      );
    }

    addWindowListener(new Windower());
    // Closing the window does nothing by default; the Windower routes the close through cancel()
    // so that acceptors can veto it.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setLayout(new BorderLayout());
    setResizable(false);
    // The position string doubles as the BorderLayout constraint, which is why it must be one of
    // the four region names.
    add((new BOptionsTabPanel(this, cards, buttonLayoutPosition, showLabels, start)), buttonLayoutPosition);
    add(makeMain(start), BorderLayout.CENTER);
    pack();
    setLocationRelativeTo(parent);
  }

  private JComponent makeMain(int start) {
    JPanel mainHolder = new JPanel();
    mainHolder.setBorder(BorderFactory.createEmptyBorder(12, 15, 12, 15));
    mainHolder.setLayout(new BoxLayout(mainHolder, BoxLayout.Y_AXIS));
    cardLayout = new CardLayout();
    main = new JPanel(cardLayout);
    // Each card's display text is its CardLayout name; tabChange shows a card by the source
    // component's name, so tab names must match these strings, and duplicate display texts make
    // the later card the one shown by that name.
    for (BOptionItem p : cards) {
      main.add(p.getPanel(), p.getDisplayText());
    }
    // CardLayout has no show-by-index, so the first card is advanced start times; next() wraps
    // around, so with 3 cards a start of 4 shows card 1, and a negative start stays on card 0.
    for (int i = 0; i < start; ++i) {
      cardLayout.next(main);
    }
    mainHolder.add(main);
    // Fixed 19-pixel gap between the current card and the Ok/Cancel/Help row.
    mainHolder.add(Box.createVerticalStrut(19));
    mainHolder.add(makeBottom());
    return mainHolder;
  }

  private JComponent makeBottom() {
    JPanel bottomButtonPanel = new JPanel();
    bottomButtonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    bottomButtonPanel.setLayout(new BoxLayout(bottomButtonPanel, BoxLayout.X_AXIS));
    JButton ok = new JButton("Ok");
    ok.addActionListener(this);
    ok.setActionCommand("ok");
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(this);
    cancel.setActionCommand("cancel");
    JButton help = new JButton("Help");
    help.addActionListener(this);
    help.setActionCommand("help");
    bottomButtonPanel.add(Box.createHorizontalGlue());
    bottomButtonPanel.add(ok);
    bottomButtonPanel.add(Box.createHorizontalStrut(10));
    bottomButtonPanel.add(cancel);
    bottomButtonPanel.add(Box.createHorizontalStrut(10));
    bottomButtonPanel.add(help);
    return bottomButtonPanel;
  }

  private class Windower extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
      cancel();
    }
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("ok")) {
      ok();
    } else if (e.getActionCommand().equals("cancel")) {
      cancel();
    } else if (e.getActionCommand().equals("help")) {
      help();
    } else if (e.getActionCommand().equals("panelButton")) {
      tabChange(e);
    } else {
      // Any command other than the four known ones is a wiring error and is surfaced at once
      // instead of being ignored.
      throw(new IllegalStateException("Action Event '" + e.getActionCommand() + "' is not handled!"));
    }
  }

  private void tabChange(ActionEvent e) {
    // The source is cast to JComponent and its name is used as the card name, so every tab button
    // that sends "panelButton" must be a JComponent whose name matches a card's display text.
    JComponent source = (JComponent)e.getSource();
    cardLayout.show(main, source.getName());
  }

  /**
   * Closes the Dialog and tries to perform all OK operations.<br><br>
   *
   * The dialog is only closed if every acceptor returns true
   * from canOK();
   */
  public void ok() {
    // The first acceptor that refuses stops the loop; later acceptors are not asked, and with no
    // acceptors the dialog always closes.
    for (BOptionsManager b : acceptors) {
      if (!b.canOK()) {
        return;
      }
    }
    dispose();
  }

  /**
   * Closes the Dialog and cancels all of the changes
   * made in the options panels.<br><br>
   *
   * The dialog is only closed if every acceptor returns true
   * from canCancel();
   */
  public void cancel() {
    // Same veto rule as ok(): one refusal keeps the dialog open, and closing the window follows
    // this path too.
    for (BOptionsManager m : acceptors) {
      if (!m.canCancel()) {
        return;
      }
    }
    dispose();
  }

  /**
   * Tells every acceptor added to help.
   */
  public void help() {
    // Every acceptor is notified in the order it was added; no result is checked.
    for (BOptionsManager m : acceptors) {
      m.help();
    }
  }

  /**
   * Adds a BWizardAcceptor.<br><br>
   *
   * These functions of the BWizardAcceptor
   * will be used when polling the BOptions. Whether the ok and
   * cancel buttons will actually be able to get their jobs done.
   *
   * @param b A BWizardAcceptor.
   */
  public void addBWizardAcceptor(BOptionsManager b) {
    // The same manager can be added twice and is then polled twice; remove() takes out only one
    // occurrence.
    acceptors.add(b);
  }

  /**
   * Removes a BWizardAcceptor.<br><br>
   *
   * These functions of the BWizardAcceptor
   * will be used when polling the BOptions. Whether the ok and
   * cancel buttons will actually be able to get their jobs done.
   *
   * @param b A BWizardAcceptor.
   */
  public void removeBWizardAcceptor(BOptionsManager b) {
    acceptors.remove(b);
  }

  /*
   *
   * ****************************
   *      Main test method
   * ****************************
   *
   */
  public static void main(final String[] args) throws IOException {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          // Look-and-feel failure is ignored so the demo still opens with the default look.
          UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {}

        ArrayList<BOptionItem> panels = new ArrayList<BOptionItem>();
        JPanel test = new JPanel();
        JButton test1 = new JButton("test1");
        JButton test2 = new JButton("test2");
        JButton test3 = new JButton("test3");
        test.add(test1);
        test.add(test2);
        test.add(test3);
        JPanel testes = new JPanel();
        JLabel label = new JLabel("This is a massive test");
        testes.add(label);
        JPanel massiveTest = new JPanel();
        JTextArea area = new JTextArea();
        area.setRows(40);
        area.setColumns(100);
        massiveTest.add(area);

        panels.add(new BOptionItem(Ootil.createImageIcon("showLinks.png"), "Test", test));
        panels.add(new BOptionItem(Ootil.createImageIcon("showHTML.png"), "Testes", testes));
        panels.add(new BOptionItem(Ootil.createImageIcon("showBookmarks.png"), "MASSIVE TEST!", massiveTest));

        new BOptions(null, panels).setVisible(true);
      }
    });
  }
}
