/*
 * Shows a user's saved works full screen, either as one PageFragment in a container when opened
 * with isFromAIKey, or otherwise as a horizontal ViewPager2 with one PageFragment per work. The
 * works come in through intent extras and are copied into the companion's allWorks, which other
 * code reads through getWorkList. In pager mode that list is filtered to the current owner status
 * and grows page by page from CynoDexApi once the last page is selected. Sharing runs from
 * setShareInfo through a storage-permission check, and onActivityResult routes each request code
 * back into that flow. updateAdapter drops a deleted work, refreshes the pages and posts a
 * WorksChangedEvent.
 */
package syleVel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.cynodex.account.filter.CreationFilter
import app.ui.base.BaseToolbarActivity
import com.ai.install.ActionHolder
import app.http.core.ApiException
import app.link.nav.net.ApiResult as DensityUtils
import com.ai.share.PictureShareDialog
import app.cynodex.history.HistoryWorks
import app.download.internal.core.manager.PermissionUtils
import app.ai.model.AiHistoryRecord
import app.ai.model.TextTriple
import app.cynodex.service.CynoDexApi
import app.picture.model.ColorRes2
import app.emoji.picture.CreateResult as ShareItem
import app.cynodex.share.WorksChangedEvent
import app.cynodex.share.getCustomShareType
import vip.sdk.account.UserAccount
import app.media.store.cache.FileUtils
import app.picture.share.ShareIntentHelper
import app.install.dialog.ToastUtils
import app.bar.core.StatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.ui.detail.ResultFragment as PageFragment
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 预览
 */

class WorkPreviewActivity : BaseToolbarActivity() {
    private lateinit var viewPager: ViewPager2
    private lateinit var mShareInfo: ColorRes2
    /**
     * Index into allWorks of the page on screen; -1 means no valid start position, so
     * readIntentExtras shows nothing.
     */
    private var currentPosition = -1
    private var isEndPage = false
    /**
     * Paging cursor for loadNextPage, set from the intent and then replaced by each response's
     * nextPageNum.
     */
    private var nextPageNum = 1L
    private var hasStoragePermission = false
    private var currentFragment: Fragment? = null
    /**
     * The activity's own list, separate from allWorks: readIntentExtras copies its elements into
     * allWorks, loaded pages are appended to both, and only allWorks is filtered by owner.
     */
    private var works: MutableList<AiHistoryRecord> = mutableListOf()
    private lateinit var container: FrameLayout
    private var formSource: TextTriple? = null
    private var fromAiKey = false
    private var shareText: String? = null
    /**
     * Last page response; updateAdapter posts it as the event payload if it is set, and falls back
     * to the plain works list otherwise.
     */
    private var nextPage: DensityUtils<AiHistoryRecord>? = null
    private var shareDialog : PictureShareDialog? = null
    private var shareChannel = ""
    private var isLoadingPage = false

    /**
     * Code 1003 is the one shareImage passes to SharePictureActivity, whose result carries the
     * output file path; 1000 and 1001 go to the open share dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000, 1001 -> shareDialog?.onActivityResult(requestCode, resultCode, data)
            1003 ->
                saveImageToGallery(data?.getStringExtra("intentKeyOutFilePath"))
            9000 -> if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                shareImage()
            }
        }
    }

    override fun getLayoutId() = 2131558436

    override fun hasNotch() = true

    override fun getNavigationIconRes() = 2131231482

    override fun getMenuResId(): Int {
        return 2131623939
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -0x1 is the ARGB int 0xFFFFFFFF, opaque white.
        setTitleColor(-0x1)
        // Must run before readIntentExtras, which touches container and viewPager.
        initViews()
        readIntentExtras()

    }

    private fun initViews() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        viewPager = findViewById<ViewPager2>(R.id.viewPager)!!
        container = findViewById<FrameLayout>(R.id.container)!!
    }

    /**
     * allWorks lives in the companion and outlives this instance, and readIntentExtras appends to
     * it; clearing it here keeps the next launch from starting with old works.
     */
    override fun onDestroy() {
        allWorks.clear()
        super.onDestroy()
    }

