/*
 * Starts the application and moves the screen between the loading, menu and game canvases.
 * startApp copies the descriptor properties into ConfigValue and records whether the device is an
 * Asha 50x model. It then stores itself in the static midlet field, builds the menu canvas and the
 * full-screen ad, shows the start ad and creates the game canvas. The navigation methods need that
 * game canvas, so they only work after startup has run. midpStop shows the exit ad before shutting
 * down.
 */
package MelnoVio;

import game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver {

	/**
	 * Shared display, null until startApp has run.
	 */
	public static Display display;
	public MainCanvas mainCanvas;
	public static ApplicationMidlet midlet;
	private String adUrl = "http://apps.example/moreApp/smfa.html";
	public static String pasString = "Yes";
	public static String isRFWP = "";
	private GetFullScreenAdd fullScreenAd;
	private MainGameCanvas gameCanvas;
	public static boolean isAsha501;

	public void startApp() {
		display = Display.getDisplay(this);
		// read the JAD properties into the shared configuration
		try {
			// The integer parse comes last, so the string fields are already set if SMID is
			// missing or not numeric; any exception skips the rest of the block and leaves SmIdint
			// unchanged.
			ConfigValue.version = "Version " + getAppProperty("MIDlet-Version");
			ConfigValue.vendor = getAppProperty("MIDlet-Vendor");
			ConfigValue.name = getAppProperty("MIDlet-Name");
			ConfigValue.smId = getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			getAppProperty("IOF");
			getAppProperty("ZID");
			getAppProperty("IA-X-appID");
			getAppProperty("WWWD");
			ConfigValue.SmIdint = Integer.parseInt(ConfigValue.smId);
		} catch (Exception e) {
		}
		isAsha501 = isNokiaAsha501();
		new CommanFunctions();// make first Instance

		midlet = this;

		mainCanvas = new MainCanvas(this);
		mainCanvas = new MainCanvas(this);
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);
		fullScreenAd.showAtStart();
		callafterLoading();
	}

	public void constructorMainApp() {
	}
	
	/**
	 * Both substrings may appear anywhere, so "Asha 501" and "Asha 500" both give true, and a null
	 * platform property gives false.
	 */
	public static boolean isNokiaAsha501() {
		boolean isAsha = false;
		String model = System.getProperty("microedition.platform");
		System.out.println("model:"+model);
		if (model != null && model.indexOf("50") != -1
				&& model.indexOf("Asha") != -1)
			isAsha = true;
		System.out.println("isAsha:"+isAsha);
		return isAsha;
	}

	/**
	 * Each call replaces the game canvas, and the navigation methods use the one created last.
	 */
	public void callafterLoading() {
		gameCanvas = new MainGameCanvas();
	}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	public void iOpenUrl(String url) {
		System.out.println("iOpenUrl " + url);
		// An empty or non-http url falls back to adUrl; a failed platformRequest is ignored.
		if (url.length() == 0 || !url.startsWith("http"))
			url = adUrl;
		try {
			System.out.println("iOpenUrl " + url);
			platformRequest(url);
		} catch (Exception ex) {

		}
	}

	/**
	 * true makes the loading canvas wait for a key or touch before it moves on.
	 */
	public void startMainApp() {
		System.out.println("startMainApp");
		LoadingCanvas canvas = new LoadingCanvas(this, true);
		display.setCurrent(canvas);
	}

	public void callMainCanvas() {
		// Stops the game's timer before the menu is shown.
		gameCanvas.endTimer();
		display.setCurrent(mainCanvas);

	}
	public void callGameCanvas() {
		gameCanvas.resetGame();
		display.setCurrent(gameCanvas);

	}

	public void ExisMainApp() {
		destroyApp(true);
	}

	public void midpStop() {
		// A new ad instance is built for the exit ad, and the application closes right after it.
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
				ConfigValue.OnOffPath, this);
		fullScreenAd.showAtEnd();
		destroyApp(true);
	}
}
