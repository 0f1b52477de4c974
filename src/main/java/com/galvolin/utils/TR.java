/*
 * Mirrors the layout of Android's generated R class, with one nested holder class per resource
 * type (style, string, layout, anim, id, drawable, dimen, color, bool), so code can name resources
 * without owning a resource file of its own. Every field is a non-final static int that starts at
 * 0, Java's default, and carries a usable resource ID only once one is stored into it. Because
 * nothing here is final, callers read the current value at each access rather than a constant
 * inlined when they were compiled.
 */
package com.galvolin.utils;

/**
 * 资源获取，不拥有自己的资源文件
 * 
 * 
 * 
 */
public final class TR {

	/**
	 * Style resource IDs. A field holds where a theme or style lives, not the style itself; 0 is
	 * never a valid resource ID on Android, so a field still at 0 must not be handed to an API
	 * that expects a real style.
	 */
	public static final class style {
		public static int tivic_common_button;
		public static int tivic_dialog_activity;
		public static int tivic_fullscreen_transparent_dialog;
		public static int tivic_transparent_dialog;
		public static int tivic_link_button;
	}

	/**
	 * String resource IDs, turned into text with Context.getString or Resources.getString. These
	 * ints are not compile-time constants, so they cannot be used as case labels in a switch;
	 * comparing against them needs if/else chains.
	 */
	public static final class string {
		/**
		 * The first group carries names of Google and Facebook configuration strings, but each
		 * field only stores where such a string lives; at 0, getString throws
		 * Resources.NotFoundException instead of returning text.
		 */
		public static int default_web_client_id;
		public static int gcm_defaultSenderId;
		public static int google_app_id;
		public static int google_crash_reporting_api_key;
		public static int google_api_key;
		public static int server_client_id;
		public static int facebook_app_id;
		public static int fb_login_protocol_scheme;
		public static int search_menu_title;
		public static int status_bar_notification_info_overflow;
		public static int hello_world;
		public static int messenger_send_button_text;

		/*******************************************************************************************/
		/** ---------Common--------- */
		public static int tivic_app_name;
		/**
		 * Input-validation messages grouped by field (username, password, confirm password, email,
		 * mobile, code), each with separate IDs for the blank and bad-format cases.
		 */
		public static int tivic_username_blank;
		public static int tivic_username_exists;
		public static int tivic_username_format_incorrect;
		public static int tivic_password_blank;
		public static int tivic_password_format_incorrect;
		public static int tivic_confirm_password_blank;
		public static int tivic_confirm_password_format_incorrect;
		public static int tivic_confirm_password_differ;
		public static int tivic_email_blank;
		public static int tivic_email_format_incorrect;
		public static int tivic_mobile_blank;
		public static int tivic_mobile_format_incorrect;
		public static int tivic_code_blank;
		public static int tivic_code_format_incorrect;

		/**
		 * Progress texts for loading, login, identify and pay requests, followed by generic
		 * network failure texts; a new request state needs both a new field here and a matching
		 * string resource.
		 */
		public static int tivic_network_loading_loading;
		public static int tivic_network_loading_login;
		public static int tivic_network_loading_identify;
		public static int tivic_network_loading_pay;
		public static int tivic_network_not_available;
		public static int tivic_network_timed_out;
		public static int tivic_network_unknown_error;
		public static int tivic_network_parameter_error;
		public static int tivic_network_error_handling;
		public static int tivic_network_register_username_exists;

		/**
		 * Messages for specific rejections such as an unknown account, a wrong password or an
		 * email already bound; they differ from the generic failures above only by name, as both
		 * are plain string IDs.
		 */
		public static int tivic_network_email_not_exists;
		public static int tivic_network_account_does_not_exist;
		public static int tivic_network_information_not_stored;
		public static int tivic_network_anti_addiction_error;
		public static int tivic_network_invalid_app;
		public static int tivic_network_information_already_exists;
		public static int tivic_network_invalid_information_submitted;
		public static int tivic_network_ori_password_error;
		public static int tivic_network_login_password_incorrect;
		public static int tivic_network_email_has_been_bound;

