package MelnoVio;

// refreshes the menu's banner ads now and then, until the MIDlet ends
class MainCanvasAdsRefresher implements Runnable {
	private MainCanvas canvas;

	public MainCanvasAdsRefresher(MainCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		try {
			while (true) {
				// Waits 30 seconds before every load, the first one too; an interrupt ends the
				// loop.
				Thread.sleep(30000);
				canvas.loadAds();
			}
		} catch (InterruptedException e) {
		}
	}
}
