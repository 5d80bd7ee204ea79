package com.dorviren.safetyguide;

public final class R {
    private R() {}

    public static final class style {
        public static int Theme_SafetyGuide = 2131361802;

        private style() {}
    }

    public static final class xml {
        public static int data_extraction_rules = 2131492864;
        private xml() {}
    }

    public static final class drawable {
        public static int fc_icon = 2130968576;
        public static int ic_launcher_brand = 2130968583;
        public static int ic_launcher_foreground = 2130968584;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;

        private mipmap() {}
    }

    public static final class color {
        public static int ic_launcher_background = 2130837508;

        private color() {}
    }
}