		/**
		 * Token-app notice texts, set apart from the network messages by name only; all four
		 * resolve the same way through getString.
		 */
		public static int tivic_token_app_not_installed_tips;
		public static int tivic_token_app_url_not_exist_please_install;
		public static int tivic_token_app_url_not_authorize;
		public static int tivic_token_app_unsafe_tips;

		public static int tivic_perssion_toast_show_text;

		public static int tivic_about_content;
		public static int tivic_about_title;
		public static int tivic_bind_email_successful_mail_delivery;
		public static int tivic_error_guest_pay_refused;
		public static int tivic_exit_cancel;
		public static int tivic_exit_confirm;
		public static int tivic_exit_title;
		public static int tivic_main_activity;
		/**
		 * The splash duration and the five splash path entries are string IDs, so whatever they
		 * name arrives as text from getString; any numeric or path use of it has to start from
		 * that text.
		 */
		public static int tivic_splash_duration;
		public static int tivic_splash_path_1;
		public static int tivic_splash_path_2;
		public static int tivic_splash_path_3;
		public static int tivic_splash_path_4;
		public static int tivic_splash_path_5;
		public static int tivic_update_check_content_failed;
		public static int tivic_update_check_content_net_error;
		public static int tivic_update_check_title_failed;
		public static int tivic_update_check_title_net_error;
		public static int tivic_update_success_install;
		public static int tivic_user_facebook;
		public static int tivic_user_google;
		/**
		 * Also a string ID: a URL stored in the resource is read as text, the same as any label in
		 * this class.
		 */
		public static int tivic_usercenter_web_url_string;
		public static int tivic_userinfo_unbind;

		/** ---------Guest--------- */
		public static int tivic_guest;
		/**
		 * Guest and user-center texts follow; this group mixes gg_ and tivic_ prefixes, and the
		 * prefix carries no behaviour, since each entry is the same kind of static int ID.
		 */
		public static int gg_new_password_hint;
		public static int gg_old_password_hint;
		public static int gg_bind_email;
		public static int gg_bind_email_text;
		public static int gg_unbind_email;
		public static int gg_bind_username;
		public static int gg_unbind_username;
		public static int gg_guest_login;
		public static int gg_register;
		public static int gg_fast_registration;
		public static int gg_login;
		public static int gg_confirm;
		public static int gg_cancel;
		public static int gg_forget_password;

		/**
		 * Input hint texts; an EditText accepts such an ID directly through setHint(int), without
		 * resolving it first.
		 */
		public static int gg_username_hint;
		public static int gg_password_hint;
		public static int gg_confirm_password_hint;
		public static int gg_email_hint;
		public static int gg_bind_username_hint;
		public static int gg_confirm_register_password_hint;
		public static int gg_register_username_hint;
		public static int gg_register_password_hint;

		public static int gg_loading;
		public static int gg_login_password;

		public static int tivic_title_register_success;
		public static int tivic_account_exisit;
		public static int gg_register_time;
		public static int gg_title_modify_password;
		public static int gg_update_retry;

		public static int gg_success;
		public static int gg_failed;
		public static int gg_title_user_center;
		public static int gg_user_center_exit_text;
		public static int gg_protocol;
		public static int gg_more;
		public static int tivic_unbind;
		public static int gg_user_guest;
		public static int gg_user_info;
		public static int gg_title_login;
		public static int gg_title_bind_username;
		public static int tivic_update;
		public static int gg_user_center_title_text;
		public static int gg_security_setting;
		public static int gg_user_register_hint;
		public static int gg_refresh;
		public static int gg_username;
		public static int gg_check_update;
		public static int gg_unset;
		public static int gg_unlogin;
		public static int gg_login_immediately;
		public static int gg_set;
		public static int gg_password_visible;
		public static int tivic_account_pwd_set_success;
		public static int gg_switch_user;
		public static int tivic_account_update_success;
		public static int gg_set_up;
		public static int gg_security_setting_text;
		public static int gg_share;
		/**
		 * Identity-authentication labels and edit-text hints sit beside the trade-detail texts;
		 * grouping here is by position only, since no nested class separates them.
		 */
		public static int gg_identity_authentication_brief_introduction_text;
		public static int gg_identity_authentication_username_text;
		public static int gg_identity_authentication_id_text;
		public static int gg_identity_authentication_username_edittext;
		public static int gg_identity_authentication_id_edittext;
		public static int gg_identity_authentication;
		public static int gg_no_trade_detail;
		public static int gg_trade_detail;
		public static int gg_trade_description;
		public static int gg_trade_time;
		public static int tivic_detail_list_recent;
		public static int gg_paymengt_alertdialog_positive_button;
		public static int gg_paymengt_alertdialog_neutral_button;
		public static int tivic_payment_alertdialog_title;
		public static int gg_product_name;
		public static int gg_order_id;
		public static int gg_order_status;
		public static int gg_modify_password;
		public static int gg_pay_title;
		public static int gg_pay_cancel_tips;
		public static int gg_last_update_time;
		public static int gg_update;
		public static int gg_updating;
		public static int gg_recharge_record;
		public static int gg_all_trade_detail;
		public static int gg_load_more_data;
		public static int gg_refresh_more_data;
		public static int gg_loading_data;
		public static int gg_network_loading_login;
		public static int gg_token_app_url_not_exist;
		public static int gg_token_retry_tips;

