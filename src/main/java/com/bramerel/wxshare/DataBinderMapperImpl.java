/*
 * Supplies the data binding framework with lookup tables for this module and lists the
 * base-adapters mapper as a dependency, so the framework also consults that mapper. The tables
 * built here are empty apart from one variable-name entry. As built, getDataBinder returns null
 * for every layout id, and getLayoutId returns 0 for every name.
 */
package com.bramerel.wxshare;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout ids whose views must carry a tag; it starts empty, so get(i) returns the default 0
     * and the tag check never throws.
     */
    public static final SparseIntArray tagRequiredIds;

    static {
        tagRequiredIds = new SparseIntArray(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // Returns null both for untagged layouts and for tagged views; the exception fires only
        // for a listed id whose view has no tag.
        if (tagRequiredIds.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // Null and unknown names both map to 0. For example, "main" is not in the empty map, so
        // get yields null and the method returns 0.
        if (str == null || (num = LayoutIds.idsByName.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get gives null for any id other than 0.
        return BrIdNames.namesById.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Only the first root view's tag is checked; a null or empty array returns null before the
        // table lookup.
        if (viewArr == null || viewArr.length == 0 || tagRequiredIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> idsByName;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            idsByName = hashMap;
        }
    }

    public static class BrIdNames {
        public static final SparseArray<String> namesById;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            namesById = sparseArray;
            // Id 0 is the only entry.
            sparseArray.put(0, "_all");
        }
    }
}
