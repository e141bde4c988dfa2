package app.goods.view.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

import app.camera.wallpaper.LookupHelper;
import app.media.store.cache.DensityConverter;

/**
 * 用于 Html 转 Spannable
 */
public class HtmlSpanHandler implements Html.TagHandler {

    public int endIndex = 0;
    public int startIndex = 0;
    public final Context context;
    public final ColorStateList textColors;

    public HtmlSpanHandler(Context context, ColorStateList textColors) {
        LookupHelper.lookup("");
        this.context = context;
        this.textColors = textColors;
    }

    public final HashMap<String, String> attributes = new HashMap<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        readAttributes(xmlReader);
        if (tag.equalsIgnoreCase(LookupHelper.lookup(""))) {
            if (opening) {
                markStart(tag, output, xmlReader);
            } else {
                applySpans(tag, output, xmlReader);
                attributes.clear();
            }
        }
    }
    public void markStart(@SuppressWarnings("unused") String tag, Editable output, @SuppressWarnings("unused") XMLReader xmlReader) {
        startIndex = output.length();
    }
    public void applySpans(@SuppressWarnings("unused") String tag, Editable output, @SuppressWarnings("unused") XMLReader reader) {
        endIndex = output.length();

        String colorString = attributes.get(LookupHelper.lookup(""));
        String size = attributes.get(LookupHelper.lookup(""));
        String style = attributes.get(LookupHelper.lookup(""));

        if (!TextUtils.isEmpty(style)) {
            applyStyleAttributes(startIndex, endIndex, output, style);
        }


        if (!TextUtils.isEmpty(size)) {
            size = size.split(LookupHelper.lookup(""))[0];
        }

        if (!TextUtils.isEmpty(colorString)) {
            if (colorString.startsWith(LookupHelper.lookup(""))) {
                Resources res = Resources.getSystem();
                String name = colorString.substring(1);
                int colorRes = res.getIdentifier(name, LookupHelper.lookup(""), LookupHelper.lookup(""));
                if (colorRes != 0) {
                    output.setSpan(new ForegroundColorSpan(res.getColor(colorRes)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    applyDefaultColor(startIndex,endIndex,output);
                }
            }
        }
        if (!TextUtils.isEmpty(size)) {
            try {
                int px = context != null ? DensityConverter.dpToPx(context, Math.round(Float.parseFloat(size.trim()))) : 16;
                output.setSpan(new AbsoluteSizeSpan(px), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    public final void applyStyleAttributes(int startIndex, int endIndex, Editable output, String style) {
        String[] items = style.split(LookupHelper.lookup(""));
        final Map<String, String> map = new HashMap<>();
        if (items != null) {
            for (String item : items) {
                String[] pairs = item.split(LookupHelper.lookup(""));
                if (pairs != null && pairs.length == 2) {
                    map.put(pairs[0].trim(), pairs[1].trim());
                }
            }
        }

        String colorString = map.get(LookupHelper.lookup(""));
        String size = map.get(LookupHelper.lookup(""));
        String weightString = map.get(LookupHelper.lookup(""));

        if (!TextUtils.isEmpty(weightString)
                && LookupHelper.lookup("").equalsIgnoreCase(weightString)) {
            output.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!TextUtils.isEmpty(weightString)
                && LookupHelper.lookup("").equalsIgnoreCase(weightString)) {
            output.setSpan(new StyleSpan(Typeface.ITALIC), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(size)) {
            size = size.split(LookupHelper.lookup(""))[0];
        }

        if (!TextUtils.isEmpty(colorString)) {
            if (colorString.startsWith(LookupHelper.lookup(""))) {
                Resources res = Resources.getSystem();
                String name = colorString.substring(1);
                int colorRes = res.getIdentifier(name, LookupHelper.lookup(""), LookupHelper.lookup(""));
                if (colorRes != 0) {
                    output.setSpan(new ForegroundColorSpan(res.getColor(colorRes)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                try {
                    int color = Color.parseColor(colorString);
                    output.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                    applyDefaultColor(startIndex, endIndex, output);
                }
            }

        }
        if (!TextUtils.isEmpty(size)) {
            try {
                int px = context != null ? DensityConverter.dpToPx(context, Math.round(Float.parseFloat(size.trim()))) : 16;
                output.setSpan(new AbsoluteSizeSpan(px), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }



    }

    public final void applyDefaultColor(int startIndex,int endIndex,Editable output){
        if(textColors != null){
            output.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, textColors, null), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            output.setSpan(new ForegroundColorSpan(0xff2b2b2b), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    // Copies the current element's attributes out of the reader's private fields
    public final void readAttributes(XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField(LookupHelper.lookup(""));
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField(LookupHelper.lookup(""));
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField(LookupHelper.lookup(""));
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField(LookupHelper.lookup(""));
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);
            for (int i = 0; i < len; i++) {
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
