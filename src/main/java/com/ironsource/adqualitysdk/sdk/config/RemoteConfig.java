/*
 * RemoteConfig parses a JSON string once in its constructor, reads five top-level strings with
 * optString (missing keys give an empty string) and forwards every pair of one nested object to
 * the listener node. Other sections are built lazily on the first call of their getter and kept in
 * fields: the root ConfigNode with its item list, the ConfigSettings, the ConfigEntry map and a
 * version-matched value. Every JSON key comes from decodeBlocks or decodeXor, with the length or
 * key argument computed from a platform call. The static stateA and stateB counters are shared by
 * all instances and are rewritten without locking by parseFields and the getters.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holder of values read from a JSON config.
 */
public final class RemoteConfig {

    // Counters driving the branch checks spread through this class.
    static int stateA;
    static int stateB = 1;

    /**
     * Assigned only in the constructor; every lazy getter reads its sections from this object.
     */
    private JSONObject json;

    /**
     * Receives each key and value from parseFields and is also handed to the root ConfigNode built
     * in getRoot.
     */
    private ConfigNode listener;
    /**
     * Built on the first getRoot call and returned unchanged afterwards, like settings and
     * entryMap below.
     */
    private ConfigNode rootNode;
    private ConfigSettings settings;

    private Map<String, ConfigEntry> entryMap;

    /**
     * Result of findValue; once non-null it is returned for any later appVersion, so the first
     * matching call fixes it.
     */
    private String cachedValue;
    String title;
    private String url;
    private String token;
    private String label;
    private String region;

    public RemoteConfig(String jsonString, ConfigNode listener) {
        try {
            json = IronSourceNetworkBridge.jsonObjectInit(jsonString);
            this.listener = listener;

            // Each length argument folds a platform value into its sign (-1, 0 or 1) and adds a
            // constant; uptimeMillis is positive on a running device, giving 1 + 3 = 4.
            long uptimeMillis = SystemClock.uptimeMillis();
            title = json.optString(decodeBlocks("",
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 3).intern());
            float minVolume = AudioTrack.getMinVolume();
            url = json.optString(decodeBlocks("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11).intern());
            // TextUtils.indexOf finds no '0' in an empty string and returns -1, so the key becomes
            // 12456 + 1 = 12457.
            token = json.optString(decodeXor("", 12456 - TextUtils.indexOf("", '0', 0)).intern());
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            label = json.optString(decodeBlocks("",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 5).intern());
            float complexToFloat = TypedValue.complexToFloat(0);
            region = json.optString(decodeBlocks("",
                    6 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern());

            // The nested object is only looked up and parsed when has reports the key present.
            if (json.has(decodeBlocks("", TextUtils.indexOf("", "", 0, 0) + 12).intern())) {
                parseFields(json.optJSONObject(decodeBlocks("", 12 - KeyEvent.keyCodeFromString("")).intern()));
            }
        } catch (Throwable t) {
            // Any failure, including a malformed JSON string, lands here; title is the log tag and
            // is still null if parsing failed before it was read.
            String tag = title;
            float length = PointF.length(0.0F, 0.0F);
            SdkLogger.logError(tag, decodeBlocks("",
                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 31).intern(), t);
        }
    }

    private void parseFields(JSONObject jsonObject) {
        int i2 = stateA + 65;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            jsonObject.keys();
            ((RemoteConfig) null).superHashCode();
            throw null;
        }
        // Pairs reach the listener in iterator order, and opt passes raw values, so nested objects
        // or arrays are forwarded unconverted.
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            int i3 = stateB + 61;
            stateA = i3 % 128;
            int i4 = i3 % 2;
            String key = keys.next();
            listener.put(key, jsonObject.opt(key));
        }
    }

    public final String getTitle() {
        int i2 = stateB + 19;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        String s = title;
        if (i3 != 0) {
            int i4 = 85 / 0;
        }
        return s;
    }

    public final String getUrl() {
        int i2 = stateA + 117;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((RemoteConfig) null).superHashCode();
            throw null;
        }
        return url;
    }

