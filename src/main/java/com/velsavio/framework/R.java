package com.velsavio.framework;

public final class R
{
  private R()
  {
  }

  public static final class bool
  {
    private bool()
    {
    }

    public static final int abc_action_bar_embed_tabs = 2130903040;
  }

  public static final class color
  {
    private color()
    {
    }

    public static final int notification_action_color_filter = 2130968677;
    public static final int notification_icon_bg_color = 2130968678;
    public static final int notification_material_background_media_default_color = 2130968679;
    public static final int primary_text_default_material_dark = 2130968684;
    public static final int ripple_material_light = 2130968689;
    public static final int secondary_text_default_material_dark = 2130968691;
    public static final int secondary_text_default_material_light = 2130968692;
  }

  public static final class dimen
  {
    private dimen()
    {
    }

    public static final int compat_button_inset_horizontal_material = 2131034208;
    public static final int compat_button_inset_vertical_material = 2131034209;
    public static final int compat_button_padding_horizontal_material = 2131034210;
    public static final int compat_button_padding_vertical_material = 2131034211;
    public static final int compat_control_corner_material = 2131034212;
    public static final int notification_action_icon_size = 2131034259;
    public static final int notification_action_text_size = 2131034260;
    public static final int notification_big_circle_margin = 2131034261;
    public static final int notification_content_margin_start = 2131034262;
    public static final int notification_large_icon_height = 2131034263;
    public static final int notification_large_icon_width = 2131034264;
    public static final int notification_main_column_padding_top = 2131034265;
    public static final int notification_media_narrow_margin = 2131034266;
    public static final int notification_right_icon_size = 2131034267;
    public static final int notification_right_side_padding_top = 2131034268;
    public static final int notification_small_icon_background_padding = 2131034269;
    public static final int notification_small_icon_size_as_large = 2131034270;
    public static final int notification_subtext_size = 2131034271;
    public static final int notification_top_pad = 2131034272;
    public static final int notification_top_pad_large_text = 2131034273;
  }

  public static final class drawable
  {
    private drawable()
    {
    }

    public static final int close_webpage_big = 2131099740;
    public static final int close_webpage_small = 2131099741;
    public static final int input_bar_rounded_corner = 2131099805;
    public static final int notification_action_background = 2131099844;
    public static final int notification_bg = 2131099845;
    public static final int notification_bg_low = 2131099846;
    public static final int notification_bg_low_normal = 2131099847;
    public static final int notification_bg_low_pressed = 2131099848;
    public static final int notification_bg_normal = 2131099849;
    public static final int notification_bg_normal_pressed = 2131099850;
    public static final int notification_icon_background = 2131099851;
    public static final int notification_template_icon_bg = 2131099852;
    public static final int notification_template_icon_low_bg = 2131099853;
    public static final int notification_tile_bg = 2131099854;
    public static final int notify_panel_notification_icon_bg = 2131099855;
    public static final int rounded_corner = 2131099866;
  }

  public static final class id
  {
    private id()
    {
    }

    public static final int action0 = 2131165193;
    public static final int action_container = 2131165201;
    public static final int action_divider = 2131165203;
    public static final int action_image = 2131165204;
    public static final int action_text = 2131165210;
    public static final int actions = 2131165211;
    public static final int async = 2131165219;
    public static final int blocking = 2131165223;
    public static final int cancel_action = 2131165233;
    public static final int chronometer = 2131165239;
    public static final int close_webpage_clickable = 2131165242;
    public static final int edit_text = 2131165265;
    public static final int end_padder = 2131165267;
    public static final int forever = 2131165273;
    public static final int icon = 2131165281;
    public static final int icon_group = 2131165282;
    public static final int info = 2131165286;
    public static final int italic = 2131165288;
    public static final int line1 = 2131165293;
    public static final int line3 = 2131165294;
    public static final int media_actions = 2131165298;
    public static final int normal = 2131165338;
    public static final int notification_background = 2131165339;
    public static final int notification_main_column = 2131165340;
    public static final int notification_main_column_container = 2131165341;
    public static final int progressBar1 = 2131165347;
    public static final int right_icon = 2131165355;
    public static final int right_side = 2131165356;
    public static final int status_bar_latest_event_content = 2131165384;
    public static final int text = 2131165391;
    public static final int text2 = 2131165392;
    public static final int text_ok_button = 2131165395;
    public static final int time = 2131165396;
    public static final int title = 2131165397;
    public static final int webview_with_webpage = 2131165407;
  }

