/*
 * Represents a node of a tree with a name, content, icon URL, title and child nodes, and builds a
 * whole subtree from nested JSON. The JSON constructor calls itself for each object in the
 * children array, so one call on the root parses every level.
 */
package app.ai.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TreeNode implements Serializable {

    public String name;
    public String content;

    public String iconUrl;
    public String title;
    public ArrayList<TreeNode> children;

    public TreeNode(String name, String content, String iconUrl, String title, ArrayList<TreeNode> children) {
        this.name = name;
        this.content = content;
        this.iconUrl = iconUrl;
        this.title = title;
        this.children = children;
    }

    public TreeNode() {
        this(null, null, null, null, null);
    }

    public TreeNode(JSONObject json) {
        this();
        // Missing keys become org.json defaults rather than null.
        name = json.optString("name");
        content = json.optString("content");
        iconUrl = json.optString("iconUrl");
        title = json.optString("title");
        JSONArray childrenJS = json.optJSONArray("children");

        JSONObject item;

        // children stays null when the key is absent or not an array, while an empty array gives
        // an empty list, so callers must tell null from empty.
        if (childrenJS!= null ) {
            setChildren(new ArrayList<>());
            int length = childrenJS.length();
            for (int i = 0; i < length; i++) {
                item = childrenJS.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array; for example [{...}, 5, {...}] gives two children.
                if (null == item) {
                    continue;
                }

                // Recursion depth equals the JSON nesting depth, one stack frame per level.
                TreeNode treeNode = new TreeNode(item);
                ArrayList<TreeNode> children = getChildren();
                // This check always passes, because the list is set before the loop.
                if (null != children) {
                    children.add(treeNode);
                }
            }

        }

    }

    public String getContent() {
        return content;
    }

    public ArrayList<TreeNode> getChildren() {
        return children;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setChildren(ArrayList<TreeNode> children) {
        this.children = children;
    }

    public String getTitle() {
        return title;
    }
}
