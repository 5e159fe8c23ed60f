package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A scrollable text field that supports word wrap. Text is rendered normally,
 * and scrollbar is always visible.
 */
public class ScrollableTextFieldExt {

    /**
     * Width of the scrollbar.
     */
    public int scrollbarWidth = 4;
    public int scrollbarHeight = 0;
    private int thumbY = 0;
    /**
     * 0xff in 0xRRGGBB is pure blue.
     */
    public int scrollbarColor = 0xff;

    /**
     * Width and color of the border.
     */
    public int borderWidth = 1;
    public int borderColor = 0;

    /**
     * Color of the background of the text field.
     */
    public int bgColor = 0xffffff;

    /**
     * Font to draw text with.
     * Defaults to <code>Font.getDefaultFont()</code>.
     */
    public Font textFont = Font.getDefaultFont();

    /**
     * Color of the text.
     */
    public int textColor = 0;

    private int padding = 1;
    private int lineSpacing = 2;

    // dimensions
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int textWidth = 0;
    private int textHeight = 0;
    private int scrollPos = 0;
    private int totalHeight = 0;

    // text
    private String[] lines = null;

    /**
     * Creates a new <code>ScrollableTextFieldExt</code> with the given dimensions.
     */
    public ScrollableTextFieldExt(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // The text area excludes borders, padding and the scrollbar on the right. For a 108 by 110
        // field: 108 - 2 - 2 - 4 = 100 wide, 110 - 2 - 2 = 106 high.
        textWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth;
        textHeight = height - 2 * borderWidth - 2 * padding;
    }

    /**
     * Paints the field at its current location on the specified graphics context.
     */
    public void paint(Graphics g) {
        
        g.setColor(textColor);
        g.setFont(textFont);

        // Moves the origin inside border and padding; undone at the end so the caller's
        // translation is unchanged.
        g.translate(borderWidth + padding, borderWidth + padding);
        // setClip replaces the caller's clip, so text is cut to the text area.
        g.setClip(0,0, textWidth, textHeight);

        // draw text
        if (lines != null) {
	        for (int i = 0; i < lines.length; i++) {
	            String line = lines[i];
                // Rows are laid out from the top and shifted up by scrollPos; rows outside the
                // clip are still drawn but cut off.
                g.drawString(line, 0, i * (textFont.getHeight() + lineSpacing) - scrollPos, Graphics.LEFT | Graphics.TOP);
	        }
        }
        // Widened so the scrollbar at x = textWidth is visible.
        g.setClip(0,0, viewWidth, viewHeight);
        // draw scroll bar
        g.setColor(scrollbarColor);
        g.fillRect(textWidth, thumbY, scrollbarWidth, scrollbarHeight);

        g.translate(-(borderWidth + padding), -(borderWidth + padding));
    }

    /**
     * Scrolls down by 25 pixels.
     */
    public void scrollDown() {
        scroll(25);
    }

    /**
     * Scrolls up by 25 pixels.
     */
    public void scrollUp() {
        scroll(-25);
    }

    /**
     * Scroll up or down the number of pixels as indicated by the parameter.
     */
    private void scroll(final int dx) {
        scrollPos += dx;
        if (scrollPos < 0) {
            scrollPos = 0;
        } else if (scrollPos > (totalHeight - textHeight)) {
            scrollPos = Math.max(0, totalHeight - textHeight);
        }
        // update thumb bar
        thumbY = textHeight * scrollPos / Math.max(1, totalHeight);
    }

    /**
     * Sets the text value.
     */
    public void setText(String text) {
        // Resets scrolling to the top. Until the first call lines is null and paint draws no text.
        this.lines = getTextRows(text, textFont, textWidth);
        totalHeight = lines.length * (lineSpacing + textFont.getHeight());
        // Thumb size is the visible share of the text and fills the whole bar when everything
        // fits; empty text gives a full-height thumb.
        scrollbarHeight = Math.min(textHeight,  textHeight * textHeight / Math.max(1, totalHeight));
        thumbY = 0;
        scrollPos = 0;
    }

    /**
     * Word-wraps text at spaces into rows at most maxWidth - 5 wide. A "#" right after a space
     * ends the row after the preceding word and is dropped: "intro #Next line" gives "intro" and
     * "Next line". A word wider than a row stays whole on its own row. Empty text gives no rows;
     * text must not be null.
     */
    public static String[] getTextRows(String text, Font font,
			int maxWidth) {

                
		String next = "";
		String nextLine = "#";
		
		maxWidth = maxWidth - 5;
		Vector vec = new Vector();
		StringBuffer tmp = new StringBuffer();

		int start = 0;
		int space = text.indexOf(' ');
		if (space == -1)
			space = text.length();
		
		int tmpWidth = 0;
		int spaceW = font.stringWidth(" ");
		while (space != -1) {
			String word = text.substring(start, space);
			if (space < text.length() - 3)
				next = text.substring(space + 1, space + 2);
			next.trim();
			int wl = font.stringWidth(word);
			tmpWidth += wl;

			
			if (tmp.length() > 0) {
				tmpWidth += spaceW;
			}
			

			// A new row starts when this word would overflow a non-empty row, or when a "#" marker
			// follows.
			if ((tmp.length() > 0 && tmpWidth > maxWidth) || nextLine.equalsIgnoreCase(next)) {
				// line full or forced break - store the line, start a new one
				if (nextLine.equalsIgnoreCase(next)) {
					if (tmp.length() > 0)
						tmp.append(' ');
					tmp.append(word);
				}
				
				vec.addElement(tmp.toString());
				tmp.setLength(0);
                
				if (!nextLine.equalsIgnoreCase(next))
                tmp.append(word);
                
                tmpWidth = wl;
			} else {
				if (tmp.length() > 0) {
					tmp.append(' ');
				}
        tmp.append(word);
			}

			if (space == text.length()) {
				break;
			}
			// After a marker, start skips both the space and the "#".
			if (nextLine.equalsIgnoreCase(next))
				start = space + 2;
			else
			start = space + 1;
			// find index of next space
			space = text.indexOf(' ', start);
			if (space == -1)
				space = text.length();
		}
		if (tmp.length() > 0) {
			vec.addElement(tmp.toString());
		}
		// copy to result array
		String result[] = new String[vec.size()];
		vec.copyInto(result);
		return result;
	}
}
