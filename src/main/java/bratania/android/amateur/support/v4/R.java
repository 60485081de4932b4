package bratania.android.amateur.support.v4;

public final class R {

	public static final class attr {

		public static final int font = 2130968739;
		public static final int fontProviderAuthority = 2130968741;
		public static final int fontProviderCerts = 2130968742;
		public static final int fontProviderFetchStrategy = 2130968743;
		public static final int fontProviderFetchTimeout = 2130968744;
		public static final int fontProviderPackage = 2130968745;
		public static final int fontProviderQuery = 2130968746;
		public static final int fontStyle = 2130968747;
		public static final int fontWeight = 2130968748;
	}

	public static final class bool {

		public static final int abc_action_bar_embed_tabs = 2131034112;
	}

	public static final class color {

		public static final int notification_action_color_filter = 2131099736;
		public static final int notification_icon_bg_color = 2131099737;
		public static final int notification_material_background_media_default_color = 2131099738;
		public static final int primary_text_default_material_dark = 2131099743;
		public static final int ripple_material_light = 2131099748;
		public static final int secondary_text_default_material_dark = 2131099749;
		public static final int secondary_text_default_material_light = 2131099750;
	}

	public static final class dimen {

		public static final int compat_button_inset_horizontal_material = 2131165263;
		public static final int compat_button_inset_vertical_material = 2131165264;
		public static final int compat_button_padding_horizontal_material = 2131165265;
		public static final int compat_button_padding_vertical_material = 2131165266;
		public static final int compat_control_corner_material = 2131165267;
		public static final int notification_action_icon_size = 2131165342;
		public static final int notification_action_text_size = 2131165343;
		public static final int notification_big_circle_margin = 2131165344;
		public static final int notification_content_margin_start = 2131165345;
		public static final int notification_large_icon_height = 2131165346;
		public static final int notification_large_icon_width = 2131165347;
		public static final int notification_main_column_padding_top = 2131165348;
		public static final int notification_media_narrow_margin = 2131165349;
		public static final int notification_right_icon_size = 2131165350;
		public static final int notification_right_side_padding_top = 2131165351;
		public static final int notification_small_icon_background_padding = 2131165352;
		public static final int notification_small_icon_size_as_large = 2131165353;
		public static final int notification_subtext_size = 2131165354;
		public static final int notification_top_pad = 2131165355;
		public static final int notification_top_pad_large_text = 2131165356;
	}

	public static final class drawable {

		public static final int notification_action_background = 2131230848;
		public static final int notification_bg = 2131230849;
		public static final int notification_bg_low = 2131230850;
		public static final int notification_bg_low_normal = 2131230851;
		public static final int notification_bg_low_pressed = 2131230852;
		public static final int notification_bg_normal = 2131230853;
		public static final int notification_bg_normal_pressed = 2131230854;
		public static final int notification_icon_background = 2131230855;
		public static final int notification_template_icon_bg = 2131230856;
		public static final int notification_template_icon_low_bg = 2131230857;
		public static final int notification_tile_bg = 2131230858;
		public static final int notify_panel_notification_icon_bg = 2131230859;
	}

	public static final class id {

		public static final int action0 = 2131296262;
		public static final int action_container = 2131296270;
		public static final int action_divider = 2131296272;
		public static final int action_image = 2131296273;
		public static final int action_text = 2131296280;
		public static final int actions = 2131296281;
		public static final int async = 2131296288;
		public static final int blocking = 2131296291;
		public static final int chronometer = 2131296300;
		public static final int end_padder = 2131296319;
		public static final int forever = 2131296352;
		public static final int icon = 2131296370;
		public static final int icon_group = 2131296371;
		public static final int info = 2131296375;
		public static final int italic = 2131296376;
		public static final int line1 = 2131296380;
		public static final int line3 = 2131296381;
		public static final int media_actions = 2131296385;
		public static final int normal = 2131296393;
		public static final int notification_background = 2131296394;
		public static final int notification_main_column = 2131296395;
		public static final int notification_main_column_container = 2131296396;
		public static final int right_icon = 2131296405;
		public static final int right_side = 2131296406;
		public static final int status_bar_latest_event_content = 2131296442;
		public static final int tag_transition_group = 2131296446;
		public static final int text = 2131296447;
		public static final int text2 = 2131296448;
		public static final int time = 2131296456;
		public static final int title = 2131296457;
		public static final int cancel_action = 2131296295;
	}

	public static final class integer {

		public static final int cancel_button_image_alpha = 2131361797;
		public static final int status_bar_notification_info_maxnum = 2131361805;
	}

	public static final class layout {

		public static final int notification_action = 2131427384;
		public static final int notification_action_tombstone = 2131427385;
		public static final int notification_media_action = 2131427386;
		public static final int notification_media_cancel_action = 2131427387;
		public static final int notification_template_big_media = 2131427388;
		public static final int notification_template_big_media_custom = 2131427389;
		public static final int notification_template_big_media_narrow = 2131427390;
		public static final int notification_template_big_media_narrow_custom = 2131427391;
		public static final int notification_template_custom_big = 2131427392;
		public static final int notification_template_icon_group = 2131427393;
		public static final int notification_template_lines_media = 2131427394;
		public static final int notification_template_media = 2131427395;
		public static final int notification_template_media_custom = 2131427396;
		public static final int notification_template_part_chronometer = 2131427397;
		public static final int notification_template_part_time = 2131427398;
	}

	public static final class string {

		public static final int status_bar_notification_info_overflow = 2131689574;
	}

	public static final class style {

		public static final int TextAppearance_Compat_Notification = 2131755295;
		public static final int TextAppearance_Compat_Notification_Info = 2131755296;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131755297;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131755298;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755299;
		public static final int TextAppearance_Compat_Notification_Media = 2131755300;
		public static final int TextAppearance_Compat_Notification_Time = 2131755301;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131755302;
		public static final int TextAppearance_Compat_Notification_Title = 2131755303;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131755304;
		public static final int Widget_Compat_NotificationActionContainer = 2131755425;
		public static final int Widget_Compat_NotificationActionText = 2131755426;
	}

	public static final class styleable {

		public static final int[] FontFamily = new int[]{
			R.attr.fontProviderAuthority,
			R.attr.fontProviderCerts,
			R.attr.fontProviderFetchStrategy,
			R.attr.fontProviderFetchTimeout,
			R.attr.fontProviderPackage,
			R.attr.fontProviderQuery
		};
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 1;
		public static final int FontFamily_fontProviderFetchStrategy = 2;
		public static final int FontFamily_fontProviderFetchTimeout = 3;
		public static final int FontFamily_fontProviderPackage = 4;
		public static final int FontFamily_fontProviderQuery = 5;
		public static final int[] FontFamilyFont = new int[]{
			android.R.attr.font,
			android.R.attr.fontWeight,
			android.R.attr.fontStyle,
			R.attr.font,
			R.attr.fontStyle,
			R.attr.fontWeight
		};
		public static final int FontFamilyFont_android_font = 0;
		public static final int FontFamilyFont_android_fontWeight = 1;
		public static final int FontFamilyFont_android_fontStyle = 2;
		public static final int FontFamilyFont_font = 3;
		public static final int FontFamilyFont_fontStyle = 4;
		public static final int FontFamilyFont_fontWeight = 5;
	}
}
