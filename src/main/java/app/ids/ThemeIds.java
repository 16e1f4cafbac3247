package app.ids;

/**
 * Decimal copies of the aapt ids in each comment, for example 0x7f060036 = 2131099702. Keep both
 * forms in sync.
 */
public final class ThemeIds {
	// aapt resource value: 0x7f060036
	public static final int firstResId = 2131099702;
	
	// aapt resource value: 0x7f06003b
	public static final int secondResId = 2131099707;
	
	// aapt resource value: 0x7f060040
	public static final int thirdResId = 2131099712;
}
