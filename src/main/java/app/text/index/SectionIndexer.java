package app.text.index;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.camera.wallpaper.LookupHelper;

/**
 * 索引生成器，负责根据传入的字符串，找到合适的section
 */
public class SectionIndexer {
    public static final String fallbackSection;
    public static final String mergedLetterOne;
    public static final String mergedLetterTwo;
    public static final String mergedLetterThree;
    public static final Pattern ignoredPattern;
    public boolean useFallback = false;
    public final DefaultIndexer indexer;
    public final String letterSection;

    static {
        LookupHelper.lookup("");
        fallbackSection = LookupHelper.lookup("");
        mergedLetterOne = LookupHelper.lookup("");
        mergedLetterTwo = LookupHelper.lookup("");
        mergedLetterThree = LookupHelper.lookup("");
        ignoredPattern = Pattern.compile(LookupHelper.lookup(""));
    }

    public SectionIndexer(Context context) {
        DefaultIndexer indexer = null;
        Locale locale = getConfigLocale(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && locale != null &&
                Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            indexer = new ChineseIndexer();
        }

        try {
            if (indexer == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                indexer = new ConfigReflectiveIndexer(context);
            }
        } catch (Exception e) {
            useFallback = true;
        }

        try {
            if (indexer == null) {
                indexer = new ReflectiveIndexer(context);
            }
        } catch (Exception e) {
            useFallback = true;
        }

        if (indexer == null && locale != null &&
                Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            indexer = new ChineseIndexer();
        }
        this.indexer = indexer != null ? indexer : new AlphabetIndexer();
        // 日语特殊处理
        if (context.getResources().getConfiguration().locale.getLanguage()
                .equals(Locale.JAPANESE.getLanguage())) {
            letterSection = LookupHelper.lookup("");
        } else {
            letterSection = LookupHelper.lookup("");
        }
    }

    public static String stripIgnored(CharSequence value) {
        if (value == null) {
            return null;
        }
        Matcher matcher = ignoredPattern.matcher(value);
        return matcher.replaceAll(LookupHelper.lookup(""));
    }

