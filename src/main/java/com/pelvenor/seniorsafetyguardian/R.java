package com.pelvenor.seniorsafetyguardian;

public final class R {
    private R() {
    }

    public static final class color {
        public static int beige_bg = 2131034145;
        public static int black = 2131034146;
        public static int green_accent = 2131034222;
        public static int pastel_purple = 2131034878;
        public static int peach_light = 2131034879;
        public static int peach_primary = 2131034880;
        public static int purple_200 = 2131034889;
        public static int purple_500 = 2131034890;
        public static int purple_700 = 2131034891;
        public static int teal_200 = 2131034904;
        public static int teal_700 = 2131034905;
        public static int text_dark = 2131034906;
        public static int white = 2131034909;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_edit_text = 2131165308;
        public static int ic_game = 2131165352;
        public static int ic_health = 2131165353;
        public static int ic_home = 2131165354;
        public static int ic_launcher = 2131165356;
        public static int ic_settings = 2131165365;
        public static int img_patting = 2131165366;
        public static int logo = 2131165367;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131230790;
        public static int bottom_navigation = 2131230817;
        public static int btnAddMedHealth = 2131230827;
        public static int btnCheckDate = 2131230828;
        public static int btnEditProfile = 2131230829;
        public static int btnGameEmoji = 2131230830;
        public static int btnGameMath = 2131230831;
        public static int btnGameSequence = 2131230832;
        public static int btnGameStats = 2131230833;
        public static int btnGameStroop = 2131230834;
        public static int btnHealthCalendar = 2131230835;
        public static int btnManageAlarms = 2131230836;
        public static int btnMoodCalendar = 2131230837;
        public static int btnQuit = 2131230838;
        public static int btnSaveGoals = 2131230839;
        public static int btnStart = 2131230840;
        public static int btnWaterMinus = 2131230841;
        public static int btnWaterPlus = 2131230842;
        public static int cardGame = 2131230847;
        public static int cardHealth = 2131230848;
        public static int content_container = 2131230874;
        public static int etGuardianPhone = 2131230928;
        public static int etMedNameDialog = 2131230929;
        public static int etName = 2131230930;
        public static int etStepGoal = 2131230931;
        public static int etWaterGoal = 2131230932;
        public static int gridLayout = 2131230958;
        public static int layoutBusinessHeader = 2131230988;
        public static int layoutGameMenu = 2131230989;
        public static int layoutGamePlayArea = 2131230990;
        public static int layoutMedListHealth = 2131230991;
        public static int layoutPrivacyHeader = 2131230992;
        public static int layoutTermsHeader = 2131230993;
        public static int moodBad = 2131231038;
        public static int moodGood = 2131231039;
        public static int moodNeutral = 2131231040;
        public static int nav_game = 2131231066;
        public static int nav_health = 2131231067;
        public static int nav_home = 2131231068;
        public static int nav_settings = 2131231069;
        public static int tvBusinessContent = 2131231246;
        public static int tvDateAnswer = 2131231247;
        public static int tvGameTitle = 2131231248;
        public static int tvGreeting = 2131231249;
        public static int tvInstruction = 2131231250;
        public static int tvLevel = 2131231251;
        public static int tvMoodResponse = 2131231252;
        public static int tvPrivacyContent = 2131231253;
        public static int tvQuizQuestion = 2131231254;
        public static int tvScore = 2131231255;
        public static int tvSettingsName = 2131231256;
        public static int tvSettingsPhone = 2131231257;
        public static int tvStepCount = 2131231258;
        public static int tvStepEncouragement = 2131231259;
        public static int tvTermsContent = 2131231260;
        public static int tvTimeDialog = 2131231261;
        public static int tvTitle = 2131231262;
        public static int tvWaterCount = 2131231263;
        public static int tvWaterEncouragement = 2131231264;
        public static int view_game = 2131231271;
        public static int view_health = 2131231272;
        public static int view_home = 2131231273;
        public static int view_settings = 2131231275;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_debug = 2131427356;
        public static int activity_game = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_main_backup = 2131427359;
        public static int activity_onboarding = 2131427360;
        public static int dialog_add_med = 2131427380;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int slogan_onboarding = 2131689680;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_SeniorSafetyGuardian = 2131755634;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