    public final String getToken() {
        int i2 = stateB + 125;
        int i3 = stateA = i2 % 128;
        int i4 = i2 % 2;
        String s = token;
        // i3 holds the stateA value stored just above, so stateB is derived from that fresh write.
        int i5 = i3 + 67;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return s;
    }

    public final String getLabel() {
        int i2 = stateB + 123;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        String s = label;
        if (i3 != 0) {
            int i4 = 28 / 0;
        }
        return s;
    }

    public final String getRegion() {
        // stateB is read once into i2; both writes to stateA derive from that snapshot and the
        // second overwrites the first.
        int i2 = stateB;
        int i3 = i2 + 5;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        String s = region;
        int i5 = i2 + 37;
        stateA = i5 % 128;
        int i6 = i5 % 2;
        return s;
    }

    public final ConfigNode getRoot() {
        int i2 = stateB + 9;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // MotionEvent.axisFromString returns -1 for an unknown name such as an empty string, so
        // the length becomes 5 + 1 = 6.
        if (rootNode == null) {
            // Each child object is wrapped as a ConfigNode with its key; the root shares the
            // listener and is passed true.
            rootNode = new ConfigNode(JsonUtils.toMap(json.optJSONObject(decodeBlocks("",
                    5 - MotionEvent.axisFromString("")).intern()), new JsonUtils.EntryFactory<ConfigNode>() {
                @Override
                public final ConfigNode create(JSONObject jsonObject, String key) {
                    return new ConfigNode(jsonObject, key);
                }
            }), listener, true);

            // Color.blue(0) is 0, so the key is 7699; each array element becomes a ConfigItem, and
            // setItems runs inside the null check so items attach only once.
            rootNode.setItems(JsonUtils.toList(json.optJSONArray(decodeXor("",
                    7699 - Color.blue(0)).intern()), new JsonUtils.ItemFactory<ConfigItem>() {
                @Override
                public final ConfigItem create(JSONObject jsonObject) {
                    return new ConfigItem(jsonObject);
                }
            }));
            int i4 = stateB + 15;
            stateA = i4 % 128;
            int i5 = i4 % 2;
        }

        return rootNode;
    }