    public static Locale getConfigLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config == null ? null : Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                config.locale : config.locale;
    }

    public String getSectionLabel(CharSequence input) {
        String text = stripIgnored(input);
        int section = indexer.getSectionIndex(text);
        String result = indexer.getLetterAt(section);

        // Letters left without a label are merged into one section.
        if (app.net.util.LocaleUtils.getCurrentLocale().getLanguage()
                .equals(LookupHelper.lookup("")) &&
                result.trim().isEmpty() && text.length() > 0) {
            char firstChar = text.charAt(0);

            // Sometimes the string starts with a hidden RTL mark (U+200F), skip it
            if (firstChar == 0x200F) {
                firstChar = text.charAt(1);
            }

            String firstLetter = String.valueOf(firstChar);
            if (firstLetter.equals(mergedLetterOne) ||
                    firstLetter.equals(mergedLetterTwo) ||
                    firstLetter.equals(mergedLetterThree)) {
                return LookupHelper.lookup("");
            }
        }

        // The indexer can return an empty label when the text is not in the index
        if (stripIgnored(result).isEmpty() && text.length() > 0) {
            int codePoint = text.codePointAt(0);
            if (Character.isDigit(codePoint)) {
                return LookupHelper.lookup("");
            } else if (Character.isLetter(codePoint)) {
                return letterSection;
            } else {
                return fallbackSection;
            }
        } else if (result.equals(LookupHelper.lookup(""))) {
            return fallbackSection;
        }
        return result;
    }

    public boolean isUseFallback() {
        return useFallback;
    }

    public static class DefaultIndexer {
        public final static String alphabet = LookupHelper.lookup("");
        public final static int alphabetLastIndex = LookupHelper.lookup("").length() - 1;

        public String getLetterAt(int index) {
            return alphabet.substring(index, index + 1);
        }

        public int getSectionIndex(String text) {
            if (text.isEmpty()) {
                return alphabetLastIndex;
            }
            int index = alphabet.indexOf(text.substring(0, 1).toUpperCase());
            if (index != -1) {
                return index;
            }
            return alphabetLastIndex;
        }
    }

    public static class ReflectiveIndexer extends DefaultIndexer {
        public Object reflectedIndexer;
        public Method letterAtMethod;
        public Method indexOfMethod;

        public ReflectiveIndexer(Context context) throws Exception {
            Locale locale = app.net.util.LocaleUtils.getCurrentLocale();
            Class<?> indexerClass = Class.forName(LookupHelper.lookup(""));
            indexOfMethod = indexerClass.getDeclaredMethod(LookupHelper.lookup(""), String.class);
            letterAtMethod = indexerClass.getDeclaredMethod(LookupHelper.lookup(""), int.class);
            reflectedIndexer = indexerClass.getConstructor(Locale.class).newInstance(locale);

            // also pass English when the locale is not English
            if (!locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                indexerClass.getDeclaredMethod(LookupHelper.lookup(""), Locale.class).invoke(reflectedIndexer, Locale.ENGLISH);
            }
        }

        @Override
        public String getLetterAt(int index) {
            try {
                return (String) letterAtMethod.invoke(reflectedIndexer, index);
            } catch (Exception e) {
                return super.getLetterAt(index);
            }
        }

        @Override
        public int getSectionIndex(String text) {
            try {
                return (int) indexOfMethod.invoke(reflectedIndexer, text);
            } catch (Exception e) {
                return super.getSectionIndex(text);
            }
        }
    }

    public static class ConfigReflectiveIndexer extends DefaultIndexer {
        public Method indexOfMethod;
        public Method entryAtMethod;
        public Method entryLabelMethod;
        public Object indexInstance;

        public ConfigReflectiveIndexer(Context context) throws Exception {
            Object localeList = Configuration.class.getDeclaredMethod(LookupHelper.lookup("")).invoke(context.getResources().getConfiguration());
            int size = (int) localeList.getClass().getDeclaredMethod(LookupHelper.lookup("")).invoke(localeList);
            Method method = localeList.getClass().getDeclaredMethod(LookupHelper.lookup(""), int.class);
            Locale locale = size == 0 ? Locale.ENGLISH : (Locale) method.invoke(localeList, 0);

            Class<?> indexerClass = Class.forName(LookupHelper.lookup(""));
            indexInstance = indexerClass.getConstructor(Locale.class).newInstance(locale);

            Method addLocalesMethod = indexerClass.getDeclaredMethod(LookupHelper.lookup(""), Locale[].class);
            Locale deviceLocale = Locale.getDefault();
            addLocalesMethod.invoke(indexInstance, new Object[]{new Locale[]{deviceLocale}});
            addLocalesMethod.invoke(indexInstance, new Object[]{new Locale[]{Locale.ENGLISH}});

            indexInstance = indexInstance.getClass().getDeclaredMethod(LookupHelper.lookup("")).invoke(indexInstance);

            indexOfMethod = indexInstance.getClass().getDeclaredMethod(LookupHelper.lookup(""), CharSequence.class);

            entryAtMethod = indexInstance.getClass().getDeclaredMethod(LookupHelper.lookup(""), int.class);
            entryLabelMethod = entryAtMethod.getReturnType().getDeclaredMethod(LookupHelper.lookup(""));
        }

        @Override
        public String getLetterAt(int index) {
            try {
                Object entry = entryAtMethod.invoke(indexInstance, index);
                return (String) entryLabelMethod.invoke(entry);
            } catch (Exception e) {
                return super.getLetterAt(index);
            }
        }

        @Override
        public int getSectionIndex(String text) {
            try {
                return (int) indexOfMethod.invoke(indexInstance, text);
            } catch (Exception e) {
                return super.getSectionIndex(text);
            }
        }
    }

    public final static class AlphabetIndexer extends DefaultIndexer {
        public final static int lettersLastIndex = LookupHelper.lookup("").length() - 1;
        public final static String letters = LookupHelper.lookup("");

        @Override
        public String getLetterAt(int index) {
            return letters.substring(index, index + 1);
        }

        @Override
        public int getSectionIndex(String text) {
            if (text.isEmpty()) {
                return lettersLastIndex;
            }
            int index = letters.indexOf(text.substring(0, 1).toUpperCase());
            if (index != -1) {
                return index;
            }
            return lettersLastIndex;
        }
    }

    public final static class ChineseIndexer extends DefaultIndexer {
        public final static String chineseAlphabet = LookupHelper.lookup("");
        public final static int chineseLastIndex = LookupHelper.lookup("").length() - 1;

        @Override
        public String getLetterAt(int index) {
            return chineseAlphabet.substring(index, index + 1);
        }

        @Override
        public int getSectionIndex(String text) {
            if (text.isEmpty()) {
                return chineseLastIndex;
            } else {
                int index = chineseAlphabet.indexOf(text.substring(0, 1).toUpperCase());
                if (index != -1) {
                    return index;
                } else {
                    ArrayList<Photo.Facing> buffer =
                            Photo.getInstance().search(text);
                    if (buffer != null && !buffer.isEmpty()) {
                        Photo.Facing item = buffer.get(0);
                        String py = item.text;
                        if (!TextUtils.isEmpty(py)) {
                            index = chineseAlphabet.indexOf(py.substring(0, 1).toUpperCase());
                            if (index != -1) {
                                return index;
                            }
                        }
                    }

                    return chineseLastIndex;
                }
            }
        }
    }
}
