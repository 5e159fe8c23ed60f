/*
 * Timer task that repaints the loading canvas on each tick by calling its mypaint method.
 */
package MelnoVio;

import java.util.TimerTask;

class LoadingAnimation extends TimerTask {
	private LoadingCanvas canvas;

	public LoadingAnimation(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.mypaint();
	}
}
