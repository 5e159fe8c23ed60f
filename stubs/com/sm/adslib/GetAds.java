// Stand-in for the com.sm.adslib ad library (an outside ad service, not rebuilt here):
// it has no banner to give.
package com.sm.adslib;

public class GetAds {
	public void getAdsBannerInThread(boolean fullScreen) {
	}
}
