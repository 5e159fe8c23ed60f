/*
 * Asks the ad SDK twice for banner data, a Vector of image then URL. It stores the first answer in
 * MainCanvas's static top slot and the second in its bottom slot, then repaints the menu. A null
 * answer keeps that slot's earlier banner.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import InneractiveSDK.IADView;

// fetches the top and bottom banner ads of the menu
class MainCanvasBannerLoader implements Runnable {
	private MainCanvas canvas;

	public MainCanvasBannerLoader(MainCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		try {
			Vector adds = IADView.getBannerAdData(ApplicationMidlet.midlet);
			if (adds != null) {
				MainCanvas.topAdd = (Image) adds.elementAt(0);
				MainCanvas.topAddURL = (String) adds.elementAt(1);
			}
			Vector adds1 = IADView.getBannerAdData(ApplicationMidlet.midlet);
			if (adds1 != null) {
				MainCanvas.bottomAdd = (Image) adds1.elementAt(0);
				MainCanvas.bottomAddURL = (String) adds1.elementAt(1);
			}
			canvas.mypaint();
		} catch (Exception e) {
		}
	}
}
