/*
 * Defines int codes for custom actions covering 0 to 20, each value used once and 4 left unused.
 * CUSTOM_NULL (3) and CUSTOM_null (14) are separate constants because Java names are
 * case-sensitive.
 */
package com.welralia;

public class CustomConst {
	//general
	public static final int CUSTOM_DJCZ = 0;
	public static final int CUSTOM_CZGB = 1;
	//forms
	/** 关闭当前窗口 */
	public static final int CUSTOM_BACK = 2;
	public static final int CUSTOM_ZT = 12;
	public static final int CUSTOM_TIAOZI = 13;
	public static final int CUSTOM_LD = 8;
	public static final int CUSTOM_SHOP = 6;
	public static final int CUSTOM_SZYX = 19;
	public static final int CUSTOM_TCYX = 18;
	public static final int CUSTOM_KSYX = 16;
	public static final int CUSTOM_BZYX = 17;
	public static final int CUSTOM_NEXT = 15;
	public static final int CUSTOM_BACK_YX = 20;

	public static final int CUSTOM_SHANGXI = 7;
	public static final int CUSTOM_JRDT = 5;
	
	public static final int CUSTOM_NULL = 3;

	public static final int CUSTOM_GBTSK = 10;
	
	public static final int CUSTOM_XSTS = 9;
	
	public static final int CUSTOM_TSTCK = 11;
	
	
	public static final int CUSTOM_null = 14;
}
