/*
 * Shows a two-column grid of pictures fetched through PageLoader2, pages it through the refresh
 * layout's load-more footer, and offers six tiles that open SelectPhotoActivity after a storage
 * permission request. onBindingCreated wires the grid, paging and tile listeners, then starts the
 * first fetch. A failed fetch swaps the grid for noWorkLayout, and tapping that layout repeats the
 * same fetch. Tapping a grid item sets it as wallpaper, while the adapter's set callback imports
 * the picture on the IO dispatcher inside pickerStore, a scope cancelled when the view is
 * destroyed.
 */
package app.camera.wallpaper

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.camera.binding.NonCommercialHomeBinding
import request.PermissionUtils
import app.ui.component.sys.core.DensityUtils
import app.install.dialog.ToastUtils
import app.widget.pull.view.api.core.RefreshHost
import camera.SelectPhotoActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import model.ImportTask
import syleVel.WallpaperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pages.AdCallback
import app.pages.PageLoader2
import repository.ImportRepository
import ui.base.BindingFragment
import ui.base.page.core.PresenterType
import ui.base.common.widget.decoration.GridSpacingItemDecoration

class PhotoGridFragment : BindingFragment<NonCommercialHomeBinding>() {

    override fun onBindingCreated(binding: NonCommercialHomeBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        setupRecyclerView(binding)
        setupClickListeners(binding)
        
        // noWorkLayout is visible only after a failed fetch, so this listener acts as the retry
        // button.
        binding.noWorkLayout.setOnClickListener {
            onRetryClick(binding, it)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): NonCommercialHomeBinding {
        return NonCommercialHomeBinding.inflate(inflater)
    }

    private fun setupRecyclerView(binding: NonCommercialHomeBinding) {
        binding.recyclerView.apply {
            adapter = AdCallback(
                onItemClick = {
                    activity?.let { activity -> WallpaperUtils.setWallpaper(activity, it.url) }
                },
                onSetClick = { pic, renewTemplate ->
                    pickerStore.launch {
                        // The activity is read inside the IO block, so if the fragment has
                        // detached by then, the return skips both the import and the complete
                        // call.
                        withContext(Dispatchers.IO) {
                            val inspirationAspectRatio = ImportTask().apply { source = pic.url }
                            val activity = activity ?: return@withContext
                            // renewTemplate picks the progress-reporting import; either branch
                            // then calls complete, each on its own new ImportRepository.
                            if (!renewTemplate) {
                                ImportRepository().importImage(activity, inspirationAspectRatio)
                            } else {
                                ImportRepository().importImageWithProgress(activity, inspirationAspectRatio)
                            }
                            ImportRepository().complete(activity)
                        }
                    }
                }
            )
            
            // Without an attached activity no layout manager is set, and a RecyclerView without
            // one lays out no items.
            activity?.let { 
                layoutManager = GridLayoutManager(it, 2)
            }
            
            // The span count of 2 matches the GridLayoutManager above; the two dp spacings are
            // converted to pixels here.
            addItemDecoration(GridSpacingItemDecoration(2, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(12f), true))
        }

        binding.refreshLayout.apply {
            setRefreshFooter(binding.footer)
            // A zero header height leaves no visible pull-down header, so new pages arrive only
            // through the footer's load-more listener.
            setHeaderHeight(0f)
            setOnLoadMoreListener {
                bindRefreshLayout(binding, binding.refreshLayout, it)
            }
        }

        // The first fetch on success shows the grid and redraws the whole adapter; on failure it
        // hides the grid behind noWorkLayout and shows a toast.
        PageLoader2.fetchPage(onSuccess = {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.noWorkLayout.visibility = View.GONE
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }, onFailed = {
            binding.refreshLayout.visibility = View.GONE
            binding.noWorkLayout.visibility = View.VISIBLE
            ToastUtils.showToast("加载失败，请重试")
        })
    }

    private fun setupClickListeners(binding: NonCommercialHomeBinding) {
        binding.imageSecond.setOnClickListener { onFirstItemClick(it) }
        binding.imageTop.setOnClickListener { onSecondItemClick(it) }
        binding.doodleImage.setOnClickListener { onFifthItemClick(it) }
        binding.stickerImage.setOnClickListener { onSixthItemClick(it) }
        binding.imageContrast.setOnClickListener { onThirdItemClick(it) }
        binding.imageScreenshot.setOnClickListener { onFourthItemClick(it) }
    }

    /**
     * Repeats the initial fetch with the same callbacks, so a success here restores the grid; the
     * view argument is not used.
     */
    private fun onRetryClick(binding: NonCommercialHomeBinding, view: View) {
        PageLoader2.fetchPage(onSuccess = {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.noWorkLayout.visibility = View.GONE
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }, onFailed = {
            binding.refreshLayout.visibility = View.GONE
            binding.noWorkLayout.visibility = View.VISIBLE
            ToastUtils.showToast("加载失败，请重试")
        })
    }

    // Loads the next page and ends the refresh layout's pending state
    private fun bindRefreshLayout(binding: NonCommercialHomeBinding, refreshLayout: SmartRefreshLayout, it: RefreshHost) {
        // The first callback receives whether the load was a refresh and ends the matching
        // refresh-layout state. The second is the failure path, which ends the load-more state
        // that started this request.
        PageLoader2.fetch({ isRefresh ->
            binding.recyclerView.adapter?.notifyDataSetChanged()
            if (isRefresh) refreshLayout.finishRefresh() else refreshLayout.finishLoadMore()
        }, {
            ToastUtils.showToast("加载失败，请重试")
            refreshLayout.finishLoadMore()
        })
    }

    /**
     * Every tile handler has the same shape: request READ_EXTERNAL_STORAGE, then start
     * SelectPhotoActivity with a fixed integer, with an empty second callback. doodleImage leads
     * here and passes 3; the first callback ignores allAccepted.
     */
    private fun onFifthItemClick(view: View) {
        activity?.let { activity ->
            PermissionUtils.instance.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                { permissions, allAccepted ->
                    SelectPhotoActivity.start(activity, 3)
                },
                { }
            )
        }
    }

