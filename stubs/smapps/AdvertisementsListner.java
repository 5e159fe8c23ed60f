// Stand-in for the smapps ad library (an outside ad service, not rebuilt here).
package smapps;

public interface AdvertisementsListner {
	public void advertisementsCallBack(int callBackCode);

	public void doRepaint();
}
