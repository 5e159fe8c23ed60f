/*
 * Contract shared by game objects: image loading, positioning, painting, four-way movement and
 * sprite access for collision checks.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public interface ObjectTemplates
{
	public void loadImage();
	public void setCordinates(int x,int y);
	public void paint(Graphics g);
	
	public void scrollLeft();
	public void scrollRight();
	public void scrollUp();
	public void scrollDown();
	public Sprite getSprite();
}
