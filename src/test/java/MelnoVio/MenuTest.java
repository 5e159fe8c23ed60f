/*
 * The tests drive the menu through Emulator with key codes and taps. They read its private screen,
 * selectedIndex and layout fields, or paint it off-screen and sample pixels. All tests share one
 * running MIDlet and its record store, so the score test deletes the store first. They also check
 * the score table, the platform-dependent layout and the text field's wrapping and scrolling.
 */
package MelnoVio;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import game.RMSGameScores;

public class MenuTest {

	/**
	 * The mask drops the alpha byte, so pixels compare against plain 0xRRGGBB values.
	 */
	private static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	/**
	 * Tests often paint before reading screen, so a switch started by a key or tap is checked
	 * after one paint pass.
	 */
	private static Image paint(MainCanvas canvas) throws Exception {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		run(() -> canvas.paint(image.getGraphics()));
		return image;
	}

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		start();
		// Filled from the manifest the emulator was started with.
		assertEquals("Helicopter", ConfigValue.name);
		assertEquals("Version 1.0", ConfigValue.version);
		assertEquals("MelnoVio", ConfigValue.vendor);
		Image image = Image.createImage(splash.getWidth(), splash.getHeight());
		run(() -> {
			for (int i = 0; i < 6; i++)
				splash.paint(image.getGraphics());
		});
		// the black "Press Any Key/Touch Screen" bar
		assertEquals(0, rgb(image, 1, splash.getHeight() - 2));
		run(() -> splash.pointerPressed(10, 10));
		waitFor(MainCanvas.class);
	}

	@Test
	public void menuMovesOpensAndReturns() throws Exception {
		MainCanvas menu = menu();
		// From the first item, Down, Down, Up moves 0 to 1 to 2 and back to 1.
		run(() -> {
			menu.keyPressed(-2);
			menu.keyPressed(-2);
			menu.keyPressed(-1);
		});
		assertEquals(1, get(menu, "selectedIndex"));
		run(() -> menu.keyPressed(-5));
		paint(menu);
		assertEquals(5, get(menu, "screen"));
		run(() -> menu.keyPressed(-7));
		assertEquals(0, get(menu, "screen"));
		// a tap beside the buttons selects none; one low on the third button highlights Disclaimer, a second opens it
		int height = ((Image) get(menu, "buttonSelected")).getHeight();
		// Buttons stack from menuY every image height plus 5 pixels, so y lies two pixels above
		// the bottom of button index 2; with height 20 and menuY 40 it is 40 + 50 + 18 = 108.
		int y = (Integer) get(menu, "menuY") + 2 * (height + 5) + height - 2;
		run(() -> menu.pointerPressed(2, y));
		assertEquals(1, get(menu, "selectedIndex"));
		// A first tap on a button only selects it; a tap on the button already selected opens it.
		run(() -> menu.pointerPressed(menu.getWidth() / 2, y));
		assertEquals(2, get(menu, "selectedIndex"));
		assertEquals(0, get(menu, "screen"));
		run(() -> menu.pointerPressed(menu.getWidth() / 2, y));
		paint(menu);
		assertEquals(1, get(menu, "screen"));
		// the hidden Start button takes no taps, and OK does nothing off the menu
		int startY = y - 2 * (height + 5);
		run(() -> {
			menu.pointerPressed(menu.getWidth() / 2, startY);
			menu.pointerPressed(menu.getWidth() / 2, startY);
			menu.keyPressed(-5);
		});
		assertEquals(2, get(menu, "selectedIndex"));
		assertEquals(1, get(menu, "screen"));
		// the back image
		run(() -> menu.pointerPressed(menu.getWidth() - 1, menu.getHeight() - 1));
		assertEquals(0, get(menu, "screen"));
	}

	@Test
	public void scoreScreenListsFiveBestAndKeepsThemOverRestart() throws Exception {
		MainCanvas menu = menu();
		// Deleting first empties the table whatever earlier tests saved; the catch covers a store
		// that does not exist yet.
		run(() -> {
			try {
				RecordStore.deleteRecordStore("GameScores");
			} catch (Exception e) {
			}
			new RMSGameScores(menu).printScores();
		});
		assertArrayEquals(new String[] { "***", "***", "***", "***", "***" }, menu.iFN);
		run(() -> {
			RMSGameScores scores = new RMSGameScores(menu);
			// Added out of order, the scores come back high to low: e 50, c 30, a 10, then two
			// empty slots with score 0.
			scores.addScore(30, "c", "c");
			scores.addScore(50, "e", "e");
			scores.addScore(10, "a", "a");
		});
		assertArrayEquals(new String[] { "e", "c", "a", "***", "***" }, menu.iFN);
		assertArrayEquals(new long[] { 50, 30, 10, 0, 0 }, menu.iScore);
		run(() -> {
			RMSGameScores scores = new RMSGameScores(menu);
			// Six scores in all; only the best five show, so a with 10 drops out.
			scores.addScore(60, "f", "f");
			scores.addScore(20, "b", "b");
			scores.addScore(40, "d", "d");
		});
		run(() -> menu.keyPressed(-2));
		run(() -> menu.keyPressed(-5));
		paint(menu);
		assertEquals(5, get(menu, "screen"));
		assertArrayEquals(new String[] { "f", "e", "d", "c", "b" }, menu.iFN);
		// a restart builds the menu anew from the record store
		MainCanvas[] restarted = new MainCanvas[1];
		// A new MainCanvas loads the table from the record store itself, so the saved order
		// survives.
		run(() -> restarted[0] = new MainCanvas(ApplicationMidlet.midlet));
		assertArrayEquals(new long[] { 60, 50, 40, 30, 20 }, restarted[0].iScore);
	}

	@Test
	public void disclaimerOpens() throws Exception {
		// open(2) presses Down twice then OK, reaching the disclaimer, screen 1.
		MainCanvas menu = open(2);
		paint(menu);
		assertEquals(1, get(menu, "screen"));
		assertEquals("This game is purely for fun developed by MelnoVio", Constants.disclaimer);
	}

	@Test
	public void helpOpens() throws Exception {
		MainCanvas menu = open(3);
		paint(menu);
		assertEquals(3, get(menu, "screen"));
		assertTrue(Constants.helpText.startsWith("Helicopter by navigation keys"));
	}

	@Test
	public void aboutOpensPrivacyPolicy() throws Exception {
		// About shows screen 2 without a paint, and -6 there requests the privacy policy URL,
		// which Emulator's listener records.
		MainCanvas menu = open(4);
		assertEquals(2, get(menu, "screen"));
		run(() -> menu.keyPressed(-6));
		waitForUrl("http://apps.example/pp/pp.html");
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		// Exit destroys the MIDlet, so the next start boots a fresh one.
		open(5);
		for (long end = System.currentTimeMillis() + 10000; MIDletBridge.getCurrentMIDlet() != null; Thread.sleep(10))
			assertTrue("MIDlet still running", System.currentTimeMillis() < end);
	}

	@Test
	public void ashaHidesExitAndBacksWithCommand() throws Exception {
		MainCanvas menu = menu();
		// The menu built before the change still shows Exit, while a canvas built after it does
		// not.
		System.setProperty("microedition.platform", "Nokia Asha 501");
		ApplicationMidlet.isAsha501 = ApplicationMidlet.isNokiaAsha501();
		try {
			assertTrue(ApplicationMidlet.isAsha501);
			MainCanvas[] asha = new MainCanvas[1];
			run(() -> asha[0] = new MainCanvas(ApplicationMidlet.midlet));
			// where the sixth button (Exit) stands on the usual menu
			int y = (Integer) get(menu, "menuY") + 5 * (((Image) get(menu, "buttonSelected")).getHeight() + 5) + 2;
			// Two pixels into the sixth button of the usual layout.
			assertEquals(0xD0D0D0, rgb(paint(menu), menu.getWidth() / 2, y));
			assertNotEquals(0xD0D0D0, rgb(paint(asha[0]), menu.getWidth() / 2, y));
			run(() -> {
				// Down then OK opens the score screen, and the back command returns to the menu.
				asha[0].keyPressed(-2);
				asha[0].keyPressed(-5);
			});
			paint(asha[0]);
			assertEquals(5, get(asha[0], "screen"));
			run(() -> asha[0].commandAction((Command) get(asha[0], "backCommand"), asha[0]));
			assertEquals(0, get(asha[0], "screen"));
		} finally {
			// Reset so later tests see the usual platform; the flag is set directly, not
			// recomputed.
			System.clearProperty("microedition.platform");
			ApplicationMidlet.isAsha501 = false;
		}
	}

	@Test
	public void textFieldWrapsBreaksAtHashAndScrollsWithinItsText() throws Exception {
		start();
		Font font = Font.getDefaultFont();
		String text = "Avoid collision with monsters and enemies object";
		// Width holds "monsters and" plus the 5-pixel margin; each row must fit width - 5 unless
		// it is a single word, and the rows joined by spaces must give the text back.
		int width = font.stringWidth("monsters and") + 5;
		String[] rows = ScrollableTextFieldExt.getTextRows(text, font, width);
		assertTrue(rows.length > 2);
		for (int i = 0; i < rows.length; i++)
			assertTrue(rows[i], font.stringWidth(rows[i]) <= width - 5 || rows[i].indexOf(' ') < 0);
		assertEquals(text, String.join(" ", rows));
		// With width 1000 nothing wraps, so the only break is at #, which is dropped.
		assertArrayEquals(new String[] { "Press", "any key to play" },
				ScrollableTextFieldExt.getTextRows("Press #any key to play", font, 1000));
		assertArrayEquals(new String[] { "Press any", "key to play" },
				ScrollableTextFieldExt.getTextRows("Press any #key to play", font, 1000));
		// the field of a 128x128 screen
		ScrollableTextFieldExt field = new ScrollableTextFieldExt(108, 78);
		// scrollUp at the top stays 0, one scrollDown moves 25, twenty more stop at totalHeight -
		// 74, and empty text leaves nothing to scroll.
		field.setText(Constants.helpText);
		field.scrollUp();
		assertEquals(0, get(field, "scrollPos"));
		field.scrollDown();
		assertEquals(25, get(field, "scrollPos"));
		for (int i = 0; i < 20; i++)
			field.scrollDown();
		assertEquals((Integer) get(field, "totalHeight") - 74, get(field, "scrollPos"));
		field.setText("");
		field.scrollDown();
		assertEquals(0, get(field, "scrollPos"));
	}
}
