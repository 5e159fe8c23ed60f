package MelnoVio;

/**
 * All static, so one copy of each value is shared by the whole run.
 */
public class ConfigValue {
	public static String name;// MIDlet-Name
	public static String version;// "Version " + MIDlet-Version
	public static String vendor;// MIDlet-Vendor
	public static String smId;// SMID
	public static String OnOffPath;// STATS
	public static int SmIdint;
}
