package javab.print;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Represents a printable page (Like a Component, but for printing)
 *
 *	Makes an image that can be viewed, and contains the number of the page.
 *
 */
public class Page extends JScrollPane {
	/**
	 * Used only in toString, which labels the page in lists.
	 */
	private int page;
	public Page(Icon img,int page){
		this.page=page;
		// The icon is shown in a scrollable label so pages larger than the viewport can be
		// scrolled.
		setViewportView(new JLabel(img));
	}
	@Override public String toString(){  
		return "Page: "+page+"   ";
	}
}
