package app.discover.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.pelbelix.wallpaperaccts.R;

import app.ai.model.AiHistoryRecord;
import app.ai.model.StyleParams;
import app.cynodex.service.CynoDexApi;
import app.login.result.AccountRecord;
import syleVel.CreateLoadingActivity;
import syleVel.ItemRemovalActivity;
import syleVel.MyPageActivity;
import syleVel.TabStyleV2MainActivity;
import syleVel.WorkPreviewActivity;
import start.Drive;
import vip.sdk.account.VipManager;

@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    /** Signs in, makes a creation of each prompt and shows my page once the server has made them. */
    private static ActivityController<MyPageActivity> myPageWith(String... prompts) throws Exception {
        Activity start = Drive.agreedWithServer();
        AccountRecord.signIn(start);
        ActivityController<MyPageActivity> page = Robolectric.buildActivity(MyPageActivity.class).setup();
        MyPageActivity mine = page.get();

        // each creation opens its preview once the server has made its picture
        page.pause();
        List<CreateLoadingActivity> creating = new ArrayList<>();
        for (String prompt : prompts) {
            // Set again before each creation is started.
            CreateLoadingActivity.Companion.setBackgroundBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
            StyleParams square = new StyleParams("#user#, oil painting", "1", "oil", null, null, null, null, null, null, null);
            CreateLoadingActivity.Companion.startActivity(mine, 0, square, null, null, prompt, null, null, null, null);
            // Robolectric records the intent, and the creation screen is built from it.
            Intent intent = shadowOf(mine).getNextStartedActivity();
            creating.add(Robolectric.buildActivity(CreateLoadingActivity.class, intent).setup().get());
        }
        Drive.waitFor(() -> creating.stream().allMatch(c -> c.isFinishing()));

        page.resume();
        TextView count = mine.findViewById(R.id.tv_my_work);
        // work_counts filled with one work per prompt.
        Drive.waitFor(() -> count.getText().toString().equals(mine.getString(R.string.work_counts, prompts.length)));
        return page;
    }

    @Test
    public void myPageListsTheUsersTwoCreationsAndRemovingOneDeletesItOnTheServer() throws Exception {
        MyPageActivity mine = myPageWith("海边的灯塔", "雪山上的小屋").get();
        TextView count = mine.findViewById(R.id.tv_my_work);
        RecyclerView grid = mine.findViewById(R.id.rv_my_work);
        assertEquals(mine.getString(R.string.work_counts, 2), count.getText().toString());
        assertEquals(2, grid.getAdapter().getItemCount());

        // the removal screen of a work deletes it on the server; my page lists the other one
        String removed = MyPageFragment.Companion.getWorkList().get(0).getCreationId();
        ItemRemovalActivity.Launcher.startActivity(mine, new ArrayList<>(List.of(MyPageFragment.Companion.getWorkList().get(0))), 0);
        ItemRemovalActivity removal = Robolectric.buildActivity(ItemRemovalActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The removal screen's invest button sends the delete.
        removal.findViewById(R.id.invest).performClick();
        Drive.waitFor(() -> count.getText().toString().equals(mine.getString(R.string.work_counts, 1)));
        // On success the removal screen finishes; on failure it stays open.
        assertTrue(removal.isFinishing());
        assertEquals(mine.getString(R.string.work_counts, 1), count.getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertNotEquals(removed, MyPageFragment.Companion.getWorkList().get(0).getCreationId());
    }

    @Test
    public void aWorkOpenedInThePreviewAndBackIsShownOnce() throws Exception {
        ActivityController<MyPageActivity> page = myPageWith("海边的灯塔");
        RecyclerView grid = page.get().findViewById(R.id.rv_my_work);
        grid.getChildAt(0).performClick();
        // Paused as it would be under the preview.
        page.pause();
        ActivityController<WorkPreviewActivity> screen = Robolectric.buildActivity(WorkPreviewActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup();
        // my works are one page: the preview asks for no further page
        long until = System.currentTimeMillis() + 3000;
        Drive.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, ((ViewPager2) screen.get().findViewById(R.id.viewPager)).getAdapter().getItemCount());
        assertEquals(1, MyPageFragment.Companion.getWorkList().size());

        // The preview is closed fully before my page resumes, so the return itself is what is
        // checked for duplicates.
        screen.pause().stop().destroy();
        page.resume();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, MyPageFragment.Companion.getWorkList().size());
    }

    @Test
    public void aWorkDeletedFromItsResultScreenIsGoneFromMyPageAndTheServer() throws Exception {
        ActivityController<MyPageActivity> page = myPageWith("林中的小溪");
        MyPageActivity mine = page.get();
        TextView count = mine.findViewById(R.id.tv_my_work);
        RecyclerView grid = mine.findViewById(R.id.rv_my_work);

        // my page opens the work on its result screen, whose delete asks first
        AiHistoryRecord work = MyPageFragment.Companion.getWorkList().get(0);
        grid.getChildAt(0).performClick();
        page.pause();
        ActivityController<WorkPreviewActivity> screen = Robolectric.buildActivity(WorkPreviewActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        WorkPreviewActivity preview = screen.get();
        Drive.waitFor(() -> preview.findViewById(R.id.delete_btn) != null && preview.findViewById(R.id.delete_btn).isShown());
        preview.findViewById(R.id.delete_btn).performClick();
        // The dialog's delete is its negative button.
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.button_negative);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Drive.waitFor(preview::isFinishing);
        assertTrue(preview.isFinishing());
        // Destroyed before my page resumes, as on a real return.
        screen.destroy();
        // my page reloads the works from the server: none left
        page.resume();
        Drive.waitFor(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(mine.getString(R.string.work_counts, 0), count.getText().toString());

        // deleting it again: the server refuses, the user reads why
        ItemRemovalActivity.Launcher.startActivity(mine, new ArrayList<>(List.of(work)), 0);
        ItemRemovalActivity removal = Robolectric.buildActivity(ItemRemovalActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        removal.findViewById(R.id.invest).performClick();
        Drive.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("作品删除失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // A refused delete leaves the removal screen open.
        assertFalse(removal.isFinishing());
    }

    /** A finger on the view from one height to another, in ten moves of stepMillis each. */
    private static void drag(View view, float fromY, float toY, long stepMillis) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Half the view's width across.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Each move goes a tenth of the way. From 20 to 620, move 1 is at 80 and move 10 at
            // 620.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + stepMillis * step, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10, 0));
        }
        // The finger lifts two steps after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + stepMillis * 12, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** A finger pulling the list down from its top, to the end of the spinner's animation. */
    private static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        // A 600-pixel pull over 160 ms; isRefreshing right after shows it was long enough to start
        // a refresh.
        drag(refresh, 20, 620, 16);
        assertTrue(refresh.isRefreshing());
        // Robolectric draws no frames, so the spinner's animation never ends; its end hands the
        // pull to the page's listener
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    /** A finger swiping the list up, scrolls times, each time until the list rests; the works shown, each once. */
    private static Set<String> shownWorks(RecyclerView grid, int scrolls) throws Exception {
        for (int scroll = 0; scroll < scrolls; scroll++) {
            // Each swipe moves the finger up 80% of the grid's height in 100 ms. On a 1000-pixel
            // grid that is from 880 to 80.
            drag(grid, grid.getHeight() * 0.88f, grid.getHeight() * 0.08f, 10);
            // A second and a half for the fling to stop and a page request to answer.
            long until = System.currentTimeMillis() + 1500;
            Drive.waitFor(() -> System.currentTimeMillis() > until);
        }
        List<String> works = new ArrayList<>();
        MyPageFragment.Companion.getWorkList().forEach(work -> works.add(work.getCreationId()));
        // The grid shows exactly the list, with no extra row.
        assertEquals(works.size(), grid.getAdapter().getItemCount());
        // No work is listed twice.
        assertEquals(works.size(), new HashSet<>(works).size());
        return new HashSet<>(works);
    }

    // a phone's screen, where the grid of 30 works scrolls
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void myPageScrollsThroughAllItsWorksOnceCountsThemAllAndRefreshesFromTheFirstPageAndOnReturn() throws Exception {
        AccountRecord.signIn(Drive.agreedWithServer());
        StyleParams square = new StyleParams("#user#, oil painting", "1", "oil", null, null, null, null, null, null, null);
        // 35 works is one full page of 30 plus 5 on a second page.
        for (int made = 0; made < 35; made++) {
            // made, the loop counter, only numbers the prompts; the time below reuses the name
            // once the loop has ended.
            CynoDexApi.instance.submitCynoDex(square, "第" + made + "张", null, null, 0, VipManager.getAccountId(), null);
        }
        // the server makes a picture in 6 s; once made, a tap on it opens its preview
        long made = System.currentTimeMillis() + 6000;
        ActivityController<TabStyleV2MainActivity> screen = Robolectric.buildActivity(TabStyleV2MainActivity.class).setup();
        TabStyleV2MainActivity main = screen.get();
        // Index 3 of the main tab bar is my page.
        main.getBinding().tabLayout.getTabAt(3).select();
        Drive.waitFor(() -> main.findViewById(R.id.rv_my_work) != null);
        TextView count = main.findViewById(R.id.tv_my_work);
        RecyclerView grid = main.findViewById(R.id.rv_my_work);
        // The count shows all 35 from the server before the second page is loaded.
        Drive.waitFor(() -> count.getText().toString().equals(main.getString(R.string.work_counts, 35)));
        Drive.waitFor(() -> System.currentTimeMillis() > made);
        assertEquals(35, shownWorks(grid, 3).size());

        // back at the top and pulled down: the first page again, and the second once scrolled to
        // its end; scrolling on to the end asks for none again
        grid.scrollToPosition(0);
        // SwipeRefreshLayout only takes a pull while its list cannot scroll up, so the scroll to
        // the top is applied first.
        shadowOf(main.getMainLooper()).idle();
        pullDown(main.findViewById(R.id.swipe_refresh));
        // A refresh replaces the 35 works with the first page of 30.
        Drive.waitFor(() -> grid.getAdapter().getItemCount() != 35);
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(35, shownWorks(grid, 3).size());
        assertEquals(main.getString(R.string.work_counts, 35), count.getText().toString());

        // a work opened in its preview and closed: my page starts again from the first page, and
        // a swipe at the list's end brings the second
        grid.getChildAt(0).performClick();
        screen.pause();
        // The preview runs its whole lifecycle untouched; the return alone must reset my page.
        Robolectric.buildActivity(WorkPreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();
        screen.resume();
        Drive.waitFor(() -> grid.getAdapter().getItemCount() != 35);
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals(35, shownWorks(grid, 2).size());
        assertEquals(main.getString(R.string.work_counts, 35), count.getText().toString());

        // pulled down again, a work opened in its preview, swiped to its last page, back and to it
        // again before the next page has come: the preview shows each of the 35 works once
        grid.scrollToPosition(0);
        shadowOf(main.getMainLooper()).idle();
        pullDown(main.findViewById(R.id.swipe_refresh));
        Drive.waitFor(() -> grid.getAdapter().getItemCount() != 35);
        grid.getChildAt(0).performClick();
        ActivityController<WorkPreviewActivity> preview = Robolectric.buildActivity(WorkPreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ViewPager2 pages = preview.get().findViewById(R.id.viewPager);
        // 29 is the last of the 30 pages. Reaching it twice before the next page comes must load
        // the five works once: 30 + 5 = 35, not 40.
        for (int page : new int[]{29, 28, 29}) {
            pages.setCurrentItem(page, false);
        }
        Drive.waitFor(() -> pages.getAdapter().getItemCount() != 30);
        // A further second, so a second answer to the same page would also have landed.
        Thread.sleep(1000);
        // Delivers whatever the answers posted to the main thread.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(35, pages.getAdapter().getItemCount());
        preview.pause().stop().destroy();
    }
}
