/*
 * Robolectric tests of AppListAdapter's filtering, list replacement and index lookup. The adapter
 * is built over the test's own mutable list. The filter helper waits for the asynchronous filter
 * to publish and then reads the shown names.
 */
package app.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.symedor.androidupdateinfo.dataWrapper.model.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {
    /**
     * A mutable copy, so a test can remove entries and the adapter sees the change.
     */
    private final List<AppModel> apps = new ArrayList<>(List.of(app("Camera"), app("Maps"), app("Smart Cam")));
    /**
     * Anonymous subclass with a no-op click handler; the second constructor argument is left null.
     */
    private final AppListAdapter adapter = new AppListAdapter(apps, null) {
        @Override
        public void onItemClick(int position, AppModel clickedItem) {
        }
    };

    private static AppModel app(String name) {
        // The package name is the lowercased name with spaces as dots, e.g. "Smart Cam" gives
        // "smart.cam".
        return new AppModel(name, null, name.toLowerCase().replace(' ', '.'));
    }

    /**
     * Filter runs its work on a worker thread and publishes on the main looper. This polls up to
     * 200 × 10 ms = 2 s, idling the looper each time so the publish step runs.
     */
    private List<String> filter(String query) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (Object item : adapter.getItems()) {
            names.add(((AppModel) item).getAppName());
        }
        return names;
    }

    @Test
    public void filterMatchesPrefixOrContainedIgnoringCaseAndEmptyRestores() throws InterruptedException {
        // "CAM" matches Camera as a prefix and Smart Cam inside, ignoring case.
        assertEquals(List.of("Camera", "Smart Cam"), filter("CAM"));
        // "ap" is inside only "Maps".
        assertEquals(List.of("Maps"), filter("ap"));
        // An empty query restores the full list in its first order.
        assertEquals(List.of("Camera", "Maps", "Smart Cam"), filter(""));
    }

    @Test
    public void updateListShowsTheNewList() {
        adapter.updateList(List.of(app("Notes")));
        assertEquals(1, adapter.getItemCount());
        assertEquals("Notes", ((AppModel) adapter.getItems().get(0)).getAppName());
    }

    @Test
    public void indexOfPackageFindsTheFilteredRowInTheFullList() throws InterruptedException {
        filter("smart");
        // Filtered row 0 is Smart Cam, at index 2 of the full list; once it is removed there, the
        // lookup gives -1.
        assertEquals(2, adapter.indexOfPackage(0));
        apps.remove(2);
        assertEquals(-1, adapter.indexOfPackage(0));
    }
}