  public static final class integer
  {
    private integer()
    {
    }

    public static final int cancel_button_image_alpha = 2131230722;
    public static final int google_play_services_version = 2131230724;
    public static final int status_bar_notification_info_maxnum = 2131230725;
  }

  public static final class layout
  {
    private layout()
    {
    }

    public static final int input_bar = 2131296292;
    public static final int notification_action = 2131296297;
    public static final int notification_action_tombstone = 2131296298;
    public static final int notification_media_action = 2131296299;
    public static final int notification_media_cancel_action = 2131296300;
    public static final int notification_template_big_media = 2131296301;
    public static final int notification_template_big_media_custom = 2131296302;
    public static final int notification_template_big_media_narrow = 2131296303;
    public static final int notification_template_big_media_narrow_custom = 2131296304;
    public static final int notification_template_custom_big = 2131296305;
    public static final int notification_template_icon_group = 2131296306;
    public static final int notification_template_lines_media = 2131296307;
    public static final int notification_template_media = 2131296308;
    public static final int notification_template_media_custom = 2131296309;
    public static final int notification_template_part_chronometer = 2131296310;
    public static final int notification_template_part_time = 2131296311;
    public static final int progress_view = 2131296312;
    public static final int text_bar = 2131296317;
  }

  public static final class string
  {
    private string()
    {
    }

    public static final int common_google_play_services_unknown_issue = 2131427412;
    public static final int s1 = 2131427465;
    public static final int s2 = 2131427466;
    public static final int s3 = 2131427467;
    public static final int s4 = 2131427468;
    public static final int s5 = 2131427469;
    public static final int s6 = 2131427470;
    public static final int s7 = 2131427471;
    public static final int status_bar_notification_info_overflow = 2131427479;
  }

  public static final class style
  {
    private style()
    {
    }

    public static final int TextAppearance_Compat_Notification = 2131493109;
    public static final int TextAppearance_Compat_Notification_Info = 2131493110;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131493111;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131493112;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131493113;
    public static final int TextAppearance_Compat_Notification_Media = 2131493114;
    public static final int TextAppearance_Compat_Notification_Time = 2131493115;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131493116;
    public static final int TextAppearance_Compat_Notification_Title = 2131493117;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131493118;
    public static final int Theme_IAPTheme = 2131493143;
    public static final int Widget_Compat_NotificationActionContainer = 2131493223;
    public static final int Widget_Compat_NotificationActionText = 2131493224;
  }

  public static final class styleable
  {
    private styleable()
    {
    }

    public static final int[] AdsAttrs = { 2130837540, 2130837541, 2130837543 };
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] FontFamily = { 2130837663, 2130837664, 2130837665, 2130837666, 2130837667, 2130837668 };
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130837661, 2130837669, 2130837670, 2130837671, 2130837822 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
  }

  public static final class attr
  {
    private attr()
    {
    }

    public static final int adSize = 2130837540;
    public static final int adSizes = 2130837541;
    public static final int adUnitId = 2130837543;
    public static final int font = 2130837661;
    public static final int fontProviderAuthority = 2130837663;
    public static final int fontProviderCerts = 2130837664;
    public static final int fontProviderFetchStrategy = 2130837665;
    public static final int fontProviderFetchTimeout = 2130837666;
    public static final int fontProviderPackage = 2130837667;
    public static final int fontProviderQuery = 2130837668;
    public static final int fontStyle = 2130837669;
    public static final int fontWeight = 2130837671;
  }
}
