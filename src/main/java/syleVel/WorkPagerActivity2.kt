/*
 * Shows a list of wallpaper items as full-screen pages that swipe horizontally, starting at a
 * chosen index. The Launcher companion puts the list and the start index into intent extras, and
 * onCreate reads them back. setupPager then builds a FragmentStateAdapter that makes one
 * PreviewFragment per page, passing it the page index and the whole list. refreshPager notifies
 * the adapter so the page count matches the loaded list. It returns early when the list or the
 * pager is missing.
 */
package syleVel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseToolbarActivity
import app.ai.model.WallpaperItem
import app.discover.picture.PreviewFragment
import com.gyf.immersionbar.ImmersionBar
import java.io.Serializable

class WorkPagerActivity2 : BaseToolbarActivity() {

    private var pager: ViewPager2? = null

    /**
     * Stays null when the "works" extra is missing or is not a list, which gives the pager zero
     * pages.
     */
    private var works: MutableList<WallpaperItem>? = null

    /**
     * Start page. It is -1 when the extra is missing.
     */
    private var currentPosition = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            currentPosition = intent.getIntExtra("currentPosition", -1)
            val works = intent.getSerializableExtra("works")
            if (works is MutableList<*>) {
                this.works = works as MutableList<WallpaperItem>
            }
        }

        setupPager()
        refreshPager()
    }

    private fun setupPager() {
        pager = findViewById<ViewPager2>(R.id.facing)?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps two pages built on each side of the current one, so neighbouring pages are
            // ready before a swipe.
            offscreenPageLimit = 2
        }

        pager?.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                // Each page gets its own index together with the whole list, not a single item.
                return PreviewFragment.newInstance(
                    position, works
                )
            }

            override fun getItemCount(): Int {
                return works?.size ?: 0
            }
        }

        // Jumps without animation. ViewPager2 clamps out-of-range values such as -1 to the nearest
        // valid page, and ignores the call when there are no pages.
        pager?.setCurrentItem(currentPosition, false)
    }

    private fun refreshPager() {
        if (works == null || pager == null) {
            return
        }

        // Rebinds every page, because no finer change information is available here.
        pager?.adapter?.notifyDataSetChanged()
    }

    override fun setFullScreen() {
        // Lays content under a transparent status bar instead of fitting it inside the system
        // windows. It also sets the navigation bar colour from base_text_white with light icons.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .navigationBarColor(R.color.base_text_white)
            .navigationBarDarkIcon(false)
            .transparentStatusBar()
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_work_pager
    }

    fun hasBackButton(): Boolean {
        return true
    }

    fun getToolbarId(): Int {
        return R.id.win_idx_top
    }

    companion object Launcher {
        fun launch(
            context: Context,
            position: Int,
            works: List<WallpaperItem>
        ) {
            val intent = Intent(context, WorkPagerActivity2::class.java)
            // Throws ClassCastException when the given List is not Serializable at runtime.
            intent.putExtra("works", works as Serializable)
            intent.putExtra("currentPosition", position)
            context.startActivity(intent)
        }
    }
}
