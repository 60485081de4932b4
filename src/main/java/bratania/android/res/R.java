package bratania.android.res;

/**
 * Resources of the library.
 */
public final class R {
    /**
     * Styleable-resources.
     */
    public static final class styleable {
        /**
         * Attributes for fonts.
         */
        public static final int[] Res_f869b0ab_Font = new int[]{
                2130968841,
                2130968842,
                2130968843,
                2130968845,
                2130968847,
                2130968848,
                2130968849,
                2130968850,
                2130968851,
        };

        public static final int Res_f869b0ab_Font_res_f869b0ab__display_name
                = 0;
        public static final int Res_f869b0ab_Font_res_f869b0ab__dx
                = 1;
        public static final int Res_f869b0ab_Font_res_f869b0ab__dy
                = 2;
        public static final int Res_f869b0ab_Font_res_f869b0ab__font__style
                = 3;
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_bottom
                = 4;
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_left
                = 5;
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_right
                = 6;
        public static final int Res_f869b0ab_Font_res_f869b0ab__padding_top
                = 7;
        public static final int Res_f869b0ab_Font_res_f869b0ab__uri
                = 8;
    }

    /**
     * Styles.
     */
    public static final class style {
        /**
         * Helper for the base translucent theme without action bar.
         *
         * @see R.style#Res_F869B0AB__BaseTheme_Translucent_NoActionBar
         */
        public static final int Res_F869B0AB__BaseThemeHelper_Translucent_NoActionBar = 2131755230;

        /**
         * Base translucent theme without action bar.
         *
         * @see R.style#Res_F869B0AB__Theme_Translucent_NoActionBar
         */
        public static final int Res_F869B0AB__BaseTheme_Translucent_NoActionBar = 2131755231;

        /**
         * Translucent theme without action bar.
         */
        public static final int Res_F869B0AB__Theme_Translucent_NoActionBar = 2131755232;
    }

    /**
     * Integers.
     */
    public static final class integer {
        /**
         * Max value for attribute {@code menu-order}.
         */
        public static final int res_f869b0ab__menu_order__max = 2131361803;
    }

    /**
     * Dimensions.
     */
    public static final class dimen {
        /**
         * The default size for action icons.
         */
        public static final int res_f869b0ab__action_icon__size = 2131165362;

        /**
         * Default margin of a widget.
         */
        public static final int res_f869b0ab__app_widget__margin = 2131165363;

        /**
         * The minimum width of a widget in 1 cell.
         */
        public static final int res_f869b0ab__app_widget__min_width_1_cell = 2131165364;

        /**
         * The minimum width of a widget in 1.5 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_1p5_cells = 2131165365;

        /**
         * The minimum width of a widget in 2 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_2_cells = 2131165366;

        /**
         * The minimum width of a widget in 2.5 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_2p5_cells = 2131165367;

        /**
         * The minimum width of a widget in 3 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_3_cells = 2131165368;

        /**
         * The minimum width of a widget in 3.5 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_3p5_cells = 2131165369;

        /**
         * The minimum width of a widget in 4 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_4_cells = 2131165370;

        /**
         * The minimum width of a widget in 5 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_5_cells = 2131165371;

        /**
         * The minimum width of a widget in 6 cells.
         */
        public static final int res_f869b0ab__app_widget__min_width_6_cells = 2131165372;

        /**
         * Small size of text.
         */
        public static final int res_f869b0ab__text_size__small = 2131165373;
    }

    /**
     * Booleans.
     */
    public static final class bool {
        /**
         * Device's api-level is 10 or plus.
         *
         * @see Build.VERSION_CODES#GINGERBREAD_MR1
         */
        public static final int res_f869b0ab__apis__10_plus = 2131034117;

        /**
         * Device's api-level is 11 or plus.
         *
         * @see Build.VERSION_CODES#HONEYCOMB
         */
        public static final int res_f869b0ab__apis__11_plus = 2131034118;

