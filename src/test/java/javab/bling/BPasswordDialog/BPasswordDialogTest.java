/*
 * Checks that the password dialog returns the typed characters when Ok is pressed and null when
 * Cancel is pressed, using both forms of showDialog.
 */
package javab.bling.BPasswordDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javab.Swing;

import javax.swing.JPasswordField;

import org.junit.Test;

public class BPasswordDialogTest {

  @Test
  public void okGivesThePasswordAndCancelNull() throws Exception {
    char[] password = Swing.modal(() -> BPasswordDialog.showDialog(null, "Password"), () -> {
      JPasswordField field = Swing.showing(JPasswordField.class);
      if (field == null)
        return false;
      field.setText("s3cret word");
      return Swing.press("Ok");
    });
    assertEquals("s3cret word", new String(password));
    // Cancel must give null, not an empty array, here from the form that takes a third text.
    assertNull(Swing.modal(() -> BPasswordDialog.showDialog(null, "Password", "Key: "), () -> Swing.press("Cancel")));
  }
}
