/*
 * The tests start the game from the menu's first item, then stop its timer and clear its enemies
 * so each paint call is one tick they control. They read and set private fields such as lives,
 * score and counter. They check climbing, sinking, scoring, hits, the speed step, pause, the
 * game-over name form and the banner. User.isCrash, HadleObjects.speed and
 * ApplicationMidlet.isRFWP are static and carry over between games and tests.
 */
package game;

import static MelnoVio.Emulator.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import MelnoVio.ApplicationMidlet;
import MelnoVio.MainCanvas;

public class GameTest {

	/** Start from the menu; the test then ticks the game itself, without its timer or what it spawned */
	private static MainGameCanvas play() throws Exception {
		open(0);
		MainGameCanvas game = waitFor(MainGameCanvas.class);
		// Fetched by reference, so filling it with null empties the game's own slots.
		HadleObjects[] enemies = (HadleObjects[]) get(game, "enemies");
		run(() -> {
			game.endTimer();
			Arrays.fill(enemies, null);
		});
		return game;
	}

	private static Image paint(MainGameCanvas game, int times) throws Exception {
		Image image = Image.createImage(game.getWidth(), game.getHeight());
		run(() -> {
			for (int i = 0; i < times; i++)
				game.paint(image.getGraphics());
		});
		return image;
	}

	private static void gameOver(MainGameCanvas game) throws Exception {
		// Setting the flag and painting once is enough to reach the game-over screen.
		game.isGameOver = true;
		paint(game, 1);
		assertEquals(game.gameOverScreen, game.screen);
	}

	@Test
	public void playMovesScoresAndSinksToGameOver() throws Exception {
		MainGameCanvas game = play();
		User user = (User) get(game, "player");
		int y = user.getyCord();
		// A press and release of -1 climbs, so y gets smaller.
		run(() -> game.keyPressed(-1));
		run(() -> game.keyReleased(-1));
		assertTrue(user.getyCord() < y);
		// touch and hold climbs, release sinks
		run(() -> game.pointerPressed(game.getWidth() / 2, game.getHeight() / 2));
		y = user.getyCord();
		paint(game, 3);
		assertTrue(user.getyCord() < y);
		run(() -> game.pointerReleased(game.getWidth() / 2, game.getHeight() / 2));
		y = user.getyCord();
		paint(game, 3);
		assertTrue(user.getyCord() > y);
		Image image = Image.createImage(game.getWidth(), game.getHeight());
		// Ten ticks add 5 to the score, for example 0 to 5; the assert runs on the event thread
		// and run rethrows its failure.
		run(() -> {
			int score = (Integer) get(game, "score");
			for (int i = 0; i < 10; i++)
				game.paint(image.getGraphics());
			assertEquals(score + 5, get(game, "score"));
		});
		for (int i = 0; i < 200 && game.screen != game.gameOverScreen; i++)
			tick(game);
		// No input was given in those ticks, so the helicopter sank until the game ended.
		assertEquals(game.gameOverScreen, game.screen);
	}

	private static void tick(MainGameCanvas game) throws Exception {
		try {
			paint(game, 1);
		} catch (IllegalArgumentException e) {
			// MicroEmulator 2.0.4's pixel-level collision throws unless both sprites show frame 0
		}
	}

	@Test
	public void enemiesSpawnRightAndHitsTakeLivesThenCrash() throws Exception {
		MainGameCanvas game = play();
		// myPaint is then called, at most 40 times, until the first enemy slot fills.
		HadleObjects[] enemies = (HadleObjects[]) get(game, "enemies");
		for (int i = 0; i < 40 && enemies[0] == null; i++)
			run(() -> game.myPaint());
		assertNotNull(enemies[0]);
		HadleObjects enemy = enemies[0];
		paint(game, 1);
		int x = enemy.getSprite().getX();
		// It appears within 20 pixels of the right edge and then moves left.
		assertTrue(x > game.getWidth() - 20);
		paint(game, 1);
		assertTrue(enemy.getSprite().getX() < x);
		int lives = (Integer) get(game, "lives");
		hit(game, enemy);
		assertEquals(lives - 1, get(game, "lives"));
		assertNotNull(get(game, "blast"));
		set(game, "lives", 0);
		// With lives at 0, a hit crashes instead of taking a life, and the crash leads to game
		// over.
		hit(game, new HadleObjects());
		assertTrue(User.isCrash);
		assertEquals(0, get(game, "lives"));
		for (int i = 0; i < 100 && game.screen != game.gameOverScreen; i++)
			tick(game);
		assertEquals(game.gameOverScreen, game.screen);
	}

	/** places the enemy on the helicopter and paints until the hit registers */
	private static void hit(MainGameCanvas game, HadleObjects enemy) throws Exception {
		HadleObjects[] enemies = (HadleObjects[]) get(game, "enemies");
		User user = (User) get(game, "player");
		int lives = (Integer) get(game, "lives");
		// The enemy is put back on the helicopter before each tick, since ticks move it; the loop
		// ends once lives change or a crash is set, after at most 12 ticks.
		for (int i = 0; i < 12 && (Integer) get(game, "lives") == lives && !User.isCrash; i++) {
			enemies[0] = enemy;
			enemy.setCordinates(user.getxCord(), user.getyCord());
			tick(game);
		}
	}

