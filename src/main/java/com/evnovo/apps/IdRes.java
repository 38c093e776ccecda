package com.evnovo.apps;

public final class IdRes {
	public static final int btn_go_to_market = 2131230771;
	public static final int iv_logo = 2131230770;
	public static final int ll_apps = 2131230762;
	public static final int ll_left = 2131230769;
	public static final int ll_main = 2131230768;
	public static final int ll_right = 2131230772;
	public static final int tv_title = 2131230767;
	public static final int tv_version = 2131230774;
	public static final int tv_description = 2131230779;
	public static final int tv_required_os = 2131230776;
	public static final int lbl_version = 2131230773;
	public static final int lbl_required_os = 2131230775;
	public static final int lbl_description = 2131230777;
	public static final int ll_descr = 2131230778;
}