		/** ---------Demo--------- */
		public static int galvolin_demo_hello;
		/**
		 * Demo labels live in the same string holder as the SDK's own texts, so they share its
		 * lookup path and its 0-until-set state.
		 */
		public static int galvolin_demo_hide_toolbar;
		public static int galvolin_demo_login;
		public static int galvolin_demo_login_cancel;
		public static int galvolin_demo_login_faild;
		public static int galvolin_demo_logout;
		public static int galvolin_demo_notlogin;
		public static int galvolin_demo_pay;
		public static int galvolin_demo_share;
		public static int galvolin_demo_show_toolbar;
		public static int galvolin_demo_switch_user;
		public static int galvolin_demo_web_pay;
	}

	/**
	 * Layout resource IDs, passed to LayoutInflater.inflate or Activity.setContentView; inflating
	 * with 0 fails with Resources.NotFoundException, so a field must hold a real ID before the
	 * screen that uses it is built.
	 */
	public static final class layout {
		public static int gg_origin_share_view;
		public static int gg_payment_activity;
		public static int gg_share_activity;
		public static int gg_stage_layout;
		public static int gg_float_layout;
		public static int gg_user_center_activity;
		public static int gg_user_center_layout;
		public static int gg_user_info_stage;
		public static int gg_user_center_guest_stage;
		public static int gg_user_center_formal_user_stage;
		public static int gg_user_center_modify_pas_stage;
		public static int gg_user_center_bind_username_activity;
		public static int gg_login_stage;
		public static int gg_register_stage;
		public static int gg_register_success_stage;
		public static int gg_user_center_trade_detail_stage;
		public static int gg_bind_email_stage;
		public static int gg_unbind_email_stage;
		public static int gg_progress_dialog;
		public static int gg_security_setting_stage;
		public static int gg_user_center_trade_all_detail;
		public static int gg_user_center_trade_all_detail_listview;
		public static int gg_user_center_trade_success_detail_listview;
		public static int gg_user_center_trade_unsuccess_detaile_listview;
		public static int gg_user_center_trade_detail_xlistview_header;
		public static int gg_user_center_trade_detail_xlistview_footer;
		public static int gg_user_center_trade_detail_listview_item;
		public static int gg_user_center_trade_no_detail;
		public static int gg_username_history_listview_item;
		public static int gg_username_history_popwindow;
		public static int gg_download_service_dialog;
		public static int gg_download_service_status_bar;
		public static int gg_login_loading;
	}

	/**
	 * Animation resource IDs, loaded with AnimationUtils.loadAnimation(context, id); as in the
	 * other holders, a value of 0 names no animation.
	 */
	public static final class anim {
		public static int gg_shake;
		public static int gg_cycle;
		public static int gg_fade_in;
		public static int gg_fade_out;
		public static int gg_stage_show;
		public static int gg_stage_hide;
	}

	/**
	 * View IDs, looked up with findViewById on an inflated layout. findViewById returns null when
	 * no view in the searched hierarchy carries the ID, so a wrong or unset field shows up later
	 * as a null view rather than as an exception at lookup time.
	 */
	public static final class id {

