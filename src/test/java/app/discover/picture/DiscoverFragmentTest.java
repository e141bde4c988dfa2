package app.discover.picture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.ai.model.WallpaperItem;
import app.cynodex.service.AppContext;
import app.loadmore.footer.PageState;
import app.lockscreen.preview.LockscreenPreviewAdapter;
import com.ai.fragment.MainAICreateFragment;
import syleVel.CreateActivity;
import syleVel.TabStyleV2MainActivity;
import syleVel.WorkPagerActivity2;
import start.Drive;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    private static TabStyleV2MainActivity discover() throws Exception {
        Drive.agreedWithServer();
        // the list caches' times outlive an earlier test's application in this JVM, its files don't
        AppContext.instance.getPrefs().edit().clear().commit();
        TabStyleV2MainActivity main = Robolectric.buildActivity(TabStyleV2MainActivity.class).setup().get();
        main.getBinding().tabLayout.getTabAt(1).select();
        return main;
    }

    /** The view of the discover page (a tag's list or the creation page) that is showing. */
    private static View shownPage(TabStyleV2MainActivity main, Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab instanceof DiscoverFragment ? tab.getChildFragmentManager().getFragments() : List.<Fragment>of()) {
                if (type.isInstance(page) && page.isResumed()) {
                    return page.requireView();
                }
            }
        }
        return null;
    }

    /** Discover's tabs, once the tags from the server are among them. */
    private static TabLayout tabs(TabStyleV2MainActivity main) throws Exception {
        Drive.waitFor(() -> main.findViewById(R.id.discover_tabs) != null && ((TabLayout) main.findViewById(R.id.discover_tabs)).getTabCount() > 1);
        return main.findViewById(R.id.discover_tabs);
    }

    /** The wallpaper list of the discover tag at this tab, once its first page is shown. */
    private static RecyclerView tagList(TabStyleV2MainActivity main, int tab) throws Exception {
        tabs(main).getTabAt(tab).select();
        RecyclerView[] list = new RecyclerView[1];
        Drive.waitFor(() -> {
            View page = shownPage(main, PictureListFragment.class);
            list[0] = page == null ? null : page.findViewById(R.id.pictureRecyclerView);
            return list[0] != null && !((LockscreenPreviewAdapter) list[0].getAdapter()).getData(0).getWallpaperId().equals("-1");
        });
        return list[0];
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (WallpaperItem item : ((LockscreenPreviewAdapter) list.getAdapter()).getDataList()) {
            ids.add(item.getWallpaperId());
        }
        return ids;
    }

    @Test
    public void discoverShowsTheServersClassesAndBanners() throws Exception {
        TabStyleV2MainActivity main = discover();
        Drive.waitFor(() -> Drive.texts(main.getWindow().getDecorView()).contains("每日壁纸订阅"));
        List<String> shown = Drive.texts(main.getWindow().getDecorView());
        // the wallpaper classes become tabs (the create pages' style classes stay out), the banners rows
        assertTrue(shown.toString(), shown.containsAll(List.of("风景", "城市", "动漫", "AI绘画新玩法", "每日壁纸订阅")));
        assertFalse(shown.contains("文字风格"));

        // a server banner's card shows its picture; a tap opens the page of its link
        RecyclerView banners = shownPage(main, MainAICreateFragment.class).findViewById(R.id.recycler_view);
        View card = null;
        for (int i = 0; i < banners.getChildCount(); i++) {
            TextView title = banners.getChildAt(i).findViewById(R.id.card_title);
            card = title != null && title.getText().toString().equals("AI绘画新玩法") ? banners.getChildAt(i) : card;
        }
        View picture = card.findViewById(R.id.card_thumbnail);
        assertTrue(picture.isShown() && picture.getHeight() > 0);
        card.performClick();
        assertEquals(CreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // tapping the title loads the tags again: each stays one tab
        TabLayout tabs = main.findViewById(R.id.discover_tabs);
        main.findViewById(R.id.splash_title).performClick();
        Drive.waitFor(() -> tabs.getTabCount() != 4);
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    public void theHeadersTitleReadsInFullAndTheLockButtonIsEnabledOffTheCreationTab() throws Exception {
        TabStyleV2MainActivity main = discover();
        TabLayout tabs = tabs(main);
        TextView title = main.findViewById(R.id.splash_title);
        int background = ((ColorDrawable) ((View) title.getParent()).getBackground()).getColor();
        Spanned text = (Spanned) title.getText();
        int coloured = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        // the title's colour and its coloured letters' stand out from the header's
        for (int colour : new int[]{title.getCurrentTextColor(), coloured}) {
            assertTrue(Math.abs(Color.luminance(colour) - Color.luminance(background)) > 0.5f);
        }

        // leaving the creation tab enables the lock-preview button, coming back disables it
        tabs.getTabAt(1).select();
        assertTrue(main.findViewById(R.id.private_lock_btn).isEnabled());
        tabs.getTabAt(0).select();
        assertFalse(main.findViewById(R.id.private_lock_btn).isEnabled());
    }

    // a phone's screen: on the smaller default one no wallpaper cell is ever wholly in view, and
    // the list loads more only when its last wholly shown cell is at the end
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTagWithMoreWallpapersThanAPageShowsThemAllAfterScrollingAndTheFooterSaysNoMore() throws Exception {
        RecyclerView list = tagList(discover(), 1);
        assertEquals(List.of("1101", "1102", "1103", "1104", "1105"), ids(list));

        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.waitFor(() -> ids(list).size() == 6);
        assertEquals(List.of("1101", "1102", "1103", "1104", "1105", "1106"), ids(list));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.waitFor(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        TextView footer = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_message);
        assertTrue(footer.isShown());
        assertEquals(list.getContext().getString(R.string.store_no_more), footer.getText().toString());
    }

    // tapping the header after the second page reloads the first, in place of the list, as a pull-to-refresh does
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void tappingTheHeaderAfterTheSecondPageShowsTheFirstPageAgain() throws Exception {
        TabStyleV2MainActivity main = discover();
        RecyclerView list = tagList(main, 1);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.waitFor(() -> ids(list).size() == 6);

        shownPage(main, PictureListFragment.class).findViewById(R.id.headerText).performClick();
        Drive.waitFor(() -> ((LockscreenPreviewAdapter) list.getAdapter()).getState() == PageState.COMPLETE);
        assertEquals(List.of("1101", "1102", "1103", "1104", "1105"), ids(list));
    }

    @Test
    public void aTagsWallpapersOpenInThePreviewWhichSavesSetsAndCreates() throws Exception {
        TabStyleV2MainActivity main = discover();
        RecyclerView list = tagList(main, 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.image).isShown());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkPagerActivity2.class.getName(), opened.getComponent().getClassName());
        FragmentActivity pager = Robolectric.buildActivity(WorkPagerActivity2.class, opened).setup().get();
        View preview = pager.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        Drive.waitFor(() -> preview.findViewById(R.id.preview_progress).getVisibility() == View.GONE);

        // without VIP the buttons of the row the preview shows work: save, then set as wallpaper
        assertTrue(preview.findViewById(R.id.preview_button_download_vip).isShown());
        assertTrue(preview.findViewById(R.id.preview_button_set_vip).isShown());
        shadowOf(pager.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "ai_wallpaper");
        preview.findViewById(R.id.preview_button_download_vip).performClick();
        Drive.waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        byte[] saved = Files.readAllBytes(album.listFiles()[0].toPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(saved, 4));

        preview.findViewById(R.id.preview_button_set_vip).performClick();
        Drive.waitFor(() -> pager.getSupportFragmentManager().findFragmentByTag("wallpaperSetting") != null);
        assertNotNull(pager.getSupportFragmentManager().findFragmentByTag("wallpaperSetting"));

        // its create button opens the create page
        preview.findViewById(R.id.preview_button_create).performClick();
        assertEquals(CreateActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }
}
