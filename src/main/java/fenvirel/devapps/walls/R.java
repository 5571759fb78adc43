package fenvirel.devapps.walls;

public final class R {
    private R() {}

    public static final class anim {
        private anim()	{

        }
        public static final int scale = 0x7f01002c;
    }
    public static final class color {
        private color()	{

        }
        public static final int black = 0x7f050021;
        public static final int darker_gray = 0x7f05003d;
        public static final int primary_background = 0x7f0502e0;
        public static final int primary_text_color = 0x7f0502e5;
        public static final int purple_200 = 0x7f0502ea;
        public static final int purple_500 = 0x7f0502eb;
        public static final int purple_700 = 0x7f0502ec;
        public static final int red_active = 0x7f0502ed;
        public static final int secondary_background = 0x7f0502f0;
        public static final int secondary_text_color = 0x7f0502f1;
        public static final int tab_indicator = 0x7f0502fc;
        public static final int teal_200 = 0x7f0502fd;
        public static final int teal_700 = 0x7f0502fe;
        public static final int transparent = 0x7f050301;
        public static final int white = 0x7f050302;
        public static final int white_50 = 0x7f050303;
    }
    public static final class drawable {
        private drawable()	{

        }
        public static final int apply = 0x7f070078;
        public static final int back = 0x7f07007b;
        public static final int category = 0x7f070084;
        public static final int download = 0x7f07009f;
        public static final int header_top = 0x7f0700a2;
        public static final int heart = 0x7f0700a3;
        public static final int heart_outline = 0x7f0700a4;
        public static final int heart_round = 0x7f0700a5;
        public static final int home = 0x7f0700a6;
        public static final int ic_app_icon = 0x7f0700a7;
        public static final int ic_launcher_background = 0x7f0700ac;
        public static final int ic_launcher_foreground = 0x7f0700ad;
        public static final int info = 0x7f0700b8;
        public static final int menu = 0x7f0700ce;
        public static final int premium = 0x7f070101;
        public static final int search = 0x7f070102;
        public static final int share_colored = 0x7f070103;
        public static final int tab_indicator = 0x7f070104;
        public static final int wallpaper_gradient_bottom = 0x7f070108;
        public static final int warning = 0x7f070109;
    }
    public static final class font {
        private font()	{

        }
        public static final int nexa_bold = 0x7f080000;
        public static final int nexa_light = 0x7f080001;
        public static final int nexa_normal = 0x7f080002;
    }
    public static final class id {
        private id()	{

        }
        public static final int apply = 0x7f090053;
        public static final int bView = 0x7f09005c;
        public static final int both = 0x7f090063;
        public static final int button = 0x7f09006e;
        public static final int cardColor = 0x7f090074;
        public static final int cardView = 0x7f090075;
        public static final int categoryBackBtn = 0x7f090077;
        public static final int categoryLayout = 0x7f090078;
        public static final int close = 0x7f090089;
        public static final int constraintLayout = 0x7f09008f;
        public static final int description = 0x7f0900a5;
        public static final int favImage = 0x7f0900cd;
        public static final int favourite = 0x7f0900ce;
        public static final int favouriteLayout = 0x7f0900cf;
        public static final int home = 0x7f0900ec;
        public static final int homeLayout = 0x7f0900ee;
        public static final int imageViewCategory = 0x7f0900f9;
        public static final int imageViewFavourite = 0x7f0900fa;
        public static final int imageViewHome = 0x7f0900fb;
        public static final int info = 0x7f0900ff;
        public static final int innerCard = 0x7f090100;
        public static final int linearLayout = 0x7f090111;
        public static final int llRoot = 0x7f090114;
        public static final int lock = 0x7f090115;
        public static final int lottie = 0x7f090116;
        public static final int materialCardView = 0x7f09011d;
        public static final int menu = 0x7f090134;
        public static final int name = 0x7f090157;
        public static final int premium = 0x7f090185;
        public static final int progressBar = 0x7f090187;
        public static final int radioGroup = 0x7f09018b;
        public static final int recyclerView = 0x7f09018e;
        public static final int relativeLayout = 0x7f09018f;
        public static final int rootView = 0x7f090197;
        public static final int save = 0x7f09019a;
        public static final int share = 0x7f0901c0;
        public static final int tabLayout = 0x7f0901ea;
        public static final int textColor = 0x7f0901fb;
        public static final int thumb = 0x7f09020a;
        public static final int trendyThumb = 0x7f09021a;
        public static final int upDown = 0x7f090220;
        public static final int upgrade = 0x7f090221;
        public static final int viewPager = 0x7f090225;
    }
    public static final class layout {
        private layout()	{

        }
        public static final int activity_main = 0x7f0c001c;
        public static final int activity_trendy_wall = 0x7f0c001d;
        public static final int bottom_sheet_apply = 0x7f0c001e;
        public static final int bottom_sheet_premium = 0x7f0c001f;
        public static final int fragment_detail = 0x7f0c0032;
        public static final int fragment_first = 0x7f0c0033;
        public static final int fragment_second = 0x7f0c0034;
        public static final int fragment_third = 0x7f0c0035;
        public static final int fragment_trendy_wall = 0x7f0c0036;
        public static final int item_color = 0x7f0c0037;
        public static final int item_trendy_category = 0x7f0c0038;
        public static final int item_trendy_category_colored = 0x7f0c0039;
        public static final int item_trendy_wallpaper = 0x7f0c003a;
    }
    public static final class mipmap {
        private mipmap()	{

        }
        public static final int app_icon_foreground = 0x7f0e0000;
        public static final int ic_icon_foreground = 0x7f0e0001;
        public static final int ic_launcher = 0x7f0e0002;
        public static final int ic_launcher_foreground = 0x7f0e0003;
        public static final int ic_launcher_round = 0x7f0e0004;
    }
    public static final class raw {
        private raw()	{

        }
        public static final int diamond = 0x7f100001;
    }
    public static final class string {
        private string()	{

        }
        public static final int admob_inter_ad = 0x7f11001b;
        public static final int app_id = 0x7f11001d;
        public static final int app_name = 0x7f11001e;
        public static final int app_open_ad = 0x7f11001f;
        public static final int hello_blank_fragment = 0x7f110047;
        public static final int premium1 = 0x7f1100bc;
        public static final int premium2 = 0x7f1100bd;
        public static final int premium3 = 0x7f1100be;
    }
    public static final class style {
        private style()	{

        }
        public static final int BottomSheetDialog = 0x7f120120;
        public static final int CardCornerTop = 0x7f120121;
        public static final int CustomTabText = 0x7f120125;
        public static final int Theme_TrendyWall = 0x7f12027b;
    }
    public static final class xml {
        private xml()	{

        }
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
    }
}
