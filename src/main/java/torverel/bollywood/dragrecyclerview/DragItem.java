package torverel.bollywood.dragrecyclerview;

/**
 * Plain data item for the drag adapters, holding an image path and two flags: droppable, checked
 * by DragAdapter.canDropAt before a drop, and fixed, read by isFixedAt.
 */
public class DragItem {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private boolean droppable;
    private boolean fixed;

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setDroppable(boolean droppable) {
        this.droppable = droppable;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isDroppable() {
        return droppable;
    }
}
