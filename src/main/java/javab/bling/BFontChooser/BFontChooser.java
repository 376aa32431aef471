/*
 * A modal Swing dialog for picking a font family, style and size plus strikethrough, sub- and
 * superscript, underline and text and background colors, starting from a given font and showing a
 * live preview. Construction first builds the panels, and each build method assigns the widget
 * fields that the handlers read later. Then sync attaches the list listeners and enables only the
 * effects the font supports. Every change from a list, checkbox, combo box or the size field ends
 * in fixFont, which rebuilds selectedFont from the widgets' current state and refreshes the
 * preview. showDialog blocks until the dialog is disposed and then returns selectedFont, which
 * Cancel and closing the window set to null.
 */
package javab.bling.BFontChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.font.TextAttribute;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import javab.bling.BButton;
import javab.bling.BCheckBox;
import javab.bling.BTextSeparator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * Prettier font chooser
 */
public class BFontChooser extends JDialog implements ListSelectionListener, ActionListener {
  
  /**
   * fixFont reads family, size and style back from these fields, not from the lists, so the fields
   * hold the current choice; only the size field is editable.
   */
  private JTextField selectedFontField, selectedSizeField, selectedTypeField;  // Set above list
  private JTextField preview;
  /**
   * Replaced by a new derived font on every fixFont call; set to null on cancel or window close,
   * and that value is what showDialog returns.
   */
  private Font selectedFont;
  
  private JList names, types, sizes;
  private BCheckBox strikethrough, subscript, superscript;
  /**
   * Row indices of the names list match this array, which getFontNameIndex searches.
   */
  private String[] fontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
  
  private JComboBox underlineBox, textColorBox, backgroundColorBox;
  
  /**
   * A starting font whose size is not in this array gets no selected row, but its size still
   * appears in the size field.
   */
  private static final Integer[] SIZES = { 8,9,10,11,12,14,16,18,20,22,24,26,28,36,48,72 };
  /**
   * Ordered by the bit index from getFontTypeIndex: bit 0 is bold and bit 1 is italic, so index 3
   * is "Bold Italic".
   */
  private static final String[] TYPES = { "Regular", "Bold", "Italic", "Bold Italic" };
  /**
   * fixFont writes the selected position minus one as the TextAttribute.UNDERLINE value, so "None"
   * gives -1 and "Default" gives 0.
   */
  private static final String[] UNDERLINE_TYPES = { "None", "Default", "Low", "Low, Thick", "Low, Dotted", "Low, Thick, Dotted", "Low, Dashed" };
  /**
   * Index 0 stands for no color (a null attribute) and the last entry opens a color chooser;
   * addColor inserts picked colors between the two.
   */
  private static final Object[] COLOR_TYPES  = { "Default", "More Colors..." };
  private static final int LISTS_VIEWABLE_ROWS = 5;
  
  // Constructor
  public BFontChooser() {
    // With no font given, the next constructor falls back to the default JTextArea font.
    this(null);
  }

  public BFontChooser(Font selectedFont) {
    this(null, selectedFont);
  }

  // Constructor
  public BFontChooser(Window parent, Font selectedFont) {
    super(parent);
    
    // A null font falls back to the font a new JTextArea gets from the current look and feel.
    this.selectedFont = selectedFont == null ? new JTextArea().getFont() : selectedFont;
    
    // Modal, so setVisible in showDialog blocks until dispose is called.
    setModal(true);
    setModalExclusionType(Dialog.ModalExclusionType.NO_EXCLUDE);
    // Closing the window disposes it after Windower has set the result to null.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setLayout(new BorderLayout());
    setResizable(false);
    addWindowListener(new Windower());
    
    // makeMain must run before sync, because sync uses the lists and effect widgets that makeMain
    // creates.
    add(makeMain(), BorderLayout.CENTER);
    add(makeBottom(), BorderLayout.SOUTH);
    sync();
    
    validate();
    pack();
    // With a null parent the dialog is centered on the screen.
    setLocationRelativeTo(parent);
  }
  
