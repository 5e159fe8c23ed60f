// Stand-in for the com.sm.adslib ad library (an outside ad service, not rebuilt here).
package com.sm.adslib;

public interface AdsObserver {
}
