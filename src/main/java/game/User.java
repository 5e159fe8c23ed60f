/*
 * Holds the player's sprite and position and moves it once per frame. paint draws the sprite and
 * alternates frames 0 and 1. It then lets the sprite fall 2 pixels unless a scroll method has set
 * manual mode, sinks it 5 more while the shared static crash flag is set, and sets game over on
 * the canvas once y passes the bottom margin. The scroll methods move it only while not crashed.
 */
package game;

import MelnoVio.CommanFunctions;
import MelnoVio.MainCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class User implements ObjectTemplates{

    private int x ;
    private int y = 100;
    private Sprite sprite;
    private int spriteIndex = 0;

    private int halfWidth;
    private int height;
    private boolean isManual = false;
    public static boolean isCrash = false;

    private int step = 2;

    private boolean isTouched = false;

    public User()
    {
        loadImage();
    }
    public void loadImage() {

        Image image;

        try {
            {
                image = Image.createImage("/helicopter_sprite_300x225.png");
                // On short screens the image is scaled to twice 22% of the screen width by 15% of
                // its height, e.g. SW 176, SH 208 gives 76 by 31.
                if(MainCanvas.SH < 220)
                    image = CommanFunctions.scale(image, MainCanvas.SW *22/100 << 1, MainCanvas.SH *15/100);

            }
            halfWidth = image.getWidth() / 2;
            height = image.getHeight();
            // Each frame is half the image wide and its full height, so the image holds two frames
            // side by side.
            sprite = new Sprite(image,halfWidth,height);


        } catch (IOException ex) {
            // On failure sprite stays null; paint then skips drawing but still moves y.
            return;
        }

    }
    public void setCordinates(int x,int y)
    {
        this.x = x;
        this.y = y;
    }
    public void paint(Graphics graphics) {

        if(sprite != null){

            sprite.setFrame(getSpriteIndex());
            // The default reference pixel is the frame's top-left corner, which checkTouch also
            // assumes.
            sprite.setRefPixelPosition(x,y);
            sprite.paint(graphics);

            // toggle between frames 0 and 1
            if(getSpriteIndex() == 0)spriteIndex = 1;
            else if(getSpriteIndex() == 1)spriteIndex = 0;

        }


        if(y < MainGameCanvas.screenHeight+height&&!isManual)
            y+=2;

        // Crash sinking adds to any fall already applied above.
        if(isCrash)
        {
            y+=5;
        }
        if(y>MainGameCanvas.screenHeight-MainGameCanvas.bottamAddHeight){

           MainGameCanvas.mainGameCanvas.isGameOver = true;
        }

        // While a touch is held, each paint also climbs 2 pixels.
        if(isTouched)
        	scrollUpOKKey();


    }
    public void scrollLeft(){

        if(x > 2&&!isCrash)
        x -= step;
        isManual = true;
    }
    public void scrollRight(){

        if(!isCrash) {
            if(x < CommanFunctions.getPercentage(MainGameCanvas.screenWidth, 70))
            x += step;
            isManual = true;
        }
    }
	public int getSpriteIndex() {
		return spriteIndex;
	}
	public void setSpriteIndex(int frame) {
	}

	public Sprite getSprite() {
		return sprite;
	}
	public void scrollUp(){

		if(!isCrash)
        {
			// Climbs only while y exceeds topAddHeight + 4, e.g. topAddHeight 20 stops y at 21 at
			// the lowest.
			if(y > MainGameCanvas.topAddHeight+4)
			y -= 4;

			if(getSpriteIndex() < 3||getSpriteIndex() > 5)
			setSpriteIndex(3);

            isManual = true;
        }

    }
	
	
    public void scrollUpOKKey(){

		if(!isCrash)
        {
			if(y > 2)
			y -= 2;

			if(getSpriteIndex() != 0)
			setSpriteIndex(0);

            isManual = true;
        }

    }
	
	
    public void scrollDown(){

		if(!isCrash)
        {
			// Keeps the sprite's bottom edge at least 4 pixels above the bottom margin before each
			// step.
			if(y < MainGameCanvas.screenHeight  - (MainGameCanvas.bottamAddHeight+4+height))
			y += 4;

			if(getSpriteIndex() < 6)
			setSpriteIndex(6);

            isManual = true;
        }

    }

    protected final void resetTouch(){
        isTouched = false;
    }
    protected final void checkTouch(int _x, int _y)
    {
        // The hit box is one frame wide (halfWidth) and starts at x, y.
        if(_x > x && _x < x + halfWidth && _y > y && _y < y+height){
            isTouched = true;
        }
        isTouched = true;

    }

    public void setIsManualMngDirection(boolean isManual)
	{
		this.isManual = isManual;
	} 

	public  int getxCord(){
		return x;
	}
	public int getyCord()
	{
		return y;
	}

	public int getitemHeight()
	{
	 return height;
	}
}
