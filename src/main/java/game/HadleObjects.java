/*
 * Enemy sprite that moves leftward across the screen and cycles its three animation frames on
 * every paint. The horizontal step is a static value, so setSpeed on one enemy changes the step
 * for every enemy. Once an enemy has passed fully beyond the left edge, it flags itself for
 * removal, and the canvas checks that flag after painting.
 */
package game;

import MelnoVio.CommanFunctions;
import MelnoVio.MainCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class HadleObjects  implements ObjectTemplates
{
	private int x,y;
	private Sprite sprite;
	private int spriteIndex = 0;
	private boolean toBeNull = false;
	private int frameWidth = 0;
	public static int speed = 4;


	public HadleObjects()
	{
		loadImage();
	}

	public void loadImage() 
	{
		Image img = null;
		try 
		{
			img = Image.createImage("/enemy-sprite_1.png");
			if(MainCanvas.SH<220)
				img = CommanFunctions.scale(img, MainCanvas.SW*22/100*3, MainCanvas.SH*15/100);
			// Three frames sit side by side. frameWidth also decides how far past the left edge an
			// enemy travels before removal.
			frameWidth = img.getWidth()/3;
			
			sprite = new Sprite(img,frameWidth,img.getHeight());
		}
		catch (IOException e)
		{
		}
	}

	public void paint(Graphics g) 
	{
		if(sprite!=null)
		{
			sprite.setFrame(getSpriteIndex());
			sprite.setRefPixelPosition(x,y);
			sprite.paint(g);
			if(getSpriteIndex()==0)
				spriteIndex = 1;
			else if(getSpriteIndex()==1)
				spriteIndex = 2;
			else if(getSpriteIndex()==2)
				spriteIndex = 0;
		}
		// Example: with frameWidth 30 and speed 4, x = -28 becomes -32, and on the next paint x is
		// not above -30, so toBeNull is set.
		if(x>(-frameWidth))
		{
			x-=speed;
		}
		else
			toBeNull = true;
	}

	public void scrollLeft()
	{
	}

	public void scrollRight()
	{
	}

	public void setCordinates(int x, int y) 
	{
		this.x = x;
		this.y = y;
	}

	public int getSpriteIndex() {
		return spriteIndex;
	}

	public void setSpriteIndex(int spriteIndex) {
	}

	public boolean isToBeNull() {
		return toBeNull;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void scrollUp() {}

	public void scrollDown() {}

	public void setSpeed(int speed)
	{
		HadleObjects.speed = speed;
	}
	
	public int getSpeed()
	{
		return speed;
	}
	
}
