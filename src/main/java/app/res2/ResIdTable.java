package app.res2;

import com.garvenex.radio.R;

/**
 * These static final int constants are inlined into the classes that use them at compile time. If
 * a value changes, every user must be recompiled, or it keeps the old id.
 */
public final class ResIdTable
{
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdA = 2131296363;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdA0 = 2131296422;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdB = 2131296364;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdB0 = 2131296424;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdC = 2131296365;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdC0 = 2131296425;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdD = 2131296366;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdD0 = 2131296426;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdE = 2131296367;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdE0 = 2131296429;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdF = 2131296368;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdF0 = 2131296430;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdG = 2131296369;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdG0 = 2131296433;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdH = 2131296370;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdH0 = 2131296434;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdI = 2131296371;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdI0 = 2131296437;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdJ = 2131296372;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdJ0 = 2131296438;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdK = 2131296373;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdK0 = 2131296440;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdL = 2131296374;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdL0 = 2131296441;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdM = 2131296376;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdM0 = 2131296442;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdN = 2131296377;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdN0 = 2131296443;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdO = 2131296378;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdO0 = 2131296445;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdP = 2131296379;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdP0 = 2131296446;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdQ = 2131296380;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdQ0 = 2131296448;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdR = 2131296381;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdR0 = 2131296449;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdS = 2131296382;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdS0 = 2131296450;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdT = 2131296383;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdT0 = 2131296451;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdU = 2131296384;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdU0 = 2131296452;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdV = 2131296385;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdV0 = 2131296453;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdW = 2131296386;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdW0 = 2131296454;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdX = 2131296387;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdX0 = 2131296455;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdY = 2131296388;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdY0 = 2131296520;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdZ = 2131296389;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdZ0 = 2131296521;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIda = 2131296334;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIda0 = 2131296390;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIda1 = 2131296522;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdb = 2131296335;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdb0 = 2131296391;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdb1 = 2131296523;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdc = 2131296336;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdc0 = 2131296392;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdc1 = 2131296524;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdd = 2131296337;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdd0 = 2131296393;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdd1 = 2131296525;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIde = 2131296338;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIde0 = 2131296394;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIde1 = 2131296526;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdf = 2131296339;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdf0 = 2131296396;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdf1 = 2131296569;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdg = 2131296342;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdg0 = 2131296398;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdg1 = 2131296692;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdh = 2131296343;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdh0 = 2131296399;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdh1 = 2131296761;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdi = 2131296344;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdi0 = 2131296400;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdi1 = 2131296800;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdj = 2131296345;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdj0 = 2131296402;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdj1 = 2131296821;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdk = 2131296346;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdk0 = 2131296403;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdk1 = 2131296830;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdl = 2131296347;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdl0 = 2131296404;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdl1 = 2131296832;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdm = 2131296348;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdm0 = 2131296405;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdm1 = 2131296833;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdn = 2131296349;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdn0 = 2131296406;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdn1 = 2131296837;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdo = 2131296350;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdo0 = 2131296407;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdo1 = 2131296838;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdp = 2131296351;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdp0 = 2131296408;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdp1 = 2131296839;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdq = 2131296352;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdq0 = 2131296409;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdq1 = 2131296840;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdr = 2131296354;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdr0 = 2131296410;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIds = 2131296355;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIds0 = 2131296411;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdt = 2131296356;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdt0 = 2131296412;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdu = 2131296357;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdu0 = 2131296413;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdv = 2131296358;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdv0 = 2131296416;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdw = 2131296359;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdw0 = 2131296417;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdx = 2131296360;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdx0 = 2131296418;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdy = 2131296361;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdy0 = 2131296420;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdz = 2131296362;
    /** 
     * Generated android resource integer id.
     */
    public static final int resIdz0 = 2131296421;

