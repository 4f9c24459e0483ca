package com.music.tunerradio.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The UI texts that the server sends (multi_lang_text), read from the language file of this
 * version and locale: one "number=text" entry per line.
 */
public class LanguageStringUtils {

    private static final LanguageStringUtils INSTANCE = new LanguageStringUtils();
    private static final Pattern ENTRY = Pattern.compile("(?m)^\\s*(\\d{1,9})=(.*?)\\r?$");
    private Map<Integer, String> strings;

    public static LanguageStringUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isEn_us() {
        return "en_us".equals(VersionUtil.getLang());
    }

    private static String versionDir() {
        return String.valueOf(SdkUtils.getAppVersionCode(UiUtils.getContext()));
    }

    /** (Re)reads the language file of the current version and locale. */
    public void init() {
        String name = versionDir() + VersionUtil.getLang() + ".txt";
        File file = new File(Config.getLanguageStringPath() + File.separator + versionDir(), name);
        Map<Integer, String> map = new HashMap<>();
        Matcher m = ENTRY.matcher(FileUtils.getFileContent(file));
        while (m.find()) {
            map.put(Integer.parseInt(m.group(1)), m.group(2));
        }
        strings = map;
    }

    /** Deletes the language files that earlier versions of the app left. */
    public void deletelastFile() {
        File[] dirs = new File(Config.getLanguageStringPath()).listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            if (!dir.getName().equals(versionDir())) {
                File[] files = dir.listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    files[i].delete();
                }
                dir.delete();
            }
        }
    }

    /** Whether the language file holds any text. */
    public boolean hasText() {
        if (strings == null) {
            init();
        }
        return !strings.isEmpty();
    }

    /** The text of entry id, or "" when the file has none. */
    public String getMyString(int id) {
        if (strings == null) {
            init();
        }
        String text = strings.get(id);
        return text == null ? "" : text;
    }
}