    /**
     * Bound to stickerImage; passes 1.
     */
    private fun onSixthItemClick(view: View) {
        activity?.let { activity ->
            PermissionUtils.instance.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                { _, _ ->
                    SelectPhotoActivity.start(activity, 1)
                },
                { }
            )
        }
    }

    /**
     * Bound to imageSecond despite its name, and passes 4.
     */
    private fun onFirstItemClick(view: View) {
        activity?.let { activity ->
            PermissionUtils.instance.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                { _, _ ->
                    SelectPhotoActivity.start(activity, 4)
                },
                { }
            )
        }
    }

    /**
     * Bound to imageTop, and passes 6.
     */
    private fun onSecondItemClick(view: View) {
        activity?.let { activity ->
            PermissionUtils.instance.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                { _, _ ->
                    SelectPhotoActivity.start(activity, 6)
                },
                { }
            )
        }
    }

    /**
     * Bound to imageContrast, and passes 2.
     */
    private fun onThirdItemClick(view: View) {
        activity?.let { activity ->
            PermissionUtils.instance.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                { _, _ ->
                    SelectPhotoActivity.start(activity, 2)
                },
                { }
            )
        }
    }

    /**
     * Bound to imageScreenshot, and passes 0.
     */
    private fun onFourthItemClick(view: View) {
        activity?.let { activity ->
            PermissionUtils.instance.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 
                { _, _ ->
                    SelectPhotoActivity.start(activity, 0)
                },
                { }
            )
        }
    }

    /**
     * Always reports the default presenter type.
     */
    fun getPageType(): PresenterType = PresenterType.TYPE_DEFAULT

    /**
     * Created with the fragment instance rather than its view, and used only by the adapter's set
     * callback.
     */
    private val pickerStore: CoroutineScope = MainScope()

    override fun onDestroyView() {
        // Cancelling before the superclass call stops any import still queued or running in this
        // scope once the view goes away.
        pickerStore.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * The arguments bundle stays empty, so the new fragment receives no parameters.
         */
        fun newInstance(): PhotoGridFragment {
            val fragment = PhotoGridFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