        /**
         * Device's api-level is 12 or plus.
         *
         * @see Build.VERSION_CODES#HONEYCOMB_MR1
         */
        public static final int res_f869b0ab__apis__12_plus = 2131034119;

        /**
         * Device's api-level is 13 or plus.
         *
         * @see Build.VERSION_CODES#HONEYCOMB_MR2
         */
        public static final int res_f869b0ab__apis__13_plus = 2131034120;

        /**
         * Device's api-level is 14 or plus.
         *
         * @see Build.VERSION_CODES#ICE_CREAM_SANDWICH
         */
        public static final int res_f869b0ab__apis__14_plus = 2131034121;

        /**
         * Device's api-level is 15 or plus.
         *
         * @see Build.VERSION_CODES#ICE_CREAM_SANDWICH_MR1
         */
        public static final int res_f869b0ab__apis__15_plus = 2131034122;

        /**
         * Device's api-level is 16 or plus.
         *
         * @see Build.VERSION_CODES#JELLY_BEAN
         */
        public static final int res_f869b0ab__apis__16_plus = 2131034123;

        /**
         * Device's api-level is 17 or plus.
         *
         * @see Build.VERSION_CODES#JELLY_BEAN_MR1
         */
        public static final int res_f869b0ab__apis__17_plus = 2131034124;

        /**
         * Device's api-level is 18 or plus.
         *
         * @see Build.VERSION_CODES#JELLY_BEAN_MR2
         */
        public static final int res_f869b0ab__apis__18_plus = 2131034125;

        /**
         * Device's api-level is 19 or plus.
         *
         * @see Build.VERSION_CODES#KITKAT
         */
        public static final int res_f869b0ab__apis__19_plus = 2131034126;

        /**
         * Device's api-level is 20 or plus.
         *
         * @see Build.VERSION_CODES#KITKAT_WATCH
         */
        public static final int res_f869b0ab__apis__20_plus = 2131034127;

        /**
         * Device's api-level is 21 or plus.
         *
         * @see Build.VERSION_CODES#LOLLIPOP
         */
        public static final int res_f869b0ab__apis__21_plus = 2131034128;

        /**
         * Device's api-level is 22 or plus.
         *
         * @see Build.VERSION_CODES#LOLLIPOP_MR1
         */
        public static final int res_f869b0ab__apis__22_plus = 2131034129;

        /**
         * Device's api-level is 23 or plus.
         *
         * @see Build.VERSION_CODES#M
         */
        public static final int res_f869b0ab__apis__23_plus = 2131034130;

        /**
         * Device's api-level is 24 or plus.
         *
         * @see Build.VERSION_CODES#N
         */
        public static final int res_f869b0ab__apis__24_plus = 2131034131;

        /**
         * Device's api-level is 25 or plus.
         *
         * @see Build.VERSION_CODES#N_MR1
         */
        public static final int res_f869b0ab__apis__25_plus = 2131034132;

        /**
         * Device's api-level is 26 or plus.
         *
         * @see Build.VERSION_CODES#O
         */
        public static final int res_f869b0ab__apis__26_plus = 2131034133;

        /**
         * Device's api-level is 27 or plus.
         *
         * @see Build.VERSION_CODES#O_MR1
         */
        public static final int res_f869b0ab__apis__27_plus = 2131034134;

        /**
         * Device's api-level is 28 or plus.
         *
         * @see Build.VERSION_CODES#P
         */
        public static final int res_f869b0ab__apis__28_plus = 2131034135;

        /**
         * Device's api-level is 29 or plus.
         *
         * @see Build.VERSION_CODES#Q
         */
        public static final int res_f869b0ab__apis__29_plus = 2131034136;

        /**
         * Device's api-level is 30 or plus.
         */
        public static final int res_f869b0ab__apis__30_plus = 2131034137;

