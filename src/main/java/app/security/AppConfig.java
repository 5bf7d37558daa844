/*
 * Holds process-wide configuration as static strings and offers a VPN check. There are three
 * groups of fields. Mutable slots and named settings start null and are assigned from outside this
 * class. Constants are computed once from baseUrl when the class is first initialized. Five values
 * pass through an AES round trip during that same initialization. Static finals are set in
 * declaration order, so loading the class runs every baseUrl call and five key generations before
 * any field can be read. SignatureHasher reads m5BaseUrl from here as its digest algorithm name.
 */
package app.security;

import com.bp.box.util.baseUrl;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class AppConfig {

    /** Returns whether an interface that is up has a tunnel or point-to-point name. */
    public static boolean isVpnActive() {
        // A SocketException while enumerating interfaces is printed and swallowed, and the method
        // reports false, so a failed enumeration looks the same as no VPN.
        try {
            // Starts empty so that, until an up interface is seen, none of the substring checks
            // below can match.
            String interfaceName = "";
            // Returns at the first match, so interfaces after a matching one are never examined.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are up update the name. A down interface leaves the
                // previous up interface's name in place, so that name is checked again instead of
                // the down interface's own name.
                if (networkInterface.isUp()) {
                    interfaceName = networkInterface.getName();
                }
                // Matching is by substring, so "tun" already covers "tun0" or "tun1", and "pptp"
                // is listed separately because it does not contain "ppp". Example: wlan0 (up)
                // followed by tun0 (up) returns true at the second interface. With only lo and
                // wlan0 up, the loop ends and false is returned.
                if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("pptp") || interfaceName.contains("tun0")) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * One hundred twenty-one mutable slots, all null until code outside this class assigns them.
     * Nothing here gives defaults, so readers must handle null. Uppercase A to N carry Zero, One
     * and Two variants, and uppercase O to Z carry only Zero and One.
     */
    public static String configSlotAZero;
    public static String configSlotAOne;
    public static String configSlotATwo;
    public static String configSlotBZero;
    public static String configSlotBOne;
    public static String configSlotBTwo;
    public static String configSlotCZero;
    public static String configSlotCOne;
    public static String configSlotCTwo;
    public static String configSlotDZero;
    public static String configSlotDOne;
    public static String configSlotDTwo;
    public static String configSlotEZero;
    public static String configSlotEOne;
    public static String configSlotETwo;
    public static String configSlotFZero;
    public static String configSlotFOne;
    public static String configSlotFTwo;
    public static String configSlotGZero;
    public static String configSlotGOne;
    public static String configSlotGTwo;
    public static String configSlotHZero;
    public static String configSlotHOne;
    public static String configSlotHTwo;
    public static String configSlotIZero;
    public static String configSlotIOne;
    public static String configSlotITwo;
    public static String configSlotJZero;
    public static String configSlotJOne;
    public static String configSlotJTwo;
    public static String configSlotKZero;
    public static String configSlotKOne;
    public static String configSlotKTwo;
    public static String configSlotLZero;
    public static String configSlotLOne;
    public static String configSlotLTwo;
    public static String configSlotMZero;
    public static String configSlotMOne;
    public static String configSlotMTwo;
    public static String configSlotNZero;
    public static String configSlotNOne;
    public static String configSlotNTwo;
    public static String configSlotOZero;
    public static String configSlotOOne;
    public static String configSlotPZero;
    public static String configSlotPOne;
    public static String configSlotQZero;
    public static String configSlotQOne;
    public static String configSlotRZero;
    public static String configSlotROne;
    public static String configSlotSZero;
    public static String configSlotSOne;
    public static String configSlotTZero;
    public static String configSlotTOne;
    public static String configSlotUZero;
    public static String configSlotUOne;
    public static String configSlotVZero;
    public static String configSlotVOne;
    public static String configSlotWZero;
    public static String configSlotWOne;
    public static String configSlotXZero;
    public static String configSlotXOne;
    public static String configSlotYZero;
    public static String configSlotYOne;
    public static String configSlotZZero;
    public static String configSlotZOne;
    /**
     * Lowercase a to w carry One and Two but no Zero (v's first slot is named
     * configSlotLowerVOneThree). Lowercase x, y and z carry Zero, One and Two.
     */
    public static String configSlotLowerAOne;
    public static String configSlotLowerATwo;
    public static String configSlotLowerBOne;
    public static String configSlotLowerBTwo;
    public static String configSlotLowerCOne;
    public static String configSlotLowerCTwo;
    public static String configSlotLowerDOne;
    public static String configSlotLowerDTwo;
    public static String configSlotLowerEOne;
    public static String configSlotLowerETwo;
    public static String configSlotLowerFOne;
    public static String configSlotLowerFTwo;
    public static String configSlotLowerGOne;
    public static String configSlotLowerGTwo;
    public static String configSlotLowerHOne;
    public static String configSlotLowerHTwo;
    public static String configSlotLowerIOne;
    public static String configSlotLowerITwo;
    public static String configSlotLowerJOne;
    public static String configSlotLowerJTwo;
    public static String configSlotLowerKOne;
    public static String configSlotLowerKTwo;
    public static String configSlotLowerLOne;
    public static String configSlotLowerLTwo;
    public static String configSlotLowerMOne;
    public static String configSlotLowerMTwo;
    public static String configSlotLowerNOne;
    public static String configSlotLowerNTwo;
    public static String configSlotLowerOOne;
    public static String configSlotLowerOTwo;
    public static String configSlotLowerPOne;
    public static String configSlotLowerPTwo;
    public static String configSlotLowerQOne;
    public static String configSlotLowerQTwo;
    public static String configSlotLowerROne;
    public static String configSlotLowerRTwo;
    public static String configSlotLowerSOne;
    public static String configSlotLowerSTwo;
    public static String configSlotLowerTOne;
    public static String configSlotLowerTTwo;
    public static String configSlotLowerUOne;
    public static String configSlotLowerUTwo;
    public static String configSlotLowerVOneThree;
    public static String configSlotLowerVTwo;
    public static String configSlotLowerWOne;
    public static String configSlotLowerWTwo;
    public static String configSlotLowerXZero;
    public static String configSlotLowerXOne;
    public static String configSlotLowerXTwo;
    public static String configSlotLowerYZero;
    public static String configSlotLowerYOne;
    public static String configSlotLowerYTwo;
    public static String configSlotLowerZZero;
    public static String configSlotLowerZOne;
    public static String configSlotLowerZTwo;

    /**
     * Values the screens read that the remote config fills, like the slots above (SplashActivity).
     */
    public static String apiUrl;
    /**
     * Like apiUrl, these are plain mutable statics with no default. Hosts and pins (pinnedHost and
     * certificatePin, pagePinHost and pagePin, streamPinHost and streamPin) live in separate
     * fields, so assigning one never updates its partner.
     */
    public static String pinnedHost;
    public static String certificatePin;
    public static String announcement;
    public static String apkLink;
    public static String shareText;
    public static String telegramLink;
    public static String adMobAppId;
    public static String interstitialAdUnitId;
    public static String unityGameId;
    /**
     * The ad flags are strings, not booleans, so readers must compare text and decide how to treat
     * null.
     */
    public static String adsEnabled;
    public static String tvAdsEnabled;
    public static String userAgentValue;
    public static String acceptLanguageValue;
    public static String sourceHeader;
    public static String urlKey;
    public static String pageApiUrl;
    public static String pagePinHost;
    public static String pagePin;
    public static String pageRequestBody;
    public static String pagePattern;
    public static String streamApiUrl;
    public static String streamPinHost;
    public static String streamPin;
    public static String streamPattern;
    /**
     * These upper-case names are still non-final and mutable despite their constant style; they
     * start null like the fields above.
     */
    public static String LIVE_REFERER;
    public static String LIVE_SOURCE;
    /**
     * PIN_HOST and PIN_HASH are likewise stored separately, and both stay null until assigned.
     */
    public static String PIN_HOST;
    public static String PIN_HASH;
    public static String STREAM_PAGE_URL;
    public static String STREAM_URL_PATTERN;
    public static String STREAM_REFERER;
    public static String STREAM_ORIGIN;
    public static String STREAM_SOURCE;
    public static String STREAM_COOKIE;
    public static String USER_AGENT;
    public static String ORIGIN_HEADER;
    public static String ALT_ORIGIN_HEADER;
    public static String sDrmPlusListUrl;

    /** This app's certificate fingerprint, as MainActivity's signature check computed it. */
    public static String signatureHash;

    /**
     * Each baseUrl call runs once during static initialization, in the order written. If any of
     * them throws, class initialization fails, and every later use of AppConfig fails too,
     * including isVpnActive and the mutable slots.
     */
    public static final String cfServerUrl = baseUrl.CFServer();
    public static final String jsonBaseUrl = baseUrl.baseUrlJson();
    public static final String userAgentBaseUrl = baseUrl.baseUrlUA();
    public static final String xrBaseUrl = baseUrl.baseUrlXR();
    public static final String bpBaseUrl = baseUrl.baseUrlBP();
    public static final String bpfBaseUrl = baseUrl.baseUrlBPF();
    /**
     * SignatureHasher passes this value to MessageDigest.getInstance, so it must name a digest
     * algorithm the platform supports. Otherwise every signature hash comes out as an empty
     * string.
     */
    public static final String m5BaseUrl = baseUrl.baseUrlM5();
    public static final String s1BaseUrl = baseUrl.baseUrlS1();
    public static final String x5BaseUrl = baseUrl.baseUrlX5();
    public static final String host2BaseUrl = baseUrl.baseUrlHost2();
    public static final String portBaseUrl = baseUrl.baseUrlPort();
    public static final String nullBaseUrl = baseUrl.baseUrlNull();
    public static final String upperAlphabet = baseUrl.baseUrlUpperAlphabet();
    public static final String lowerAlphabet = baseUrl.baseUrlLowerAlphabet();
    public static final String numbers = baseUrl.baseUrlNumbers();

    /**
     * Fixed at class load like the URLs above. Being final, these cannot be replaced later by
     * remotely supplied values, unlike the mutable fields earlier in the class.
     */
    public static final String userAgent = baseUrl.UserAgent();
    public static final String referer = baseUrl.Referer();
    public static final String xRequestedWithValue = baseUrl.XRW();
    public static final String cache = baseUrl.Cache();
    public static final String token = baseUrl.Token();
    public static final String appJson = baseUrl.appJson();
    public static final String vfData = baseUrl.vfData();
    public static final String vfChannels = baseUrl.vfChannels();
    public static final String dItems = baseUrl.DItems();
    public static final String dImages = baseUrl.DImages();
    public static final String dCdnUrls = baseUrl.DCdnUrls();
    public static final String dRegex = baseUrl.DRegex();
    public static final String dName = baseUrl.DName();
    public static final String dImageUrl = baseUrl.DImageUrl();
    public static final String dImg = baseUrl.DImg();
    public static final String chName = baseUrl.ChName();
    public static final String chdStreamUrl = baseUrl.ChdStreamUrl();
    public static final String chlReverseLogoUrl = baseUrl.ChlReverseLogoUrl();
    public static final String vList = baseUrl.vList();
    public static final String dList = baseUrl.dList();
    public static final String result = baseUrl.Result();
    public static final String bir = baseUrl.Bir();
    public static final String sifir = baseUrl.Sifir();
    public static final String cookie = baseUrl.Cookie();
    public static final String noCache = baseUrl.noCache();
    public static final String contentType = baseUrl.ContentType();
    public static final String accept = baseUrl.Accept();
    public static final String watchedSig = baseUrl.WatchedSig();
    public static final String acceptLanguage = baseUrl.AcceptLanguage();
    public static final String acceptLanguage2 = baseUrl.AcceptLanguage2();
    public static final String accept2 = baseUrl.Accept2();
    public static final String auth = baseUrl.Auth();
    public static final String playHost = baseUrl.playHost();
    public static final String playSh1 = baseUrl.playSH1();
    public static final String playSh2 = baseUrl.playSH2();
    public static final String playSh3 = baseUrl.playSH3();
    public static final String playSh4 = baseUrl.playSH4();
    public static final String ua = baseUrl.UA();
    public static final String xRequestedWith = baseUrl.XRequestedWith();
    public static final String channelName = baseUrl.ChannelName();
    public static final String regex1 = baseUrl.Regex1();
    public static final String regex2 = baseUrl.Regex2();
    public static final String regex3 = baseUrl.Regex3();
    public static final String regex4 = baseUrl.Regex4();
    public static final String regex5 = baseUrl.Regex5();
    public static final String sha256 = baseUrl.sha256();
    public static final String host = baseUrl.Host();
    public static final String chUrl = baseUrl.chUrl();
    public static final String cf = baseUrl.CF();
    public static final String cfHost = baseUrl.CFHost();

    public static final String cfSha01 = baseUrl.CFSha01();
    public static final String cfSha02 = baseUrl.CFSha02();
    public static final String cfSha03 = baseUrl.CFSha03();
    public static final String cfSha04 = baseUrl.CFSha04();

    public static final String cfUa = baseUrl.CFua();
    // These values pass through an AES encrypt and decrypt round trip.
    public static final String cpp = AesEncryptor.encrypt(baseUrl.Cpp());
    public static final String cppHost = AesEncryptor.encrypt(baseUrl.CppHost());
    public static final String baseUrlSha = AesEncryptor.encrypt(baseUrl.baseUrlSHA());
    public static final String cppCn = AesEncryptor.encrypt(baseUrl.CppCn());
    /**
     * Computed last among the static fields, so after class initialization
     * AesEncryptor.lastEncrypted and AesDecryptor.lastDecrypted both hold this value.
     */
    public static final String test = AesEncryptor.encrypt(baseUrl.TEST());
}
