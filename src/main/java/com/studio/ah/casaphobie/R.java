package com.studio.ah.casaphobie;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int main_color = 2131034548;
        public static final int main_color_background = 2131034549;
        public static final int main_color_button = 2131034550;
        public static final int main_color_icon = 2131034551;
        public static final int main_color_text = 2131034552;
        public static final int main_color_transparent = 2131034553;
        public static final int secondary_color_background = 2131034726;
        public static final int secondary_color_text = 2131034727;
        public static final int white = 2131034740;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_action_arrow_down = 2131165335;
        public static final int ic_action_bookmark_checked = 2131165336;
        public static final int ic_action_bookmark_unchecked = 2131165337;
        public static final int ic_action_close = 2131165338;
        public static final int ic_action_dmca = 2131165339;
        public static final int ic_action_download = 2131165340;
        public static final int ic_action_exit = 2131165341;
        public static final int ic_action_help = 2131165342;
        public static final int ic_action_home = 2131165343;
        public static final int ic_action_movies = 2131165344;
        public static final int ic_action_play = 2131165345;
        public static final int ic_action_play_button = 2131165346;
        public static final int ic_action_player = 2131165347;
        public static final int ic_action_privacy = 2131165348;
        public static final int ic_action_rate = 2131165349;
        public static final int ic_action_request = 2131165350;
        public static final int ic_action_search = 2131165351;
        public static final int ic_action_series = 2131165352;
        public static final int ic_action_share = 2131165353;
        public static final int ic_action_star = 2131165354;
        public static final int ic_action_trailer = 2131165355;
        public static final int ic_action_tune = 2131165356;
        public static final int ic_launcher_background = 2131165359;
        public static final int ic_launcher_foreground = 2131165360;
        public static final int ic_logo = 2131165361;
        public static final int nav_item_color = 2131165425;
        public static final int shap_bg_gradient_bottom = 2131165439;
        public static final int shap_bg_gradient_left = 2131165440;
        public static final int shape_bg_bottom_sheet = 2131165441;
        public static final int shape_bg_button = 2131165442;
        public static final int shape_bg_circle = 2131165443;
        public static final int shape_bg_color = 2131165444;
        public static final int shape_bg_exit = 2131165445;
        public static final int shape_bg_filter = 2131165446;
        public static final int shape_bg_genre = 2131165447;
        public static final int shape_bg_gradient = 2131165448;
        public static final int shape_bg_progress = 2131165449;
        public static final int shape_bg_toolbar = 2131165450;
        public static final int shape_border_outline_grey = 2131165451;
        public static final int shape_border_outline_white = 2131165452;
        public static final int shape_corner_transparant = 2131165453;
        public static final int spiritedcov = 2131165454;

        private drawable() {
        }
    }

    public static final class font {
        public static final int font = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static final int BottomNavigationView = 2131296259;
        public static final int ButtonDownload = 2131296260;
        public static final int ButtonPlay = 2131296261;
        public static final int ButtonSearch = 2131296262;
        public static final int CrEpisode = 2131296264;
        public static final int CvPlay = 2131296265;
        public static final int DrawerLayout = 2131296266;
        public static final int EtSearch = 2131296267;
        public static final int FrameLayout = 2131296269;
        public static final int IvBack = 2131296270;
        public static final int IvBrowser = 2131296271;
        public static final int IvClose = 2131296272;
        public static final int IvCover = 2131296273;
        public static final int IvFavoriteOff = 2131296274;
        public static final int IvFavoriteOn = 2131296275;
        public static final int IvLogo = 2131296276;
        public static final int IvPoster = 2131296277;
        public static final int IvSearch = 2131296278;
        public static final int IvShare = 2131296279;
        public static final int IvTrailer = 2131296280;
        public static final int LayoutExitNativeCenter = 2131296281;
        public static final int LayoutPoster = 2131296282;
        public static final int LinearDetails = 2131296283;
        public static final int LinearFavoritesOff = 2131296284;
        public static final int LinearFavoritesOn = 2131296285;
        public static final int LinearGenre = 2131296286;
        public static final int LinearHelp = 2131296287;
        public static final int LinearMore = 2131296288;
        public static final int LinearNoFound = 2131296289;
        public static final int LinearSearch = 2131296290;
        public static final int LinearSections = 2131296291;
        public static final int LinearShare = 2131296292;
        public static final int LinearStream = 2131296293;
        public static final int LinearTrailer = 2131296294;
        public static final int LinearWait = 2131296295;
        public static final int NavigationView = 2131296298;
        public static final int NestedScroll = 2131296299;
        public static final int PbWait = 2131296300;
        public static final int ProgressBar = 2131296301;
        public static final int RatingBar = 2131296302;
        public static final int RelativeRoot = 2131296303;
        public static final int RlDetails = 2131296304;
        public static final int RlDownload = 2131296305;
        public static final int RlPlay = 2131296306;
        public static final int RvEpisodes = 2131296307;
        public static final int RvFavorite = 2131296308;
        public static final int RvFlix = 2131296309;
        public static final int RvFrench = 2131296310;
        public static final int RvGenres = 2131296311;
        public static final int RvLibrary = 2131296312;
        public static final int RvMore = 2131296313;
        public static final int RvMovies = 2131296314;
        public static final int RvMoviesSearching = 2131296315;
        public static final int RvOffice = 2131296316;
        public static final int RvRequest = 2131296317;
        public static final int RvSeries = 2131296318;
        public static final int RvSeriesFrench = 2131296319;
        public static final int RvSeriesSearching = 2131296320;
        public static final int RvSoon = 2131296321;
        public static final int RvSrMovies = 2131296322;
        public static final int TvDate = 2131296330;
        public static final int TvFavoriteOff = 2131296331;
        public static final int TvFavoriteOn = 2131296332;
        public static final int TvGenres = 2131296333;
        public static final int TvMore = 2131296334;
        public static final int TvName = 2131296335;
        public static final int TvOverview = 2131296336;
        public static final int TvPlot = 2131296337;
        public static final int TvRank = 2131296338;
        public static final int TvRating = 2131296339;
        public static final int a = 2131296340;
        public static final int ad_advertiser = 2131296398;
        public static final int ad_app_icon = 2131296399;
        public static final int ad_body = 2131296400;
        public static final int ad_call_to_action = 2131296401;
        public static final int ad_choices_container = 2131296402;
        public static final int ad_headline = 2131296403;
        public static final int ad_media = 2131296404;
        public static final int ad_price = 2131296405;
        public static final int ad_stars = 2131296406;
        public static final int ad_store = 2131296407;
        public static final int ad_unit = 2131296408;
        public static final int app_slogan = 2131296421;
        public static final int details_parent = 2131296499;
        public static final int home = 2131296565;
        public static final int layoutAdsNative = 2131296588;
        public static final int layoutAdsNative1 = 2131296589;
        public static final int layoutAdsNative2 = 2131296590;
        public static final int layoutAdsNative3 = 2131296591;
        public static final int layoutBanner = 2131296592;
        public static final int layoutFanNative = 2131296593;
        public static final int layoutFanNative1 = 2131296594;
        public static final int layoutFanNative2 = 2131296595;
        public static final int layoutFanNative3 = 2131296596;
        public static final int movies = 2131296641;
        public static final int my_list = 2131296666;
        public static final int native_ad_body = 2131296667;
        public static final int native_ad_call_to_action = 2131296668;
        public static final int native_ad_icon = 2131296669;
        public static final int native_ad_media = 2131296670;
        public static final int native_ad_social_context = 2131296671;
        public static final int native_ad_sponsored_label = 2131296672;
        public static final int native_ad_title = 2131296673;
        public static final int nav_dmca = 2131296674;
        public static final int nav_exit = 2131296675;
        public static final int nav_help = 2131296676;
        public static final int nav_policy = 2131296677;
        public static final int nav_rate = 2131296678;
        public static final int nav_request = 2131296679;
        public static final int nav_share = 2131296680;
        public static final int no = 2131296691;
        public static final int posterCardView = 2131296725;
        public static final int progressBar = 2131296727;
        public static final int series = 2131296765;
        public static final int text0 = 2131296821;
        public static final int title = 2131296838;
        public static final int toolbar = 2131296842;
        public static final int txt1 = 2131296854;
        public static final int txt2 = 2131296855;
        public static final int yes = 2131296880;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492892;
        public static final int activity_main_data_search = 2131492893;
        public static final int activity_main_favorites = 2131492894;
        public static final int activity_main_genres_lists = 2131492895;
        public static final int activity_main_home = 2131492896;
        public static final int activity_main_launcher = 2131492897;
        public static final int activity_main_movies_details = 2131492898;
        public static final int activity_main_sections_lists = 2131492899;
        public static final int activity_main_series_details = 2131492900;
        public static final int dialog_exit = 2131492919;
        public static final int drawer_header = 2131492921;
        public static final int fragment_home = 2131492922;
        public static final int fragment_movies = 2131492923;
        public static final int fragment_series = 2131492924;
        public static final int item_list_episode = 2131492925;
        public static final int item_list_genre = 2131492926;
        public static final int item_list_grid = 2131492927;
        public static final int item_list_normal = 2131492928;
        public static final int native_admob_ui = 2131492977;
        public static final int native_fan_ui = 2131492978;
        public static final int sheet_genres = 2131492999;
        public static final int sheet_searching = 2131493000;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_drawer = 2131623936;
        public static final int menu_nav = 2131623937;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int Download_Player = 2131886080;
        public static final int action_rate = 2131886108;
        public static final int action_support = 2131886109;
        public static final int ad = 2131886110;
        public static final int add_favorite = 2131886111;
        public static final int app_name = 2131886113;
        public static final int application = 2131886115;
        public static final int dmca = 2131886145;
        public static final int download_1 = 2131886146;
        public static final int download_movie = 2131886147;
        public static final int exit = 2131886150;
        public static final int genres = 2131886158;
        public static final int hint_search = 2131886160;
        public static final int home = 2131886161;
        public static final int message_player = 2131886199;
        public static final int more = 2131886200;
        public static final int movies = 2131886201;
        public static final int movies_request = 2131886202;
        public static final int my_list = 2131886259;
        public static final int navigation_drawer_close = 2131886260;
        public static final int navigation_drawer_open = 2131886261;
        public static final int overview = 2131886271;
        public static final int policy_privacy = 2131886280;
        public static final int remove_favorite = 2131886281;
        public static final int report = 2131886282;
        public static final int search_list = 2131886290;
        public static final int search_sub = 2131886292;
        public static final int sections = 2131886293;
        public static final int series = 2131886294;
        public static final int share = 2131886295;
        public static final int share_this_app = 2131886296;
        public static final int sorry_there_is_no_content = 2131886297;
        public static final int sub_eight = 2131886299;
        public static final int sub_five = 2131886300;
        public static final int sub_fore = 2131886301;
        public static final int sub_nine = 2131886302;
        public static final int sub_one = 2131886303;
        public static final int sub_seven = 2131886304;
        public static final int sub_six = 2131886305;
        public static final int sub_teen = 2131886306;
        public static final int sub_tree = 2131886307;
        public static final int sub_two = 2131886308;
        public static final int text_eight = 2131886309;
        public static final int text_five = 2131886310;
        public static final int text_fore = 2131886311;
        public static final int text_nine = 2131886312;
        public static final int text_one = 2131886313;
        public static final int text_seven = 2131886314;
        public static final int text_six = 2131886315;
        public static final int text_teen = 2131886316;
        public static final int text_tree = 2131886317;
        public static final int text_two = 2131886318;
        public static final int trailer = 2131886319;
        public static final int wait = 2131886320;
        public static final int watch_movie = 2131886321;

        private string() {
        }
    }

    public static final class style {
        public static final int MyRatingBar = 2131951908;
        public static final int StyleProgressBar = 2131951985;
        public static final int Theme_Casaphobie = 2131952130;
        public static final int Theme_Casaphobie_AppBarOverlay = 2131952131;
        public static final int Theme_Casaphobie_BottomSheet = 2131952132;
        public static final int Theme_Casaphobie_DrawerMenu = 2131952133;
        public static final int Theme_Casaphobie_NoActionBar = 2131952134;
        public static final int Theme_Casaphobie_PopupOverlay = 2131952135;
        public static final int Theme_Casaphobie_RatingBar = 2131952136;
        public static final int Theme_Style_BottomSheet = 2131952215;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }
}
