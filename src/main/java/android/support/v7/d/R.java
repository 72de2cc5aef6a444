package android.support.v7.d;

/**
 * Holds resource identifier constants. The numbers are ids to resolve through the resources, not
 * literal values.
 */
public final class R {

    /**
     * Each array lists attribute ids in ascending order, and each Name_attr constant is a position
     * in that array.
     */
    public static final class styleable {
        /**
         * Adding or removing an id shifts later positions, so the matching index constants must
         * change with it.
         */
        public static final int[] FontFamily = new int[]{2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968723, 2130968731, 2130968732};
        public static final int FontFamilyFont_android_font = 0;
        /**
         * Positions follow the array, not name order: android_fontWeight is 1 and
         * android_fontStyle is 2.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968760, 2130968862, 2130968877, 2130968883};
        /**
         * android_orientation is 0 and android_descendantFocusability is 1, matching array slots
         * rather than alphabetical order.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;


    }

    /**
     * Plain id constants with no array; each name maps to one resource id.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165258;
        public static final int compat_button_inset_vertical_material = 2131165259;
        public static final int compat_button_padding_horizontal_material = 2131165260;
        public static final int compat_button_padding_vertical_material = 2131165261;
        public static final int compat_control_corner_material = 2131165262;
        public static final int fastscroll_default_thickness = 2131165303;
        public static final int fastscroll_margin = 2131165304;
        public static final int fastscroll_minimum_range = 2131165305;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165313;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165314;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165315;
        public static final int notification_action_icon_size = 2131165328;
        public static final int notification_action_text_size = 2131165329;
        public static final int notification_big_circle_margin = 2131165330;
        public static final int notification_content_margin_start = 2131165331;
        public static final int notification_large_icon_height = 2131165332;
        public static final int notification_large_icon_width = 2131165333;
        public static final int notification_main_column_padding_top = 2131165334;
        public static final int notification_media_narrow_margin = 2131165335;
        public static final int notification_right_icon_size = 2131165336;
        public static final int notification_right_side_padding_top = 2131165337;
        public static final int notification_small_icon_background_padding = 2131165338;
        public static final int notification_small_icon_size_as_large = 2131165339;
        public static final int notification_subtext_size = 2131165340;
        public static final int notification_top_pad = 2131165341;
        public static final int notification_top_pad_large_text = 2131165342;
    }
}
