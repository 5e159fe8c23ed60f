/*
 * Runs the start menu and its information screens on one full-screen canvas, with banner and
 * full-screen advertisements. The constructor loads and scales the artwork, wraps the disclaimer
 * and help text, centres the menu, starts the ad loading threads and loads saved scores. Key
 * presses, soft-key commands and touches all funnel into keyPressed, which changes the selection
 * or the screen number and then repaints at once. Opening the score, disclaimer or help screen
 * first switches to the full-screen ad screen with a pending target. The ad listener callback, or
 * paint when no ad can be shown, then moves to that target.
 */
package MelnoVio;

import com.sm.adslib.GetAds;

import game.RMSGameScores;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {
	/**
	 * Screen size captured once in the constructor and shared statically; unlike canvasWidth and
	 * canvasHeight, sizeChanged does not update it.
	 */
	public static int SW, SH;

	ApplicationMidlet midlet;
	private int selectedIndex = 0;
	private int screen = 0;// 0-Menu, 1-Disclaimer, 2-About, 3-Help, 5-Score, 12-Full screen ad
	/**
	 * Set only to 1 here; paint draws the menu and information screens only while it is 1, but the
	 * full-screen ad branch does not check it.
	 */
	private int mode = 1;
	private Image outerFrame, menuTab, buttonSelected, buttonNormal, backImage;
	private int canvasWidth, canvasHeight;
	private String[] menuItems = { "Start", "Score", "Disclaimer", "Help",
			"About", "Exit" };
	private int menuY = 0;
	private int disclaimerY;
	private int helpY;
	private String[] disclaimerRows;
	private String[] helpRows;
	private Font font;
	private int itemSpacing = 5;

	private ScrollableTextFieldExt textField = null;

	private boolean sizeMismatch = false;
	private boolean pointerActive;
	private boolean pointerHandled;
	public static Image topAdd;
	public static Image bottomAdd;
	public static Image messageBox1;

	public static String topAddURL = "";
	public static String bottomAddURL = "";
	public static boolean isTimeUp = false;
	public static int hitNumber = 0;
	public static int hitCount = 0;
	public GetAds getAds = new GetAds();

	private int buttonWidth = 100;
	public static boolean isTouchEnable = false;// true - Touch , false-kewypad
	private int menuCount = 0;
	private int margin = 40;
	private boolean firstSize = true;
	public String[] iFN = new String[5];
	public String[] iSN = new String[5];
	public long[] iScore = new long[5];
	private Command backCommand;
	private Advertisements ads;
	private int fullScreenAdScreen = 12;
	/**
	 * Target screen chosen from the menu before the full-screen ad, as a pendingScreen code that
	 * advertisementsCallBack maps to a screen number; -1 means none is pending.
	 */
	private int pendingScreen = -1;

	public MainCanvas(ApplicationMidlet midlet) {
		setFullScreenMode(true);
		SW = getWidth();
		SH = getHeight();
		this.midlet = midlet;
		menuCount = menuItems.length;
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL);
		ads = Advertisements.getInstanse(midlet, SW, SH, this, this, 
				ApplicationMidlet.isRFWP);
		textField = new ScrollableTextFieldExt(canvasWidth - 20,
				(canvasHeight - 50));
		textField.setText(Constants.disclaimer);

		try {
			int buttonHeight;
			// Button height is 10% of the canvas height, capped at 40: a 320 px canvas gives 32,
			// and a 640 px canvas gives 64, which is cut to 40.
			if ((buttonHeight = CommanFunctions
					.getPercentage(canvasHeight, 10)) > 40) {
				buttonHeight = 40;
			}
			int messageBoxHeight = 10;
			// Computed for small and large screens but only printed; nothing else in this class
			// reads it.
			if (canvasHeight <= 208)
				messageBoxHeight = canvasHeight - 18;
			else
				messageBoxHeight = canvasHeight - 2 * (margin + 10);
			System.out.println("messageBoxHeight " + messageBoxHeight
					+ " heigth  " + canvasHeight);
			buttonWidth = CommanFunctions.getPercentage(canvasWidth, 80);
			// On canvases 128 px wide or less the 80% rule would give at most 102, so a fixed 120
			// px width is used instead.
			if (canvasWidth <= 128) {
				buttonWidth = 120;
			}

			outerFrame = Image.createImage("/outer-frame.png");
			menuTab = Image.createImage("/menu-tab.png");
			// The menu tab keeps its stored size when the width is 240 or the height is 400;
			// otherwise it is scaled to 90% by 83% of the canvas.
			if (canvasWidth == 240 || canvasHeight == 400) {
			} else {
				menuTab = CommanFunctions.scale(menuTab, CommanFunctions
						.getPercentage(canvasWidth, 90), CommanFunctions
						.getPercentage(canvasHeight, 83));
			}

			backImage = Image.createImage("/back.png");
			backImage = CommanFunctions.scale(backImage, (canvasWidth * 20 / 100), (canvasHeight * 10 / 100));
			// The frame keeps its stored size when the width is 240 or the height is 320;
			// otherwise it is stretched to the full canvas.
			if (canvasWidth == 240 || canvasHeight == 320) {
			} else {
				outerFrame = CommanFunctions.scale(outerFrame, canvasWidth,
						canvasHeight);
			}
			buttonSelected = Image.createImage("/Button_1.png");
			buttonSelected = CommanFunctions.scale(buttonSelected,
					buttonWidth, buttonHeight);
			buttonNormal = Image.createImage("/Button_2.png");
			buttonNormal = CommanFunctions.scale(buttonNormal, buttonWidth,
					buttonHeight);

			// Placeholder banners exist only on screens wider than 128 px; on narrower screens
			// topAdd and bottomAdd stay null unless adsReceived fills them, and the pointer
			// handler checks for that.
			if (canvasWidth > 128) {
				topAdd = Image.createImage("/topadd.png");
				topAdd = CommanFunctions.scale(topAdd, canvasWidth - margin,
						buttonHeight);
				bottomAdd = Image.createImage("/bottamad.png");
				bottomAdd = CommanFunctions.scale(bottomAdd, canvasWidth
						- margin, buttonHeight);
			}

		} catch (Exception e) {
		}

		disclaimerRows = ScrollableTextFieldExt.getTextRows(Constants.disclaimer,font, canvasWidth - 20);
		helpRows = ScrollableTextFieldExt.getTextRows(Constants.helpText, font,canvasWidth - 20);
		// Centres the whole menu vertically. For example, with 32 px buttons, 5 px spacing and six
		// items on a 320 px screen: (320 - 37 * 6) / 2 = 49.
		menuY = (canvasHeight - ((buttonSelected.getHeight() + itemSpacing) * menuItems.length)) / 2;
		disclaimerY = (canvasHeight - ((font.getHeight() + 3) * disclaimerRows.length)) / 2;
		helpY = (canvasHeight - ((font.getHeight() + 3) * helpRows.length)) / 2;

		// On this device the last menu entry (Exit) is neither drawn nor hit-tested because
		// menuCount drops to five, and a BACK command takes the place of the drawn back button.
		if (ApplicationMidlet.isAsha501) {
			menuCount--;

			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}

		loadAds();
		new Thread(new MainCanvasAdsRefresher(this)).start();

		iFN[0] = "***";
		iFN[1] = "***";
		iFN[2] = "***";
		iFN[3] = "***";
		iFN[4] = "***";

		iSN[0] = "***";
		iSN[1] = "***";
		iSN[2] = "***";
		iSN[3] = "***";
		iSN[4] = "***";

		// The score store is given this canvas; the name and score arrays must already hold their
		// placeholders before this point.
		RMSGameScores scores = new RMSGameScores(this);
		scores.printScores();

	}

	/**
	 * The first call only records the size. Later calls flag a mismatch whenever the new size
	 * differs from the expected Constants size, and keyPressed ignores all keys while the flag is
	 * set.
	 */
	protected void sizeChanged(int w, int h) {
		if (!firstSize) {
			if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT)
				sizeMismatch = false;
			else
				sizeMismatch = true;
		}
		this.canvasWidth = w;
		this.canvasHeight = h;

		firstSize = false;
	}

	/**
	 * Returns min plus the remainder of a random value by (max - min): with min 2 and max 5 the
	 * remainder 0, 1 or 2 gives 2, 3 or 4.
	 */
	public static int randam(int min, int max) {

		Random r = new Random();

		int k = min + Math.abs(r.nextInt()) % (max - min);
		return k;

	}

	void loadAds() {

		// Chooses the banner source from the midlet's mode string: a matching value uses the
		// GetAds banner thread, and any other value starts a MainCanvasBannerLoader thread.
		if (ApplicationMidlet.isRFWP.equalsIgnoreCase(ApplicationMidlet.pasString)) {

			getAds.getAdsBannerInThread(false);

		} else {
			new Thread(new MainCanvasBannerLoader(this)).start();
		}
	}

	final void resetMode() {
		mode = 1;
		mypaint();
	}

	public void paint(Graphics g) {
		// Re-registers this canvas as the ad listener on every paint, so callbacks keep arriving
		// here even if another screen registered itself in between.
		ads.setAdvertisementsListner(this);
		g.setFont(font);
		if (mode == 1) {
			if (screen == 0) {

				drawBackground(g);

				g.setColor(0xffffff);
				ads.drawAdds(g, 0, 0);
				ads.setShowFullScreenAdd(false);
				int currentY = menuY;
				// Loops to menuCount, not menuItems.length, so a reduced count hides the trailing
				// entries; each row advances by the selected button's height plus spacing,
				// matching the hit test in pointerPressed.
				for (byte i = 0; i < menuCount; i++) {
					if (i == selectedIndex) {
						g.drawImage(buttonSelected, canvasWidth / 2, currentY,
								Graphics.HCENTER | Graphics.TOP);
					} else {
						g.drawImage(buttonNormal, canvasWidth / 2, currentY,
								Graphics.HCENTER | Graphics.TOP);
					}
					g.setColor(0x000000);
					if (canvasWidth > 128)
						g.drawString(menuItems[i], canvasWidth / 2, currentY
								+ itemSpacing, Graphics.TOP
								| Graphics.HCENTER);
					else
						g.drawString(menuItems[i], canvasWidth / 2, currentY
								+ 1, Graphics.TOP | Graphics.HCENTER);
					currentY += buttonSelected.getHeight() + itemSpacing;
				}
			} else if (screen == 1) {
				drawBackground(g);
				ads.drawAdds(g, 0, 0);
				ads.setShowFullScreenAdd(false);
				g.setColor(0x000000);

				// Wide screens draw the pre-wrapped rows centred; narrow screens use the
				// scrollable text field, offset by (10, 25) and then translated back so later
				// drawing is unaffected.
				if (canvasWidth > 128) {
					g.setClip(0, 0, canvasWidth, canvasHeight);
					g.setColor(0x000000);
					int currentY = disclaimerY;
					for (byte i = 0; i < disclaimerRows.length; i++) {
						g.drawString(disclaimerRows[i], canvasWidth / 2, ((currentY + itemSpacing)), Graphics.TOP
										| Graphics.HCENTER);
						currentY += font.getHeight() + itemSpacing;
					}
					g.setClip(0, 0, canvasWidth, canvasHeight);
				} else {
					g.setClip(0, 0, canvasWidth, canvasHeight);
					g.translate(10, 25);
					textField.paint(g);
					g.translate(-10, -25);
					g.setClip(0, 0, canvasWidth, canvasHeight);
				}
				if (!ApplicationMidlet.isAsha501) {
					g.drawImage(backImage, canvasWidth, canvasHeight,Graphics.RIGHT | Graphics.BOTTOM);
				}
			} else if (screen == 5) {
				drawBackground(g);
				ads.drawAdds(g, 0, 0);
				ads.setShowFullScreenAdd(false);

				drawHighScore(g);

				if (!ApplicationMidlet.isAsha501)
					g.drawImage(backImage, canvasWidth, canvasHeight,
							Graphics.RIGHT | Graphics.BOTTOM);

			} else if (screen == 2) {
				drawBackground(g);
				ads.drawAdds(g, 0, 0);
				ads.setShowFullScreenAdd(false);

				g.setColor(0x000000);
				// Starts two font heights above centre, so the four lines, spaced one font height
				// plus 5 apart, sit roughly around the middle.
				int y = ((canvasHeight / 2)) - (font.getHeight() << 1);
				g.drawString(ConfigValue.name, canvasWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
				g.drawString(ConfigValue.version, canvasWidth / 2,y + font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
				g.drawString("Developed By", canvasWidth / 2,y + 2 * (font.getHeight() + 5), Graphics.TOP| Graphics.HCENTER);
				g.drawString(ConfigValue.vendor, canvasWidth / 2, y + 3 * (font.getHeight() + 5),Graphics.TOP | Graphics.HCENTER);

				// Privacy policy bar
				g.setColor(Constants.appThemeColorCode);
				// A strip one font height tall along the bottom edge; pointerPressed treats taps
				// in its left part as the Privacy Policy link on this screen.
				g.fillRect(0, canvasHeight - font.getHeight(),canvasWidth, font.getHeight());
				g.setColor(Constants.appFontColorCode);
				g.drawString("Privacy Policy", 0, canvasHeight, Graphics.LEFT | Graphics.BOTTOM);
				if (!ApplicationMidlet.isAsha501)
					g.drawString("Back", canvasWidth, canvasHeight,Graphics.RIGHT | Graphics.BOTTOM);

				if (!ApplicationMidlet.isAsha501)
					g.drawImage(backImage, canvasWidth, canvasHeight,
							Graphics.RIGHT | Graphics.BOTTOM);

			} else if (screen == 3) {
				drawBackground(g);
				ads.drawAdds(g, 0, 0);
				ads.setShowFullScreenAdd(false);
				g.setColor(0x000000);

				if (canvasWidth > 128) {
					int currentY = helpY;
					for (byte i = 0; i < helpRows.length; i++) {
						g.drawString(helpRows[i], canvasWidth / 2,
								(currentY + itemSpacing), Graphics.TOP
										| Graphics.HCENTER);
						currentY += font.getHeight() + itemSpacing;
					}
				} else {
					g.setClip(0, 0, canvasWidth, canvasHeight);
					g.translate(10, 25);
					textField.paint(g);
					g.translate(-10, -25);
					g.setClip(0, 0, canvasWidth, canvasHeight);
				}

				if (!ApplicationMidlet.isAsha501) {
					g.drawImage(backImage, canvasWidth, canvasHeight,
							Graphics.RIGHT | Graphics.BOTTOM);
				}

			}
		}

		// Outside the mode check: when the ad cannot be drawn, the skip code is sent straight to
		// the callback so the pending target screen still opens.
		if (screen == fullScreenAdScreen) {
			ads.setShowFullScreenAdd(true);
			boolean isAdShow = ads.drawFullScreenAdd(g);
			if (!isAdShow) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}

	}

	private void drawBackground(Graphics g) {
		g.drawImage(outerFrame, canvasWidth / 2, canvasHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(menuTab, canvasWidth / 2, canvasHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);
	}

	public void drawHighScore(Graphics g) {
		// Header row position: 70 px on tall screens and 30 px on screens 220 px tall or less.
		int gap = 70;

		if (canvasHeight <= 220) {
			gap = 30;
		}
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL));
		g.setColor(0, 0, 0);
		g.drawString("Name", 20, gap, Graphics.TOP | Graphics.LEFT);
		g.drawString("Score", canvasWidth - 20, gap, Graphics.TOP
				| Graphics.RIGHT);
		for (int i = 0; i < 5; i++) {

			String temp = "";
			// Names of 15 characters or more are cut to 12 plus "...", so a 20-character name is
			// shown as 15 characters.
			if (iFN[i].length() >= 15) {
				temp = iFN[i].substring(0, 12).concat("...");
			} else {
				temp = iFN[i];
			}
			g.drawString(temp, 20, gap + 30, Graphics.TOP | Graphics.LEFT);
			g.drawString(" " + iScore[i], canvasWidth - 20, gap + 30, Graphics.TOP | Graphics.RIGHT);
			System.out.println("IIIIIIIIIIIIIIIIIIIIIIIscore" + iScore[i]);

			// Rows step 25 px on tall screens and one font height plus 1 on short ones; each row
			// is drawn 30 px below the current gap.
			if (canvasHeight > 220) {
				gap += 25;
			} else {
				gap = gap + font.getHeight() + 1;
			}
		}

	}

	public void drawBottom(Graphics g, int gameScrY) {

	}

	/**
	 * serviceRepaints blocks until the queued paint finishes, so the new state is on screen before
	 * the caller continues.
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	public void keyPressed(int keyCode) {

		if (sizeMismatch)
			return;
		mode = 1;

		if (keyCode == Constants.DOWN_KEY) {
			if (screen == 0) {
				// Uses the full item count, not menuCount, as the upper bound. At the last item
				// the move is handed to the ad layer instead of changing the selection.
				if (selectedIndex < menuItems.length - 1) {
					selectedIndex++;
					ads.selectAdds(false, false);
				} else {
					ads.selectAdds(false, true);
				}

			} else if (screen == 1 || (screen == 3 && canvasWidth <= 128)) {
				textField.scrollDown();
				ads.selectAdds(false, true);
			} else {
				ads.selectAdds(false, true);
			}

		} else if (keyCode == Constants.UP_KEY) {
			System.out.println("screen " + screen);
			if (screen == 0) {
				if (selectedIndex > 0) {
					selectedIndex--;
					ads.selectAdds(false, false);
				} else {
					ads.selectAdds(true, false);
				}

			} else if (screen == 1 || (screen == 3 && canvasWidth <= 128)) {
				textField.scrollUp();
				ads.selectAdds(true, false);
			} else {
				ads.selectAdds(true, false);
			}

		} else if (keyCode == Constants.OK_KEY && screen == 0) {
			if (selectedIndex == 0) {
				midlet.callGameCanvas();

			} else if (selectedIndex == 2) {
				// The text field is reloaded with the disclaimer or help text before the screen
				// opens, because one field is shared by both screens.
				pendingScreen = 1;
				screen = fullScreenAdScreen;
				textField.setText(Constants.disclaimer);

			} else if (selectedIndex == 1) {
				pendingScreen = 2;
				screen = fullScreenAdScreen;
			} else if (selectedIndex == 3) {
				pendingScreen = 3;
				screen = fullScreenAdScreen;
				textField.setText(Constants.helpText);
			} else if (selectedIndex == 4) {
				// About skips the full-screen ad step, since screen is set straight to 2 and the
				// ad screen value is overwritten.
				pendingScreen = 4;
				screen = fullScreenAdScreen;
				screen = 2;
			} else if (selectedIndex == 5) {
				midlet.midpStop();
			}
		} else if (keyCode == Constants.LEFT_SOFT_KEY) {
			if (screen == 2) {
				ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
		} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
			// Returns to the menu from any screen, including the ad screen; pendingScreen is not
			// cleared here.
			screen = 0;

		}
		ads.keyPressed(keyCode);
		mypaint();
	}

	protected void pointerPressed(int x, int y) {
		isTouchEnable = true;

		// The top banner is hit-tested as centred horizontally from y = 1 to its height. The
		// bottom banner excludes the corner used by the back image, so a tap there acts only as
		// Back.
		if (topAdd != null && y> 1 && y < topAdd.getHeight()
				&& x > canvasWidth / 2 - topAdd.getWidth() / 2
				&& x < canvasWidth / 2 + topAdd.getWidth() / 2) {
			midlet.iOpenUrl(topAddURL);
		}

		if (bottomAdd != null && y > canvasHeight - bottomAdd.getHeight()
				&& y < canvasHeight && x < canvasWidth - backImage.getWidth()) {
			midlet.iOpenUrl(bottomAddURL);
		}

		// A local index that shadows the field: -1 when no menu button was hit, which includes
		// every tap made off the menu screen.
		byte selectedIndex = -1;
		int currentY = menuY;
		for (byte i = 0; i < menuCount; i++) {
			if (screen == 0 && x > canvasWidth / 2 - buttonWidth / 2
					&& x < canvasWidth / 2 + buttonWidth / 2
					&& y > currentY
					&& y < currentY + buttonSelected.getHeight()) {
				selectedIndex = i;
				break;
			}
			currentY += buttonSelected.getHeight() + itemSpacing;

		}
		if (selectedIndex != -1) {
			pointerActive = false;
			pointerHandled = false;
			// The first tap on a button only selects it; a second tap on the already selected
			// button activates it through the OK key path.
			if (this.selectedIndex == selectedIndex) {
				keyPressed(Constants.OK_KEY);
			}
			this.selectedIndex = selectedIndex;
		}

		// Privacy taps are limited to the width of the lower-case label and the bottom band as
		// tall as the back image, and act only on the About screen.
		if (x < font.stringWidth("privacy policy")
				&& y > canvasHeight - backImage.getHeight()) {
			System.out.println(" Touch On privacy policy ");
			if (screen == 2) {
				keyPressed(Constants.LEFT_SOFT_KEY);
			}

		}

		System.out.println("pointerPressed " + selectedIndex);
		// The bottom-right corner sized like the back image acts as Back, except on the device
		// that uses the BACK command instead.
		if (x > canvasWidth - backImage.getWidth()
				&& y > canvasHeight - backImage.getHeight()) {
			System.out.println(" Touch On Back Button ");
			if (!ApplicationMidlet.isAsha501) {
				keyPressed(Constants.RIGHT_SOFT_KEY);
			}

		}
		ads.pointerPressed(x, y);
		mypaint();
	}

	protected void pointerReleased(int x, int y) {
		isTouchEnable = true;
	}

	protected void pointerDragged(int x, int y) {
		isTouchEnable = true;
	}

	private int adCounter = 1;

	public void adsReceived(Vector adData) {
		try {

			System.out.println("adsReceived " + adData);
			// Each ad is a Vector holding an Image at index 0 and its URL at index 1. Odd-numbered
			// calls fill the top slot and even-numbered calls the bottom slot, so the first ad
			// goes to the top.
			if (adData != null && adData.size() >= 2) {

				if (adCounter % 2 != 0) {
					topAdd = (Image) adData.elementAt(0);
					topAddURL = (String) adData.elementAt(1);
					System.out.println("topAddURL recive " + topAddURL);
				} else {
					bottomAdd = (Image) adData.elementAt(0);
					bottomAddURL = (String) adData.elementAt(1);
					System.out.println("bottomAddURL recive " + bottomAddURL);
				}
			}
			mypaint();
			// The counter also advances when the data is null or too short, so a rejected ad still
			// switches the slot used by the next one.
			adCounter++;
		} catch (Exception e) {

		}

	}

	public void commandAction(Command c, Displayable d) {
		// BACK on the menu stops the midlet; on any other screen it behaves like the right soft
		// key and returns to the menu.
		if (c == backCommand) {
			if (screen == 0) {
				ApplicationMidlet.midlet.midpStop();
			} else
				keyPressed(Constants.RIGHT_SOFT_KEY);

		}
	}

	public void advertisementsCallBack(int callBackCode) {
		// Maps the pending code to a screen: 1 is the disclaimer (1), 2 the scores (5), 3 help (3)
		// and 4 about (2). The code is cleared in every case, so a repeated callback does nothing.
		if (pendingScreen == 1) {
			screen = 1;
		} else if (pendingScreen == 2) {
			screen = 5;
		} else if (pendingScreen == 3) {
			screen = 3;
		} else if (pendingScreen == 4) {
			screen = 2;
		}
		pendingScreen = -1;
	}

	/**
	 * Only queues a repaint and does not wait for it, unlike mypaint.
	 */
	public void doRepaint() {
		repaint();

	}
}
