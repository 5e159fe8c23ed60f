package MelnoVio;

public class ConfigValue {
	public static String a;// MIDlet-Name
	public static String b;// "Version " + MIDlet-Version
	public static String c;// MIDlet-Vendor
	public static String d;// SMID
	public static String OnOffPath;// STATS
	public static int SmIdint;
}
