package com.weldaza.igostock;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static int app_name = 2131361793;
        public static int btn_next = 2131361797;
        public static int btn_back = 2131361794;
        public static int btn_finish = 2131361796;
        public static int btn_save = 2131361799;
        public static int btn_cancel = 2131361795;
        public static int btn_order = 2131361798;

        public static int onboarding_welcome_title = 2131361884;
        public static int onboarding_welcome_subtitle = 2131361883;
        public static int onboarding_company_title = 2131361881;
        public static int onboarding_notification_title = 2131361882;

        public static int item_type_ribbon = 2131361817;
        public static int item_type_label = 2131361816;
        public static int unit_piece = 2131361900;
        public static int unit_roll = 2131361901;

        public static int status_ok = 2131361893;
        public static int status_warning = 2131361894;
        public static int status_expired = 2131361892;

        public static int notification_channel_name = 2131361879;
        public static int notification_channel_description = 2131361878;
        public static int notification_title = 2131361880;
        public static int notification_body = 2131361877;

        public static int email_subject = 2131361813;
        public static int email_body = 2131361812;
    }

    public static final class color {
        private color() {}
        public static int notification_icon_tint = 2130903046;
        public static int splash_background = 2130903047;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background = 2131034120;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131296256;
        public static int ic_launcher_round = 2131296258;
        public static int ic_launcher_foreground = 2131296257;
    }

    public static final class style {
        private style() {}
        public static int Theme_IgoStock = 2131427345;
    }
}
