package com.example.bhsdk;

public final class R {
    public static final class attr {
    }

    public static final class dimen {
        public static int bhpadding_large = 0x7f030002;
        public static int bhpadding_medium = 0x7f030001;
        public static int bhpadding_small = 0x7f030000;
        public static int activity_horizontal_margin = 0x7f030003;
    }

    public static final class layout {
        public static int activity_splash = 0x7f020000;
    }

    public static final class string {
        public static int bhapp_name = 0x7f040000;
        public static int bhaction_settings = 0x7f040001;
        public static int bhhello_world = 0x7f040002;
    }

    public static final class style {
        public static int AppBaseTheme = 0x7f050000;

        public static int AppTheme = 0x7f050001;
    }
}
