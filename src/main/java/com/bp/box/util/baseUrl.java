package com.bp.box.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's fixed settings, one method per value that AppConfig reads. The values come from
 * settings.properties beside this class; a missing value is an empty string.
 */
public class baseUrl {

    private static final Properties settings = new Properties();

    static {
        try (InputStream in = baseUrl.class.getResourceAsStream("settings.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String name) {
        return settings.getProperty(name, "");
    }

    public static String CFServer() {
        return get("CFServer");
    }

    public static String baseUrlJson() {
        return get("baseUrlJson");
    }

    public static String baseUrlUA() {
        return get("baseUrlUA");
    }

    public static String baseUrlXR() {
        return get("baseUrlXR");
    }

    public static String baseUrlBP() {
        return get("baseUrlBP");
    }

    public static String baseUrlBPF() {
        return get("baseUrlBPF");
    }

    public static String baseUrlM5() {
        return get("baseUrlM5");
    }

    public static String baseUrlS1() {
        return get("baseUrlS1");
    }

    public static String baseUrlX5() {
        return get("baseUrlX5");
    }

    public static String baseUrlHost2() {
        return get("baseUrlHost2");
    }

    public static String baseUrlPort() {
        return get("baseUrlPort");
    }

    public static String baseUrlNull() {
        return get("baseUrlNull");
    }

    public static String baseUrlUpperAlphabet() {
        return get("baseUrlUpperAlphabet");
    }

    public static String baseUrlLowerAlphabet() {
        return get("baseUrlLowerAlphabet");
    }

    public static String baseUrlNumbers() {
        return get("baseUrlNumbers");
    }

    public static String UserAgent() {
        return get("UserAgent");
    }

    public static String Referer() {
        return get("Referer");
    }

    public static String XRW() {
        return get("XRW");
    }

    public static String Cache() {
        return get("Cache");
    }

    public static String Token() {
        return get("Token");
    }

    public static String appJson() {
        return get("appJson");
    }

    public static String vfData() {
        return get("vfData");
    }

    public static String vfChannels() {
        return get("vfChannels");
    }

    public static String DItems() {
        return get("DItems");
    }

    public static String DImages() {
        return get("DImages");
    }

    public static String DCdnUrls() {
        return get("DCdnUrls");
    }

    public static String DRegex() {
        return get("DRegex");
    }

    public static String DName() {
        return get("DName");
    }

    public static String DImageUrl() {
        return get("DImageUrl");
    }

    public static String DImg() {
        return get("DImg");
    }

    public static String ChName() {
        return get("ChName");
    }

    public static String ChdStreamUrl() {
        return get("ChdStreamUrl");
    }

    public static String ChlReverseLogoUrl() {
        return get("ChlReverseLogoUrl");
    }

    public static String vList() {
        return get("vList");
    }

    public static String dList() {
        return get("dList");
    }

    public static String Result() {
        return get("Result");
    }

    public static String Bir() {
        return get("Bir");
    }

    public static String Sifir() {
        return get("Sifir");
    }

    public static String Cookie() {
        return get("Cookie");
    }

    public static String noCache() {
        return get("noCache");
    }

    public static String ContentType() {
        return get("ContentType");
    }

    public static String Accept() {
        return get("Accept");
    }

    public static String WatchedSig() {
        return get("WatchedSig");
    }

    public static String AcceptLanguage() {
        return get("AcceptLanguage");
    }

    public static String AcceptLanguage2() {
        return get("AcceptLanguage2");
    }

    public static String Accept2() {
        return get("Accept2");
    }

    public static String Auth() {
        return get("Auth");
    }

    public static String playHost() {
        return get("playHost");
    }

    public static String playSH1() {
        return get("playSH1");
    }

    public static String playSH2() {
        return get("playSH2");
    }

    public static String playSH3() {
        return get("playSH3");
    }

    public static String playSH4() {
        return get("playSH4");
    }

    public static String UA() {
        return get("UA");
    }

    public static String XRequestedWith() {
        return get("XRequestedWith");
    }

    public static String ChannelName() {
        return get("ChannelName");
    }

    public static String Regex1() {
        return get("Regex1");
    }

    public static String Regex2() {
        return get("Regex2");
    }

    public static String Regex3() {
        return get("Regex3");
    }

    public static String Regex4() {
        return get("Regex4");
    }

    public static String Regex5() {
        return get("Regex5");
    }

    public static String sha256() {
        return get("sha256");
    }

    public static String Host() {
        return get("Host");
    }

    public static String chUrl() {
        return get("chUrl");
    }

    public static String CF() {
        return get("CF");
    }

    public static String CFHost() {
        return get("CFHost");
    }

    public static String CFSha01() {
        return get("CFSha01");
    }

    public static String CFSha02() {
        return get("CFSha02");
    }

    public static String CFSha03() {
        return get("CFSha03");
    }

    public static String CFSha04() {
        return get("CFSha04");
    }

    public static String CFua() {
        return get("CFua");
    }

    public static String Cpp() {
        return get("Cpp");
    }

    public static String CppHost() {
        return get("CppHost");
    }

    public static String baseUrlSHA() {
        return get("baseUrlSHA");
    }

    public static String CppCn() {
        return get("CppCn");
    }

    public static String TEST() {
        return get("TEST");
    }
}
