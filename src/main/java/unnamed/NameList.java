package unnamed;

/** The attribute map a node holds. */
public class NameList extends Attributes {
}
