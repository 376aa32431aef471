package javab.print;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Lets a printable be rendered for tests without a real printer dialog.
 */
public interface PrintTestable {
	public Printable getPrintable();
	/**
	 * 
	 * @return a PageFormat required to test the printable result.
	 */
	public PageFormat getTestPageFormat();
}