		/** ユーザセンター共通 */
		public static int gg_iv_return;
		public static int gg_iv_close;
		public static int gg_tv_username;
		public static int gg_iv_user_info;
		public static int gg_tv_unbind_uasename;
		public static int gg_iv_email_alert;
		public static int gg_iv_email_clear;
		public static int gg_iv_email_is_bound;
		public static int gg_iv_bind_email;
		public static int gg_iv_bind_username;
		public static int gg_tv_email;
		public static int gg_rl_bind_username;
		public static int gg_rl_bind_email;
		public static int gg_tv_unbind_email;
		public static int gg_rl_security_setting;
		public static int gg_iv_security_setting;
		public static int gg_fl_user_center_container;
		public static int gg_rl_user_info;
		public static int gg_tv_formal_username;
		public static int gg_iv_name_clear;
		public static int gg_iv_username_clear;
		public static int gg_btn_close_share;
		/**
		 * The list header and footer IDs each pair a text, a progress bar and a relative-layout
		 * container; the header side has two more, an image and an inner linear layout, giving
		 * five header IDs against three footer IDs.
		 */
		public static int gg_ll_xlistview_header;
		public static int gg_tv_xlistview_footer;
		public static int gg_tv_xlistview_header;
		public static int gg_iv_xlistview_header;
		public static int gg_progress_bar_xlistview_header;
		public static int gg_progress_bar_xlistview_footer;
		public static int gg_rl_xlistview_footer;
		public static int gg_rl_xlistview_header;
		/** ユーザセンター（Formal)Stage */
		public static int gg_rl_recharge_record;
		public static int gg_iv_recharge_record;
		public static int gg_title_register;
		public static int gg_tv_register_time;
		/** ユーザセンター（guest）Stage */
		public static int gg_tv_guest_username;
		/**
		 * gg_title_login also exists in the string holder; TR.id.gg_title_login and
		 * TR.string.gg_title_login are separate fields, and storing a value in one does not set
		 * the other.
		 */
		public static int gg_title_login;
		public static int gg_et_username;
		public static int gg_et_password;
		public static int gg_et_confirm_password;
		public static int gg_et_email;
		public static int gg_btn_login;
		public static int gg_btn_register;
		public static int gg_btn_fast_registration;
		public static int gg_btn_guest_login;
		public static int gg_btn_bind_email;
		public static int gg_btn_forget_password;
		public static int gg_btn_facebook_login;
		public static int gg_btn_google_login;
		public static int gg_btn_switch;
		public static int gg_iv_username_alert;
		public static int gg_iv_password_alert;
		public static int gg_iv_username_prompt;
		public static int gg_iv_password_prompt;
		public static int gg_checkbox_password_visible;
		public static int gg_checkbox_protocol_show;
		public static int gg_iv_protocol_show;
		public static int gg_tv_protocol_show;
		public static int gg_iv_confirm_password_alert;
		public static int gg_iv_password_clear;
		public static int gg_iv_confirm_password_clear;
		public static int gg_iv_confirm_password_prompt;
		public static int gg_box_username;
		public static int gg_iv_username_history;
		public static int gg_fl_username_history;
		public static int gg_lv_usernames;
		/** 補足*/
		public static int gg_title;
		public static int gg_tv_password_visible;
		public static int gg_iv_password_visible;
		public static int gg_btn_confirm;

		/** ユーザセンター（Register）Stage */
		public static int gg_iv_success;
		public static int gg_btn_close;

		/** ユーザセンター（Trade&Detail）Stage */
		public static int gg_iv_all_trade_detail;
		/**
		 * The all, successful and failed trade tabs each get an image, text, frame and list ID in
		 * the same order, so the three runs of four fields line up one-to-one.
		 */
		public static int gg_tv_all_trade_detail;
		public static int gg_fl_all_trade_detail;
		public static int gg_lv_all_trade_detail;
		public static int gg_iv_successful_trade_detail;
		public static int gg_tv_successful_trade_detail;
		public static int gg_fl_successful_trade_detail;
		public static int gg_lv_successful_trade_detail;
		public static int gg_iv_failed_trade_detail;
		public static int gg_tv_failed_trade_detail;
		public static int gg_fl_failed_trade_detail;
		public static int gg_lv_unsuccessful_trade_detail;
		/**
		 * Container IDs for the three trade-detail groups, one per tab listed above.
		 */
		public static int gg_ll_trade_detail_all;
		public static int gg_ll_trade_detail_success;
		public static int gg_ll_trade_detail_failed;

