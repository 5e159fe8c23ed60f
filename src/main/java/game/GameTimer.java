/*
 * TimerTask whose each run is one game tick through the canvas's myPaint.
 */
package game;

import java.util.TimerTask;

class GameTimer extends TimerTask 
{
	private MainGameCanvas canvas;

	public GameTimer(MainGameCanvas canvas) 
	{
		this.canvas = canvas;
	}

	public void run() 
	{
		canvas.myPaint();
	}

}
