/*
 * Shows a full-screen splash image scaled to the canvas and publishes the canvas size into
 * Constants. A timer task is scheduled every 500 ms. Each paint counts frames, and after more than
 * five paints the canvas draws a prompt and starts accepting touch. A key press or a touch then
 * stops the timer and hands control to the menu canvas.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	private Image splashImage;
	private ApplicationMidlet midlet;
	private Timer timer;
	private int height;
	private int width;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Counts paint calls; it gates both the prompt and touch input.
	 */
	private int frameCount = 0;
	public boolean waitForKey = false;

	public LoadingCanvas(ApplicationMidlet midlet, boolean waitForKey) {

		this.setFullScreenMode(true);
		this.waitForKey = waitForKey;
		this.midlet = midlet;
		this.height = this.getHeight();
		this.width = this.getWidth();
		// If the image cannot be loaded or scaled, splashImage stays null or unscaled, and paint
		// still clears the screen.
		try {
			this.splashImage = Image.createImage("/Splash.png");
			System.out.println("scale image");
			this.splashImage = CommanFunctions.scale(splashImage, width, height);
		} catch (Exception e) {

		}

		Constants.CANVAS_WIDTH = this.width;
		Constants.CANVAS_HEIGHT = this.height;

		if (timer == null) {
			timer = new Timer();
			// Starts at once and repeats every 500 ms until stopAnimation cancels it.
			timer.schedule(new LoadingAnimation(this), 0, 500);
		}
	}

	protected void sizeChanged(int w, int h) {
		this.height = h;
		this.width = w;
		this.splashImage = CommanFunctions.scale(splashImage, width, height);
	}

	private void stopAnimation() {
		System.out.println("call logo");
		// Cancelling and clearing the timer means a second call does nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;

		}

	}

	public void paint(Graphics g) {

		g.setFont(font);
		frameCount += 1;

		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);

		if (splashImage != null) {
			g.drawImage(splashImage, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		if (waitForKey && frameCount > 5) {

			// Wider screens get a taller bar. For example, with a font 14 px high the bar is 34 px
			// tall and the text top sits 24 px above the bottom.
			if (width > 128) {

				g.setColor(0x000000);
				g.fillRect(0, height - (font.getHeight() + 20), width,
						font.getHeight() + 20);
				g.setColor(0xffffff);
				g.drawString("Press Any Key/Touch Screen", width / 2, height
						- (font.getHeight() + 10), Graphics.HCENTER
						| Graphics.TOP);

			} else {
				g.setColor(0x000000);
				g.fillRect(0, height - (font.getHeight() + 5), width,
						font.getHeight() + 5);
				g.setColor(0xffffff);
				g.drawString("Press Any Key", width / 2, height
						- (font.getHeight() + 8), Graphics.HCENTER
						| Graphics.TOP);
			}

		}

	}

	/**
	 * A press also creates a new game canvas before showing the menu; release and drag only switch
	 * screens.
	 */
	protected void pointerPressed(int x, int y) {
		if (frameCount > 5) {
			MainCanvas.isTouchEnable = true;
			if (waitForKey) {
				stopAnimation();
				midlet.callafterLoading();
				midlet.callMainCanvas();
			}
		}

	}

	protected void pointerReleased(int x, int y) {
		if (frameCount > 5) {
			MainCanvas.isTouchEnable = true;
			if (waitForKey) {
				stopAnimation();
				midlet.callMainCanvas();
			}
		}

	}

	protected void pointerDragged(int x, int y) {
		if (frameCount > 5) {
			MainCanvas.isTouchEnable = true;
			if (waitForKey) {
				stopAnimation();
				midlet.callMainCanvas();
			}
		}

	}

	/**
	 * A key works at once, whatever frameCount or waitForKey hold.
	 */
	protected void keyPressed(int keyCode) {

		stopAnimation();
		midlet.callafterLoading();
		midlet.callMainCanvas();
	}

	public void mypaint() {
		// serviceRepaints blocks until the pending paint has finished, so the frame is drawn
		// before this method returns.
		this.repaint();
		this.serviceRepaints();
	}

}
