package app.text.index;

import android.content.Context;

import app.camera.wallpaper.LookupHelper;

/**
 * 阿拉伯
 */
public class ArabicIndexer
        extends AbstractIndexer {

    public ArabicIndexer(Context context) {
        super(context);
    }

    @Override
    public int getSectionIndex(String text) {

        if (text.startsWith(prefixLetter)) {
            return 2;
        } else {
            return super.getSectionIndex(text);
        }
    }

    @Override
    public char normalizeChar(char inputChar) {
        String letter = String.valueOf(inputChar);
        if (letter.equals(variantLetterOne) ||
                letter.equals(variantLetterTwo) ||
                letter.equals(variantLetterThree)) {
            return 0x623;
        } else {
            return super.normalizeChar(inputChar);
        }
    }

    @Override
    public int getSkipOffset(char charAt) {
        if (charAt == 0x200F) {
            return 1;
        } else {
            return super.getSkipOffset(charAt);
        }
    }


    public static final String prefixLetter;

    static {
        prefixLetter = LookupHelper.lookup("");
    }

    public static final String variantLetterOne;

    static {
        variantLetterOne = LookupHelper.lookup("");
    }

    public static final String variantLetterTwo;

    static {
        variantLetterTwo = LookupHelper.lookup("");
    }

    public static final String variantLetterThree;

    static {
        variantLetterThree = LookupHelper.lookup("");
    }

}
