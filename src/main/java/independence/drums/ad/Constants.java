package independence.drums.ad;

// Contains constants
public interface Constants {
	/** Shared Preferences */
	String PREFERENCES = "Settings";
	String KEY_IN_APP = "YOUR_IN_APP_PUBLIC_KEY";
	String HANDS = "Hands";
	String FEET = "Feet";
	String ADVERTISING = "Advertising";

	/** Resources */
	String RES_DRAWABLE = "drawable/";
	/**
	 * Joined with RAW_HANDS or RAW_FEET and a 1-based number, e.g. "raw/hands_1".
	 */
	String RES_RAW = "raw/";

	/** Files names */
	String RAW_FEET = "feet_";
	String RAW_HANDS = "hands_";

	/** Fragment argument key */
	String TAG_RAW = "raw";
}
