package app.model.category

/**
 * The emoji the emoji creation offers, in six buckets that follow the names of
 * `R.array.emoji_categories` (popular, faces, animals, food, scenery, festivals). Each bucket lists
 * its emoji as [CategoryItem]s, each emoji in one bucket only (the result screen finds a keyword's
 * emoji among them all).
 */
class CategoryRepository {

    /** One category: its emoji. */
    class Bucket(val items: List<CategoryItem>)

    /**
     * Built on first access and then kept; every later read gets the same lists.
     */
    val buckets: List<Bucket> by lazy {
        /**
         * Order must match the names in R.array.emoji_categories; a one-value range such as
         * 0x1F9E7..0x1F9E7 adds a single emoji.
         */
        listOf(
            bucket(0x2764, 0x1F44D, 0x1F525, 0x2728, 0x1F4AF, 0x1F44F, 0x1F4AA, 0x1F44C, 0x1F496, 0x1F923, 0x1F970, 0x1F929, 0x1F914, 0x1F973, 0x2B50, 0x1F44B),
            bucket(0x1F600..0x1F64F),
            bucket(0x1F400..0x1F43F, 0x1F980..0x1F9AE),
            bucket(0x1F345..0x1F37F, 0x1F950..0x1F96F),
            bucket(0x1F300..0x1F320, 0x1F3D4..0x1F3DF),
            bucket(0x1F380..0x1F393, 0x1F9E7..0x1F9E7),
        )
    }

    private fun bucket(vararg parts: Any): Bucket {
        val items = ArrayList<CategoryItem>()
        for (part in parts) {
            when (part) {
                is IntRange -> part.forEach { items.add(CategoryItem(String(Character.toChars(it)))) }
                is Int -> items.add(CategoryItem(String(Character.toChars(part))))
            }
        }
        return Bucket(items)
    }
}