    public final ConfigSettings getSettings() {
        int i2 = stateA + 113;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            ((RemoteConfig) null).superHashCode();
            throw null;
        }
        // Built on first call from a nested object; later calls return the same instance.
        if (settings == null) {
            settings = new ConfigSettings(json.optJSONObject(decodeBlocks("",
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 9).intern()));
        }
        ConfigSettings result = settings;
        int i3 = stateB + 105;
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            ((RemoteConfig) null).superHashCode();
            throw null;
        }

        return result;
    }

    public final Map<String, ConfigEntry> getEntryMap() {
        if (entryMap == null) {
            // The factory passes jsonObject.optJSONObject(key) to each ConfigEntry together with
            // this config's title, so a value that is not an object arrives as null.
            entryMap = JsonUtils.toMap(json.optJSONObject(decodeBlocks("",
                    9 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern()), new JsonUtils.EntryFactory() {
                @Override
                public final Object create(JSONObject jsonObject, String key) {
                    return new ConfigEntry(title, key, jsonObject.optJSONObject(key));
                }
            });
            int i2 = stateB + 59;
            stateA = i2 % 128;
            int i3 = i2 % 2;
        }
        Map<String, ConfigEntry> map = entryMap;
        int i2 = stateB + 79;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            ((RemoteConfig) null).superHashCode();
            throw null;
        }

        return map;
    }

    /**
     * Looks up a property value using an app version specific map.
     *
     * @param appVersion The app version to use.
     *
     * @return The property value.
     */
    public final String findValue(String appVersion) {
        if (cachedValue == null) {
            int i2 = stateB + 51;
            stateA = i2 % 128;
            Map<String, String> versionValueMap;

            // Both branches look up a map of version strings to values; if it is absent, the
            // still-null cachedValue is returned and the lookup repeats next call.
            if (i2 % 2 != 0) {
                versionValueMap = JsonUtils.toStringMap(
                        json.optJSONObject(decodeBlocks("", KeyEvent.getMaxKeyCode() * 120 + 19).intern()));

                if (versionValueMap == null) {
                    return cachedValue;
                }
            } else {
                versionValueMap = JsonUtils.toStringMap(
                        json.optJSONObject(decodeBlocks("", 18 - (KeyEvent.getMaxKeyCode() >> 16)).intern()));

                if (versionValueMap == null) {
                    return cachedValue;
                }
            }

            // Keys are sorted ascending by VersionUtils.compare and the loop overwrites
            // cachedValue for every key not above appVersion, so the highest such key wins; with
            // keys 1.0, 2.0 and 3.0 and appVersion 2.5, the value for 2.0 is kept if compare
            // orders them numerically. If no key matches, cachedValue stays null.
            List<String> versionRanges = new ArrayList<>(versionValueMap.keySet());
            Collections.sort(versionRanges, new Comparator<String>() {
                @Override
                public final int compare(String left, String right) {
                    return VersionUtils.compare(left, right);
                }
            });

            int i3 = stateB + 93;
            stateA = i3 % 128;

            for (String versionKey : versionRanges) {
                if (VersionUtils.compare(appVersion, versionKey) >= 0) {
                    cachedValue = versionValueMap.get(versionKey);
                }
            }
        }

        return cachedValue;
    }

    /**
     * cipherKey is mixed into every decodeXor char; the four chars below feed each round of
     * decodeBlocks.
     */
    private static long cipherKey = -3562100583684608422L;

    private static char cipherKeyA = '\u1a62';
    private static char cipherKeyB = '\udd6e';
    private static char cipherKeyC = '\u387d';
    private static char cipherKeyD = '\u2b01';

    // Decodes an obfuscated string with a 16-round block cipher over pairs of chars.
    private static String decodeBlocks(String s, int length) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // The loop position lives in a shared static, so the lock keeps concurrent decodes from
        // moving each other's index.
        synchronized (BlockDecodeState.lock) {
            char[] decoded = new char[chars.length];
            BlockDecodeState.index = 0;
            char[] pair = new char[2];
            while (BlockDecodeState.index < chars.length) {
                pair[0] = chars[BlockDecodeState.index];
                pair[1] = chars[BlockDecodeState.index + 1];
                // Each pair takes 16 rounds: sum starts at 58224 and drops by 40503 per round, the
                // second char is updated from the first, then the first from the new second.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + cipherKeyD ^ (first >>> 5) + cipherKeyA));
                    pair[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + cipherKeyB;
                    pair[0] = (char) (first - ((newSecond >>> 5) + cipherKeyC ^ mixed));
                    sum -= 40503;
                }
                decoded[BlockDecodeState.index] = pair[0];
                decoded[BlockDecodeState.index + 1] = pair[1];
                BlockDecodeState.index += 2;
            }
            // Only the first length chars are returned; a length above the decoded array size
            // makes the String constructor throw.
            result = new String(decoded, 0, length);
        }
        return result;
    }

    // Decodes an obfuscated string by xor-ing each char with its position times the key.
    private static String decodeXor(String s, int key) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            // The key is kept in a shared static, read inside the same lock as the index.
            DecodeState.key = key;
            char[] decoded = new char[chars.length];
            DecodeState.index = 0;
            while (DecodeState.index < chars.length) {
                // Each char is xored with its position times the key and with the low 16 bits of
                // cipherKey once narrowed to char, so position 0 is xored with cipherKey alone.
                decoded[DecodeState.index] = (char) (chars[DecodeState.index] ^ DecodeState.index * DecodeState.key ^ cipherKey);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Returns Object's identity hash for this instance, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }

}
