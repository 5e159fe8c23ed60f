package MelnoVio;

// refreshes the menu's banner ads now and then, until the MIDlet ends
class MainCanvasClosure implements Runnable {
	private MainCanvas canvas;

	public MainCanvasClosure(MainCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		try {
			while (true) {
				Thread.sleep(30000);
				MainCanvas.access$000(canvas);
			}
		} catch (InterruptedException e) {
		}
	}
}
