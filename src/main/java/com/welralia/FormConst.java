/*
 * Collects widget type codes, show and action codes, press counts, font and button sizes, colour
 * strings and three fixed prompt texts. getColor is the one method and turns a colour string
 * stored as "0x" plus hex digits into an int.
 */
package com.welralia;

/**
 * 窗体相关常数
 * 
 */
public class FormConst {
	public static final int TYPE_FORM = 0;
	public static final int TYPE_DIALOG = 1;
	public static final int TYPE_PANEL = 2;
	public static final int TYPE_LIST = 3;
	public static final int TYPE_LABEL = 4;
	public static final int TYPE_BUTTON = 5;
	public static final int TYPE_ANIMATIONBOX = 6;
	public static final int TYPE_PROGRESSBAR = 7;
	public static final int TYPE_TAB = 8;
	
	/**
	 * These show codes are zero or negative, unlike the TYPE_ and ACTION_ codes, which are zero or
	 * positive.
	 */
	public static final int SHOW_CLOSE_ALL = 0;
	public static final int SHOW_CLOSE_FORM = -1;
	public static final int SHOW_CLOSE_DIALOG = -2;
	public static final int SHOW_DO_NULL = -3;
	
	public static final int ACTION_CUSTOM = 0;
	public static final int ACTION_SHOW = 1;
	public static final int ACTION_TAB = 2;
	
	
	/********************* 二级菜单常数 *******************************/
	public static final int MENU_SECTION = 0;
	public static final int MENU_POEM = 1;
	public static final int MENU_POEM_READ= 2;
	
	/********************* 按键响应时间常数 ***************************/
	public static final int DOUBLECLICK = 500;
	/********************* 按键长按时间常数 ***************************/
	public static final int PRESS_MISSON_COUNT = 2;
	public static final int PRESS_UNMISSON_COUNT = 3;
	
	/********************* 默认 *****************************************/
	public static final String COLOR_WHITE = "0xffffff";
	public static final String COLOR_DEFAULT = "0xf9e9ce";
	public static final String COLOR_RED = "0xFF0000"; 
	public static final String COLOR_YELLOW = "0xffff00"; 
	public static final String COLOR_GREEN = "0x00ff00"; 
	public static final String COLOR_CYAN = "0xAEFEFC";
	public static final String COLOR_LIGHT_GREEN="0xaeff00";
	public static final String COLOR_ORANGE="0xFF8000";
	
	public static final int FONT_MID = 0;
	public static final int FONT_MALL =1;
	public static final int FONT_SMALL = 2;
	public static final int FONT_LARGE = 3;
	public static final int FONT_SLARGE = 4;
	public static final int FONT_SSLARGE = 5;
	
	public static final int BUTTON_WIDTH= 70;
	public static final int BUTTON_HEIGHT = 70;

	//任务交互
	public static final String MISSION_RECIVE="接受任务！";
	public static final String MISSION_ASK="怎么还不去？";
	public static final String MISSION_REANS ="我这就去。";
	
	/**
	 * Drops the first two characters and parses the rest as base 16, e.g. "0xf9e9ce" gives
	 * 0xF9E9CE = 16378318. A string shorter than two characters makes substring throw, a non-hex
	 * remainder throws NumberFormatException, and a string without the prefix loses its first two
	 * digits.
	 */
	public static  int getColor(String colorStr){
		return Integer.parseInt(colorStr.substring(2), 16);
	}
}
