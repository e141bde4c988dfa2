package app.content.category;

import java.util.List;

/** An entry of a category list: its key, the entry it stands for, and its child entries. */
public interface CategoryItem {

    String getKey();

    CategoryItem getBase();

    List<CategoryItem> getItems();
}
