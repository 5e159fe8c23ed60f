// Stand-in for the Inneractive ad SDK (an outside ad service, not rebuilt here):
// it has no banner to give (no fill), so the game's house banners stay.
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public class IADView {
	public static Vector getBannerAdData(MIDlet midlet) {
		return null;
	}
}
