package app.models;

/**
 * An entry of a single-choice list (a ward in the ward selector, the selected ward shown on the
 * classes menu button): an id and the title shown for it.
 */
public class SelectableItem {
    public final String id;
    public final String title;

    public SelectableItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectableItem)) return false;
        SelectableItem that = (SelectableItem) other;
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, title);
    }
}
