// Stand-in for the smapps ad library (an outside ad service, not rebuilt here).
package smapps;

public interface FullScreenAdsObserver {
	public void startMainApp();

	public void ExisMainApp();
}