	@Test
	public void speedRisesEvery200TicksByOneAndANewGameStartsAfresh() throws Exception {
		MainGameCanvas game = play();
		int speed = (Integer) get(game, "scrollSpeed");
		int enemySpeed = HadleObjects.speed;
		HadleObjects[] enemies = (HadleObjects[]) get(game, "enemies");
		for (int i = 0; i < 3; i++) {
			enemies[i] = new HadleObjects();
			enemies[i].setCordinates(game.getWidth(), 20);
		}
		set(game, "counter", 199);
		// Counter 199 makes this paint the 200th tick, where scroll speed and the static enemy
		// speed each rise by one.
		paint(game, 1);
		assertEquals(speed + 1, get(game, "scrollSpeed"));
		assertEquals(enemySpeed + 1, HadleObjects.speed);
		assertEquals(true, get(game, "speedIncreased"));
		// pause, back to the menu, Start
		run(() -> game.keyPressed(-7));
		play();
		// These read the first reference, so they hold only if Start reuses that canvas and resets
		// its score and both speeds.
		assertEquals(0, get(game, "score"));
		assertEquals(speed, get(game, "scrollSpeed"));
		assertEquals(enemySpeed, HadleObjects.speed);
	}

	@Test
	public void pauseResumesAndReturnsToMenu() throws Exception {
		MainGameCanvas game = play();
		// Asha's BACK command pauses too, and the score stays
		Command back = new Command("BACK", Command.BACK, 1);
		set(game, "backCommand", back);
		set(game, "score", 40);
		run(() -> game.commandAction(back, game));
		assertEquals(game.pauseScreen, game.screen);
		assertEquals(40, get(game, "score"));
		// -6 resumes and -7 pauses again, so the pair ends paused, with the timer dropped while
		// paused.
		run(() -> game.keyPressed(-6));
		run(() -> game.keyPressed(-7));
		assertEquals(game.pauseScreen, game.screen);
		assertNull(get(game, "gameTimer"));
		run(() -> game.keyPressed(-6));
		assertEquals(game.gameScreen, game.screen);
		assertNotNull(get(game, "gameTimer"));
		// A tap in the bottom-right corner pauses, and one in the bottom-left resumes.
		run(() -> game.pointerPressed(game.getWidth() - 1, game.getHeight() - 1));
		assertEquals(game.pauseScreen, game.screen);
		run(() -> game.pointerPressed(1, game.getHeight() - 1));
		assertEquals(game.gameScreen, game.screen);
		// The first -7 pauses and the second leaves for the menu.
		run(() -> game.keyPressed(-7));
		run(() -> game.keyPressed(-7));
		waitFor(MainCanvas.class);
	}

	@Test
	public void gameOverFormGoesBackOrSavesTheScore() throws Exception {
		MainGameCanvas game = play();
		gameOver(game);
		run(() -> game.keyPressed(-6));
		Command back = (Command) get(game, "formBackCommand");
		Form form = waitFor(Form.class);
		run(() -> game.commandAction(back, form));
		waitFor(MainCanvas.class);
		// a second game over in the same run takes a name again
		MainGameCanvas again = play();
		gameOver(again);
		set(again, "score", 1000000);
		// With score 1000000, above those saved earlier, the entry takes the first row.
		run(() -> again.keyPressed(-6));
		Form nameForm = waitFor(Form.class);
		((TextField) nameForm.get(0)).setString("Ann");
		Command save = (Command) get(again, "setBtnCommand");
		run(() -> again.commandAction(save, nameForm));
		MainCanvas menu = waitFor(MainCanvas.class);
		assertEquals("Ann", menu.iFN[0]);
		assertEquals(1000000, menu.iScore[0]);
	}

	@Test
	public void bannerShowsAndOpensTheMoreAppsUrl() throws Exception {
		MainGameCanvas game = play();
		int[] pixel = new int[1];
		// This pixel, 40 in and two above the bottom, has the banner colour when no ad is served.
		paint(game, 1).getRGB(pixel, 0, 1, 40, game.getHeight() - 2, 1, 1);
		assertEquals(0x2E8B57, pixel[0] & 0xFFFFFF);
		urls.clear();
		run(() -> {
			// Down then OK selects the banner and requests its URL; urls was cleared, so only this
			// request counts.
			game.keyPressed(-2);
			game.keyPressed(-5);
		});
		waitForUrl("http://apps.example/moreApp/smfa.html");
		// where the ad library serves the banners
		ApplicationMidlet.isRFWP = ApplicationMidlet.pasString;
		try {
			run(() -> {
				game.loadBannerAds();
				new MainCanvas(ApplicationMidlet.midlet);
			});
		} finally {
			ApplicationMidlet.isRFWP = "";
		}
	}
}