  // Various inits
  private void sync() {
    // Listeners are added only here, so the setSelectedIndex calls made while building the lists
    // do not call fixFont before every widget exists.
    names.addListSelectionListener(this);
    types.addListSelectionListener(this);
    sizes.addListSelectionListener(this);
    // Each scroll is deferred, so it runs after pack has laid out the lists.
    ensureIndexIsVisible(names, names.getSelectedIndex());
    ensureIndexIsVisible(types, types.getSelectedIndex());
    ensureIndexIsVisible(sizes, sizes.getSelectedIndex());
    // Sets the starting enabled state of the effect widgets for the starting font.
    checkAvailableAttributes();
  }
  
  // Creates the main panel
  private JComponent makeMain() {
    JPanel main = new JPanel();
    main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
    main.setBorder(
      BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(10,10,10,10), 
        BorderFactory.createCompoundBorder(
          BorderFactory.createRaisedBevelBorder(),
          BorderFactory.createEmptyBorder(10,10,10,10)
        )
      )
    );
    
    JPanel topHolder = new JPanel();
    topHolder.setLayout(new BoxLayout(topHolder, BoxLayout.X_AXIS));
    topHolder.add(makeFontList());
    topHolder.add(makeFontType());
    topHolder.add(makeFontSize());
    
    main.add(topHolder);
    main.add(new BTextSeparator("Effects"));
    main.add(makeEffects());
    main.add(new BTextSeparator("Preview"));
    main.add(makePreview());
    