		/** ユーザセンター（BindEmail）Stage */
		public static int gg_tv_last_update_time;
		public static int gg_tv_payment_title;
		/** ユーザセンター（Modify Password）Stage */
		public static int gg_et_old_password;
		/**
		 * Old and new password inputs each have clear, prompt and alert companions, six IDs in
		 * all, following the same pattern the login form above uses for username and password.
		 */
		public static int gg_et_new_password;
		public static int gg_iv_old_password_clear;
		public static int gg_iv_new_password_clear;
		public static int gg_iv_new_password_prompt;
		public static int gg_iv_old_password_prompt;
		public static int gg_iv_old_password_alert;
		public static int gg_iv_new_password_alert;
		public static int gg_modify_password;
		/** ログインメソッド選択 */
		public static int gg_ps_fragment_user_center_prograss;

		/** ログイン完了後プロダクト情報表示(マーケット) **/
		public static int gg_iv_float_id;

		/** Common 次 */
		public static int gg_stage_container;

		/** ポップアップウインドウの中身 */
		public static int gg_iv_download;
		/**
		 * Download dialog IDs: title, text, total, progress bar and progress text, plus the icon
		 * declared just above.
		 */
		public static int gg_tv_download_title;
		public static int gg_tv_download_text;
		public static int gg_tv_download_total;
		public static int gg_progress_bar_download;
		public static int gg_tv_download_progress_text;

		public static int gg_progress_dialog_text;

		/** ユーザセンター内置浏览器支付 */
		public static int gg_webview_payment;

		/**
		 * Order-detail rows come in pairs, a _text ID and a value ID for order id, product name,
		 * trade time, trade description and order status, ten fields in total.
		 */
		public static int gg_tv_order_id_text;
		public static int gg_tv_order_id;
		public static int gg_tv_product_name;
		public static int gg_tv_product_name_text;
		public static int gg_tv_trade_time;
		public static int gg_tv_trade_time_text;
		public static int gg_tv_trade_description;
		public static int gg_tv_trade_description_text;
		public static int gg_tv_order_status;
		public static int gg_tv_order_status_text;

		/** 支付在usercenter中 */
		public static int gg_fl_trade_detail;

		/** 社交平台分享所用的ID */
		public static int gg_webview_share;
		/**
		 * WebView IDs for sharing and the user center; the payment WebView ID sits earlier in this
		 * holder.
		 */
		public static int gg_webview_user_center;
		public static int gg_et_share;

		public static int gg_tv_share_appname;
		public static int gg_tv_share_caption;
		public static int gg_tv_share_description;
		public static int gg_btn_share_refresh;
		public static int gg_tv_sharebtn;

		public static int gg_iv_share_image;
	}

	/**
	 * Drawable resource IDs, for ImageView.setImageResource or View.setBackgroundResource.
	 * setBackgroundResource(0) removes the background rather than failing, so a field left at 0
	 * can leave a view without its background instead of raising an error.
	 */
	public static final class drawable {

		public static int ic_launcher;
		public static int logo72;
		/** ユーザセンターBg */
		public static int gg_btn_return;
		public static int gg_btn_return_normal;
		public static int gg_btn_return_touch;
		/**
		 * gg_btn_close is also a view ID in TR.id; the drawable and the view share a name but are
		 * separate fields with separate values.
		 */
		public static int gg_btn_close;
		public static int gg_btn_close_normal;
		public static int gg_btn_close_touch;
		public static int gg_icon_recharge_record;
		/** Formal UsersのBg */
		public static int gg_icon_security_setting;
		public static int gg_icon_usercenter;
		public static int gg_icon_user_info;
		/** ユーザセンター（guest）Stage */
		public static int gg_btn_locked;
		public static int googleg_standard_color_18;
		public static int googleg_disabled_color_18;

