package app.text.index;

import android.content.Context;

/**
 * 泰语索引生成器
 */
public class ThaiIndexer extends AbstractIndexer {

    public ThaiIndexer(Context context) {
        super(context);
    }

    @Override
    public int getSkipOffset(char charAt) {
        switch (charAt) {
            case 0x0E40:
            case 0x0E41:
            case 0x0E42:
            case 0x0E43:
            case 0x0E44:
                return 1;
            default:
                return super.getSkipOffset(charAt);
        }
    }
}
