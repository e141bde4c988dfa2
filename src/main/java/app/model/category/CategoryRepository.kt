package app.model.category

/**
 * The emoji the emoji creation offers, in six buckets that follow the names of
 * `R.array.emoji_categories` (popular, faces, animals, food, scenery, festivals). Each bucket lists
 * its emoji as [CategoryItem]s.
 */
class CategoryRepository {

    /** One category: its emoji. */
    class Bucket(val items: List<CategoryItem>)

    val buckets: List<Bucket> by lazy {
        listOf(
            bucket(0x1F600..0x1F60F, 0x2764, 0x1F44D, 0x1F525, 0x2728, 0x1F389, 0x1F308, 0x1F431, 0x1F436),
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
