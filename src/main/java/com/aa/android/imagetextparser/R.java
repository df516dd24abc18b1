package com.aa.android.imagetextparser;

public final class R {

  private R() {
  }

  public static final class anim {
    public static final int fade_in_fromhalfway = 0x80010000;
    public static final int grow_from_center_scan = 0x80010001;
    private anim() {
    }
  }

  public static final class dimen {
    public static final int passport_scan_camera_height = 0x80020000;
    private dimen() {
    }
  }

  public static final class drawable {
    public static final int ic_passport_scan_guide_green = 0x80030000;
    private drawable() {
    }
  }

  public static final class id {
    public static final int camera_view = 0x80040000;
    public static final int complete_image = 0x80040001;
    public static final int complete_text = 0x80040002;
    public static final int field_guides = 0x80040003;
    public static final int instructions_text = 0x80040004;
    public static final int mobile_scan_icon = 0x80040005;
    public static final int name_on_passport = 0x80040006;
    public static final int photo_scan_more_options = 0x80040007;
    public static final int scan_complete_group = 0x80040008;
    public static final int scan_root = 0x80040009;
    public static final int scan_text_group = 0x8004000a;
    public static final int scanner_indicator = 0x8004000b;
    public static final int title_text = 0x8004000c;
    private id() {
    }
  }

  public static final class layout {
    public static final int activity_photo_scan = 0x80050000;
    private layout() {
    }
  }

  public static final class string {
    public static final int passport_mrz_line_1 = 0x80060000;
    public static final int passport_mrz_line_2 = 0x80060001;
    public static final int scan_complete = 0x80060002;
    public static final int scan_instruction_header = 0x80060003;
    public static final int scan_instructions = 0x80060004;
    private string() {
    }
  }
}