        /**
         * Device's api-level is 4 or plus.
         *
         * @see Build.VERSION_CODES#DONUT
         */
        public static final int res_f869b0ab__apis__4_plus = 2131034138;

        /**
         * Device's api-level is 5 or plus.
         *
         * @see Build.VERSION_CODES#ECLAIR
         */
        public static final int res_f869b0ab__apis__5_plus = 2131034139;

        /**
         * Device's api-level is 6 or plus.
         *
         * @see Build.VERSION_CODES#ECLAIR_0_1
         */
        public static final int res_f869b0ab__apis__6_plus = 2131034140;

        /**
         * Device's api-level is 7 or plus.
         *
         * @see Build.VERSION_CODES#ECLAIR_MR1
         */
        public static final int res_f869b0ab__apis__7_plus = 2131034141;

        /**
         * Device's api-level is 8 or plus.
         *
         * @see Build.VERSION_CODES#FROYO
         */
        public static final int res_f869b0ab__apis__8_plus = 2131034142;

        /**
         * Device's api-level is 9 or plus.
         *
         * @see Build.VERSION_CODES#GINGERBREAD
         */
        public static final int res_f869b0ab__apis__9_plus = 2131034143;

        /**
         * Device's api-level is less than 10.
         *
         * @see Build.VERSION_CODES#GINGERBREAD_MR1
         */
        public static final int res_f869b0ab__apis__less_than_10 = 2131034144;

        /**
         * Device's api-level is less than 11.
         *
         * @see Build.VERSION_CODES#HONEYCOMB
         */
        public static final int res_f869b0ab__apis__less_than_11 = 2131034145;

        /**
         * Device's api-level is less than 12.
         *
         * @see Build.VERSION_CODES#HONEYCOMB_MR1
         */
        public static final int res_f869b0ab__apis__less_than_12 = 2131034146;

        /**
         * Device's api-level is less than 13.
         *
         * @see Build.VERSION_CODES#HONEYCOMB_MR2
         */
        public static final int res_f869b0ab__apis__less_than_13 = 2131034147;

        /**
         * Device's api-level is less than 14.
         *
         * @see Build.VERSION_CODES#ICE_CREAM_SANDWICH
         */
        public static final int res_f869b0ab__apis__less_than_14 = 2131034148;

        /**
         * Device's api-level is less than 15.
         *
         * @see Build.VERSION_CODES#ICE_CREAM_SANDWICH_MR1
         */
        public static final int res_f869b0ab__apis__less_than_15 = 2131034149;

        /**
         * Device's api-level is less than 16.
         *
         * @see Build.VERSION_CODES#JELLY_BEAN
         */
        public static final int res_f869b0ab__apis__less_than_16 = 2131034150;

        /**
         * Device's api-level is less than 17.
         *
         * @see Build.VERSION_CODES#JELLY_BEAN_MR1
         */
        public static final int res_f869b0ab__apis__less_than_17 = 2131034151;

        /**
         * Device's api-level is less than 18.
         *
         * @see Build.VERSION_CODES#JELLY_BEAN_MR2
         */
        public static final int res_f869b0ab__apis__less_than_18 = 2131034152;

        /**
         * Device's api-level is less than 19.
         *
         * @see Build.VERSION_CODES#KITKAT
         */
        public static final int res_f869b0ab__apis__less_than_19 = 2131034153;

        /**
         * Device's api-level is less than 20.
         *
         * @see Build.VERSION_CODES#KITKAT_WATCH
         */
        public static final int res_f869b0ab__apis__less_than_20 = 2131034154;

        /**
         * Device's api-level is less than 21.
         *
         * @see Build.VERSION_CODES#LOLLIPOP
         */
        public static final int res_f869b0ab__apis__less_than_21 = 2131034155;

        /**
         * Device's api-level is less than 22.
         *
         * @see Build.VERSION_CODES#LOLLIPOP_MR1
         */
        public static final int res_f869b0ab__apis__less_than_22 = 2131034156;

