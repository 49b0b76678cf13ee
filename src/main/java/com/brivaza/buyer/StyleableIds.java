/*
 * Holds fixed int tables as public static final arrays with no methods, each array listing its
 * values in ascending order. The final modifier fixes only the reference, so any code holding an
 * array can still overwrite its elements. Several tables reuse values found in others.
 */
package com.brivaza.buyer;

public final class StyleableIds {
	
	/**
	 * A value's index is its position, so inserting or removing an entry shifts the index of every
	 * later one.
	 */
	public static final int[] attrsArray01 = {
		0x7f01009d,
		0x7f01009e,
		0x7f01009f,
		0x7f0100a0,
		0x7f0100a1,
		0x7f0100a2,
		0x7f0100a3,
		0x7f0100a4,
		0x7f0100a5,
	};


	/**
	 * Nineteen consecutive values, 0x7f010025 through 0x7f010037.
	 */
	public static final int[] attrsArray02 = {
		0x7f010025,
		0x7f010026,
		0x7f010027,
		0x7f010028,
		0x7f010029,
		0x7f01002a,
		0x7f01002b,
		0x7f01002c,
		0x7f01002d,
		0x7f01002e,
		0x7f01002f,
		0x7f010030,
		0x7f010031,
		0x7f010032,
		0x7f010033,
		0x7f010034,
		0x7f010035,
		0x7f010036,
		0x7f010037,
	};


	public static final int[] attrsArray03 = {
		0x010100b3,
	};


	public static final int[] attrsArray04 = {
		0x7f010000,
		0x7f010001,
		0x7f010002,
		0x7f010003,
		0x7f010004,
		0x7f010005,
		0x7f010006,
	};


	public static final int[] attrsArray05 = {
		0x0101013f,
	};


	/**
	 * Length zero: a loop over it does nothing and any index access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrsArray06 = {
	};


	/**
	 * Each of its five values also appears in attrsArray02, at other positions.
	 */
	public static final int[] attrsArray07 = {
		0x7f010026,
		0x7f01002a,
		0x7f01002b,
		0x7f01002f,
		0x7f010031,
	};


	/**
	 * Named after a view rather than numbered, like ColorView, MutilTagFlowLayout and
	 * ViewPagerIndicator.
	 */
	public static final int[] CountTextView = {
		0x7f01006a,
		0x7f01006b,
	};


	public static final int[] ColorView = {
		0x7f0100a9,
		0x7f0100aa,
		0x7f0100ab,
		0x7f0100ac,
	};


	public static final int[] attrsArray10 = {
		0x7f01006d,
	};


	public static final int[] attrsArray11 = {
		0x7f010081,
		0x7f010082,
		0x7f010083,
		0x7f010084,
		0x7f010085,
		0x7f010086,
		0x7f010087,
	};


	public static final int[] attrsArray12 = {
		0x7f01008f,
		0x7f010090,
		0x7f010091,
		0x7f010092,
		0x7f010093,
		0x7f010094,
		0x7f010095,
	};


	public static final int[] attrsArray13 = {
		0x010100f4,
		0x010100f5,
		0x010100f6,
		0x010100f7,
		0x010100f8,
		0x010100f9,
		0x010100fa,
		0x7f010096,
		0x7f010097,
		0x7f010098,
		0x7f010099,
		0x7f01009a,
		0x7f01009b,
		0x7f01009c,
	};


	/**
	 * Its last value, 0x7f01008f, is also the first value of attrsArray12.
	 */
	public static final int[] attrsArray14 = {
		0x7f01008b,
		0x7f01008c,
		0x7f01008d,
		0x7f01008e,
		0x7f01008f,
	};


	/**
	 * 0x7f01002e also appears in attrsArray02.
	 */
	public static final int[] attrsArray15 = {
		0x7f01002e,
		0x7f010055,
		0x7f010056,
	};


	public static final int[] attrsArray16 = {
		0x0101000e,
		0x010100d0,
		0x01010194,
		0x010101de,
		0x010101df,
		0x010101e0,
	};


	/**
	 * Shares 0x0101000e, 0x010100d0, 0x01010194, 0x010101de and 0x010101df with attrsArray16, at
	 * different positions.
	 */
	public static final int[] attrsArray17 = {
		0x01010002,
		0x0101000e,
		0x010100d0,
		0x01010106,
		0x01010194,
		0x010101de,
		0x010101df,
		0x010101e1,
		0x010101e2,
		0x010101e3,
		0x010101e4,
		0x010101e5,
		0x0101026f,
		0x7f01004d,
		0x7f01004e,
		0x7f01004f,
		0x7f010050,
	};


	public static final int[] attrsArray18 = {
		0x010100ae,
		0x0101012c,
		0x0101012d,
		0x0101012e,
		0x0101012f,
		0x01010130,
		0x01010131,
		0x01010435,
	};


	public static final int[] MutilTagFlowLayout = {
		0x7f0100b5,
		0x7f0100b6,
	};


	public static final int[] attrsArray20 = {
		0x7f01006e,
		0x7f01006f,
		0x7f010070,
		0x7f010071,
		0x7f010072,
		0x7f010073,
		0x7f010074,
		0x7f010075,
		0x7f010076,
		0x7f010077,
		0x7f010078,
		0x7f010079,
		0x7f01007a,
		0x7f01007b,
		0x7f01007c,
		0x7f01007d,
		0x7f01007e,
		0x7f01007f,
		0x7f010080,
	};


	public static final int[] attrsArray21 = {
		0x7f010088,
		0x7f010089,
		0x7f01008a,
	};


	public static final int[] attrsArray22 = {
		0x0101011f,
		0x01010220,
		0x01010264,
		0x7f01005a,
		0x7f01005b,
	};


	public static final int[] ViewPagerIndicator = {
		0x7f0100ad,
		0x7f0100ae,
		0x7f0100af,
		0x7f0100b0,
		0x7f0100b1,
		0x7f0100b2,
		0x7f0100b3,
		0x7f0100b4,
	};


	public static final int[] attrsArray24 = {
		0x010100af,
		0x01010175,
		0x01010176,
		0x01010262,
		0x010102ac,
		0x010102ad,
		0x7f010051,
		0x7f010052,
		0x7f010053,
		0x7f010054,
	};


	public static final int[] attrsArray25 = {
		0x7f010047,
		0x7f010048,
		0x7f010049,
		0x7f01004a,
		0x7f01004b,
		0x7f01004c,
	};


	public static final int[] attrsArray26 = {
		0x010100da,
		0x7f010038,
		0x7f010039,
	};


	public static final int[] attrsArray27 = {
		0x7f0100a7,
	};


	public static final int[] attrsArray28 = {
		0x7f0100a6,
	};

}
