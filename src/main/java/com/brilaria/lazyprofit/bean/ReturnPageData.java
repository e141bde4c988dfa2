/*
 * Holds one page of VipOrder results along with its paging state, and converts it to and from
 * JSON. fillData takes the list and reads total, isEnd, nextPageStart, endTime and version from a
 * JSON object. currentPage, nextDeadLine and batchId keep their values unless their setters are
 * called. toJsonString writes all eight scalar fields plus the list as a JSON array.
 */
package com.brilaria.lazyprofit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.ByteStringHelper;

import json.JsonValues;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ReturnPageData<T> {
    public int total;
    public long currentPage;
    public long nextPageStart;
    public boolean isEnd;
    /**
     * Starts at -1, while every other numeric field starts at 0.
     */
    public long nextDeadLine = -1;
    public long batchId;
    public long endTime;
    public long version;

    /**
     * Starts as an empty list. setDataList and fillData both reject null, so neither of them can
     * leave it null.
     */
    public List<VipOrder> dataList = new ArrayList<>();

    public final boolean isEnd() {
        return isEnd;
    }

    public final int getTotal() {
        return total;
    }

    public final long getNextPageStart() {
        return nextPageStart;
    }

    public final long getNextDeadLine() {
        return nextDeadLine;
    }

    public final void setNextDeadLine(long nextDeadLine) {
        this.nextDeadLine = nextDeadLine;
    }

    public final void setBatchId(long batchId) {

        this.batchId = batchId;
    }

    public final void setEndTime(long endTime) {

        this.endTime = endTime;
    }

    public final long getBatchId() {
        return batchId;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final long getVersion() {
        return version;
    }

    /**
     * Only the list is checked. A page with total 5 and an empty list still returns false.
     */
    public final boolean isValid() {
        return !dataList.isEmpty();
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    public final long getCurrentPage() {
        return currentPage;
    }

    public final void setNextPageStart(long nextPageStart) {
        this.nextPageStart = nextPageStart;
    }

    public final void setEnd(boolean end) {
        isEnd = end;
    }

    public final void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public final void setDataList(List<VipOrder> dataList) {
        Intrinsics.checkNotNull(dataList, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        // The caller's list is stored as the same object, so later changes to it show up here.
        this.dataList = dataList;
    }

    public final List<VipOrder> getDataList() {
        return dataList;
    }

    public final void fillData(List<VipOrder> dataList, JSONObject json) {
        Intrinsics.checkNotNull(dataList, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        Intrinsics.checkNotNull(json, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        // The orders come in as a ready-made list; none are parsed from json.
        this.dataList = dataList;
        // optInt returns 0 when the key is absent or not numeric, so a missing field resets total
        // to 0 instead of keeping its old value.
        total = json.optInt(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        // Only the exact value 1 gives true. A value of 0 or 2, or a missing key, gives false.
        isEnd = json.optInt(ByteStringHelper.keyOf(new byte[]{}, new byte[]{})) == 1;
        // Like the fields below, this becomes 0 when the key is missing.
        nextPageStart = json.optLong(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        endTime = json.optLong(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        version = json.optLong(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
    }

    public final String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), total);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), currentPage);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), nextPageStart);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), isEnd);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), nextDeadLine);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), batchId);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), endTime);
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), version);

            // If any single order fails to serialize, this whole entry becomes JsonValues.EMPTY
            // and no partial array is written.
            json.put(ByteStringHelper.keyOf(new byte[]{}, new byte[]{}), listToJsonArray(dataList));

            String jsonString = json.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
            return jsonString;
        } catch (Throwable e) {
            // sneakyThrow never returns. The throw keyword only tells the compiler this branch
            // ends here, and the original exception propagates unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Falls back to JsonValues.EMPTY when an order cannot be serialized
    private Object listToJsonArray(List<VipOrder> dataList) {
        try {
            JSONArray array = new JSONArray();
            // Building stops at the first failing order, and the entries already added are dropped
            // with the array.
            for (VipOrder order : dataList) {
                array.put(order.toJson());
            }
            return array;
        } catch (Exception e) {
            e.printStackTrace();
            return JsonValues.EMPTY;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the throwable keeps its original type when it
        // propagates.
        throw (E) thrown;
    }
}
