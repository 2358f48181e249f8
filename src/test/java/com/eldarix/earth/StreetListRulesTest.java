/*
 * Feeds street answers by hand: each test waits until the app logs the next street request under
 * tag "earth", sets a StreetRes on the StreetViewModel LiveData, and at the end compares the
 * logged calls, the load-more events and the list size, first for the china tab's chain of levels,
 * then for the grid of MoreStreetActivity.
 */
package com.eldarix.earth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.earth.net.res.StreetRes;
import com.eldarix.earth.ui.activity.map.MoreStreetActivity;
import com.eldarix.earth.ui.viewmodel.StreetViewModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** No backend runs here: every call fails (its URL logged) and posts null; the test gives the answers. */
@RunWith(RobolectricTestRunner.class)
public class StreetListRulesTest {
    @After
    public void leaveApp() {
        Backend.leaveApp();
    }

    @Test
    public void theChinaChainGoesLevelByLevelEndsOnAFailedOrEmptyAnswerAndStopsPagingAtTheTotal() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_ar).performClick();
        Fragment china = main.getSupportFragmentManager().findFragmentByTag("travel").getChildFragmentManager().findFragmentByTag("china");
        // Obtained with the fragment as owner, so this is the instance a fragment asking the same
        // way observes.
        MutableLiveData<StreetRes> answers = ViewModelProviders.of(china).get(StreetViewModel.class).streetLiveData;
        Backend.waitFor(() -> requests().size() == 1);
        // The level of an answer picks the next call, in whatever order the answers come.
        answers.setValue(page("五岳", 0, 0));
        // As the expected list shows, the empty 五岳 answer makes no call, while this 五大古城 answer
        // asks for the level after it, 五大淡水湖, as the second request.
        answers.setValue(page("五大古城", 5, 5));
        Backend.waitFor(() -> requests().size() == 2);
        answers.setValue(page("五岳", 5, 5));
        Backend.waitFor(() -> requests().size() == 3);
        answers.setValue(page("五大淡水湖", 5, 5));
        Backend.waitFor(() -> requests().size() == 4);
        // The hot list was asked for with size 100; its answer starts the more list at page 1,
        // size 20.
        answers.setValue(page("国内热门景区", 6, 6));
        Backend.waitFor(() -> requests().size() == 5);
        answers.setValue(page("baidu", 20, 40));
        Backend.waitFor(() -> requests().size() == 6);
        // Page 2 brings the list to 40, its total, so no page 3 is asked for and only one
        // load-more event is logged.
        answers.setValue(page("baidu", 20, 40));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("五岳&page=1&size=5", "五大淡水湖&page=1&size=5", "五大古城&page=1&size=5",
                "国内热门景区&page=1&size=100", "baidu&page=1&size=20", "baidu&page=2&size=20"), requests());
        assertEquals(1, loadMoreCalls());
        RecyclerView more = china.requireView().findViewById(R.id.rv_china_more);
        assertEquals(40, more.getAdapter().getItemCount());
    }

    @Test
    public void theGridPagesUntilItsTotalAndLetsAnEmptyAnswerPass() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreStreetActivity.class).putExtra("type", "ar");
        MoreStreetActivity grid = Robolectric.buildActivity(MoreStreetActivity.class, intent).setup().get();
        MutableLiveData<StreetRes> answers = ViewModelProviders.of(grid).get(StreetViewModel.class).streetLiveData;
        RecyclerView rv = grid.findViewById(R.id.rv_more);
        Backend.waitFor(() -> requests().size() == 1);
        answers.setValue(page("ar", 10, 20));
        // Scrolling to position 9, the last of the first ten items, is what draws the page-2
        // request; it sits in the condition so it runs before each count is read.
        Backend.waitFor(() -> {
            rv.scrollToPosition(9);
            return requests().size() == 2;
        });
        // An empty page adds nothing and asks for nothing; the ten items after it bring the grid
        // to its total of 20, so the scroll to 19 asks for no page 3.
        answers.setValue(page("ar", 0, 20));
        answers.setValue(page("ar", 10, 20));
        rv.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("ar&page=1&size=10", "ar&page=2&size=10"), requests());
        assertEquals(1, loadMoreCalls());
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    /**
     * Items are named level plus index, so page("ar", 10, 20) gives ar0 to ar9 with total 20; a
     * total above the count leaves pages to fetch.
     */
    private static StreetRes page(String level, int count, int total) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add("{\"level\":\"" + level + "\",\"name\":\"" + level + i + "\",\"latitude\":1,\"longitude\":1}");
        }
        return new Gson().fromJson("{\"total\":" + total + ",\"data\":[" + String.join(",", items) + "]}", StreetRes.class);
    }

    /** The street calls made, as "level&page=..&size=..", those of the map tab and the world list left out. */
    private static List<String> requests() {
        // From "request ...level=ar&page=2&size=10 failed" this keeps what follows the six
        // characters of "level=" up to " failed", URL-decoded, giving "ar&page=2&size=10".
        return ShadowLog.getLogsForTag("earth").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("request "))
                .map(msg -> Uri.decode(msg.substring(msg.indexOf("level=") + 6, msg.indexOf(" failed"))))
                .filter(call -> !call.startsWith("首页推荐") && !call.startsWith("世界"))
                .collect(Collectors.toList());
    }

    private static long loadMoreCalls() {
        return ShadowLog.getLogsForTag("earth").stream().filter(log -> log.msg.startsWith("onLoadMoreRequested")).count();
    }
}
