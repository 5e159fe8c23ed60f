// Stand-in for the smapps ad library (an outside ad service, not rebuilt here):
// it has no ad to give, so it draws nothing and shows no full-screen ad.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
	public static int skipAddCode = 0;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
			AdvertisementsListner listener, String isRFWP) {
		return new Advertisements();
	}

	public void setAdvertisementsListner(AdvertisementsListner listener) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
