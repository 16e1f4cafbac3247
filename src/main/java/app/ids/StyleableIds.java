package app.ids;

/**
 * Each decimal must match the hex id above it, in the same order. For example, 0x7f0400aa =
 * 2130968746.
 */
public final class StyleableIds {
	// aapt resource value: { 0x7f0400aa,0x7f0401e0,0x7f0401e1 }
	public static final int[] styleableAttrs = { 2130968746,2130969056,2130969057 };
	// aapt resource value: { 0x7f04007b,0x7f0400f1,0x7f040319 }
	public static final int[] alternateAttrs = { 2130968699,2130968817,2130969369 };
	// aapt resource value: 0
	public static final int firstMode = 0;
	// aapt resource value: 1
	public static final int secondMode = 1;
}
