package app.text.index;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;

import app.main.base.R;
import app.camera.wallpaper.LookupHelper;

/**
 * 基础索引生成器
 */
public abstract class AbstractIndexer {
    public static final String defaultChars = LookupHelper.lookup("");
    public HashMap<Character, Character> letterMap;
    public Context context;
    public boolean hashNonLetters = true;

    public AbstractIndexer(Context context) {
        LookupHelper.lookup("");
        this.context = context;
        if (letterMap == null) {
            letterMap = new HashMap<>();
            buildLetterMap();
        }
    }

    public Character getIndexCharacter(CharSequence text) {
        String input = text.toString().trim();
        int position = getSectionIndex(input);
        char http = input.charAt(position + getSkipOffset(input.charAt(position)));

        http = normalizeChar(http);
        Character result = letterMap.get(http);
        if (result != null) {
            return result;
        }

        if (hashNonLetters) {
            return '#';
        }

        if (http >= '0' && http <= '9') {
            return '#';
        }
        return defaultChars.charAt(0);
    }

    public int getSectionIndex(String text) {
        return 0;
    }

    public char normalizeChar(char inputChar) {
        return inputChar;
    }

    public int getSkipOffset(char charAt) {
        return 0;
    }

    public final void buildLetterMap() {
        Resources r = context.getResources();
        String[] charArr = r.getStringArray(R.array.all_char_index_array);
        for (String char1 : charArr) {
            int len = char1.length();
            char code = char1.charAt(0);
            for (int i = 0; i < len; i++) {
                char ch = char1.charAt(i);
                if (!letterMap.containsKey(ch)) {
                    letterMap.put(ch, code);
                }
            }
        }
    }
}
