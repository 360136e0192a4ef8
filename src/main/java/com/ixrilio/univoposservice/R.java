package com.ixrilio.univoposservice;

public final class R {
    private R() {}
    public static final class color {
        public static int black = 2131034145;
        public static int purple_200 = 2131034685;
        public static int purple_500 = 2131034686;
        public static int purple_700 = 2131034687;
        public static int teal_200 = 2131034701;
        public static int teal_700 = 2131034702;
        public static int white = 2131034708;
        private color() {}
    }
    public static final class dimen {
        public static int fab_margin = 2131099794;
        private dimen() {}
    }
    public static final class drawable {
        public static int ic_launcher_background = 2131165293;
        public static int ic_launcher_foreground = 2131165294;
        private drawable() {}
    }
    public static final class id {
        public static int apiurl = 2131230801;
        public static int button = 2131230822;
        public static int button2 = 2131230823;
        public static int comaddress = 2131230850;
        public static int comname = 2131230851;
        public static int comname2 = 2131230852;
        public static int comtp = 2131230854;
        public static int footertext = 2131230921;
        public static int ip = 2131230953;
        public static int logView = 2131230968;
        public static int port = 2131231061;
        public static int save = 2131231077;
        public static int width = 2131231205;
        private id() {}
    }
    public static final class layout {
        public static int activity_deeplink = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_settings = 2131427358;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_foreground = 2131492865;
        public static int ic_launcher_round = 2131492866;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 2131623964;
        public static int first_fragment_label = 2131623984;
        public static int lorem_ipsum = 2131623988;
        public static int next = 2131624070;
        public static int previous = 2131624076;
        public static int second_fragment_label = 2131624078;
        public static int title_activity_deeplink = 2131624080;
        private string() {}
    }
    public static final class style {
        public static int Base_Theme_UnivoPosService = 2131689587;
        public static int Theme_UnivoPosService = 2131690046;
        private style() {}
    }
    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;
        private xml() {}
    }
}