		public static int gg_icon_google_login;

		/** ユーザセンター（BindEmail）Stage */
		public static int gg_btn_orange_normal;
		public static int gg_btn_orange_touch;
		public static int gg_btn_grey_normal;
		public static int gg_btn_blue_normal;
		public static int gg_btn_blue_touch;
		public static int gg_btn_red;
		public static int gg_btn_green_normal;
		public static int gg_circle_progress_background;

		/** ユーザセンター（UnbindEmail）Stage */
		public static int gg_circle_progress_foreground;

		/** SDK应用图标 */
		public static int gg_icon_float;

		/** Common */
		public static int gg_btn_blue;
		public static int gg_btn_orange;
		public static int gg_btn_background;
		public static int gg_corners_edit_box;
		public static int gg_icon_input_clear;
		public static int gg_icon_login_user;
		public static int gg_icon_password;
		public static int gg_center_bind_email;
		public static int gg_icon_switch;

		/** 注册成功提示 */
		public static int gg_btn_username_history_close;
		public static int gg_btn_username_history_expand;

		public static int gg_icon_register_success;
		public static int gg_icon_input_alert;
		public static int gg_btn_payment_close;
		public static int gg_icon_email_is_bound;
		public static int gg_icon_bind_email;

		public static int gg_stage_background;
		public static int gg_loading_background;
		public static int gg_icon_no_trade_detail;
		public static int gg_loading_progress_shape;
		public static int gg_icon_drop_down;
		public static int gg_icon_checkbox;
		public static int gg_icon_trade_detail;
		public static int gg_icon_checkbox_checked;

	}

	/**
	 * Dimension resource IDs. The int a field holds is an ID, not a size:
	 * Resources.getDimensionPixelSize or getDimension reads the size from the resource and
	 * converts it to pixels for the current screen density.
	 */
	public static final class dimen {
		public static int gg_layout_value_36;
		public static int gg_layout_value_32;
		public static int gg_layout_value_24;
		public static int gg_layout_value_20;
		public static int gg_layout_value_16;
		public static int gg_layout_value_14;
		public static int gg_layout_value_12;
		public static int gg_layout_value_8;
		public static int gg_layout_value_4;
		public static int gg_dialog_min_width;
		public static int gg_text_size_small;
		public static int gg_text_size_normal;
		public static int gg_text_size_large;
		public static int gg_text_size_snormal;
		/** ユーザセンター（guest,Formal Users）Stage */
		public static int gg_thirty_six_dp;
		public static int gg_logo_width;
		public static int gg_logo_height;
		public static int gg_thirty_two_dp;
		public static int gg_thirty_two_sp;
		/** ユーザセンター（Formal Users）Stage */
		public static int gg_eleven_dp;
		public static int gg_nineteen_dp;
		public static int gg_seventeen_sp;
		public static int gg_fourteen_sp;

		public static int gg_forty_dp;
		/** ユーザセンター（Trade&Detail）Stage */
		public static int gg_alert_size;
		/** ユーザセンター（BindEmail）Stage */
		public static int gg_twenty_four_dp;
		/**
		 * gg_eighty_dp and gg_eighty_sp are separate IDs; the dp or sp suffix is part of the name
		 * only, and whether a size scales with font settings is decided by the resource each one
		 * points at.
		 */
		public static int gg_eighty_dp;
		public static int gg_eighty_sp;
		/** ユーザセンター（EditText区域）Stage */
		public static int gg_twelve_sp;

		public static int gg_sixty_dp;

		public static int gg_thirty_sp;
		public static int gg_thirty_dp;

		/** ユーザセンター（BindEmail）Stage */
		public static int gg_twenty_eight_dp;