        /**
         * Device's api-level is less than 23.
         *
         * @see Build.VERSION_CODES#M
         */
        public static final int res_f869b0ab__apis__less_than_23 = 2131034157;

        /**
         * Device's api-level is less than 24.
         *
         * @see Build.VERSION_CODES#N
         */
        public static final int res_f869b0ab__apis__less_than_24 = 2131034158;

        /**
         * Device's api-level is less than 25.
         *
         * @see Build.VERSION_CODES#N_MR1
         */
        public static final int res_f869b0ab__apis__less_than_25 = 2131034159;

        /**
         * Device's api-level is less than 26.
         *
         * @see Build.VERSION_CODES#O
         */
        public static final int res_f869b0ab__apis__less_than_26 = 2131034160;

        /**
         * Device's api-level is less than 27.
         *
         * @see Build.VERSION_CODES#O_MR1
         */
        public static final int res_f869b0ab__apis__less_than_27 = 2131034161;

        /**
         * Device's api-level is less than 28.
         *
         * @see Build.VERSION_CODES#P
         */
        public static final int res_f869b0ab__apis__less_than_28 = 2131034162;

        /**
         * Device's api-level is less than 29.
         *
         * @see Build.VERSION_CODES#Q
         */
        public static final int res_f869b0ab__apis__less_than_29 = 2131034163;

        /**
         * Device's api-level is less than 30.
         */
        public static final int res_f869b0ab__apis__less_than_30 = 2131034164;

        /**
         * Device's api-level is less than 4.
         *
         * @see Build.VERSION_CODES#DONUT
         */
        public static final int res_f869b0ab__apis__less_than_4 = 2131034165;

        /**
         * Device's api-level is less than 5.
         *
         * @see Build.VERSION_CODES#ECLAIR
         */
        public static final int res_f869b0ab__apis__less_than_5 = 2131034166;

        /**
         * Device's api-level is less than 6.
         *
         * @see Build.VERSION_CODES#ECLAIR_0_1
         */
        public static final int res_f869b0ab__apis__less_than_6 = 2131034167;

        /**
         * Device's api-level is less than 7.
         *
         * @see Build.VERSION_CODES#ECLAIR_MR1
         */
        public static final int res_f869b0ab__apis__less_than_7 = 2131034168;

        /**
         * Device's api-level is less than 8.
         *
         * @see Build.VERSION_CODES#FROYO
         */
        public static final int res_f869b0ab__apis__less_than_8 = 2131034169;

        /**
         * Device's api-level is less than 9.
         *
         * @see Build.VERSION_CODES#GINGERBREAD
         */
        public static final int res_f869b0ab__apis__less_than_9 = 2131034170;
    }

    /**
     * Attributes.
     */
    public static final class attr {
        /**
         * Font.
         */
        public static final int res_f869b0ab__font = 2130968844;

        /**
         * Display-name of a font.
         */
        public static final int res_f869b0ab__display_name = 2130968841;

        /**
         * Vertical offset.
         */
        public static final int res_f869b0ab__dy = 2130968843;

        /**
         * Padding-bottom.
         */
        public static final int res_f869b0ab__padding_bottom = 2130968847;

        /**
         * Padding-left.
         */
        public static final int res_f869b0ab__padding_left = 2130968848;

        /**
         * Padding-right.
         */
        public static final int res_f869b0ab__padding_right = 2130968849;

        /**
         * Padding-top.
         */
        public static final int res_f869b0ab__padding_top = 2130968850;

        /**
         * Fonts.
         */
        public static final int res_f869b0ab__fonts = 2130968846;

        /**
         * Font's style.
         */
        public static final int res_f869b0ab__font__style = 2130968845;

        /**
         * URI.
         */
        public static final int res_f869b0ab__uri = 2130968851;

        /**
         * Horizontal offset.
         */
        public static final int res_f869b0ab__dx = 2130968842;
    }
}
