package javab.bling.BPasswordDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javab.bling.BButton;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * BPasswordDialog, a simple password dialog.
 * 
 * Usage:
 *        char[] pass =
 *        BPasswordDialog.showDialog(this,
 *                                   "Password Dialog", [password label text]);
 */
public class BPasswordDialog extends JDialog implements ActionListener {
  private char[] password;
  private JPasswordField passwordField;
  private static final String DEFAULT_PASS_LABEL_TEXT = "Password: ";
  
  /**
   * Makes a password dialog, with a default password text string.
   *
   * @param parent The parent of this password dialog.
   */
  public BPasswordDialog(Window parent) {
    this(parent, DEFAULT_PASS_LABEL_TEXT);
  }
  
  /**
   * Makes a password dialog, with a custom password text string.
   *
   * @param parent The parent of this password dialog.
   * @param passwordLabelText The text for the label above the password field.
   */
  public BPasswordDialog(Window parent, String passwordLabelText) {
    super(parent);
    // Modal, so setVisible(true) in showDialog blocks until ok() or cancel() disposes the dialog,
    // and the password can then be read.
    setModal(true);
    setModalExclusionType(ModalExclusionType.NO_EXCLUDE);
    setLayout(new BorderLayout());
    // Closing the window disposes it without setting a password, so getPassword returns null, the
    // same as Cancel.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    add(makeMain(passwordLabelText), BorderLayout.CENTER);
    add(makeButtons(), BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(parent);
  }
  
  /**
   * Creates the main panel for the password dialog.
   * 
   * @return The main panel for the password dialog.
   */
  private JComponent makeMain(String passwordLabelText) {
    JPanel main = new JPanel();
    main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
    main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    JLabel passLabel = new JLabel(passwordLabelText);
    passLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Create password field
    passwordField = new JPasswordField(15) {
      // BoxLayout would otherwise stretch the field vertically; it may widen but keeps its
      // preferred height.
      public Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
      }
    };
    passwordField.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Pressing Enter in the field accepts, the same as the Ok button.
    passwordField.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
          ok();
        }
      }
    });
    main.add(Box.createGlue());
    main.add(passLabel);
    main.add(Box.createVerticalStrut(10));
    main.add(passwordField);
    main.add(Box.createGlue());
    return main;
  }
  
  /**
   * Creates, adds, and returns the buttons for the password dialog
   *
   * @return a JComponent of the bottom button panel.
   */
  private JComponent makeButtons() {
    JPanel buttonHolder = new JPanel();
    buttonHolder.setLayout(new BoxLayout(buttonHolder, BoxLayout.X_AXIS));
    buttonHolder.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // The ok and cancel commands handled in actionPerformed depend on what BButton sets from these
    // labels.
    BButton ok = new BButton("Ok", this);
    BButton cancel = new BButton("Cancel", this);
    buttonHolder.add(Box.createGlue());
    buttonHolder.add(ok);
    buttonHolder.add(Box.createHorizontalStrut(10));
    buttonHolder.add(cancel);
    buttonHolder.add(Box.createGlue());
    return buttonHolder;
  }
  
  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("ok")) {
      ok();
    } else if (e.getActionCommand().equals("cancel")) {
      cancel();
    }
  }
  
  private void ok() {
    // The password is stored only on Ok; until then it stays null, which callers read as
    // cancelled.
    password = passwordField.getPassword();
    dispose();
  }
  
  private void cancel() {
    dispose();
  }

  /**
   * Gets the password from the user.
   * 
   * @param parent The parent for the dialog.
   * @param title The Title for the dialog.
   * @return The password the user entered, or null, if the user canceled.
   */
  public static char[] showDialog(Window parent, String title) {
    // Create dialog
    BPasswordDialog dialog = new BPasswordDialog(parent, DEFAULT_PASS_LABEL_TEXT);
    dialog.setTitle(title);
    dialog.setVisible(true);
    // Return the password
    return(dialog.getPassword());
  }
  
  /**
   * Gets the password from the user.
   * 
   * @param parent The parent for the dialog.
   * @param title The Title for the dialog.
   * @param passwordLabelText The text for the label next to the password field.
   * @return The password the user entered, or null, if the user canceled.
   */
  public static char[] showDialog(Window parent, String title, String passwordLabelText) {
    // Create dialog
    BPasswordDialog dialog = new BPasswordDialog(parent, passwordLabelText);
    dialog.setTitle(title);
    dialog.setVisible(true);
    // Return the password
    return(dialog.getPassword());
  }
  
  /**
   * Returns the password the user entered.
   * 
   * @return the password the user entered.
   */
  public char[] getPassword() {
    return password;
  }
  
}
