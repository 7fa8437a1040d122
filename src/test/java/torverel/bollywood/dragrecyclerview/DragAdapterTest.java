/*
 * Checks that GridAdapter.moveItem reorders the same list passed to its constructor. The items
 * between the two positions each shift one place; the two ends are not swapped.
 */
package torverel.bollywood.dragrecyclerview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torverel.bollywood.dragrecyclerview.adapter.GridAdapter;

@RunWith(RobolectricTestRunner.class)
public class DragAdapterTest {
    @Test
    public void moveItemShiftsTheItemsBetweenByOne() {
        List<DragItem> items = new ArrayList<>();
        for (String path : new String[]{"A", "B", "C", "D"}) {
            DragItem item = new DragItem();
            item.setPath(path);
            items.add(item);
        }
        GridAdapter adapter = new GridAdapter(RuntimeEnvironment.getApplication(), items, null);
        // Moving index 0 to 3 lifts A out, moves B, C and D up one each, and puts A last.
        adapter.moveItem(0, 3);
        assertEquals(Arrays.asList("B", "C", "D", "A"), paths(items));
        // Moving index 3 to 1 puts A after B and pushes C and D down one. A swap of positions 3
        // and 1 would give B, D, C, A instead.
        adapter.moveItem(3, 1);
        assertEquals(Arrays.asList("B", "A", "C", "D"), paths(items));
    }

    private static List<String> paths(List<DragItem> items) {
        List<String> paths = new ArrayList<>();
        for (DragItem item : items) {
            paths.add(item.getPath());
        }
        return paths;
    }
}
