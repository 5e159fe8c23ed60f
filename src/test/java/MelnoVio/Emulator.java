/*
 * Gives the tests one shared MIDlet to act on. start boots it once and waits for its splash, and
 * menu and open reach items by key codes. run hands each UI action to the display's event thread
 * and waits, and waitFor and waitForUrl poll for a screen or a requested URL. The static urls and
 * splash outlive single tests.
 */
package MelnoVio;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/** Runs the real MIDlet in-process in MicroEmulator's Headless host and drives it on its event thread. */
public class Emulator {
	private static final String URL_MESSAGE = "MIDlet requests that the device handle the following URL: ";
	/** the URLs the MIDlet asked the device to open (platformRequest) */
	public static final List<String> urls = new Vector<String>();
	public static LoadingCanvas splash;

	static {
		// Registered once per class load, so urls keeps every requested URL from all tests until
		// one clears it.
		Message.addListener((level, title, text, throwable) -> {
			if (text.startsWith(URL_MESSAGE))
				urls.add(text.substring(URL_MESSAGE.length()));
		});
	}

	/** starts the MIDlet, again after it has been destroyed */
	public static synchronized ApplicationMidlet start() throws Exception {
		// A second start while the MIDlet runs returns it as is; after it is destroyed, a fresh
		// one boots and splash is replaced.
		if (MIDletBridge.getCurrentMIDlet() == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "MelnoVio.ApplicationMidlet",
					"--propertiesjad", "src/main/resources/META-INF/MANIFEST.MF" });
			splash = waitFor(LoadingCanvas.class);
		}
		return ApplicationMidlet.midlet;
	}

	/** the menu, on its first item */
	public static MainCanvas menu() throws Exception {
		ApplicationMidlet midlet = start();
		run(() -> midlet.callMainCanvas());
		MainCanvas menu = waitFor(MainCanvas.class);
		run(() -> {
			// -7 closes an open screen back to the menu, as MenuTest checks, and five -1 presses
			// step the selection back to the top.
			menu.keyPressed(-7);
			for (int i = 0; i < 5; i++)
				menu.keyPressed(-1);
		});
		return menu;
	}

	/** opens the menu's item with Down and OK */
	public static MainCanvas open(int item) throws Exception {
		MainCanvas menu = menu();
		run(() -> {
			for (int i = 0; i < item; i++)
				menu.keyPressed(-2);
			menu.keyPressed(-5);
		});
		return menu;
	}

	public static void run(Runnable action) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(action, null);
		ApplicationMidlet.display.callSerially(task);
		try {
			// Waits at most 10 seconds, else TimeoutException; a throw inside the action is
			// unwrapped, so an assertion failing on the event thread fails the test as itself.
			task.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw (Error) e.getCause();
		}
	}

	public static <T extends Displayable> T waitFor(Class<T> type) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			Displayable current = ApplicationMidlet.display.getCurrent();
			if (type.isInstance(current))
				return type.cast(current);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown but " + ApplicationMidlet.display.getCurrent());
	}

	public static void waitForUrl(String url) throws Exception {
		// The list is checked before the deadline, so a URL recorded earlier passes at once; clear
		// urls first to wait for a new request.
		for (long end = System.currentTimeMillis() + 10000; !urls.contains(url); Thread.sleep(10))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("not opened: " + url + ", opened: " + urls);
	}

	public static Object get(Object object, String name) {
		try {
			// Looks only at the object's own class, so a field inherited from a superclass is not
			// found.
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object object, String name, Object value) {
		try {
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(object, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
