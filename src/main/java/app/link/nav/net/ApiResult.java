package app.link.nav.net;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of items parsed from an API answer, with the counts and the answer it came from.
 */
public class ApiResult<T> {
    /**
     * Never null: setData swaps a null list for an empty one.
     */
    private List<T> data = new ArrayList<>();
    private int count;
    private int totalCount;
    /**
     * Boxed so that "never set" (null) differs from a total set to 0; only setTotal fills it.
     */
    private Integer total;
    private JSONObject source;
    private Throwable error;

    public ApiResult() {
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<T> data, JSONObject source) {
        setData(data);
        this.source = source;
    }

    public void setDataWithSource(List<T> data, JSONObject source) {
        setData(data, source);
    }

    public List<T> getItems() {
        return data;
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public List<T> getWorks() {
        return data;
    }

    public JSONObject getSource() {
        return source;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    // A total set by the app, else the server's total when the answer has one, else the counts
    // set by the parser.
    public int getTotal() {
        if (total != null) {
            return total;
        }
        if (source != null && source.has("total")) {
            // A "total" that is present but not a number reads as 0 (optInt's default) and still
            // wins over the counts.
            return source.optInt("total");
        }
        // totalCount unless it is 0, then count: totalCount 0 and count 20 gives 20.
        return totalCount != 0 ? totalCount : count;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean getHasMore() {
        // False when there is no answer or it has no "hasMore".
        return source != null && source.optBoolean("hasMore", false);
    }

    // The app's lists read the answer's hasMore as "this was the last page".
    public boolean isEndPage() {
        return getHasMore();
    }

    public long getNextPage() {
        // 0 when there is no answer or it has no "nextPage".
        return source == null ? 0L : source.optLong("nextPage", 0L);
    }

    public long getNextPageNum() {
        return getNextPage();
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
