/*
 * Static flags shared across screens; menu records whether Common's drop-down menu is currently
 * open.
 */
package com.selsafen.chemistry.app;

public class GlobalVars {

	public static Boolean menu = false;
	public static  Boolean shown = false;

	public static void setshow(Boolean bool) {
		shown = bool;
	}

	public static Boolean getshown() {
		return shown;
	}

	public static void setmenu(Boolean bool) {
		menu = bool;
	}

	public static Boolean getmenu() {
		return menu;
	}
}
