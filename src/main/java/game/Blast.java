/*
 * Plays a three-frame explosion sprite once at a fixed point. Each paint draws the current frame
 * and advances it. After the third frame it resets the index and sets the static isBlastEnd flag,
 * which the canvas reads and then clears.
 */
package game;

import MelnoVio.CommanFunctions;
import MelnoVio.MainCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Blast  implements ObjectTemplates
{

	private int x,y;
	private Sprite sprite;
	private int frameWidth,frameHeight;
	private int frameIndex = 0;
	/**
	 * Static, so every instance shares it; whoever reads it must reset it.
	 */
	public static boolean isBlastEnd = false;
	
	public Blast(int x, int y)
	{
		loadImage();
		setCordinates(x,y);
	}

	public void loadImage() 
	{
		Image img = null;
		try 
		{
			img = Image.createImage("/blast_sprite.png");
			// Screens under 220 pixels high get the strip rescaled to three frames of 22% of the
			// width by 15% of the height.
			if(MainCanvas.SH<220)
				img = CommanFunctions.scale(img, MainCanvas.SW*22/100*3, MainCanvas.SH*15/100);
			// The strip holds three equal frames side by side.
			frameWidth = img.getWidth()/3;
			frameHeight = img.getHeight();

			sprite = new Sprite(img,frameWidth,frameHeight);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setCordinates(int x, int y) 
	{
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) 
	{
		if(sprite!=null)
		{
			sprite.setFrame(frameIndex);
			sprite.setRefPixelPosition(x,y);
			sprite.paint(g);
			frameIndex ++;
			// the blast animation ends after its three frames
			if(frameIndex==3)
			{
				frameIndex = 0;
				isBlastEnd = true;
			}
		}
	}

	public void scrollLeft() {}

	public void scrollRight() {}

	public void scrollUp() {}

	public void scrollDown() {}

	public Sprite getSprite() {
		return sprite;
	}

}