    // View and menu item ids the screens look up (aapt-generated R.id values).
    public static final int actionSearch = R.id.actionSearch;
    public static final int adBody = R.id.adBody;
    public static final int adCallToAction = R.id.adCallToAction;
    public static final int adContainer = R.id.adContainer;
    public static final int adHeadline = R.id.adHeadline;
    public static final int adIcon = R.id.adIcon;
    public static final int adView = R.id.adView;
    public static final int addFavoriteButton = R.id.addFavoriteButton;
    public static final int addShortcutButton = R.id.addShortcutButton;
    public static final int avatar = R.id.avatar;
    public static final int btnClose = R.id.btnClose;
    public static final int btnFavorite = R.id.btnFavorite;
    public static final int categoryContent = R.id.categoryContent;
    public static final int categoryFirstTab = R.id.categoryFirstTab;
    public static final int categorySecondTab = R.id.categorySecondTab;
    public static final int categoryTab1 = R.id.categoryTab1;
    public static final int categoryTab10 = R.id.categoryTab10;
    public static final int categoryTab11 = R.id.categoryTab11;
    public static final int categoryTab12 = R.id.categoryTab12;
    public static final int categoryTab13 = R.id.categoryTab13;
    public static final int categoryTab14 = R.id.categoryTab14;
    public static final int categoryTab15 = R.id.categoryTab15;
    public static final int categoryTab16 = R.id.categoryTab16;
    public static final int categoryTab17 = R.id.categoryTab17;
    public static final int categoryTab18 = R.id.categoryTab18;
    public static final int categoryTab2 = R.id.categoryTab2;
    public static final int categoryTab3 = R.id.categoryTab3;
    public static final int categoryTab4 = R.id.categoryTab4;
    public static final int categoryTab5 = R.id.categoryTab5;
    public static final int categoryTab6 = R.id.categoryTab6;
    public static final int categoryTab7 = R.id.categoryTab7;
    public static final int categoryTab8 = R.id.categoryTab8;
    public static final int categoryTab9 = R.id.categoryTab9;
    public static final int categoryTabLabel1 = R.id.categoryTabLabel1;
    public static final int categoryTabLabel10 = R.id.categoryTabLabel10;
    public static final int categoryTabLabel11 = R.id.categoryTabLabel11;
    public static final int categoryTabLabel12 = R.id.categoryTabLabel12;
    public static final int categoryTabLabel13 = R.id.categoryTabLabel13;
    public static final int categoryTabLabel14 = R.id.categoryTabLabel14;
    public static final int categoryTabLabel15 = R.id.categoryTabLabel15;
    public static final int categoryTabLabel16 = R.id.categoryTabLabel16;
    public static final int categoryTabLabel17 = R.id.categoryTabLabel17;
    public static final int categoryTabLabel18 = R.id.categoryTabLabel18;
    public static final int categoryTabLabel2 = R.id.categoryTabLabel2;
    public static final int categoryTabLabel3 = R.id.categoryTabLabel3;
    public static final int categoryTabLabel4 = R.id.categoryTabLabel4;
    public static final int categoryTabLabel5 = R.id.categoryTabLabel5;
    public static final int categoryTabLabel6 = R.id.categoryTabLabel6;
    public static final int categoryTabLabel7 = R.id.categoryTabLabel7;
    public static final int categoryTabLabel8 = R.id.categoryTabLabel8;
    public static final int categoryTabLabel9 = R.id.categoryTabLabel9;
    public static final int clearButton = R.id.clearButton;
    public static final int confirmCancelButton = R.id.confirmCancelButton;
    public static final int confirmOkButton = R.id.confirmOkButton;
    public static final int contactButton = R.id.contactButton;
    public static final int countdownGameLogo = R.id.countdownGameLogo;
    public static final int countdownGameName = R.id.countdownGameName;
    public static final int countdownText = R.id.countdownText;
    public static final int emptyView = R.id.emptyView;
    public static final int exitButton = R.id.exitButton;
    public static final int exitChoiceFirstButton = R.id.exitChoiceFirstButton;
    public static final int exitChoiceSecondButton = R.id.exitChoiceSecondButton;
    public static final int favoriteIcon = R.id.favoriteIcon;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int gameCaption = R.id.gameCaption;
    public static final int gameCategory = R.id.gameCategory;
    public static final int gameListHeader = R.id.gameListHeader;
    public static final int gameListLoading = R.id.gameListLoading;
    public static final int gameListRecycler = R.id.gameListRecycler;
    public static final int gameListRetry = R.id.gameListRetry;
    public static final int gameLogo = R.id.gameLogo;
    public static final int gameName = R.id.gameName;
    public static final int imgLogo = R.id.imgLogo;
    public static final int keywordList = R.id.keywordList;
    public static final int loadingView = R.id.loadingView;
    public static final int loginButton = R.id.loginButton;
    public static final int loginHint = R.id.loginHint;
    public static final int logoutButton = R.id.logoutButton;
    public static final int logoutLayout = R.id.logoutLayout;
    public static final int moreAppsButton = R.id.moreAppsButton;
    public static final int moreAppsText = R.id.moreAppsText;
    public static final int pointsText = R.id.pointsText;
    public static final int policyButton = R.id.policyButton;
    public static final int profileLayout = R.id.profileLayout;
    public static final int progress = R.id.progress;
    public static final int progressBar = R.id.progressBar;
    public static final int providerIcon = R.id.providerIcon;
    public static final int rankingContainer = R.id.rankingContainer;
    public static final int rankingDetail = R.id.rankingDetail;
    public static final int rankingFirstValue = R.id.rankingFirstValue;
    public static final int rankingItemCount = R.id.rankingItemCount;
    public static final int rankingItemImage = R.id.rankingItemImage;
    public static final int rankingItemName = R.id.rankingItemName;
    public static final int rankingItemRoot = R.id.rankingItemRoot;
    public static final int rankingOptions = R.id.rankingOptions;
    public static final int rankingProgressBar = R.id.rankingProgressBar;
    public static final int rankingSecondValue = R.id.rankingSecondValue;
    public static final int rankingSubtitle = R.id.rankingSubtitle;
    public static final int rankingThumbnail = R.id.rankingThumbnail;
    public static final int rankingTitle = R.id.rankingTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int removeFavoriteButton = R.id.removeFavoriteButton;
    public static final int retry = R.id.retry;
    public static final int searchInput = R.id.searchInput;
    public static final int searchProgressBar = R.id.searchProgressBar;
    public static final int searchText = R.id.searchText;
    public static final int searchTitle = R.id.searchTitle;
    public static final int selectionContent = R.id.selectionContent;
    public static final int selectionFirstTab = R.id.selectionFirstTab;
    public static final int selectionSecondTab = R.id.selectionSecondTab;
    public static final int simpleCancelButton = R.id.simpleCancelButton;
    public static final int simpleConfirmButton = R.id.simpleConfirmButton;
    public static final int songList = R.id.songList;
    public static final int tabLayout = R.id.tabLayout;
    public static final int tabLiked = R.id.tabLiked;
    public static final int tabNew = R.id.tabNew;
    public static final int tabTop = R.id.tabTop;
    public static final int toolbar = R.id.toolbar;
    public static final int txtVersion = R.id.txtVersion;
    public static final int userName = R.id.userName;
    public static final int versionText = R.id.versionText;
    public static final int viewPager = R.id.viewPager;
    public static final int webView = R.id.webView;
    public static final int welvoVik = R.id.welvoVik;
    public static final int mainTabContent = R.id.mainTabContent;
    public static final int updateButton = R.id.updateButton;
    public static final int updateContinueButton = R.id.updateContinueButton;
    public static final int updateExitButton = R.id.updateExitButton;
}