		/** ユーザセンター（Classic） Stage */
		public static int gg_twenty_sp;
		public static int gg_twenty_six_sp;
		public static int gg_nine_sp;
		public static int gg_one_hundred_eighty_dp;
		/** ログイン完了後プロダクト情報表示(マーケット)用 */
		public static int gg_one_hundred_fifty_five_dp;
		public static int gg_one_hundred_fourty_five_dp;
		public static int gg_one_hundred_twenty_sp;
		public static int gg_ten_sp;
		public static int gg_twenty_four_sp;
		/** play fb google平台logo图标尺寸控制 */
		public static int gg_vk_logo_width;
		/**
		 * Logo width and height come in pairs per platform, each a separate ID, so changing a size
		 * means editing the dimension resource rather than this class.
		 */
		public static int gg_vk_logo_height;
		public static int gg_fb_logo_width;
		public static int gg_fb_logo_height;
		public static int gg_google_logo_width;
		public static int gg_google_logo_height;

		/** 弹窗边距5dp */
		public static int gg_five_dp;
		public static int gg_eighteen_sp;
		/** 账号管理 */
		public static int gg_seventy_five_dp;

		public static int gg_forty_five_dp;
		public static int gg_ten_dp;
		public static int gg_four_dp;
		public static int gg_six_dp;
		public static int gg_twenty_dp;
		public static int gg_share_image_size;
		public static int gg_fourty_sp;
		public static int gg_seventy_dp;
		public static int gg_one_hundred_dp;
		public static int gg_eight_sp;
		public static int gg_eight_dp;
		public static int gg_eleven_sp;
		public static int gg_seven_dp;
		public static int gg_seventeen_dp;
		public static int gg_twenty_five_dp;
		public static int gg_thirteen_sp;
		public static int gg_thirteen_dp;
		public static int gg_twenty_two_dp;
		public static int gg_twenty_two_sp;
		public static int gg_three_dp;
		public static int gg_one_dp;
		public static int gg_two_dp;
		public static int gg_two_hundred_fifty_dp;
		public static int gg_fifty_four_dp;
		/** ユーザセンター（Formal Users）Stage */
		public static int gg_fourty_eight_dp;
		/** ユーザセンター（Formal Users）Stage */
		public static int gg_fifty_dp;
		public static int gg_fifty_two_dp;
		public static int gg_twelve_dp;
		public static int gg_fifteen_dp;
		public static int gg_fifteen_sp;
		public static int gg_sixteen_sp;
	}

	/**
	 * Color resource IDs, not ARGB values: passing one straight to setTextColor(int) or
	 * setBackgroundColor(int) would treat the ID itself as a color, so it has to be resolved first
	 * with Resources.getColor or ContextCompat.getColor.
	 */
	public static final class color {

		/** ユーザセンター共通 */
		public static int gg_white;
		public static int gg_ashy;
		public static int gg_blue;
		public static int gg_orange;
		public static int gg_black;
		public static int gg_green;
		public static int gg_dark_grey;
		public static int gg_darker_gray;
		public static int gg_gray;
		public static int gg_grey;
		public static int gg_text_gray;
		public static int gg_background;
		/** ユーザセンター（GG号）Stage */
		public static int gg_all_trade_detail_bg;
		public static int gg_other_trade_detail_bg;
		/** ユーザセンター（BindEmail）Stage */
		public static int gg_btn_green;
		/** ユーザセンター（UnbindEmail）Stage */
		public static int gg_dark_blue;
		/** ログイン完了後プロダクト情報表示(マーケット)用 */
		public static int gg_background_light_grey;
		/**
		 * One declaration creates seven separate static fields; each starts at 0 and is set on its
		 * own.
		 */
		public static int gg_pb_black, gg_pb_start_blue, gg_pb_end_blue, gg_pb_login_loading_end_blue, gg_pb_gray, gg_pb_light_gray, gg_login_loading_background;
		/** ソーシャルプラットフォームShare用色セット追加 */
		public static int gg_share_background;
		public static int gg_dialog_gray;

	}

	/**
	 * Boolean resource IDs, read with Resources.getBoolean; the field is the ID, and the boolean
	 * value comes from the resource.
	 */
	public static final class bool {
		public static int abc_action_bar_embed_tabs;
		public static int abc_allow_stacked_button_bar;
		public static int abc_config_actionMenuItemAllCaps;
		public static int abc_config_closeDialogWhenTouchOutside;
		public static int abc_config_showMenuShortcutsWhenKeyboardPresent;
	}
}