    return main;
  }

  
  // Inefficient but nice way to get the index of the font from the fontList
  private int getFontNameIndex(String[] fontList, JTextComponent field) {
    // Compares each installed family with selectedFont's family; the field parameter is not read.
    // Returns -1 when the family is not installed.
    for (int i = 0; i < fontList.length; i++) {
      String name = fontList[i];
      if (name.equals(selectedFont.getFamily())) {
        return i;
      }
    }
    
    return -1;
  }

  // Creates the font names panel
  private JComponent makeFontList() {
    JPanel holder = new JPanel();
    holder.setLayout(new BoxLayout(holder, BoxLayout.Y_AXIS));
    holder.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    
    JLabel label = new JLabel("Font");
    label.setAlignmentX(Component.LEFT_ALIGNMENT);

    // Shows the starting family even when it has no row in the list.
    selectedFontField = new JTextField(selectedFont.getFamily());
    selectedFontField.setEditable(false);
    selectedFontField.setAlignmentX(Component.LEFT_ALIGNMENT);
    selectedFontField.setBackground(Color.WHITE);
    selectedFontField.setBorder(BorderFactory.createEtchedBorder());
    selectedFontField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
    
    // Gets current font
    int nameIndex =  getFontNameIndex(fontList, selectedFontField);

    names = new JList<String>(fontList);
    names.setName("fonts");
    names.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    names.setLayoutOrientation(JList.VERTICAL);
    names.setVisibleRowCount(LISTS_VIEWABLE_ROWS);
    // An index of -1 leaves the list without a selection.
    names.setSelectedIndex(nameIndex);
    
    JScrollPane scrolly = new JScrollPane(names, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    // The scroll pane reuses the field's etched border.
    scrolly.setBorder(selectedFontField.getBorder());
    
    scrolly.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    holder.add(label);
    holder.add(Box.createVerticalStrut(5));
    holder.add(selectedFontField);
    holder.add(scrolly);
    
    return holder;
  }
  
  // Simple binary!
  private int getFontTypeIndex() {
    int index = 0;
    // Worked example: a bold italic font gives 1 | 2 = 3, which selects "Bold Italic"; a plain
    // font gives 0, "Regular".
    index |= selectedFont.isBold() ? 1 : 0;
    index |= selectedFont.isItalic() ? 1 << 1 : 0;
    
    return index;
  }
  
  // Creates the font types panel
  private JComponent makeFontType() {
    JPanel holder = new JPanel();
    holder.setLayout(new BoxLayout(holder, BoxLayout.Y_AXIS));
    holder.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    
    JLabel label = new JLabel("Font Style");
    label.setAlignmentX(Component.LEFT_ALIGNMENT);

    int typeIndex = getFontTypeIndex();
    
    // The index is always between 0 and 3, so it always falls inside TYPES.
    selectedTypeField = new JTextField(TYPES[typeIndex]);
    selectedTypeField.setEditable(false);
    selectedTypeField.setBackground(Color.WHITE);
    selectedTypeField.setAlignmentX(Component.LEFT_ALIGNMENT);
    selectedTypeField.setBorder(BorderFactory.createEtchedBorder());
    selectedTypeField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
    
    types = new JList<String>(TYPES);
    types.setName("type");
    types.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    types.setLayoutOrientation(JList.VERTICAL);
    types.setVisibleRowCount(LISTS_VIEWABLE_ROWS);
    types.setSelectedIndex(typeIndex);
    
    JScrollPane scrolly = new JScrollPane(types, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrolly.setBorder(BorderFactory.createEmptyBorder());
    
    scrolly.setAlignmentX(Component.LEFT_ALIGNMENT);
    scrolly.setBorder(selectedFontField.getBorder());
    
    holder.add(label);
    holder.add(Box.createVerticalStrut(5));
    holder.add(selectedTypeField);
    holder.add(scrolly);
    
    return holder;
  }
  
  // Get proper font size
  private int getFontSizeIndex() {
    for (int i = 0; i < SIZES.length; i++) {
      int size = SIZES[i];
      // Exact match only: a 13 point font finds no entry and returns -1.
      if (size == selectedFont.getSize()) {
        return i;
      }
    }
    return -1;
  }
  
  // Creates the font size panel
  private JComponent makeFontSize() {
    JPanel holder = new JPanel();
    holder.setLayout(new BoxLayout(holder, BoxLayout.Y_AXIS));
    holder.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    
    JLabel label = new JLabel("Size");
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    int sizeIndex = getFontSizeIndex();
    
    // Get current size
    selectedSizeField = new JTextField(sizeIndex == -1 ? selectedFont.getSize()+"" : SIZES[sizeIndex]+"");
    selectedSizeField.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Unlike the family and style fields, this one is editable; Keyer reparses it on every key
    // release.
    selectedSizeField.addKeyListener(new Keyer());
    selectedSizeField.setBorder(BorderFactory.createEtchedBorder());
    selectedSizeField.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
    
    sizes = new JList<Integer>(SIZES);
    sizes.setName("sizes");
    sizes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    sizes.setLayoutOrientation(JList.VERTICAL);
    sizes.setVisibleRowCount(LISTS_VIEWABLE_ROWS);
    // The blank prototype string sets a fixed cell width, so the column does not shrink to fit the
    // short numbers.
    sizes.setPrototypeCellValue("             ");
    sizes.setSelectedIndex(sizeIndex);
    
    JScrollPane scrolly = new JScrollPane(sizes, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrolly.setBorder(BorderFactory.createEmptyBorder());
    
    scrolly.setAlignmentX(Component.LEFT_ALIGNMENT);
    scrolly.setBorder(selectedFontField.getBorder());
    
    holder.add(label);
    holder.add(Box.createVerticalStrut(5));
    holder.add(selectedSizeField);
    holder.add(scrolly);
    
    return holder;
  }
  
  // Creates the text effects panel
  private JComponent makeEffects() {
    JPanel holder = new JPanel();
    holder.setLayout(new BoxLayout(holder, BoxLayout.Y_AXIS));
    
    JPanel checkBoxes = new JPanel();
    checkBoxes.setLayout(new BoxLayout(checkBoxes, BoxLayout.X_AXIS));
    checkBoxes.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
    
    // This dialog is the listener; actionPerformed dispatches on "strikethrough", "subscript" and
    // "superscript".
    strikethrough = new BCheckBox("Strikethrough", this);
    // The starting checkbox states come from the font's attributes; an absent or null value leaves
    // the box unchecked.
    strikethrough.setSelected(selectedFont.getAttributes().get(TextAttribute.STRIKETHROUGH) == TextAttribute.STRIKETHROUGH_ON);
    
    subscript = new BCheckBox("Subscript", this);
    subscript.setSelected(selectedFont.getAttributes().get(TextAttribute.SUPERSCRIPT) == TextAttribute.SUPERSCRIPT_SUB);
    
    superscript = new BCheckBox("Superscript", this);
    superscript.setSelected(selectedFont.getAttributes().get(TextAttribute.SUPERSCRIPT) == TextAttribute.SUPERSCRIPT_SUPER);
    
    checkBoxes.add(strikethrough);
    checkBoxes.add(Box.createHorizontalGlue());
    checkBoxes.add(subscript);
    checkBoxes.add(Box.createHorizontalGlue());
    checkBoxes.add(superscript);
    
    JPanel boxHolder = new JPanel();
    boxHolder.setLayout(new BoxLayout(boxHolder, BoxLayout.X_AXIS));
    
    JPanel underlineHolderBox = new JPanel();
    underlineHolderBox.setLayout(new BoxLayout(underlineHolderBox, BoxLayout.Y_AXIS));
    underlineHolderBox.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));
    
    JLabel underlineLabel = new JLabel("Underline: ");
    underlineLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    underlineBox = new JComboBox<String>(UNDERLINE_TYPES);
    underlineBox.setActionCommand("underlineBox");
    underlineBox.setAlignmentX(Component.LEFT_ALIGNMENT);
    Object underline = selectedFont.getAttributes().get(TextAttribute.UNDERLINE);
    // The combo index is the stored underline value plus one, the reverse of fixFont, so a value
    // of 0 selects "Default" and -1 "None".
    if (underline != null)
      underlineBox.setSelectedIndex((Integer)underline + 1);
    
    // Added after the starting selection is set, so restoring it does not call fixFont.
    underlineBox.addActionListener(this);
    
    underlineHolderBox.add(underlineLabel);
    underlineHolderBox.add(underlineBox);

    JPanel textHolderBox = new JPanel();
    textHolderBox.setLayout(new BoxLayout(textHolderBox, BoxLayout.Y_AXIS));
    textHolderBox.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

    JLabel textLabel = new JLabel("Text Color: ");
    textLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    textColorBox = new JComboBox<Object>(COLOR_TYPES);
    textColorBox.setActionCommand("textColorBox");
    // Draws Color items as swatches and the two text entries as plain labels.
    textColorBox.setRenderer(new ColorComboBoxRenderer());
    textColorBox.setAlignmentX(Component.LEFT_ALIGNMENT);
    Object foreground = selectedFont.getAttributes().get(TextAttribute.FOREGROUND);
    // A starting foreground Color is inserted before "More Colors..." and selected; otherwise
    // "Default" stays selected.
    if (foreground instanceof Color)
      addColor(textColorBox, (Color)foreground);
    
    textColorBox.addActionListener(this);
    
    textHolderBox.add(textLabel);
    textHolderBox.add(textColorBox);

    JPanel backgroundHolderBox = new JPanel();
    backgroundHolderBox.setLayout(new BoxLayout(backgroundHolderBox, BoxLayout.Y_AXIS));
    backgroundHolderBox.setBorder(BorderFactory.createEmptyBorder(5,10,5,10));

    JLabel backgroundLabel = new JLabel("Background Color: ");
    backgroundLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    backgroundColorBox = new JComboBox<Object>(COLOR_TYPES);
    backgroundColorBox.setActionCommand("backgroundColorBox");
    backgroundColorBox.setRenderer(new ColorComboBoxRenderer());
    backgroundColorBox.setAlignmentX(Component.LEFT_ALIGNMENT);
    Object background = selectedFont.getAttributes().get(TextAttribute.BACKGROUND);
    if (background instanceof Color)
      addColor(backgroundColorBox, (Color)background);
    
    backgroundColorBox.addActionListener(this);
    
    backgroundHolderBox.add(backgroundLabel);
    backgroundHolderBox.add(backgroundColorBox);

    boxHolder.add(underlineHolderBox);
    boxHolder.add(textHolderBox);
    boxHolder.add(backgroundHolderBox);
    
    holder.add(checkBoxes);
    holder.add(boxHolder);
    
    return holder;
  }
  
  // Creates the text preview panel
  private JComponent makePreview() {
    JPanel holder = new JPanel();
    holder.setLayout(new BoxLayout(holder, BoxLayout.X_AXIS));

    // Width still follows the 20 columns set below; only the height is fixed.
    preview = new JTextField(selectedFont.getFamily()) {    // Fixed height of 80
      @Override
      public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, 80);
      }
    };
    // The preview starts in the starting font and shows its family name.
    preview.setFont(selectedFont);
    preview.setEditable(false);
    preview.setBackground(Color.WHITE);
    preview.setHorizontalAlignment(JTextField.CENTER);
    preview.setColumns(20);
    
    holder.add(preview);
    
    return holder;
  }
  
  // Creates the bottom button panel
  private JComponent makeBottom() {
    JPanel bottom = new JPanel();
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.X_AXIS));
    bottom.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
    
    // actionPerformed expects the commands "ok" and "cancel" from these two buttons.
    BButton ok = new BButton("Ok", this) {    // Fixed height of 25
      @Override
      public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, 25);
      }
    };
    ok.setMargin(new Insets(5,5,5,5));
    
    BButton cancel = new BButton("Cancel", this) {    // Fixed height of 25
      @Override
      public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, 25);
      }
    };
    cancel.setMargin(new Insets(5,5,5,5));
    
    // Glue on both sides centers the two buttons with a 10 pixel gap between them.
    bottom.add(Box.createHorizontalGlue());
    bottom.add(ok);
    bottom.add(Box.createHorizontalStrut(10));
    bottom.add(cancel);
    bottom.add(Box.createHorizontalGlue());
    
    return bottom;
  }
  
  // Copies the list selection into the field above it and updates the font
  public void valueChanged(ListSelectionEvent e) {
    // Only the final selection is handled, so dragging through a list updates the font once; a
    // cleared selection leaves the field and the font as they are.
    JList source = (JList)e.getSource();
    if(e.getValueIsAdjusting() || source.getSelectedValue() == null) {
      return;
    }
    
    JTextComponent comp = null;
    // Dispatches on the names set in the make methods; renaming a list on either side ends in the
    // IllegalStateException below.
    if(source.getName().equals("fonts")) {
      comp = selectedFontField;
    } else if(source.getName().equals("sizes")) {
      comp = selectedSizeField;
    } else if(source.getName().equals("type")) {
      comp = selectedTypeField;
    } else {
      throw new IllegalStateException("Name " + source.getName() + " not handled!");
    }
    
    // Picking 14 in the size list writes "14" into the size field, which fixFont then parses.
    comp.setText(source.getSelectedValue().toString());
    ensureIndexIsVisible(source, source.getSelectedIndex());
    fixFont();
  }
  
  
  // Checkbox, combo box and button listener
  public void actionPerformed(ActionEvent e) {
    if(e.getActionCommand().equals("strikethrough")) {
      fixFont();
    } else if(e.getActionCommand().equals("subscript")) {
      // Subscript and superscript exclude each other: checking one clears the other before fixFont
      // reads both.
      if (subscript.isSelected())
        superscript.setSelected(false);
      fixFont();
    } else if(e.getActionCommand().equals("superscript")) {
      if (superscript.isSelected())
        subscript.setSelected(false);
      fixFont();
    } else if(e.getActionCommand().equals("underlineBox")) {
      fixFont();
    } else if(e.getActionCommand().equals("textColorBox")) {
      // For both color boxes, fixFont calls getComboBoxColor, which opens the chooser if "More
      // Colors..." is selected.
      fixFont();
    } else if(e.getActionCommand().equals("backgroundColorBox")) {
      fixFont();
    } else if(e.getActionCommand().equals("ok")) {
      // OK keeps the font built by the last fixFont call.
      dispose();
    } else if(e.getActionCommand().equals("cancel")) {
      // Cleared before dispose, so the blocked showDialog call returns null.
      selectedFont = null;
      dispose();
    } else {
      throw new IllegalStateException("ActionCommand " + e.getActionCommand() + " not handled!");
    }
 
  }
  
  // This goes on the Font Size TextField
  private class Keyer extends KeyAdapter {
    public void keyPressed(KeyEvent e) {
      
    }
    
    public void keyReleased(KeyEvent e) {
      // Falls back to the current size: on a parse failure an error is shown and the field is
      // reset to that size before fixFont parses it. Typing "1a" after a 12 point font resets the
      // field to "12"; clearing the field also fails the parse.
      int size = selectedFont.getSize();
      try {
        size = Integer.parseInt(selectedSizeField.getText());
      } catch (Exception ex) {
        JOptionPane.showMessageDialog(null, "Invalid Number", "Error", JOptionPane.ERROR_MESSAGE);
        selectedSizeField.setText(size+"");
      }
      fixFont();
    }
    
    public void keyTyped(KeyEvent e) {
      
    }
    
  }
  
  // Closing the window returns null to the caller
  private class Windower extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
      // Covers the title bar close button, which bypasses Cancel, so closing also returns null.
      selectedFont = null;
    }
  }
  
  // Maps a style description to Font style flags
  private int getFontType(String descript) {
    // Any text other than the last three TYPES entries, including "Regular", yields Font.PLAIN.
    int type = Font.PLAIN;
    
    if (descript.equals(TYPES[1])) 
      type = Font.BOLD;
    else if (descript.equals(TYPES[2]))
      type = Font.ITALIC;
    else if (descript.equals(TYPES[3])) 
      type = Font.BOLD | Font.ITALIC;
    
    return type;
  }
  
  // Check proper color in combo boxes
  private Color getComboBoxColor(JComboBox box, Color currentColor) {
    int count = box.getItemCount();
    // "Default" at index 0 maps to null, which removes the color attribute.
    if (box.getSelectedIndex() == 0) {
      return null;
    } else if (box.getSelectedIndex() == count-1) {
      // A cancelled chooser returns null; addColor then selects "Default", so the box never stays
      // on "More Colors...".
      Color ret = JColorChooser.showDialog(BFontChooser.this, "Select Text Color...", currentColor);
      // With items Default and More Colors..., picking red inserts it at index 1 and selects it:
      // Default, red, More Colors....
      addColor(box, ret);
      return ret;
    } else {
      return (Color)box.getSelectedItem();
    }
    
  }
  
  // Adds color to desired color combo box if proper
  private void addColor(JComboBox box, Color currentColor) {
    // count-1 is the position of "More Colors...", so each new color goes just before it; picking
    // a color again adds another entry.
    int count = box.getItemCount();
    
    if (currentColor != null) {
      ((DefaultComboBoxModel)box.getModel()).insertElementAt(currentColor, count-1);
      ((DefaultComboBoxModel)box.getModel()).setSelectedItem(currentColor);
    } else {
      ((DefaultComboBoxModel)box.getModel()).setSelectedItem(box.getItemAt(0));
    }
  }
  
  
  // This handles Font rendering updates
  private void fixFont() {
    // Every attribute written below comes from the widgets, so the order in which widgets were
    // changed does not matter.
    Map attributes = selectedFont.getAttributes();
    
    // 0 means neither subscript nor superscript.
    Integer superscriptValue = 0;
    if (subscript.isSelected())
      superscriptValue = TextAttribute.SUPERSCRIPT_SUB;
    else if (superscript.isSelected())
      superscriptValue = TextAttribute.SUPERSCRIPT_SUPER;
    
    // The reverse of the constructor's mapping: index 0 "None" gives -1 and index 1 "Default"
    // gives 0.
    int underlineValue = underlineBox.getSelectedIndex() - 1;
    
    // The current colors become the starting color in the chooser if one opens.
    Color currentTextColor = (Color)selectedFont.getAttributes().get(TextAttribute.FOREGROUND);
    Color currentBackgroundColor = (Color)selectedFont.getAttributes().get(TextAttribute.BACKGROUND);

    attributes.put(TextAttribute.FAMILY, selectedFontField.getText());
    // Throws NumberFormatException on non-numeric text; Keyer resets bad text before it calls
    // here.
    attributes.put(TextAttribute.SIZE, Integer.parseInt(selectedSizeField.getText()));
    attributes.put(TextAttribute.STRIKETHROUGH, strikethrough.isSelected());
    attributes.put(TextAttribute.SUPERSCRIPT, superscriptValue);
    attributes.put(TextAttribute.UNDERLINE, underlineValue);
    attributes.put(TextAttribute.FOREGROUND, getComboBoxColor(textColorBox, currentTextColor));
    attributes.put(TextAttribute.BACKGROUND, getComboBoxColor(backgroundColorBox, currentBackgroundColor));
    
    // The style from the style field is applied last, so it overrides the weight and posture
    // carried in the attribute map from the previous font.
    selectedFont = selectedFont.deriveFont(attributes).deriveFont(getFontType(selectedTypeField.getText()));
    
    preview.setFont(selectedFont);
    preview.setText(selectedFont.getFamily());
    // Runs again here because the new family may support a different set of attributes.
    checkAvailableAttributes();
  }
  
  // Enables only the effects the current font supports
  private void checkAvailableAttributes() {
    // Everything is disabled first and only the attributes the font reports are enabled again, so
    // no control stays enabled from the previous font.
    strikethrough.setEnabled(false);
    subscript.setEnabled(false);
    superscript.setEnabled(false);
    underlineBox.setEnabled(false);
    textColorBox.setEnabled(false);
    backgroundColorBox.setEnabled(false);
    
    for (AttributedCharacterIterator.Attribute attribute : selectedFont.getAvailableAttributes()) {
      if (attribute == TextAttribute.STRIKETHROUGH) {
        strikethrough.setEnabled(true);
      } else if (attribute == TextAttribute.SUPERSCRIPT) {
        subscript.setEnabled(true);
        superscript.setEnabled(true);
      } else if (attribute == TextAttribute.UNDERLINE) {
        underlineBox.setEnabled(true);
      } else if (attribute == TextAttribute.FOREGROUND) {
        textColorBox.setEnabled(true);
      } else if (attribute == TextAttribute.BACKGROUND) {
        backgroundColorBox.setEnabled(true);
      }
    }
  }
  
  // Scrolls the list to its selected item once layout is done
  private static void ensureIndexIsVisible(final JList list, final int index) {
    // Deferred until pending events have run, so the list is laid out; it scrolls to whatever is
    // selected when it runs.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        list.ensureIndexIsVisible(list.getSelectedIndex());
      }
    });
  }
  
  // Shows the modal chooser and returns the chosen font, or null if cancelled
  public static Font showDialog(final Window parent, final String title, final Font selectedFont) {
    BFontChooser chooser = new BFontChooser(parent, selectedFont);
    chooser.setTitle(title);
    // Blocks here because the dialog is modal; it returns only after dispose.
    chooser.setVisible(true);
    // Null after Cancel or a window close, otherwise the last font built by fixFont.
    return chooser.selectedFont;
  }
  
  
  // Testing purposes
  public static void main(String[] args) {
    // Runs on the event thread with no parent, no title and the default starting font, and prints
    // the result.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        System.out.println(showDialog(null, null, null));
      }
    });
  }
  
}
