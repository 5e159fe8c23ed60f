/*
 * Runs the side-scrolling game and its pause and game-over states on one full-screen canvas. A
 * Timer fires GameTimer every 100 ms, and myPaint then requests a repaint, repeats any held
 * movement and may spawn an enemy. paint scrolls a two-copy background, draws the player and
 * enemies, checks collisions, raises score and speed, and draws the bars and banners. Key and
 * pointer handlers switch the screen field and start or stop the timer. Banner images and URLs
 * arrive on other threads through shared static fields.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.Constants;
import MelnoVio.MainCanvas;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import InneractiveSDK.IADView;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements AdsObserver,CommandListener,AdvertisementsListner{
	
	public static int screenWidth;
	public static int screenHeight;
	
	private ObjectTemplates player;
	private Image backgroundImage;
	private Image backImage;
	private int bgX, bgY;
	/**
	 * Fixed pool of 20 enemy slots; null marks a free slot that spawnEnemy can fill.
	 */
	private HadleObjects[] enemies; 
	/**
	 * Held direction that myPaint repeats on each tick: 1 left, 2 right, 3 up, 4 down, -1 none.
	 */
	private int moveDirection = -1;

	private Timer gameTimer;
	private Font font;
	private int barHeight = 0;
	public static MainGameCanvas mainGameCanvas;
	
	public boolean isGameOver = false;
	public final int gameOverScreen = 4;
	public final int gameScreen = 1;
	public final int pauseScreen = 2;
	public int screen = gameScreen;
	private Blast blast;
	private int score = 0;
	private int scrollSpeed = 10;
	private int collisions = 0;
	private int lives = 3;
	private Image pausedImage = null;
	/**
	 * Ticks between spawns. It is static and drops by 2 every 200 counter steps while above 5, so
	 * it runs 20, 18, … 6, 4 and stays at 4.
	 */
	private static int spawnInterval = 20;
	private int frameCount = 0;
	private boolean speedIncreased = false;
	/**
	 * Set by the down key and cleared by the up key. While it is set, OK opens the bottom banner's
	 * URL and drawBottom highlights the banner.
	 */
	private boolean bottomAdSelected;

	public static Image topAdd;
	public static Image bottomAdd;
	public static Image messageBox1;

	public static String topAddURL = "";
	public static String bottomAddURL = "";

	public static int topAddHeight;
	public static int bottamAddHeight;

	public GetAds getAds = new GetAds();

	private Sprite backgroundSprite;
	private Command backCommand;
	private Advertisements advertisements;

	private Command formBackCommand;
	// shared by ad placement (odd = top, even = bottom) and the game tick count
	private int counter = 1;
	/**
	 * The last offset given to drawBottom, kept so pointerPressed can hit-test the banner where it
	 * was drawn.
	 */
	private static int bottomOffset;
	private int bgX2 = -240;

	private TextField nameField;
	private Command setBtnCommand;

	public MainGameCanvas()
	{
		this.setFullScreenMode(true);
		
		mainGameCanvas = this;
		
		screenWidth = this.getWidth();
		
		screenHeight = this.getHeight();

		enemies = new HadleObjects[20];
		
		advertisements = Advertisements.getInstanse(ApplicationMidlet.midlet,screenWidth,screenHeight,this,this,ApplicationMidlet.isRFWP);
		
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		barHeight = font.getHeight()+2;
		
		try 
		{
			backgroundImage = Image.createImage("/bacground.jpg");
			
			backgroundImage = CommanFunctions.scale(backgroundImage, screenWidth, getHeight());
			
			backgroundSprite = new Sprite(backgroundImage);
			
			
			backImage = Image.createImage("/back.png");
			
			backImage = CommanFunctions.scale(backImage, screenWidth*20/100, screenHeight*10/100);
			pausedImage = Image.createImage("/paused.png");

			pausedImage = CommanFunctions.scale(pausedImage, screenWidth*78/100, screenHeight*11/100);
			// Local top and bottom banner images load only on screens wider than 128 pixels, sized
			// to the width minus 40 and 10% of the height.
			if(screenWidth>128)
			{
				int h = CommanFunctions.getPercentage(screenHeight,10);

				topAdd = Image.createImage("/topadd.png");
				topAdd = CommanFunctions.scale(topAdd,screenWidth-40,h);
				bottomAdd = Image.createImage("/bottamad.png");
				bottomAdd = CommanFunctions.scale(bottomAdd,screenWidth-40,h);
				
				topAddHeight = h;
				bottamAddHeight = h;
			}
		} 
		catch (IOException e)
		{
		}
		bgX = 0;
		bgX2 = -getWidth();
		bgY = 0;

		player = new User();
		player.setCordinates(0, screenHeight/2);

		// On this device a system BACK command replaces the drawn back button, which paint and
		// pointerPressed then skip.
		if(ApplicationMidlet.isAsha501)
		{
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}
		
		spawnEnemy();

		loadBannerAds();

		new Thread(new MainGameCanvasAdsRefresher(this)).start();
	}
	
	void loadBannerAds()
	{
		// Uses GetAds when isRFWP matches pasString, ignoring case; otherwise it fetches two
		// banners from IADView on a new thread.
		if(ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString))
			getAds.getAdsBannerInThread(false);
		else
		{
			new Thread(new Runnable() 
			{
				public void run()
				{
					try
					{
						// Each returned Vector holds the banner image at index 0 and its URL at
						// index 1. The first fills the top slot and the second fills the bottom
						// slot.
						Vector adds = IADView.getBannerAdData(ApplicationMidlet.midlet);
						if(adds!=null)
						{
							topAdd = (Image)adds.elementAt(0);
							System.out.println("topAdd  "+topAdd.getHeight());
							topAddURL = (String)adds.elementAt(1);
						}
						Vector adds1 = IADView.getBannerAdData(ApplicationMidlet.midlet);
						if(adds1!=null)
						{
							bottomAdd = (Image)adds1.elementAt(0);
							bottomAddURL = (String)adds1.elementAt(1);
						}
						myPaint();
					}catch(Exception e){}
				}
			}).start();
		}
			
	}

	public void adsReceived(Vector adds)
	{
		try{
			System.out.println("adsReceived "+adds);
			// A Vector with fewer than two elements is ignored, yet the canvas still repaints and
			// counter still advances.
			if(adds!=null && adds.size()>=2)
			{
				if(counter%2!=0)
				{
					topAdd = (Image)adds.elementAt(0);
					topAddURL = (String)adds.elementAt(1);
					System.out.println("topAddURL recive "+topAddURL);
				}
				else
				{
					bottomAdd = (Image)adds.elementAt(0);
					bottomAddURL = (String)adds.elementAt(1);
					System.out.println("bottomAddURL recive "+bottomAddURL);
				}
			}
			myPaint();
			counter++;
		}catch(Exception e){}
	}

	public void adsReceivedError(int errorCode) {}

	public void startTimer() 
	{
		if (gameTimer == null) 
		{
			gameTimer = new Timer();
			// The timer starts at once and repeats every 100 ms. The null check stops a second
			// timer, and endTimer nulls the field so the timer can be restarted.
			gameTimer.schedule(new GameTimer(this), 0, 100);
		}	
	}

	private void spawnEnemy() 
	{
		// frameCount advances on every myPaint call, including calls from key presses and ads.
		// Example: with spawnInterval 20 and only timer ticks, one enemy appears every 2 s; when
		// all 20 slots are full, none spawns.
		frameCount++;
		if (screen == gameScreen && frameCount % spawnInterval == 0) {
			for (int i = 0; i < enemies.length; i++) {
				if (enemies[i] == null)
				{
					enemies[i] = new HadleObjects();
					enemies[i].setSpriteIndex(MainCanvas.randam(0,4));
					enemies[i].setCordinates(screenWidth + 5, MainCanvas.randam(50,screenHeight-50));
					break;
				}
			}
		}
	}

	public void endTimer() 
	{
		if (gameTimer != null) 
		{
			gameTimer.cancel();
			gameTimer = null;
		}
	}

	protected void paint(Graphics g) 
	{
		advertisements.setAdvertisementsListner(this);
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
			
		if(backgroundSprite!=null)
		{
			g.drawImage(backgroundImage, bgX, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(backgroundImage, bgX2, 0, Graphics.TOP | Graphics.LEFT);
			
			backgroundSprite.setRefPixelPosition(bgX,0); 
			backgroundSprite.paint(g);
			if (!isGameOver && screen != pauseScreen)
			{
				bgX-=scrollSpeed;
				bgX2-=scrollSpeed;
			}

			// The image is scaled to the screen width, so a copy that has slid a full width off
			// the left jumps right by two widths. Example at width 240 and speed 10: after one
			// tick bgX is -10 and bgX2 is -250, which wraps to 230, leaving the two copies side by
			// side.
			if (bgX <= -screenWidth)
				bgX +=backgroundImage.getWidth() << 1;

			if (bgX2 <= -screenWidth)
				bgX2 +=backgroundImage.getWidth() << 1;

		}
		
		 if (screen == gameScreen) {
			

			if (player != null) {
				player.paint(g);
			}
			for (int i = 0; i < enemies.length; i++) {
				if (enemies[i] != null) {
					enemies[i].paint(g);
					if (enemies[i].isToBeNull())
						enemies[i] = null;
				}
			}

			User user = (User)player;
			for (int i = 0; i < enemies.length; i++) {
				if (enemies[i] != null && enemies[i].getSprite().collidesWith(
						player.getSprite(), true)) 
				{
					collisions++;
					System.out.println("collide");
					// Each hit removes a life while any remain; a hit with no lives left sets
					// User.isCrash instead.
					if(lives>0)
						--lives;
					else
						User.isCrash = true;
					blast = new Blast(user.getxCord(), user.getyCord());
					// x = -50 lies past the left edge, where later paints keep moving the enemy
					// left until it is flagged for removal.
					enemies[i].setCordinates(-50, 0);
				}
			}
			
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, screenWidth, barHeight);
			g.setColor(0x000000);

			// counter steps once per painted game frame. Every 10th step adds 5 to the score, and
			// every 200th raises the background and enemy speed by 1 and shortens spawnInterval.
			counter++;
			// Clearing before the raise below keeps the speed message up for 10 steps: set at 200,
			// cleared at 210.
			if(speedIncreased && counter%10 == 0)
				speedIncreased = false;
			if(counter%10 == 0)
			{
				score+=5;
				if(counter%200 == 0)
				{
					scrollSpeed = scrollSpeed+1;
					speedIncreased = true;
					// If no enemy is alive at that step, the enemy speed is not raised.
					for (int i = 0; i < enemies.length; i++) {
						if (enemies[i] != null) 
						{
							int s = enemies[i].getSpeed();
							enemies[i].setSpeed(s+1);
							break;// the speed is shared by all enemies
						}
					}
					
					if(spawnInterval>5)
						spawnInterval -=2;
				}
			}
			
			g.drawString("Score :" + score, 1, 1, 0);
			
			g.drawString("Life : " + lives, screenWidth, 1, Graphics.RIGHT
					| Graphics.TOP);
			
			if(blast!=null)
				blast.paint(g);

			// Dropping the blast and resetting the flag lets the next collision's blast play from
			// its first frame.
			if(Blast.isBlastEnd)
			{
				blast = null;
				Blast.isBlastEnd = false;
			}
			
			if(speedIncreased)
			{
				g.setColor(0);
				g.drawString("Increasing speed", screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.TOP);
			}
		}
		else if(screen == gameOverScreen)
	 	{
	 		g.setColor(0xFF00FF);
			g.drawString("|GAME OVER|", screenWidth/2, screenHeight*40/100, Graphics.HCENTER | Graphics.TOP);
			drawButtons(g,"Back","Submit Scroe");
		}
		else if(screen == pauseScreen)
		{
			g.drawImage(pausedImage, screenWidth/2, screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			drawButtons(g,"Back","Resume");
		}
		
		// The game-over screen shows from the next paint, since this frame already drew the
		// previous screen.
		if(isGameOver)
	 		screen = gameOverScreen;
		
		// In play the bottom banner sits at the screen edge; on other screens it is lifted by
		// barHeight to clear the button bar.
		if(screen == gameScreen)
		{
			drawBottom(g,0);

			if(!ApplicationMidlet.isAsha501 )
				g.drawImage(backImage, screenWidth, screenHeight, Graphics.RIGHT	| Graphics.BOTTOM);
		}
		else
			drawBottom(g,barHeight);
		
		advertisements.drawAdds(g,0,0);
		advertisements.setShowFullScreenAdd(false);
	}

	/**
	 * Restores lives, score, speeds and spawn interval, empties every enemy slot, returns to the
	 * game screen and starts the timer if it is not running. The enemy speed is static, so it must
	 * be reset here too.
	 */
	public void resetGame() 
	{
		((User)player).setSpriteIndex(0);
		
		player.setCordinates(0 ,screenHeight/2);
		
		isGameOver = false;
		screen = gameScreen;
		
		User.isCrash = false;
		lives = 3;
		score = 0;
		scrollSpeed = 10;
		HadleObjects.speed = 4;
		startTimer();
		spawnInterval = 20;
		System.out.println("resetGame");
		for(int i=0;i<enemies.length;i++)
		{
			if(enemies[i]!=null)
				enemies[i] = null;
		}
	}

	public void drawBottom(Graphics g,int offset)
	{
		bottomOffset = offset;
		if(bottomAdd!=null)
		{
			if(bottomAdSelected)
			{
				g.setColor(150, 200, 0);
				// The highlight extends 2 pixels beyond the banner on top and bottom.
				g.fillRect(0, screenHeight-(bottomAdd.getHeight()+offset+2), screenWidth, bottomAdd.getHeight()+4);
			}

			g.drawImage(bottomAdd, screenWidth/2, screenHeight-offset, Graphics.HCENTER| Graphics.BOTTOM);
		}
	}
	
	/**
	 * rightLabel goes at the bottom-right, unless a BACK command is in use, and leftLabel at the
	 * bottom-left, matching the soft keys in keyPressed.
	 */
	private void drawButtons(Graphics g,String rightLabel,String leftLabel)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, screenHeight-barHeight, screenWidth, barHeight);
		g.setColor(0x000000);
		if(!ApplicationMidlet.isAsha501)
			g.drawString(rightLabel, screenWidth, screenHeight, Graphics.RIGHT
					| Graphics.BOTTOM);
		g.drawString(leftLabel, 1, screenHeight, Graphics.LEFT
				| Graphics.BOTTOM);
	}

	protected void keyPressed(int keyCode) 
	{
		switch (keyCode)
		{

		// Right soft key: during play it stops the timer and pauses; from the pause or game-over
		// screen it leaves to the main canvas.
		case Constants.RIGHT_SOFT_KEY:
		{
			if(screen == gameScreen)
			{
				endTimer();
				screen = pauseScreen;
			}
			else if(screen == pauseScreen)
			{
				ApplicationMidlet.midlet.callMainCanvas();
			}
			else if(screen == gameOverScreen)
			{
				score = 0;
				ApplicationMidlet.midlet.callMainCanvas();
			}
			break;
		}
		// Left soft key: on game over it opens a name form whose commands come back to
		// commandAction; on pause it restarts the timer and resumes.
		case Constants.LEFT_SOFT_KEY:
		{
			if(screen == gameOverScreen)
			{
				try
				{
					Form form = new Form("Enter Name");
					nameField = new TextField("Enter Name", "", 50, TextField.ANY);
					setBtnCommand = new Command("Save", Command.OK, 1);         
					formBackCommand = new Command("Back",  Command.BACK, 2);
					form.append(nameField);
					form.addCommand(setBtnCommand);
					form.addCommand(formBackCommand);
					form.setCommandListener(this);
					ApplicationMidlet.display.setCurrent(form);
				}
				catch (Exception e) 
				{
					Alert alert = new Alert("info", " "+e.getMessage(), null, AlertType.INFO);
					ApplicationMidlet.display.setCurrent(alert);
				}
			}
			else if(screen == pauseScreen)
			{
				startTimer();
				screen = gameScreen;
			}
			break;
		}

		case Constants.UP_KEY:
		{
			moveDirection = 3;
			player.scrollUp();
			bottomAdSelected = false;
			break;
		}

		case Constants.DOWN_KEY:
		{
			moveDirection = 4;
			player.scrollDown();
			// Down selects the bottom banner, so OK then opens it; up clears the selection.
			bottomAdSelected = true;
			break;
		}

		case Constants.LEFT_KEY:
		{
			moveDirection = 1;
			player.scrollLeft();
			break;
		}

		case Constants.RIGHT_KEY:
		{
			moveDirection = 2;
			player.scrollRight();
			break;
		}
		case Constants.OK_KEY:
		{
			User user = (User)player;
			user.scrollUpOKKey();
			if(bottomAdSelected)
				ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
			
			break;
		}

		default:
			break;
		}
		// Runs an extra tick at once, so movement, spawn counting and repaint respond without
		// waiting for the timer.
		myPaint();
	}

	protected void keyReleased(int keyCode) 
	{
		moveDirection = -1;
		User user = (User)player;
		user.setSpriteIndex(0);
		user.setIsManualMngDirection(false);
	}

	protected void pointerPressed(int x, int y) 
	{
		User user = (User)player;
		
		if(!User.isCrash)
			user.checkTouch(x, y);
		
		if(bottomAdd!=null)
		{
			// A tap inside the bottom banner's band, left of the back-button column, opens its
			// URL.
			if (y > screenHeight-(bottomAdd.getHeight()+bottomOffset) && y < screenHeight-bottomOffset && x<screenWidth-backImage.getWidth())
			{
				ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
			}
		}
		// Bottom-left zones as tall as the back image act as the left soft key. On the pause
		// screen the zone is the width of "privacy policy", and on game over it is the narrower
		// width of "submit".
		if(x<font.stringWidth("privacy policy") && y > screenHeight-backImage.getHeight())
		{
			System.out.println(" Touch On privacy policy ");
			if(screen == pauseScreen)
				keyPressed(Constants.LEFT_SOFT_KEY);
		}

		if(x<font.stringWidth("submit") && y > screenHeight-backImage.getHeight())
		{
			System.out.println(" Touch On privacy policy ");
			if(screen == gameOverScreen)
				keyPressed(Constants.LEFT_SOFT_KEY);
		}

		// The bottom-right area the size of the back image acts as the right soft key.
		if(x>screenWidth-backImage.getWidth() && y > screenHeight-backImage.getHeight())
		{
			System.out.println(" Touch On Back Button ");
			if(!ApplicationMidlet.isAsha501)
				keyPressed(Constants.RIGHT_SOFT_KEY);
		}

		advertisements.pointerPressed(x,y);
		repaint();
		
	}

	protected void pointerDragged(int x, int y) {}

	protected void pointerReleased(int x, int y)
	{
		moveDirection = -1;
		User user = (User)player;
		if(!User.isCrash)
		{
			user.setSpriteIndex(0);
			user.setIsManualMngDirection(false);
			user.resetTouch();
		}
	}

	/**
	 * Called on each timer tick and after key presses and ad updates. repaint only queues a paint,
	 * so the movement and spawn below usually apply before that paint runs.
	 */
	public void myPaint() {
		repaint();
		if (moveDirection == 1) 
		{			
			player.scrollLeft();
		} 
		else if (moveDirection == 2) 
		{
			player.scrollRight();
		}
		else if (moveDirection == 3) 
		{
			player.scrollUp();
		}
		else if (moveDirection == 4) 
		{
			player.scrollDown();
		}
		spawnEnemy();
	}

	public void commandAction(Command command, Displayable displayable) 
	{
		if(command == backCommand)
		{
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
		else if(command==formBackCommand)
			keyPressed(Constants.RIGHT_SOFT_KEY);
		else if(command==setBtnCommand)
		{
			try
			{
				System.out.println("Name"+nameField.getString()+"Score"+score);
				// The entered text serves as both the ID and the name of the stored score.
				String ID = nameField.getString();
				String name = nameField.getString();
				RMSGameScores bestScore = new RMSGameScores(ApplicationMidlet.midlet.mainCanvas);
				bestScore.addScore(score, ID, name);
				ApplicationMidlet.midlet.callMainCanvas();
			}
			catch (Exception e) 
			{
				Alert alert = new Alert("info", " "+e.getMessage(), null, AlertType.INFO);
				ApplicationMidlet.display.setCurrent(alert);
			}
			// The score is cleared whether or not saving succeeded.
			score = 0;
		}
	}

	public void adsReceived(Vector addsList, GetAds ads) {}

	public void advertisementsCallBack(int code) {}

	public void doRepaint() {}
}
