package unnamed;

/** A tag category: its title and icon. */
public class NamedItem {
    public String title;
    public int iconId;
}
