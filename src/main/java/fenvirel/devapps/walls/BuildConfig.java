package fenvirel.devapps.walls;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "fenvirel.devapps.walls";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0";
    public static final int VERSION_CODE = 8;
    // Fields from build type: release
    public static final String BASE_API_URL = "https://content.example/wallpapers/data";
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
}