    private fun readIntentExtras() {
        intent?.let {
            currentPosition = it.getIntExtra("currentPosition", -1)
            // The cast is unchecked and throws if the extra is not a list; an empty list falls
            // back to HistoryWorks.getWorkList().
            it.getSerializableExtra("works")?.let { worksData ->
                works = if ((worksData as MutableList<AiHistoryRecord>).size > 0) worksData else HistoryWorks.getWorkList()
                allWorks.addAll(works)
            }
            // A missing extra gives 0 here, not the field's initial 1.
            nextPageNum = it.getLongExtra("nextPageNum", 0)
            isEndPage = it.getBooleanExtra("isEndPage", false)
            fromAiKey = it.getBooleanExtra("isFromAIKey", false)
            formSource = it.getSerializableExtra("form_source") as? TextTriple
        }
        if (currentPosition >= 0 && currentPosition < allWorks.size) {
            // AI-key mode shows one fixed fragment with no pager and no paging.
            if (fromAiKey) {
                container.visibility = View.VISIBLE
                currentFragment = PageFragment.newInstance(fromAiKey, allWorks[currentPosition], formSource)
                currentFragment?.let {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.container, it).commitAllowingStateLoss()
                }
            } else {
                // Filtering happens before the pager is built so that currentPosition indexes the
                // filtered list.
                filterWorksByOwner(allWorks)
                setupViewPager()
            }
        }
        UserAccount.forceVipPrompt()?.let { shareChannel = it.channel }
    }

    private fun setupViewPager() {
        viewPager.visibility = View.VISIBLE
        // Keeps two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(
                position: Int
            ): Fragment {
                // Built fresh for each page; second reflects the VIP state when that page's
                // fragment is created.
                val sourceTriple = TextTriple()
                sourceTriple.first = "CreateFinishPage"
                sourceTriple.fromPage = formSource?.first
                sourceTriple.third = formSource?.second
                sourceTriple.second = if (UserAccount.isVipActive()) "Paid" else "Trial"
                return PageFragment.newInstance(
                    fromAiKey,
                    allWorks[position],
                    sourceTriple
                )
            }

            // FragmentStateAdapter tags each fragment "f" plus this id, which onMenuItemSelected
            // rebuilds to find the visible page; toLong throws NumberFormatException for a
            // non-numeric creationId.
            override fun getItemId(position: Int): Long {
                return allWorks[position].creationId?.toLong() ?: allWorks[position].hashCode().toLong()
            }

            // Linear scan by creationId; after notifyDataSetChanged the adapter keeps fragments
            // whose id is still found and drops the rest.
            override fun containsItem(itemId: Long): Boolean {
                for (w in allWorks) {
                    if (w.creationId == itemId.toString()) {
                        return true
                    }
                }
                return false
            }

            override fun getItemCount(): Int {
                return allWorks.size
            }
        }
        // Jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With 30 works, selecting position 29 starts loadNextPage unless the last response
            // said isEndPage.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (!isEndPage && position == allWorks.size - 1) {
                    loadNextPage()
                }
            }
        })
    }

    private fun loadNextPage() {
        // A second request is not started while one is still running, so swiping back and forth on
        // the last page does not append the same page twice.
        if (isLoadingPage) return
        isLoadingPage = true
        lifecycleScope.launch {
            try {
                nextPage = withContext(Dispatchers.IO) {
                    CynoDexApi.instance.getMyWallpapers(nextPageNum, 30, UserAccount.userId() ?: "")
                }
                nextPage?.let { pageData ->
                    isEndPage = pageData.isEndPage
                    nextPageNum = pageData.nextPageNum
                    works.addAll(pageData.works)
                    allWorks.addAll(pageData.works)
                    // Filtering again reuses currentPosition to find the shown work in the longer
                    // list.
                    filterWorksByOwner(allWorks)
                    viewPager.adapter?.notifyDataSetChanged()
                }
            } catch (ignore: ApiException) {
            } finally {
                isLoadingPage = false
            }
        }
    }

    private fun shareImage() {
        // Uses SharePictureActivity only when the stored permission flag is set and the custom
        // share type equals the result's ratio; otherwise shares the origin URL as text.
        if (hasStoragePermission && getCustomShareType() == mShareInfo.result?.ratio) {
            SharePictureActivity.startActivityForResult(this, 1003, mShareInfo, hasStoragePermission, true)
        } else {
            ShareIntentHelper.instance.share(this, null, shareText, null, null, true)
        }
    }

    /**
     * shareImage reads mShareInfo, so this must run before any shareImage call, including the
     * retry from request code 9000.
     */
    fun setShareInfo(hasPermission: Boolean, triple: ColorRes2) {
        hasStoragePermission = hasPermission
        mShareInfo = triple
        shareText = mShareInfo.result?.originUrl
        if (PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")){
            shareImage()
        } else {
            // Type 0 asks for storage. PermissionActivity answers under its request code 9000, the
            // branch in onActivityResult that resumes sharing once permission is granted.
            PermissionActivity.startForResult(this, 0, "", false)
        }
    }

    fun showShareDialog(item: ShareItem?, showSave: Boolean, isOwner: Boolean) {
        // The save option appears only when showSave and isOwner are both true; the dialog is kept
        // so onActivityResult can hand it codes 1000 and 1001.
        shareDialog = PictureShareDialog.newInstance(true, showSave && isOwner, ColorRes2(item, shareChannel))
        shareDialog?.setFormSource(formSource)
        shareDialog?.show(supportFragmentManager, "ShareFriendsFragmentTag")
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // In pager mode the tag is rebuilt with the same formula as getItemId, so a change
            // there must be matched here.
            R.id.action_reset -> {
                if (fromAiKey) {
                    (currentFragment as? PageFragment)?.applyRatioState()
                } else if (currentPosition >= 0 && currentPosition < allWorks.size) {
                    (supportFragmentManager.findFragmentByTag("f" + (allWorks[currentPosition].creationId?.toLong() ?: allWorks[currentPosition].hashCode().toLong())) as? PageFragment)?.applyRatioState()
                }
            }
        }
        // Always reports the item as not consumed.
        return false
    }

    /**
     * Precondition: currentPosition is a valid index on entry. Example: [A other, B owner, C
     * owner] with position 2 (C) becomes [B, C] with position 1. If the current work is removed,
     * currentPosition keeps its old value.
     */
    private fun filterWorksByOwner(works: MutableList<AiHistoryRecord>) {
        val currentWork = works[currentPosition]
        val iterator = works.iterator()
        while (iterator.hasNext()) {
            val work = iterator.next()
            if (CreationFilter.creationOwner() != work.status) {
                iterator.remove()
            }
        }
        if (works.contains(currentWork)) {
            currentPosition = works.indexOf(currentWork)
        }
    }

    private fun saveImageToGallery(imageUrl: String?) {
        // Does nothing for a null or empty path.
        if(imageUrl.isNullOrEmpty()) return
        lifecycleScope.launch{
            var isSaved = false
            withContext(Dispatchers.IO) {
                isSaved = false
                // runCatching swallows any failure from the copy or the scan, leaving isSaved
                // false so the second toast is shown.
                runCatching {
                    // The name uses the yyyyMMdd_HHmmss pattern under the public DCIM folder.
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    val fileName = "${Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).absolutePath}${File.separator}img_share_$timeStamp.jpg"
                    isSaved = FileUtils.copyWithContext(this@WorkPreviewActivity, imageUrl, fileName)
                    // Scanned after the copy so the new file is listed by the media store.
                    ActionHolder.scanFile(this@WorkPreviewActivity, fileName)
                }
            }
            if(isSaved) ToastUtils.showMessageRes(this@WorkPreviewActivity, 2131886997)
            else ToastUtils.showMessageRes(this@WorkPreviewActivity, 2131886998)
        }
    }

    override fun setFullScreen() {
        with(StatusBarHelper.from(this)){
            setLightStatusBar(false)
            setColor(2131100295)
            setFullScreen(false)
            apply()
            showNav()
        }
    }

    /**
     * Removes the item from the caller's list and then makes that list allWorks, so the companion
     * now holds the caller's list object.
     */
    fun updateAdapter(item: AiHistoryRecord, works: MutableList<AiHistoryRecord>) {
        works.remove(item)
        allWorks = works
        if (this.works.contains(item)) {
            this.works.remove(item)
        }
        viewPager.adapter?.notifyDataSetChanged()

        // Inside this block, this.works is the page object's list; the emptiness check that closes
        // the screen reads the activity's list.
        nextPage?.run {
            setItems(this@WorkPreviewActivity.works)
            setTotal(this.works.size)
            EventBus.getDefault().post(WorksChangedEvent(mBeans = this))
            if (this@WorkPreviewActivity.works.isEmpty()) finish()
        } ?: run {

            // Here this.works is the activity's list, while the check below reads the parameter
            // list.
            EventBus.getDefault().post(WorksChangedEvent(mData = this.works))

            if (works.isEmpty()) finish()
        }
    }
    companion object {
        /**
         * Companion-level state, so it lasts as long as the process or until onDestroy clears it.
         */
        private var allWorks: MutableList<AiHistoryRecord> = mutableListOf()
        fun getWorkList() = allWorks

        fun startActivity(
            context: Context,
            nextPageNum: Long,
            currentPosition: Int,
            isEndPage: Boolean,
            isFromAIKey: Boolean,
            works: List<AiHistoryRecord>,
            formSource: TextTriple? = null) {
            Intent(context, WorkPreviewActivity::class.java).run {
                putExtra("currentPosition", currentPosition)
                putExtra("isEndPage", isEndPage)
                // The cast throws ClassCastException for a List implementation that is not
                // Serializable.
                putExtra("works", works as Serializable)
                putExtra("isFromAIKey", isFromAIKey)
                putExtra("nextPageNum", nextPageNum)
                putExtra("form_source", formSource)
                context.startActivity(this)
            }
        }
    }
}
