package bratania.android.uyenkha;

public final class R {
    public static final class attr {
        /**  Name used to display the font. */
        public static final int res_f869b0ab__display_name = 0x7f040109;
        /**  Font origin x offset. */
        public static final int res_f869b0ab__dx = 0x7f04010a;
        /**  Font origin y offset. */
        public static final int res_f869b0ab__dy = 0x7f04010b;
        /**  A font settings. */
        public static final int res_f869b0ab__font = 0x7f04010c;
        /**  The font style: normal, bold or italic. */
        public static final int res_f869b0ab__font__style = 0x7f04010d;
        public static final int res_f869b0ab__fonts = 0x7f04010e;
        /**  Padding bottom. */
        public static final int res_f869b0ab__padding_bottom = 0x7f04010f;
        /**  Padding left. */
        public static final int res_f869b0ab__padding_left = 0x7f040110;
        /**  Padding right. */
        public static final int res_f869b0ab__padding_right = 0x7f040111;
        /**  Padding top. */
        public static final int res_f869b0ab__padding_top = 0x7f040112;
        /**  Value of this font that need to be used when drawing. */
        public static final int res_f869b0ab__uri = 0x7f040113;
    }
    public static final class bool {
        /**  Target APIs to be 10 onward. <br/> */
        public static final int res_f869b0ab__apis__10_plus = 0x7f050005;
        /**  Target APIs to be 11 onward. <br/> */
        public static final int res_f869b0ab__apis__11_plus = 0x7f050006;
        /**  Target APIs to be 12 onward. <br/> */
        public static final int res_f869b0ab__apis__12_plus = 0x7f050007;
        /**  Target APIs to be 13 onward. <br/> */
        public static final int res_f869b0ab__apis__13_plus = 0x7f050008;
        /**  Target APIs to be 14 onward. <br/> */
        public static final int res_f869b0ab__apis__14_plus = 0x7f050009;
        /**  Target APIs to be 15 onward. <br/> */
        public static final int res_f869b0ab__apis__15_plus = 0x7f05000a;
        /**  Target APIs to be 16 onward. <br/> */
        public static final int res_f869b0ab__apis__16_plus = 0x7f05000b;
        /**  Target APIs to be 17 onward. <br/> */
        public static final int res_f869b0ab__apis__17_plus = 0x7f05000c;
        /**  Target APIs to be 18 onward. <br/> */
        public static final int res_f869b0ab__apis__18_plus = 0x7f05000d;
        /**  Target APIs to be 19 onward. <br/> */
        public static final int res_f869b0ab__apis__19_plus = 0x7f05000e;
        /**  Target APIs to be 20 onward. <br/> */
        public static final int res_f869b0ab__apis__20_plus = 0x7f05000f;
        /**  Target APIs to be 21 onward. <br/> */
        public static final int res_f869b0ab__apis__21_plus = 0x7f050010;
        /**  Target APIs to be 22 onward. <br/> */
        public static final int res_f869b0ab__apis__22_plus = 0x7f050011;
        /**  Target APIs to be 23 onward. <br/> */
        public static final int res_f869b0ab__apis__23_plus = 0x7f050012;
        /**  Target APIs to be 24 onward. <br/> */
        public static final int res_f869b0ab__apis__24_plus = 0x7f050013;
        /**  Target APIs to be 25 onward. <br/> */
        public static final int res_f869b0ab__apis__25_plus = 0x7f050014;
        /**  Target APIs to be 26 onward. <br/> */
        public static final int res_f869b0ab__apis__26_plus = 0x7f050015;
        /**  Target APIs to be 27 onward. <br/> */
        public static final int res_f869b0ab__apis__27_plus = 0x7f050016;
        /**  Target APIs to be 28 onward. <br/> */
        public static final int res_f869b0ab__apis__28_plus = 0x7f050017;
        /**  Target APIs to be 29 onward. <br/> */
        public static final int res_f869b0ab__apis__29_plus = 0x7f050018;
        /**  Target APIs to be 30 onward. <br/> */
        public static final int res_f869b0ab__apis__30_plus = 0x7f050019;
        /**  Target APIs to be 4 onward. <br/> */
        public static final int res_f869b0ab__apis__4_plus = 0x7f05001a;
        /**  Target APIs to be 5 onward. <br/> */
        public static final int res_f869b0ab__apis__5_plus = 0x7f05001b;
        /**  Target APIs to be 6 onward. <br/> */
        public static final int res_f869b0ab__apis__6_plus = 0x7f05001c;
        /**  Target APIs to be 7 onward. <br/> */
        public static final int res_f869b0ab__apis__7_plus = 0x7f05001d;
        /**  Target APIs to be 8 onward. <br/> */
        public static final int res_f869b0ab__apis__8_plus = 0x7f05001e;
        /**  Target APIs to be 9 onward. <br/> */
        public static final int res_f869b0ab__apis__9_plus = 0x7f05001f;
        /**  Target APIs to be less than 10. <br/> */
        public static final int res_f869b0ab__apis__less_than_10 = 0x7f050020;
        /**  Target APIs to be less than 11. <br/> */
        public static final int res_f869b0ab__apis__less_than_11 = 0x7f050021;
        /**  Target APIs to be less than 12. <br/> */
        public static final int res_f869b0ab__apis__less_than_12 = 0x7f050022;
        /**  Target APIs to be less than 13. <br/> */
        public static final int res_f869b0ab__apis__less_than_13 = 0x7f050023;
        /**  Target APIs to be less than 14. <br/> */
        public static final int res_f869b0ab__apis__less_than_14 = 0x7f050024;
        /**  Target APIs to be less than 15. <br/> */
        public static final int res_f869b0ab__apis__less_than_15 = 0x7f050025;
        /**  Target APIs to be less than 16. <br/> */
        public static final int res_f869b0ab__apis__less_than_16 = 0x7f050026;
        /**  Target APIs to be less than 17. <br/> */
        public static final int res_f869b0ab__apis__less_than_17 = 0x7f050027;
        /**  Target APIs to be less than 18. <br/> */
        public static final int res_f869b0ab__apis__less_than_18 = 0x7f050028;
        /**  Target APIs to be less than 19. <br/> */
        public static final int res_f869b0ab__apis__less_than_19 = 0x7f050029;
        /**  Target APIs to be less than 20. <br/> */
        public static final int res_f869b0ab__apis__less_than_20 = 0x7f05002a;
        /**  Target APIs to be less than 21. <br/> */
        public static final int res_f869b0ab__apis__less_than_21 = 0x7f05002b;
        /**  Target APIs to be less than 22. <br/> */
        public static final int res_f869b0ab__apis__less_than_22 = 0x7f05002c;
        /**  Target APIs to be less than 23. <br/> */
        public static final int res_f869b0ab__apis__less_than_23 = 0x7f05002d;
        /**  Target APIs to be less than 24. <br/> */
        public static final int res_f869b0ab__apis__less_than_24 = 0x7f05002e;
        /**  Target APIs to be less than 25. <br/> */
        public static final int res_f869b0ab__apis__less_than_25 = 0x7f05002f;
        /**  Target APIs to be less than 26. <br/> */
        public static final int res_f869b0ab__apis__less_than_26 = 0x7f050030;
        /**  Target APIs to be less than 27. <br/> */
        public static final int res_f869b0ab__apis__less_than_27 = 0x7f050031;
        /**  Target APIs to be less than 28. <br/> */
        public static final int res_f869b0ab__apis__less_than_28 = 0x7f050032;
        /**  Target APIs to be less than 29. <br/> */
        public static final int res_f869b0ab__apis__less_than_29 = 0x7f050033;
        /**  Target APIs to be less than 30. <br/> */
        public static final int res_f869b0ab__apis__less_than_30 = 0x7f050034;
        /**  Target APIs to be less than 4. <br/> */
        public static final int res_f869b0ab__apis__less_than_4 = 0x7f050035;
        /**  Target APIs to be less than 5. <br/> */
        public static final int res_f869b0ab__apis__less_than_5 = 0x7f050036;
        /**  Target APIs to be less than 6. <br/> */
        public static final int res_f869b0ab__apis__less_than_6 = 0x7f050037;
        /**  Target APIs to be less than 7. <br/> */
        public static final int res_f869b0ab__apis__less_than_7 = 0x7f050038;
        /**  Target APIs to be less than 8. <br/> */
        public static final int res_f869b0ab__apis__less_than_8 = 0x7f050039;
        /**  Target APIs to be less than 9. <br/> */
        public static final int res_f869b0ab__apis__less_than_9 = 0x7f05003a;
    }
    public static final class dimen {
        /**  Default size of action bar icon. */
        public static final int res_f869b0ab__action_icon__size = 0x7f0700b2;
        /**  The app widget margin. */
        public static final int res_f869b0ab__app_widget__margin = 0x7f0700b3;
        public static final int res_f869b0ab__app_widget__min_width_1_cell = 0x7f0700b4;
        public static final int res_f869b0ab__app_widget__min_width_1p5_cells = 0x7f0700b5;
        public static final int res_f869b0ab__app_widget__min_width_2_cells = 0x7f0700b6;
        public static final int res_f869b0ab__app_widget__min_width_2p5_cells = 0x7f0700b7;
        public static final int res_f869b0ab__app_widget__min_width_3_cells = 0x7f0700b8;
        public static final int res_f869b0ab__app_widget__min_width_3p5_cells = 0x7f0700b9;
        public static final int res_f869b0ab__app_widget__min_width_4_cells = 0x7f0700ba;
        public static final int res_f869b0ab__app_widget__min_width_5_cells = 0x7f0700bb;
        public static final int res_f869b0ab__app_widget__min_width_6_cells = 0x7f0700bc;
        /**  Default size of small text. */
        public static final int res_f869b0ab__text_size__small = 0x7f0700bd;
    }
    public static final class integer {
        /**  Max value of menu_order. <br/> */
        public static final int res_f869b0ab__menu_order__max = 0x7f0a000b;
    }
    public static final class layout {
        /**  Activity: PirateActivity */
        public static final int uk_633e9b67__activity__pirate = 0x7f0b004c;
    }
    public static final class id {
        public static final int bold = 0x7f090024;
        public static final int italic = 0x7f090078;
        public static final int normal = 0x7f090089;
        /**  TextView: text info */
        public static final int uk_633e9b67__text__info = 0x7f0900d4;
    }
    public static final class string {
        /**  Pirate information, in HTML. */
        public static final int uk_633e9b67__html__msg_pirate_info = 0x7f0f0072;
        /**  Title of information. */
        public static final int uk_633e9b67__text__oops = 0x7f0f0073;
    }
    public static final class style {
        public static final int Res_F869B0AB__BaseThemeHelper_Translucent_NoActionBar = 0x7f1000de;
        public static final int Res_F869B0AB__BaseTheme_Translucent_NoActionBar = 0x7f1000df;
        public static final int Res_F869B0AB__Theme_Translucent_NoActionBar = 0x7f1000e0;
        public static final int Uk_633e9b67__BaseThemeHelper_Dark = 0x7f100156;
        public static final int Uk_633e9b67__BaseTheme_Dark = 0x7f100157;
        public static final int Uk_633e9b67__Theme_Dark = 0x7f100158;
    }
    public static final class styleable {
        /** 
         Attributes of a font.
          @see #Res_f869b0ab_Font_res_f869b0ab__display_name
          @see #Res_f869b0ab_Font_res_f869b0ab__dx
          @see #Res_f869b0ab_Font_res_f869b0ab__dy
          @see #Res_f869b0ab_Font_res_f869b0ab__font__style
          @see #Res_f869b0ab_Font_res_f869b0ab__padding_bottom
          @see #Res_f869b0ab_Font_res_f869b0ab__padding_left
          @see #Res_f869b0ab_Font_res_f869b0ab__padding_right
          @see #Res_f869b0ab_Font_res_f869b0ab__padding_top
          @see #Res_f869b0ab_Font_res_f869b0ab__uri
         */
        public static final int[] Res_f869b0ab_Font = {
            0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010d,
            0x7f04010f, 0x7f040110, 0x7f040111, 0x7f040112,
            0x7f040113
        };
        /**  Index of {@link R.attr#res_f869b0ab__display_name} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__display_name = 0;
        /**  Index of {@link R.attr#res_f869b0ab__dx} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__dx = 1;
        /**  Index of {@link R.attr#res_f869b0ab__dy} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__dy = 2;
        /**  Index of {@link R.attr#res_f869b0ab__font__style} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__font__style = 3;
        /**  Index of {@link R.attr#res_f869b0ab__padding_bottom} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_bottom = 4;
        /**  Index of {@link R.attr#res_f869b0ab__padding_left} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_left = 5;
        /**  Index of {@link R.attr#res_f869b0ab__padding_right} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_right = 6;
        /**  Index of {@link R.attr#res_f869b0ab__padding_top} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_top = 7;
        /**  Index of {@link R.attr#res_f869b0ab__uri} in {@link #Res_f869b0ab_Font}. */
        public static final int Res_f869b0ab_Font_res_f869b0ab__uri = 8;
    }
}
